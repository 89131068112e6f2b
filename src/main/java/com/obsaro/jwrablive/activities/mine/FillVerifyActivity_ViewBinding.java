/*
 * Binds the verification-code screen's views from a root view into the activity's fields: title,
 * prompt text, next button, timer text, code input and back button. Unbind sets those fields back
 * to null. Every lookup is required, so an absent id or a view of another class throws while
 * constructing.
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

public class FillVerifyActivity_ViewBinding implements Unbinder {
  private FillVerifyActivity target;

  /**
   * Uses the window's decor view as the search root, so it must be called after the content view
   * is set.
   */
  @UiThread
  public FillVerifyActivity_ViewBinding(FillVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillVerifyActivity_ViewBinding(FillVerifyActivity target, View source) {
    this.target = target;

    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    target.mTxtFillVerify = Utils.findRequiredViewAsType(source, R.id.txt_fill_verify, "field 'mTxtFillVerify'", TextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    target.mTexTime = Utils.findRequiredViewAsType(source, R.id.txt_fill_time, "field 'mTexTime'", TextView.class);
    // The code input is the view with id edit_phone, so the field name and the id must be kept in
    // step by hand.
    target.mEditCode = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditCode'", EditText.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FillVerifyActivity target = this.target;
    // A second unbind throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitleBarTitle = null;
    target.mTxtFillVerify = null;
    target.mBtnNext = null;
    target.mTexTime = null;
    target.mEditCode = null;
    target.mBack = null;
  }
}
