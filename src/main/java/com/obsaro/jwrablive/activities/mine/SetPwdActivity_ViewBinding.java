/*
 * Binds five views of the password-setting screen into a SetPwdActivity: the title, a next button,
 * two password edit fields and a back button. It clears them on unbind. Lookups fail fast with an
 * IllegalStateException naming the field when a view is missing or of the wrong class.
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

public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // Searches the whole window from its decor view, so the content view must already be set on
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target, View source) {
    this.target = target;

    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    target.mEditPwd = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPwd'", EditText.class);
    target.mEdit2Pwd = Utils.findRequiredViewAsType(source, R.id.edit_again_phone, "field 'mEdit2Pwd'", EditText.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes a repeated unbind hit the exception above instead of clearing
    // fields again.
    this.target = null;

    target.mTxtTitleBarTitle = null;
    target.mBtnNext = null;
    target.mEditPwd = null;
    target.mEdit2Pwd = null;
    target.mBack = null;
  }
}
