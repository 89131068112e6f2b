/*
 * Binds ServiceInfoActivity's fields to views in its layout with Butter Knife's required lookups,
 * and sends clicks from two image buttons, a text view and two buttons to the activity's
 * setClickListener. The constructor assigns 17 fields and 5 listeners. unbind clears them in one
 * pass and throws if the binding was already cleared.
 */
package com.obsaro.jwrablive.activities.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class ServiceInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind. unbind uses this to reject a repeated
   * call.
   */
  private ServiceInfoActivity target;

  /**
   * Kept only so unbind can remove each listener. All five views are also stored on the activity.
   */
  private View viewServiceReport;

  private View viewServiceClose;

  private View viewDetailFail;

  private View viewServiceToEvaluate;

  private View viewServiceToReonline;

  /**
   * Uses the window decor view as the search root, so the content view has to be set before this
   * runs.
   */
  @UiThread
  public ServiceInfoActivity_ViewBinding(ServiceInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a mismatched widget class throws IllegalStateException from Utils, and fields
   * set before the failure remain on the target.
   */
  @UiThread
  public ServiceInfoActivity_ViewBinding(final ServiceInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mRlayoutPlayEndDialogRoot = Utils.findRequiredViewAsType(source, R.id.rlayout_play_end_dialog_root, "field 'mRlayoutPlayEndDialogRoot'", RelativeLayout.class);
    target.mImageRoot = Utils.findRequiredViewAsType(source, R.id.img_root_bg, "field 'mImageRoot'", ImageView.class);
    // Looked up once as a View, then cast to ImageButton for the field. The same instance receives
    // the listener.
    view = Utils.findRequiredView(source, R.id.imgBtn_service_report, "field 'mImgBtnServiceReport' and method 'setClickListener'");
    target.mImgBtnServiceReport = Utils.castView(view, R.id.imgBtn_service_report, "field 'mImgBtnServiceReport'", ImageButton.class);
    viewServiceReport = view;
    // The debouncing listener passes on one click and ignores repeats until its posted re-enable
    // step runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five click sources call this one method with the tapped view, so the view is its
        // only way to tell them apart.
        target.setClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtn_service_close, "field 'mImgBtnServiceClose' and method 'setClickListener'");
    target.mImgBtnServiceClose = Utils.castView(view, R.id.imgBtn_service_close, "field 'mImgBtnServiceClose'", ImageButton.class);
    viewServiceClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    // Display-only views for the icon, details and amounts. No listener is attached to them.
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_service_user_icon, "field 'mImgIcon'", ImageView.class);
    target.mDetailContainer = Utils.findRequiredViewAsType(source, R.id.server_detail_container, "field 'mDetailContainer'", LinearLayout.class);
    target.mTxtServiceTime = Utils.findRequiredViewAsType(source, R.id.txt_service_time, "field 'mTxtServiceTime'", TextView.class);
    target.mTxtServiceTimeLabel = Utils.findRequiredViewAsType(source, R.id.txt_service_time_label, "field 'mTxtServiceTimeLabel'", TextView.class);
    target.mTxtServiceConsumption = Utils.findRequiredViewAsType(source, R.id.txt_service_consumption, "field 'mTxtServiceConsumption'", TextView.class);
    target.mTxtServiceConsumptionLabel = Utils.findRequiredViewAsType(source, R.id.txt_service_consumption_label, "field 'mTxtServiceConsumptionLabel'", TextView.class);
    // A TextView that is also clickable, bound with the same field-plus-listener pattern as the
    // buttons.
    view = Utils.findRequiredView(source, R.id.tv_detail_fail, "field 'mTvFail' and method 'setClickListener'");
    target.mTvFail = Utils.castView(view, R.id.tv_detail_fail, "field 'mTvFail'", TextView.class);
    viewDetailFail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    target.mTxtConsumptionMoney = Utils.findRequiredViewAsType(source, R.id.txt_consumption_money, "field 'mTxtConsumptionMoney'", TextView.class);
    target.mTxtConsumptionMoneyLabel = Utils.findRequiredViewAsType(source, R.id.txt_consumption_money_label, "field 'mTxtConsumptionMoneyLabel'", TextView.class);
    target.mTxtActualIncome = Utils.findRequiredViewAsType(source, R.id.txt_actual_income, "field 'mTxtActualIncome'", TextView.class);
    target.mTxtActualIncomeLabel = Utils.findRequiredViewAsType(source, R.id.txt_actual_income_label, "field 'mTxtActualIncomeLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_service_to_evaluate, "field 'mBtnEvaluteOrReSend' and method 'setClickListener'");
    target.mBtnEvaluteOrReSend = Utils.castView(view, R.id.btn_service_to_evaluate, "field 'mBtnEvaluteOrReSend'", Button.class);
    viewServiceToEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_service_to_reonline, "field 'mBtnReOnline' and method 'setClickListener'");
    target.mBtnReOnline = Utils.castView(view, R.id.btn_service_to_reonline, "field 'mBtnReOnline'", Button.class);
    viewServiceToReonline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceInfoActivity target = this.target;
    // Fails fast on a second call, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field the constructor assigned so the activity stops referring to its views.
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

    // Removes the listeners, which captured the target, so clicks after unbind no longer reach the
    // activity.
    viewServiceReport.setOnClickListener(null);
    viewServiceReport = null;
    viewServiceClose.setOnClickListener(null);
    viewServiceClose = null;
    viewDetailFail.setOnClickListener(null);
    viewDetailFail = null;
    viewServiceToEvaluate.setOnClickListener(null);
    viewServiceToEvaluate = null;
    viewServiceToReonline.setOnClickListener(null);
    viewServiceToReonline = null;
  }
}
