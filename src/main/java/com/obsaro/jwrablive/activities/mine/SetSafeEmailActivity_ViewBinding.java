/*
 * Binds four views of the safe-email screen into a SetSafeEmailActivity: the title, a next button,
 * a back button and the email edit field. It nulls them on unbind. Every lookup is required and
 * type-checked, and it throws an IllegalStateException naming the field on failure.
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

public class SetSafeEmailActivity_ViewBinding implements Unbinder {
  private SetSafeEmailActivity target;

  @UiThread
  public SetSafeEmailActivity_ViewBinding(SetSafeEmailActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must be inflated
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetSafeEmailActivity_ViewBinding(SetSafeEmailActivity target, View source) {
    this.target = target;

    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.edit_safe_email, "field 'emailEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetSafeEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind throws instead of repeating the work.
    this.target = null;

    target.mTxtTitleBarTitle = null;
    target.mBtnNext = null;
    target.mBack = null;
    target.emailEdit = null;
  }
}
