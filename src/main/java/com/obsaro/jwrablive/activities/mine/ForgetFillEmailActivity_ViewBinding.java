/*
 * Pulls the five views of the email-code step out of a root view into the activity: title, prompt,
 * next button, code input and back button. Unbind clears them again. Construction throws if any id
 * is missing or if its view has the wrong class.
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

public class ForgetFillEmailActivity_ViewBinding implements Unbinder {
  private ForgetFillEmailActivity target;

  /**
   * Searches from the decor view, which only holds these ids once the activity's layout has been
   * set.
   */
  @UiThread
  public ForgetFillEmailActivity_ViewBinding(ForgetFillEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetFillEmailActivity_ViewBinding(ForgetFillEmailActivity target, View source) {
    this.target = target;

    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    target.mTxtFillVerify = Utils.findRequiredViewAsType(source, R.id.txt_fill_verify, "field 'mTxtFillVerify'", TextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    // The email code input is found under the edit_phone id, not under an id of its own.
    target.mEditEmailCode = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditEmailCode'", EditText.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetFillEmailActivity target = this.target;
    // Guards against unbinding twice, because target is nulled first and the second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitleBarTitle = null;
    target.mTxtFillVerify = null;
    target.mBtnNext = null;
    target.mEditEmailCode = null;
    target.mBack = null;
  }
}
