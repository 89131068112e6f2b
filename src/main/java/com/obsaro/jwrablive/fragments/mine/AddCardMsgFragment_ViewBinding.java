/*
 * Binds an AddCardMsgFragment to its layout by copying six views into the fragment's fields: the
 * title, back and next controls plus name, phone and address inputs. unbind releases those same
 * six references so the detached view tree is not kept alive by the fragment. The constructor must
 * run first, and unbind may run once only.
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

public class AddCardMsgFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; cleared in unbind and used as the already-unbound flag.
   */
  private AddCardMsgFragment target;

  @UiThread
  public AddCardMsgFragment_ViewBinding(AddCardMsgFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the found view cannot be cast to TextView, naming
    // the field in the message.
    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'nextBtn'", Button.class);
    target.mMsgName = Utils.findRequiredViewAsType(source, R.id.edit_card_msg_name, "field 'mMsgName'", EditText.class);
    target.mMsgTel = Utils.findRequiredViewAsType(source, R.id.edit_card_msg_tel, "field 'mMsgTel'", EditText.class);
    target.mMsgAddress = Utils.findRequiredViewAsType(source, R.id.edit_card_msg_address, "field 'mMsgAddress'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCardMsgFragment target = this.target;
    // Calling unbind again after it has succeeded throws here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitleBarTitle = null;
    target.mBack = null;
    target.nextBtn = null;
    target.mMsgName = null;
    target.mMsgTel = null;
    target.mMsgAddress = null;
  }
}
