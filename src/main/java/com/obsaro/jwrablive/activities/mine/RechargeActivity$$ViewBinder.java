/*
 * Binds RechargeActivity's annotated fields and click handlers to views found in the given source.
 * bind looks up each id with findRequiredView, whose description string names the field or method,
 * and castView then turns the view into the declared widget type. mTitleView and mTipsView are
 * plain View fields, so they skip the cast. Three ids route clicks through
 * DebouncingOnClickListener into the activity's single onClick, which switches on the view id.
 * unbind clears only the field references; the click listeners stay on their views.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup here is required, so a layout missing any of these ids fails binding
        // instead of leaving a field null; the description string only labels that failure.
        view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
        target.mTxtTitlebarTitle = (TextView) finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
        view = finder.findRequiredView(source, R.id.txt_reg_money, "field 'mTxtRegMoney'");
        target.mTxtRegMoney = (TextView) finder.castView(view, R.id.txt_reg_money, "field 'mTxtRegMoney'");
        view = finder.findRequiredView(source, R.id.txt_recharge_lable, "field 'mTxtRechargeLable'");
        target.mTxtRechargeLable = (TextView) finder.castView(view, R.id.txt_recharge_lable, "field 'mTxtRechargeLable'");
        view = finder.findRequiredView(source, R.id.rl_money_container, "field 'mRlRedContainer'");
        target.mRlRedContainer = (RelativeLayout) finder.castView(view, R.id.rl_money_container, "field 'mRlRedContainer'");
        view = finder.findRequiredView(source, R.id.rl_chose_title, "field 'mChoseContainer'");
        target.mChoseContainer = (RelativeLayout) finder.castView(view, R.id.rl_chose_title, "field 'mChoseContainer'");
        view = finder.findRequiredView(source, R.id.list_money, "field 'mListMoney'");
        target.mListMoney = (ListView) finder.castView(view, R.id.list_money, "field 'mListMoney'");
        view = finder.findRequiredView(source, R.id.rdg_container, "field 'mRadioGroup'");
        target.mRadioGroup = (RadioGroup) finder.castView(view, R.id.rdg_container, "field 'mRadioGroup'");
        view = finder.findRequiredView(source, R.id.rd_btn_alipay, "field 'mRdBtnAlipay'");
        target.mRdBtnAlipay = (RadioButton) finder.castView(view, R.id.rd_btn_alipay, "field 'mRdBtnAlipay'");
        view = finder.findRequiredView(source, R.id.rd_btn_wxpay, "field 'mRdBtnWxpay'");
        target.mRdBtnWxpay = (RadioButton) finder.castView(view, R.id.rd_btn_wxpay, "field 'mRdBtnWxpay'");
        view = finder.findRequiredView(source, R.id.rd_btn_unionpay, "field 'mRdBtnUnionpay'");
        target.mRdBtnUnionpay = (RadioButton) finder.castView(view, R.id.rd_btn_unionpay, "field 'mRdBtnUnionpay'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleView'");
        // mTitleView is typed as View, so the found view is stored without castView and any view
        // type at title_bar is accepted.
        target.mTitleView = view;
        view = finder.findRequiredView(source, R.id.ll_tips_container, "field 'mTipsView'");
        target.mTipsView = view;
        // The back button, agreement link and close icon all share target.onClick, so adding a
        // clickable id means binding it here and adding a case to that switch.
        view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_income_agreement, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Sets every field filled in bind back to null so the activity no longer holds the views; a
     * field added to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        target.mTxtTitlebarTitle = null;
        target.mTxtRegMoney = null;
        target.mTxtRechargeLable = null;
        target.mRlRedContainer = null;
        target.mChoseContainer = null;
        target.mListMoney = null;
        target.mRadioGroup = null;
        target.mRdBtnAlipay = null;
        target.mRdBtnWxpay = null;
        target.mRdBtnUnionpay = null;
        target.mTitleView = null;
        target.mTipsView = null;
    }
}
