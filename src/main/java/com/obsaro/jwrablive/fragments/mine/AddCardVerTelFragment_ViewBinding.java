/*
 * Binds an AddCardVerTelFragment's views: the title, the back button, a verify text label, the
 * next button, a time label and the code input. Every view is a plain field assignment with no
 * listeners attached, and unbind nulls all six fields. The constructor must run before unbind, and
 * a second unbind throws.
 */
package com.obsaro.jwrablive.fragments.mine;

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

public class AddCardVerTelFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; null after unbind, which is how a repeat unbind is detected.
   */
  private AddCardVerTelFragment target;

  @UiThread
  public AddCardVerTelFragment_ViewBinding(AddCardVerTelFragment target, View source) {
    this.target = target;

    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
    target.mTxtFillVerify = Utils.findRequiredViewAsType(source, R.id.txt_fill_verify, "field 'mTxtFillVerify'", TextView.class);
    // This class stores the next button as mBtnNext, while the other card screens use nextBtn for
    // the same btn_next id.
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    target.mTexTime = Utils.findRequiredViewAsType(source, R.id.txt_fill_time, "field 'mTexTime'", TextView.class);
    // The input with id edit_phone is stored in the fragment's mEditVer field.
    target.mEditVer = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditVer'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCardVerTelFragment target = this.target;
    // Fails on a second unbind, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitleBarTitle = null;
    target.mBack = null;
    target.mTxtFillVerify = null;
    target.mBtnNext = null;
    target.mTexTime = null;
    target.mEditVer = null;
  }
}
