/*
 * Binds the phone-verification screen's views from a root view into the activity: title, next
 * button, phone and code inputs, an image view and back button. Unbind clears each field.
 * Construction throws if any id is absent or if a view is not of the expected class.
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

public class ForgetVerPhoneActivity_ViewBinding implements Unbinder {
  private ForgetVerPhoneActivity target;

  /**
   * Roots the search at the decor view, so the content view has to be in place before this runs.
   */
  @UiThread
  public ForgetVerPhoneActivity_ViewBinding(ForgetVerPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetVerPhoneActivity_ViewBinding(ForgetVerPhoneActivity target, View source) {
    this.target = target;

    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
    target.mEditVerCode = Utils.findRequiredViewAsType(source, R.id.edit_ver_code, "field 'mEditVerCode'", EditText.class);
    // The view with id txt_ver_code must be an ImageView or a subclass, or the type check throws.
    target.mTexVerCode = Utils.findRequiredViewAsType(source, R.id.txt_ver_code, "field 'mTexVerCode'", ImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetVerPhoneActivity target = this.target;
    // A repeat unbind is rejected, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitleBarTitle = null;
    target.mBtnNext = null;
    target.mEditPhone = null;
    target.mEditVerCode = null;
    target.mTexVerCode = null;
    target.mBack = null;
  }
}
