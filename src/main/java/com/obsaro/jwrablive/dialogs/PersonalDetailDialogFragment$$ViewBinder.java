/*
 * Wires the personal detail dialog's fields to the views of its layout and clears them again. bind
 * looks up each view by resource id through the finder, casts it to the field's declared type and
 * stores it on the target. Three views (the close icon, the follow text and the report text) also
 * get a click listener that forwards to the target's single onClick, which tells them apart by
 * view id. unbind sets to null every field that bind fills, so the target holds no views until
 * bind runs again.
 */
package com.obsaro.jwrablive.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class PersonalDetailDialogFragment$$ViewBinder<T extends com.obsaro.jwrablive.dialogs.PersonalDetailDialogFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each clickable view, so the click listener goes on the same object that
    // was cast into the field.
    View view;
    view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    // castView converts the found view to the field's type, ImageView here. The id and description
    // identify the view if that type does not match.
    target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'");
    // A DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending. This keeps a fast double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes the clicked view on, so onClick can tell the close, follow and
        // report views apart by getId.
        target.onClick(p0);
      }
    });
    target.imgUserInfoPortrait = finder.castView(finder.findRequiredView(source, R.id.img_user_info_portrait, "field 'imgUserInfoPortrait'"), R.id.img_user_info_portrait, "field 'imgUserInfoPortrait'");
    target.txtUserInfoName = finder.castView(finder.findRequiredView(source, R.id.txt_user_info_name, "field 'txtUserInfoName'"), R.id.txt_user_info_name, "field 'txtUserInfoName'");
    target.ivUserInfoGender = finder.castView(finder.findRequiredView(source, R.id.iv_user_info_gender, "field 'ivUserInfoGender'"), R.id.iv_user_info_gender, "field 'ivUserInfoGender'");
    target.llNameAndSex = finder.castView(finder.findRequiredView(source, R.id.ll_name_and_sex, "field 'llNameAndSex'"), R.id.ll_name_and_sex, "field 'llNameAndSex'");
    target.tvRab = finder.castView(finder.findRequiredView(source, R.id.tv_rab, "field 'tvRab'"), R.id.tv_rab, "field 'tvRab'");
    target.txtPersonalRabNum = finder.castView(finder.findRequiredView(source, R.id.txt_personal_rab_num, "field 'txtPersonalRabNum'"), R.id.txt_personal_rab_num, "field 'txtPersonalRabNum'");
    target.txtUserLocation = finder.castView(finder.findRequiredView(source, R.id.txt_user_location, "field 'txtUserLocation'"), R.id.txt_user_location, "field 'txtUserLocation'");
    target.llNumAndLocation = finder.castView(finder.findRequiredView(source, R.id.ll_num_and_location, "field 'llNumAndLocation'"), R.id.ll_num_and_location, "field 'llNumAndLocation'");
    target.txtFansAmount = finder.castView(finder.findRequiredView(source, R.id.txt_fans_amount, "field 'txtFansAmount'"), R.id.txt_fans_amount, "field 'txtFansAmount'");
    // The divider views are declared as plain View, so they are stored without a castView step.
    target.viewUserInfoDividerLine = finder.findRequiredView(source, R.id.view_user_info_divider_line, "field 'viewUserInfoDividerLine'");
    target.txtUserInfoFollowAmount = finder.castView(finder.findRequiredView(source, R.id.txt_user_info_follow_amount, "field 'txtUserInfoFollowAmount'"), R.id.txt_user_info_follow_amount, "field 'txtUserInfoFollowAmount'");
    target.llFansFollow = finder.castView(finder.findRequiredView(source, R.id.ll_fans_follow, "field 'llFansFollow'"), R.id.ll_fans_follow, "field 'llFansFollow'");
    target.contactTvRatecall = finder.castView(finder.findRequiredView(source, R.id.contact_tv_ratecall, "field 'contactTvRatecall'"), R.id.contact_tv_ratecall, "field 'contactTvRatecall'");
    target.txtUserInfoPraise = finder.castView(finder.findRequiredView(source, R.id.txt_user_info_praise, "field 'txtUserInfoPraise'"), R.id.txt_user_info_praise, "field 'txtUserInfoPraise'");
    target.detialTvServerCount = finder.castView(finder.findRequiredView(source, R.id.detial_tv_server_count, "field 'detialTvServerCount'"), R.id.detial_tv_server_count, "field 'detialTvServerCount'");
    target.llRateOf = finder.castView(finder.findRequiredView(source, R.id.ll_rate_of, "field 'llRateOf'"), R.id.ll_rate_of, "field 'llRateOf'");
    // Like the other divider, this one is stored straight from findRequiredView.
    target.viewDivider = finder.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    // The follow text is both a field and a click source. Its label is set from the relation
    // value, and its clicks start a follow.
    view = finder.findRequiredView(source, R.id.txt_follow_user, "field 'txtFollowUser' and method 'onClick'");
    target.txtFollowUser = finder.castView(view, R.id.txt_follow_user, "field 'txtFollowUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlRateOf = finder.castView(finder.findRequiredView(source, R.id.rl_rate_of, "field 'rlRateOf'"), R.id.rl_rate_of, "field 'rlRateOf'");
    // The report view is bound last. Its field name keeps the m prefix used in the dialog class.
    view = finder.findRequiredView(source, R.id.txt_report, "field 'mTxtReport' and method 'onClick'");
    target.mTxtReport = finder.castView(view, R.id.txt_report, "field 'mTxtReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imgClose = null;
    target.imgUserInfoPortrait = null;
    target.txtUserInfoName = null;
    target.ivUserInfoGender = null;
    target.llNameAndSex = null;
    target.tvRab = null;
    target.txtPersonalRabNum = null;
    target.txtUserLocation = null;
    target.llNumAndLocation = null;
    target.txtFansAmount = null;
    target.viewUserInfoDividerLine = null;
    target.txtUserInfoFollowAmount = null;
    target.llFansFollow = null;
    target.contactTvRatecall = null;
    target.txtUserInfoPraise = null;
    target.detialTvServerCount = null;
    target.llRateOf = null;
    target.viewDivider = null;
    target.txtFollowUser = null;
    target.rlRateOf = null;
    target.mTxtReport = null;
  }
}
