/*
 * Binds a CashAddCardFragment's title text, back button and list view from the inflated layout,
 * and nulls those three fields in unbind. No listeners are attached here. The constructor must run
 * before unbind, and unbind is allowed once.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

/**
 * 添加银行卡
 */

public class CashAddCardFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; null after unbind marks the binding as released.
   */
  private CashAddCardFragment target;

  @UiThread
  public CashAddCardFragment_ViewBinding(CashAddCardFragment target, View source) {
    this.target = target;

    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
    // Lookup throws if list_cash is missing or is not a ListView.
    target.mList = Utils.findRequiredViewAsType(source, R.id.list_cash, "field 'mList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashAddCardFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitleBarTitle = null;
    target.mBack = null;
    target.mList = null;
  }
}
