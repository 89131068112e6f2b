/*
 * Binds the views of RecreationServiceDetailActivity's layout to its fields and attaches its click
 * handlers, then releases those fields again. bind looks up each id in source through the finder,
 * casts the view to the field's declared type, and stores it on the target. The back button and
 * the reserve text also get a listener that forwards to the target's setClickListener. unbind
 * nulls the same fields in the same order. The activity's null checks on emptyLayout depend on
 * that cleared state.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

/**
 * T is bounded by RecreationServiceDetailActivity, so bind and unbind can write the
 * package-private view fields of that activity or of any subclass.
 */
public class RecreationServiceDetailActivity$$ViewBinder<T extends RecreationServiceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, because each view is needed only long enough to
    // cast and store it, or to attach a listener to it.
    View view;
    // With ButterKnife's Finder, findRequiredView fails with an exception when the id is missing
    // from source, and the quoted description names the field in that error. castView then checks
    // that the view fits the field's type, so a layout that lacks this id or declares another
    // widget type stops bind at this point.
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitle'");
    // The description names both the field and the click method because this one view serves both
    // bindings, and any lookup error should point to both.
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack' and method 'setClickListener'");
    target.mImgBtnBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // back calls setClickListener and finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    // The order of the remaining lookups has no effect, since each one writes only its own field.
    view = finder.findRequiredView(source, R.id.fl_home_bg, "field 'mFlHomeBg'");
    target.mFlHomeBg = finder.castView(view, R.id.fl_home_bg, "field 'mFlHomeBg'");
    view = finder.findRequiredView(source, R.id.txt_pic_mount, "field 'mTxtPicMount'");
    target.mTxtPicMount = finder.castView(view, R.id.txt_pic_mount, "field 'mTxtPicMount'");
    view = finder.findRequiredView(source, R.id.ll_dot, "field 'layoutDot'");
    target.layoutDot = finder.castView(view, R.id.ll_dot, "field 'layoutDot'");
    view = finder.findRequiredView(source, R.id.asv_recreation_detail, "field 'mAsvRecreationDetail'");
    target.mAsvRecreationDetail = finder.castView(view, R.id.asv_recreation_detail, "field 'mAsvRecreationDetail'");
    view = finder.findRequiredView(source, R.id.txt_title_tab, "field 'txtTitleTab'");
    target.txtTitleTab = finder.castView(view, R.id.txt_title_tab, "field 'txtTitleTab'");
    view = finder.findRequiredView(source, R.id.titlebar_btn_search, "field 'titlebarBtnSearch'");
    target.titlebarBtnSearch = finder.castView(view, R.id.titlebar_btn_search, "field 'titlebarBtnSearch'");
    view = finder.findRequiredView(source, R.id.ll_title_tab, "field 'llTitleTab'");
    target.llTitleTab = finder.castView(view, R.id.ll_title_tab, "field 'llTitleTab'");
    view = finder.findRequiredView(source, R.id.txt_recreation, "field 'txtRecreation'");
    target.txtRecreation = finder.castView(view, R.id.txt_recreation, "field 'txtRecreation'");
    view = finder.findRequiredView(source, R.id.txt_recreation_dynamic, "field 'txtRecreationDynamic'");
    target.txtRecreationDynamic = finder.castView(view, R.id.txt_recreation_dynamic, "field 'txtRecreationDynamic'");
    view = finder.findRequiredView(source, R.id.ll_recreation_title_bar, "field 'llRecreationTitleBar'");
    target.llRecreationTitleBar = finder.castView(view, R.id.ll_recreation_title_bar, "field 'llRecreationTitleBar'");
    view = finder.findRequiredView(source, R.id.txt_titlebar_recorder_again, "field 'txtTitlebarRecorderAgain'");
    target.txtTitlebarRecorderAgain = finder.castView(view, R.id.txt_titlebar_recorder_again, "field 'txtTitlebarRecorderAgain'");
    view = finder.findRequiredView(source, R.id.img_recreation_detail_bg, "field 'imgRecreationDetailBg'");
    target.imgRecreationDetailBg = finder.castView(view, R.id.img_recreation_detail_bg, "field 'imgRecreationDetailBg'");
    view = finder.findRequiredView(source, R.id.txt_service_name, "field 'txtServiceName'");
    target.txtServiceName = finder.castView(view, R.id.txt_service_name, "field 'txtServiceName'");
    view = finder.findRequiredView(source, R.id.txt_service_description, "field 'txtServiceDescription'");
    target.txtServiceDescription = finder.castView(view, R.id.txt_service_description, "field 'txtServiceDescription'");
    // dividerLineOne is declared as a plain View, so the result of the lookup is stored without
    // castView. The same holds for dividerLineTwo and viewBottomDivider below.
    view = finder.findRequiredView(source, R.id.divider_line_one, "field 'dividerLineOne'");
    target.dividerLineOne = view;
    view = finder.findRequiredView(source, R.id.txt_service_vacation, "field 'txtServiceVacation'");
    target.txtServiceVacation = finder.castView(view, R.id.txt_service_vacation, "field 'txtServiceVacation'");
    view = finder.findRequiredView(source, R.id.divider_line_two, "field 'dividerLineTwo'");
    target.dividerLineTwo = view;
    view = finder.findRequiredView(source, R.id.ll_buy_tips_label, "field 'llBuyTipsLabel'");
    target.llBuyTipsLabel = finder.castView(view, R.id.ll_buy_tips_label, "field 'llBuyTipsLabel'");
    view = finder.findRequiredView(source, R.id.txt_service_time_label, "field 'txtServiceTimeLabel'");
    target.txtServiceTimeLabel = finder.castView(view, R.id.txt_service_time_label, "field 'txtServiceTimeLabel'");
    view = finder.findRequiredView(source, R.id.txt_service_time, "field 'txtServiceTime'");
    target.txtServiceTime = finder.castView(view, R.id.txt_service_time, "field 'txtServiceTime'");
    view = finder.findRequiredView(source, R.id.txt_service_people_label, "field 'txtServicePeopleLabel'");
    target.txtServicePeopleLabel = finder.castView(view, R.id.txt_service_people_label, "field 'txtServicePeopleLabel'");
    view = finder.findRequiredView(source, R.id.txt_service_people, "field 'txtServicePeople'");
    target.txtServicePeople = finder.castView(view, R.id.txt_service_people, "field 'txtServicePeople'");
    view = finder.findRequiredView(source, R.id.txt_service_rule_label, "field 'txtServiceRuleLabel'");
    target.txtServiceRuleLabel = finder.castView(view, R.id.txt_service_rule_label, "field 'txtServiceRuleLabel'");
    view = finder.findRequiredView(source, R.id.txt_service_rule, "field 'txtServiceRule'");
    target.txtServiceRule = finder.castView(view, R.id.txt_service_rule, "field 'txtServiceRule'");
    view = finder.findRequiredView(source, R.id.txt_service_tips_label, "field 'txtServiceTipsLabel'");
    target.txtServiceTipsLabel = finder.castView(view, R.id.txt_service_tips_label, "field 'txtServiceTipsLabel'");
    view = finder.findRequiredView(source, R.id.txt_service_tips, "field 'txtServiceTips'");
    target.txtServiceTips = finder.castView(view, R.id.txt_service_tips, "field 'txtServiceTips'");
    view = finder.findRequiredView(source, R.id.sv_home_pager, "field 'svHomePager'");
    target.svHomePager = finder.castView(view, R.id.sv_home_pager, "field 'svHomePager'");
    view = finder.findRequiredView(source, R.id.view_bottom_divider, "field 'viewBottomDivider'");
    target.viewBottomDivider = view;
    view = finder.findRequiredView(source, R.id.txt_service_price, "field 'txtServicePrice'");
    target.txtServicePrice = finder.castView(view, R.id.txt_service_price, "field 'txtServicePrice'");
    view = finder.findRequiredView(source, R.id.txt_service_old_price, "field 'txtServiceOldPrice'");
    target.txtServiceOldPrice = finder.castView(view, R.id.txt_service_old_price, "field 'txtServiceOldPrice'");
    // The reserve text shares setClickListener with the back button, and the handler tells the two
    // apart by view id.
    view = finder.findRequiredView(source, R.id.txt_reserve_service, "field 'txtReserveService' and method 'setClickListener'");
    target.txtReserveService = finder.castView(view, R.id.txt_reserve_service, "field 'txtReserveService'");
    // Debouncing matters here because each accepted click creates and shows a new reserve dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bottom_bar, "field 'rlBottomBar'");
    target.rlBottomBar = finder.castView(view, R.id.rl_bottom_bar, "field 'rlBottomBar'");
    // emptyLayout is the last view bound. The activity's callbacks check it for null to detect
    // views that unbind has already released.
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
  }

  /**
   * Only the fields are cleared here. The listeners set in bind stay attached to their views, but
   * those views can no longer be reached through the target, and the network callbacks skip their
   * work once emptyLayout is null.
   */
  @Override
  public void unbind(T target) {
    target.mTxtTitle = null;
    target.mImgBtnBack = null;
    target.mFlHomeBg = null;
    target.mTxtPicMount = null;
    target.layoutDot = null;
    target.mAsvRecreationDetail = null;
    target.txtTitleTab = null;
    target.titlebarBtnSearch = null;
    target.llTitleTab = null;
    target.txtRecreation = null;
    target.txtRecreationDynamic = null;
    target.llRecreationTitleBar = null;
    target.txtTitlebarRecorderAgain = null;
    target.imgRecreationDetailBg = null;
    target.txtServiceName = null;
    target.txtServiceDescription = null;
    target.dividerLineOne = null;
    target.txtServiceVacation = null;
    target.dividerLineTwo = null;
    target.llBuyTipsLabel = null;
    target.txtServiceTimeLabel = null;
    target.txtServiceTime = null;
    target.txtServicePeopleLabel = null;
    target.txtServicePeople = null;
    target.txtServiceRuleLabel = null;
    target.txtServiceRule = null;
    target.txtServiceTipsLabel = null;
    target.txtServiceTips = null;
    target.svHomePager = null;
    target.viewBottomDivider = null;
    target.txtServicePrice = null;
    target.txtServiceOldPrice = null;
    target.txtReserveService = null;
    target.rlBottomBar = null;
    target.emptyLayout = null;
  }
}
