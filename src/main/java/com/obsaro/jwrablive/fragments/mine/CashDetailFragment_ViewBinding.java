/*
 * Binds a CashDetailFragment's views: the title, back and next controls, an add-card layout, two
 * text labels and the amount input. Each is stored directly in a fragment field with no listeners,
 * and unbind nulls all seven fields so the fragment drops its references to the old layout. The
 * constructor runs first, and unbind succeeds only once.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

/**
 * 提现详細
 */

public class CashDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the views; nulled on unbind and used to detect a repeat call.
   */
  private CashDetailFragment target;

  @UiThread
  public CashDetailFragment_ViewBinding(CashDetailFragment target, View source) {
    this.target = target;

    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'nextBtn'", Button.class);
    // The add-card area is bound as a LinearLayout, so the layout must use that class for this id
    // or the lookup throws.
    target.mAddCard = Utils.findRequiredViewAsType(source, R.id.layout_cash_add_card, "field 'mAddCard'", LinearLayout.class);
    target.mTxtChooseCard = Utils.findRequiredViewAsType(source, R.id.txt_cash_detail_choose_card, "field 'mTxtChooseCard'", TextView.class);
    target.mTxtNum = Utils.findRequiredViewAsType(source, R.id.txt_cash_num, "field 'mTxtNum'", TextView.class);
    // Despite its txt_ id, this view must be an EditText, because the type check on the lookup
    // requires it.
    target.mEditMoney = Utils.findRequiredViewAsType(source, R.id.txt_cash_details_num, "field 'mEditMoney'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashDetailFragment target = this.target;
    // Rejects a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitleBarTitle = null;
    target.mBack = null;
    target.nextBtn = null;
    target.mAddCard = null;
    target.mTxtChooseCard = null;
    target.mTxtNum = null;
    target.mEditMoney = null;
  }
}
