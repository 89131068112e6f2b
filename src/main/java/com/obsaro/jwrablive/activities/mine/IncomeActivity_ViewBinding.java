/*
 * Binds twelve view fields of an IncomeActivity to views under a root view, and clears them again
 * on unbind. The views include text views, a Button and the app's EmptyLayout widget. Each lookup
 * is by resource id, and each result is cast to the declared field type before it is stored. A
 * missing id or a wrong type stops the constructor with an exception. unbind resets every field
 * and refuses a second call.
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
import com.obsaro.jwrablive.widgets.EmptyLayout;

public class IncomeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null means the bindings have already been released.
   */
  private IncomeActivity target;

  @UiThread
  public IncomeActivity_ViewBinding(IncomeActivity target) {
    // Searches from the decor view, so the activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeActivity_ViewBinding(IncomeActivity target, View source) {
    // The target is kept so that unbind can later reset the same fields it fills here.
    this.target = target;

    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
    // This field is cast to Button, not TextView, so the layout element with this id must be a
    // Button or a subclass of it.
    target.tixianTex = Utils.findRequiredViewAsType(source, R.id.txt_income_tixian, "field 'tixianTex'", Button.class);
    target.amountTex = Utils.findRequiredViewAsType(source, R.id.txt_income_num, "field 'amountTex'", TextView.class);
    target.mIncome = Utils.findRequiredViewAsType(source, R.id.txt_income, "field 'mIncome'", TextView.class);
    target.mIncomeYuan = Utils.findRequiredViewAsType(source, R.id.txt_income_yuan, "field 'mIncomeYuan'", TextView.class);
    // The requested class is the app's EmptyLayout, so the view at this id must be that widget.
    // Any other view type throws.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout_income, "field 'mEmptyLayout'", EmptyLayout.class);
    // Takes its view from an id that belongs to the title bar rather than the income layout, so
    // the title bar included in this screen must contain that id.
    target.mTxtIncome = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_send_moment, "field 'mTxtIncome'", TextView.class);
    target.mTxtCreditNotify = Utils.findRequiredViewAsType(source, R.id.txt_credit_notify, "field 'mTxtCreditNotify'", TextView.class);
    target.mChatNum = Utils.findRequiredViewAsType(source, R.id.tv_chat_num, "field 'mChatNum'", TextView.class);
    target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'mTvRule'", TextView.class);
    target.txtInComeCertifyTips = Utils.findRequiredViewAsType(source, R.id.txt_income_certify_tips, "field 'txtInComeCertifyTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeActivity target = this.target;
    // Guards against unbinding twice. The second call throws instead of clearing fields that may
    // belong to a newer binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets the same fields, in the same order as the constructor set them, so each reference the
    // constructor gave the activity is released.
    target.mTxtTitleBarTitle = null;
    target.mBack = null;
    target.tixianTex = null;
    target.amountTex = null;
    target.mIncome = null;
    target.mIncomeYuan = null;
    target.mEmptyLayout = null;
    target.mTxtIncome = null;
    target.mTxtCreditNotify = null;
    target.mChatNum = null;
    target.mTvRule = null;
    target.txtInComeCertifyTips = null;
  }
}
