/*
 * Connects the views of the withdrawal screen to the thirteen annotated fields of CashActivity.
 * bind looks up each view by id in source with findRequiredView, which in ButterKnife throws with
 * the quoted field description when the id is absent, and then casts it to the field's type.
 * unbind clears the same thirteen fields so the activity stops holding the view tree.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class CashActivity$$ViewBinder<T extends CashActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Must run after the layout is set, because every lookup is required. A view of the wrong
     * widget type fails here in castView rather than later when the field is used.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
        target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
        view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack'");
        target.mBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
        view = finder.findRequiredView(source, R.id.btn_next, "field 'nextBtn'");
        target.nextBtn = finder.castView(view, R.id.btn_next, "field 'nextBtn'");
        view = finder.findRequiredView(source, R.id.edit_cash_name, "field 'mCashName'");
        target.mCashName = finder.castView(view, R.id.edit_cash_name, "field 'mCashName'");
        view = finder.findRequiredView(source, R.id.edit_cash_zfb, "field 'mCashAli'");
        target.mCashAli = finder.castView(view, R.id.edit_cash_zfb, "field 'mCashAli'");
        view = finder.findRequiredView(source, R.id.edit_cash_zfb_again, "field 'mCashAliAgain'");
        target.mCashAliAgain = finder.castView(view, R.id.edit_cash_zfb_again, "field 'mCashAliAgain'");
        view = finder.findRequiredView(source, R.id.edit_cash_account, "field 'mCashAccount'");
        target.mCashAccount = finder.castView(view, R.id.edit_cash_account, "field 'mCashAccount'");
        view = finder.findRequiredView(source, R.id.edit_cash_ver, "field 'mCashVer'");
        target.mCashVer = finder.castView(view, R.id.edit_cash_ver, "field 'mCashVer'");
        view = finder.findRequiredView(source, R.id.txt_cash_num, "field 'mTexNum'");
        target.mTexNum = finder.castView(view, R.id.txt_cash_num, "field 'mTexNum'");
        view = finder.findRequiredView(source, R.id.txt_fill_time, "field 'mCashFillVer'");
        target.mCashFillVer = finder.castView(view, R.id.txt_fill_time, "field 'mCashFillVer'");
        view = finder.findRequiredView(source, R.id.txt_add_account, "field 'mTxtAddAccount'");
        target.mTxtAddAccount = finder.castView(view, R.id.txt_add_account, "field 'mTxtAddAccount'");
        // The title bar's send-moment view is bound to mTxtChangeMobile. In shop mode CashActivity
        // reuses it as the change-mobile action.
        view = finder.findRequiredView(source, R.id.txt_titlebar_send_moment, "field 'mTxtChangeMobile'");
        target.mTxtChangeMobile = finder.castView(view, R.id.txt_titlebar_send_moment, "field 'mTxtChangeMobile'");
        view = finder.findRequiredView(source, R.id.txt_credit_amount, "field 'mTxtTotalMoney'");
        target.mTxtTotalMoney = finder.castView(view, R.id.txt_credit_amount, "field 'mTxtTotalMoney'");
    }

    /**
     * After this runs, any asynchronous callback in CashActivity that touches these fields sees
     * null. This is why the account loader checks mCashName and mCashAli before writing to them.
     */
    @Override public void unbind(T target) {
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
