/*
 * Binds six views of an email verification screen onto fields of VerifyEmailActivity, searching by
 * resource id from the activity's decor view or from a given root, and clears the fields again in
 * unbind. No click listeners are attached here, so the activity wires its own handlers, including
 * the one for the back button.
 */
package com.obsaro.jwrablive.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class VerifyEmailActivity_ViewBinding implements Unbinder {
  private VerifyEmailActivity target;

  @UiThread
  public VerifyEmailActivity_ViewBinding(VerifyEmailActivity target) {
    // The decor view holds these views only after the content view is set, so binding before that
    // throws on the first lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyEmailActivity_ViewBinding(VerifyEmailActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of a different class throws, with the
    // quoted field name in the message.
    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    target.mEditEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'mEditEmail'", EditText.class);
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.txt_reg_account, "field 'mAccount'", TextView.class);
    target.mPolicy = Utils.findRequiredViewAsType(source, R.id.txt_reg_policy, "field 'mPolicy'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyEmailActivity target = this.target;
    // Guards against a second unbind, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitleBarTitle = null;
    target.mBtnNext = null;
    target.mEditEmail = null;
    target.mAccount = null;
    target.mPolicy = null;
    target.mBack = null;
  }
}
