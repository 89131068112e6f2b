/*
 * Resolves CashActivity's thirteen view fields (an image button, a button, five text inputs and
 * six text views) by id under a root view, and stores each on the activity cast to its field type.
 * Every lookup is required, so the layout must carry all thirteen ids; unbind later nulls the same
 * fields and may run only once.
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

public class CashActivity_ViewBinding implements Unbinder {
  private CashActivity target;

  /**
   * Uses the window's decor view as the root, which contains the layout only after the activity
   * has set its content view.
   */
  @UiThread
  public CashActivity_ViewBinding(CashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashActivity_ViewBinding(CashActivity target, View source) {
    this.target = target;

    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'nextBtn'", Button.class);
    target.mCashName = Utils.findRequiredViewAsType(source, R.id.edit_cash_name, "field 'mCashName'", EditText.class);
    target.mCashAli = Utils.findRequiredViewAsType(source, R.id.edit_cash_zfb, "field 'mCashAli'", EditText.class);
    target.mCashAliAgain = Utils.findRequiredViewAsType(source, R.id.edit_cash_zfb_again, "field 'mCashAliAgain'", EditText.class);
    target.mCashAccount = Utils.findRequiredViewAsType(source, R.id.edit_cash_account, "field 'mCashAccount'", EditText.class);
    target.mCashVer = Utils.findRequiredViewAsType(source, R.id.edit_cash_ver, "field 'mCashVer'", EditText.class);
    target.mTexNum = Utils.findRequiredViewAsType(source, R.id.txt_cash_num, "field 'mTexNum'", TextView.class);
    // txt_fill_time is also the id BindTelVerActivity's binding uses for mTexTime; ids are
    // resolved per layout, so each activity's layout must define it.
    target.mCashFillVer = Utils.findRequiredViewAsType(source, R.id.txt_fill_time, "field 'mCashFillVer'", TextView.class);
    target.mTxtAddAccount = Utils.findRequiredViewAsType(source, R.id.txt_add_account, "field 'mTxtAddAccount'", TextView.class);
    target.mTxtChangeMobile = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_send_moment, "field 'mTxtChangeMobile'", TextView.class);
    target.mTxtTotalMoney = Utils.findRequiredViewAsType(source, R.id.txt_credit_amount, "field 'mTxtTotalMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind throws instead of repeating the
    // work.
    this.target = null;

    // The nulled fields mirror the constructor's assignments one for one; a field added there must
    // be cleared here as well.
    target.mTxtTitleBarTitle = null;
    target.mBack = null;
    target.nextBtn = null;
    target.mCashName = null;
    target.mCashAli = null;
    target.mCashAliAgain = null;
    target.mCashAccount = null;
    target.mCashVer = null;
    target.mTexNum = null;
    target.mCashFillVer = null;
    target.mTxtAddAccount = null;
    target.mTxtChangeMobile = null;
    target.mTxtTotalMoney = null;
  }
}
