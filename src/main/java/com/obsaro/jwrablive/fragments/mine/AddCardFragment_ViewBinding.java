/*
 * Wires an AddCardFragment to its inflated layout through ButterKnife's Unbinder contract. The
 * constructor finds five views by id and stores each in a fragment field: the title text, the back
 * button, the next button and two card inputs. unbind nulls the same five fields, so the fragment
 * stops holding the old view tree. The constructor runs first, and unbind can succeed only once.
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
 * 提现添加银行卡
 */

public class AddCardFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards marks the binding as cleared.
   */
  private AddCardFragment target;

  @UiThread
  public AddCardFragment_ViewBinding(AddCardFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the given class;
    // the quoted text names the field in that error.
    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'nextBtn'", Button.class);
    target.mCard = Utils.findRequiredViewAsType(source, R.id.edit_card, "field 'mCard'", EditText.class);
    target.mCardAgain = Utils.findRequiredViewAsType(source, R.id.edit_card_again, "field 'mCardAgain'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCardFragment target = this.target;
    // A second unbind finds target already null and fails loudly here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitleBarTitle = null;
    target.mBack = null;
    target.nextBtn = null;
    target.mCard = null;
    target.mCardAgain = null;
  }
}
