/*
 * Binds the eight views of the withdrawal-result screen to the matching fields of
 * CashDetailActivity by required lookup and cast. unbind clears those eight fields again.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class CashDetailActivity$$ViewBinder<T extends CashDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails with its description string if the layout lacks the id, so
     * fragment_cash_detail_ali must contain all eight ids listed here.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
        target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
        view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack'");
        target.mBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
        view = finder.findRequiredView(source, R.id.btn_next, "field 'nextBtn'");
        target.nextBtn = finder.castView(view, R.id.btn_next, "field 'nextBtn'");
        view = finder.findRequiredView(source, R.id.txt_cash_name, "field 'mName'");
        target.mName = finder.castView(view, R.id.txt_cash_name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.txt_cash_amt, "");
        target.mAmt = finder.castView(view, R.id.txt_cash_amt, "");
        view = finder.findRequiredView(source, R.id.txt_cash_shouxu, "");
        target.mShouxu = finder.castView(view, R.id.txt_cash_shouxu, "");
        view = finder.findRequiredView(source, R.id.txt_cash_now, "field 'mNowMoney'");
        target.mNowMoney = finder.castView(view, R.id.txt_cash_now, "field 'mNowMoney'");
        // mCashCardTex is the label that CashDetailActivity switches to the bank-card text when
        // its flag extra is "2".
        view = finder.findRequiredView(source, R.id.txt_cash_card, "field 'mCashCardTex'");
        target.mCashCardTex = finder.castView(view, R.id.txt_cash_card, "field 'mCashCardTex'");
    }

    /**
     * Nulling the fields releases the views, so activity code must not use them afterwards.
     */
    @Override public void unbind(T target) {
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
