/*
 * Binds the phone-verification step of the reset flow from a root view into the activity: title,
 * prompt, next button, phone input, timer text and back button. Unbind nulls each field once. Each
 * lookup is required, so a missing id or a mismatched widget class throws during construction with
 * the field named in the message.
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

public class ForgetFillVerifyActivity_ViewBinding implements Unbinder {
  private ForgetFillVerifyActivity target;

  /**
   * Takes the decor view as the root, so the layout must already be inflated into the window.
   */
  @UiThread
  public ForgetFillVerifyActivity_ViewBinding(ForgetFillVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetFillVerifyActivity_ViewBinding(ForgetFillVerifyActivity target, View source) {
    this.target = target;

    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    target.mTxtFillVerify = Utils.findRequiredViewAsType(source, R.id.txt_fill_verify, "field 'mTxtFillVerify'", TextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
    // The view with id txt_fill_time must be a TextView, or the cast check here throws.
    target.mTexTime = Utils.findRequiredViewAsType(source, R.id.txt_fill_time, "field 'mTexTime'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetFillVerifyActivity target = this.target;
    // Detecting a repeat unbind relies on target having been nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitleBarTitle = null;
    target.mTxtFillVerify = null;
    target.mBtnNext = null;
    target.mEditPhone = null;
    target.mTexTime = null;
    target.mBack = null;
  }
}
