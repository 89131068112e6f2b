/*
 * Attaches the views of an IncomeActivity's layout to its fields and later detaches them. bind
 * looks up each id in the source view, casts it to the field's declared type and stores it on the
 * target. unbind clears the same nine fields so the activity no longer holds the views. bind needs
 * the layout already set, since every lookup here is a required one.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;

public class IncomeActivity$$ViewBinder<T extends IncomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so each of
    // these ids must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.txt_income_tixian, "field 'tixianTex'");
    target.tixianTex = finder.castView(view, R.id.txt_income_tixian, "field 'tixianTex'");
    view = finder.findRequiredView(source, R.id.txt_income_num, "field 'amountTex'");
    target.amountTex = finder.castView(view, R.id.txt_income_num, "field 'amountTex'");
    view = finder.findRequiredView(source, R.id.txt_income, "field 'mIncome'");
    target.mIncome = finder.castView(view, R.id.txt_income, "field 'mIncome'");
    view = finder.findRequiredView(source, R.id.txt_income_yuan, "field 'mIncomeYuan'");
    target.mIncomeYuan = finder.castView(view, R.id.txt_income_yuan, "field 'mIncomeYuan'");
    view = finder.findRequiredView(source, R.id.emptyLayout_income, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.emptyLayout_income, "field 'mEmptyLayout'");
    // The title bar's send_moment text view is reused as the income-rules link, stored on the
    // activity as mTxtIncome.
    view = finder.findRequiredView(source, R.id.txt_titlebar_send_moment, "field 'mTxtIncome'");
    target.mTxtIncome = finder.castView(view, R.id.txt_titlebar_send_moment, "field 'mTxtIncome'");
    view = finder.findRequiredView(source, R.id.txt_credit_notify, "field 'mTxtCreditNotify'");
    target.mTxtCreditNotify = finder.castView(view, R.id.txt_credit_notify, "field 'mTxtCreditNotify'");
  }

  @Override public void unbind(T target) {
    // Clears every field that bind set; a view bound above but left uncleared here would stay
    // referenced by the target.
    target.mTxtTitleBarTitle = null;
    target.mBack = null;
    target.tixianTex = null;
    target.amountTex = null;
    target.mIncome = null;
    target.mIncomeYuan = null;
    target.mEmptyLayout = null;
    target.mTxtIncome = null;
    target.mTxtCreditNotify = null;
  }
}
