/*
 * Binds the new-password screen's title, next button, two text inputs and back button from a root
 * view into the activity. Unbind nulls the same five fields. Each view is required, and a missing
 * id or a wrong widget class throws during construction.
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

public class ForgetNewPwdActivity_ViewBinding implements Unbinder {
  private ForgetNewPwdActivity target;

  /**
   * Searches the decor view, so this needs the content view to be set first.
   */
  @UiThread
  public ForgetNewPwdActivity_ViewBinding(ForgetNewPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetNewPwdActivity_ViewBinding(ForgetNewPwdActivity target, View source) {
    this.target = target;

    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    // The two inputs come from separate ids, edit_phone and edit_again_phone, so both must exist
    // in the layout.
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
    target.mEditAgainPhone = Utils.findRequiredViewAsType(source, R.id.edit_again_phone, "field 'mEditAgainPhone'", EditText.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetNewPwdActivity target = this.target;
    // The null check makes a second unbind throw rather than clear fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitleBarTitle = null;
    target.mBtnNext = null;
    target.mEditPhone = null;
    target.mEditAgainPhone = null;
    target.mBack = null;
  }
}
