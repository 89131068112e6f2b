/*
 * Binds the email-verification screen's views from a root view into the activity: title, next
 * button, two text inputs, an image view and back button. Unbind nulls all six fields. Every
 * lookup is required, and an absent id or wrong class throws at construction with the field named.
 */
package com.obsaro.jwrablive.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class ForgetVerEmailActivity_ViewBinding implements Unbinder {
  private ForgetVerEmailActivity target;

  /**
   * The decor view is only complete after the activity has set its content view, so call this
   * constructor after that.
   */
  @UiThread
  public ForgetVerEmailActivity_ViewBinding(ForgetVerEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetVerEmailActivity_ViewBinding(ForgetVerEmailActivity target, View source) {
    this.target = target;

    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
    target.mEditVerCode = Utils.findRequiredViewAsType(source, R.id.edit_ver_code, "field 'mEditVerCode'", EditText.class);
    // The view with id txt_email_code is checked as an ImageView, so the layout must use an
    // ImageView or a subclass of it there.
    target.mTxtEmailCode = Utils.findRequiredViewAsType(source, R.id.txt_email_code, "field 'mTxtEmailCode'", ImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetVerEmailActivity target = this.target;
    // After the first unbind target is null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitleBarTitle = null;
    target.mBtnNext = null;
    target.mEditPhone = null;
    target.mEditVerCode = null;
    target.mTxtEmailCode = null;
    target.mBack = null;
  }
}
