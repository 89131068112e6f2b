/*
 * Binds an AddCardInfoFragment's title text, back button, next button, a card-type label and two
 * inputs (mobile and opening bank) from the inflated layout, and clears them in unbind. No click
 * listeners are set here, so any handling of these views is left to the fragment itself. The
 * constructor must run before unbind, and unbind works exactly once.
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
 * 添加银行卡 填写信息
 */

public class AddCardInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being populated; set to null on unbind so a repeat call can be detected.
   */
  private AddCardInfoFragment target;

  @UiThread
  public AddCardInfoFragment_ViewBinding(AddCardInfoFragment target, View source) {
    this.target = target;

    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'nextBtn'", Button.class);
    // mTexType is bound as a plain TextView, not an EditText, so the card type is displayed rather
    // than typed into.
    target.mTexType = Utils.findRequiredViewAsType(source, R.id.edit_card_type, "field 'mTexType'", TextView.class);
    target.mEditMobile = Utils.findRequiredViewAsType(source, R.id.edit_card_mobile, "field 'mEditMobile'", EditText.class);
    target.mEditOpenBank = Utils.findRequiredViewAsType(source, R.id.edit_card_open_bank, "field 'mEditOpenBank'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCardInfoFragment target = this.target;
    // Guards against double unbinding: the second call throws IllegalStateException because target
    // was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitleBarTitle = null;
    target.mBack = null;
    target.nextBtn = null;
    target.mTexType = null;
    target.mEditMobile = null;
    target.mEditOpenBank = null;
  }
}
