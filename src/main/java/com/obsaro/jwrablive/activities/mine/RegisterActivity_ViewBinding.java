/*
 * Binds five views of the registration screen into a RegisterActivity's fields and releases them
 * again through ButterKnife's Unbinder contract. Each lookup is by id with a type check. A missing
 * view or one of another class stops binding with an IllegalStateException that names the field.
 * unbind clears the same five fields, and it works only once.
 */
package com.obsaro.jwrablive.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the activity's whole window, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    target.mChooseSex = Utils.findRequiredViewAsType(source, R.id.group_choose_sex, "field 'mChooseSex'", RadioGroup.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
    target.mInviteCodeEdit = Utils.findRequiredViewAsType(source, R.id.edit_reg_invite_code, "field 'mInviteCodeEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields makes a later unbind call fail at the check
    // above instead of nulling the fields twice.
    this.target = null;

    target.mTxtTitleBarTitle = null;
    target.mBtnNext = null;
    target.mChooseSex = null;
    target.mBack = null;
    target.mInviteCodeEdit = null;
  }
}
