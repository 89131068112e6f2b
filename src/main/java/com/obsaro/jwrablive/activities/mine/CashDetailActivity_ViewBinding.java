/*
 * Binds CashDetailActivity's eight view fields (the title, back button, next button and five text
 * views) by id under a root view, casting each to its declared type. unbind clears all eight and
 * refuses a second call.
 */
package com.obsaro.jwrablive.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class CashDetailActivity_ViewBinding implements Unbinder {
  private CashDetailActivity target;

  /**
   * The decor view is searched when no root is passed, so the activity's content view must already
   * be in place.
   */
  @UiThread
  public CashDetailActivity_ViewBinding(CashDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashDetailActivity_ViewBinding(CashDetailActivity target, View source) {
    this.target = target;

    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
    // Each required lookup fails with a message naming the field if its id is missing from the
    // layout, so removing a view from the layout means removing its binding too.
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'nextBtn'", Button.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.txt_cash_name, "field 'mName'", TextView.class);
    target.mAmt = Utils.findRequiredViewAsType(source, R.id.txt_cash_amt, "field 'mAmt'", TextView.class);
    target.mShouxu = Utils.findRequiredViewAsType(source, R.id.txt_cash_shouxu, "field 'mShouxu'", TextView.class);
    target.mNowMoney = Utils.findRequiredViewAsType(source, R.id.txt_cash_now, "field 'mNowMoney'", TextView.class);
    target.mCashCardTex = Utils.findRequiredViewAsType(source, R.id.txt_cash_card, "field 'mCashCardTex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields set in the constructor; keep the two lists in step when adding a
    // view.
    target.mTxtTitleBarTitle = null;
    target.mBack = null;
    target.nextBtn = null;
    target.mName = null;
    target.mAmt = null;
    target.mShouxu = null;
    target.mNowMoney = null;
    target.mCashCardTex = null;
  }
}
