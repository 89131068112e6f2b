/*
 * Binds an AddCardNumFragment's title text, back button, next button and three inputs (a name, a
 * card number and the repeated card number) from the inflated layout. unbind nulls all six fields,
 * leaving the fragment with no references into its old views. Construction must come before
 * unbind, and unbind is allowed only once.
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

/**
 * 添加银行卡
 */

public class AddCardNumFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are set; nulled by unbind to mark the binding as released.
   */
  private AddCardNumFragment target;

  @UiThread
  public AddCardNumFragment_ViewBinding(AddCardNumFragment target, View source) {
    this.target = target;

    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'nextBtn'", Button.class);
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_num_name, "field 'mEditName'", EditText.class);
    target.mEditCard = Utils.findRequiredViewAsType(source, R.id.edit_num_card, "field 'mEditCard'", EditText.class);
    // The repeated card input is a separate EditText from mEditCard, so the fragment can compare
    // the two entries.
    target.mEditAgainCard = Utils.findRequiredViewAsType(source, R.id.edit_num_again_card, "field 'mEditAgainCard'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCardNumFragment target = this.target;
    // A repeated unbind throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitleBarTitle = null;
    target.mBack = null;
    target.nextBtn = null;
    target.mEditName = null;
    target.mEditCard = null;
    target.mEditAgainCard = null;
  }
}
