/*
 * Connects ServiceInfoActivity's layout views to its fields, and connects its click handling. bind
 * looks up each view by id through the Finder, casts it to the field's type and stores it on the
 * target. Five of the views (report, close, failure text, evaluate and re-online) also get a click
 * listener that forwards to the target's setClickListener. unbind sets every bound field back to
 * null. Code that runs later, such as a network callback, can then test a field for null to see
 * that the views are gone.
 */
package com.obsaro.jwrablive.activities.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

/**
 * T is the activity or a subclass, so bind can write the activity's package-visible view fields
 * directly.
 */
public class ServiceInfoActivity$$ViewBinder<T extends ServiceInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error if the id is absent from the inflated layout. The
        // quoted text names the field in that error message. castView then casts the view to the
        // field's declared type.
        view = finder.findRequiredView(source, R.id.rlayout_play_end_dialog_root, "field 'mRlayoutPlayEndDialogRoot'");
        target.mRlayoutPlayEndDialogRoot = finder.castView(view, R.id.rlayout_play_end_dialog_root, "field 'mRlayoutPlayEndDialogRoot'");
        view = finder.findRequiredView(source, R.id.img_root_bg, "field 'mImageRoot'");
        target.mImageRoot = finder.castView(view, R.id.img_root_bg, "field 'mImageRoot'");
        // The report button both fills a field and gets a listener, so its lookup message names
        // the field and the setClickListener method.
        view = finder.findRequiredView(source, R.id.imgBtn_service_report, "field 'mImgBtnServiceReport' and method 'setClickListener'");
        target.mImgBtnServiceReport = finder.castView(view, R.id.imgBtn_service_report, "field 'mImgBtnServiceReport'");
        // DebouncingOnClickListener drops rapid repeat clicks. Each click that passes is forwarded
        // with the clicked view, and setClickListener tells the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClickListener(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.imgBtn_service_close, "field 'mImgBtnServiceClose' and method 'setClickListener'");
        target.mImgBtnServiceClose = finder.castView(view, R.id.imgBtn_service_close, "field 'mImgBtnServiceClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClickListener(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_service_user_icon, "field 'mImgIcon'");
        target.mImgIcon = finder.castView(view, R.id.img_service_user_icon, "field 'mImgIcon'");
        view = finder.findRequiredView(source, R.id.server_detail_container, "field 'mDetailContainer'");
        target.mDetailContainer = finder.castView(view, R.id.server_detail_container, "field 'mDetailContainer'");
        view = finder.findRequiredView(source, R.id.txt_service_time, "field 'mTxtServiceTime'");
        target.mTxtServiceTime = finder.castView(view, R.id.txt_service_time, "field 'mTxtServiceTime'");
        view = finder.findRequiredView(source, R.id.txt_service_time_label, "field 'mTxtServiceTimeLabel'");
        target.mTxtServiceTimeLabel = finder.castView(view, R.id.txt_service_time_label, "field 'mTxtServiceTimeLabel'");
        view = finder.findRequiredView(source, R.id.txt_service_consumption, "field 'mTxtServiceConsumption'");
        target.mTxtServiceConsumption = finder.castView(view, R.id.txt_service_consumption, "field 'mTxtServiceConsumption'");
        view = finder.findRequiredView(source, R.id.txt_service_consumption_label, "field 'mTxtServiceConsumptionLabel'");
        target.mTxtServiceConsumptionLabel = finder.castView(view, R.id.txt_service_consumption_label, "field 'mTxtServiceConsumptionLabel'");
        // The failure text is clickable: setClickListener treats a tap on it as a retry of the
        // service-detail request.
        view = finder.findRequiredView(source, R.id.tv_detail_fail, "field 'mTvFail' and method 'setClickListener'");
        target.mTvFail = finder.castView(view, R.id.tv_detail_fail, "field 'mTvFail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClickListener(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_consumption_money, "field 'mTxtConsumptionMoney'");
        target.mTxtConsumptionMoney = finder.castView(view, R.id.txt_consumption_money, "field 'mTxtConsumptionMoney'");
        view = finder.findRequiredView(source, R.id.txt_consumption_money_label, "field 'mTxtConsumptionMoneyLabel'");
        target.mTxtConsumptionMoneyLabel = finder.castView(view, R.id.txt_consumption_money_label, "field 'mTxtConsumptionMoneyLabel'");
        view = finder.findRequiredView(source, R.id.txt_actual_income, "field 'mTxtActualIncome'");
        target.mTxtActualIncome = finder.castView(view, R.id.txt_actual_income, "field 'mTxtActualIncome'");
        view = finder.findRequiredView(source, R.id.txt_actual_income_label, "field 'mTxtActualIncomeLabel'");
        target.mTxtActualIncomeLabel = finder.castView(view, R.id.txt_actual_income_label, "field 'mTxtActualIncomeLabel'");
        // The same view serves as the evaluate button. Its listener goes to the same shared
        // handler as the other four.
        view = finder.findRequiredView(source, R.id.btn_service_to_evaluate, "field 'mBtnEvaluteOrReSend' and method 'setClickListener'");
        target.mBtnEvaluteOrReSend = finder.castView(view, R.id.btn_service_to_evaluate, "field 'mBtnEvaluteOrReSend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClickListener(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_service_to_reonline, "field 'mBtnReOnline' and method 'setClickListener'");
        target.mBtnReOnline = finder.castView(view, R.id.btn_service_to_reonline, "field 'mBtnReOnline'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClickListener(p0);
            }
        });
    }

    /**
     * Nulls every field that bind assigned, so the activity keeps no views after unbinding.
     * loadFinishStatus checks mTvFail and mDetailContainer for null before it touches them.
     */
    @Override
    public void unbind(T target) {
        target.mRlayoutPlayEndDialogRoot = null;
        target.mImageRoot = null;
        target.mImgBtnServiceReport = null;
        target.mImgBtnServiceClose = null;
        target.mImgIcon = null;
        target.mDetailContainer = null;
        target.mTxtServiceTime = null;
        target.mTxtServiceTimeLabel = null;
        target.mTxtServiceConsumption = null;
        target.mTxtServiceConsumptionLabel = null;
        target.mTvFail = null;
        target.mTxtConsumptionMoney = null;
        target.mTxtConsumptionMoneyLabel = null;
        target.mTxtActualIncome = null;
        target.mTxtActualIncomeLabel = null;
        target.mBtnEvaluteOrReSend = null;
        target.mBtnReOnline = null;
    }
}
