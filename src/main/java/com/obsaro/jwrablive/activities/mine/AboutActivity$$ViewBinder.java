/*
 * Wires AboutActivity's ten view fields to the views in its layout, and clears them again later.
 * bind looks up each view by resource id in the source, casts it to the field's declared type and
 * stores it on the target. unbind sets the same ten fields back to null, so it belongs after bind,
 * once the views are no longer used.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class AboutActivity$$ViewBinder<T extends com.obsaro.jwrablive.activities.mine.AboutActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks the views up in field order. ButterKnife's findRequiredView fails with an exception
   * carrying the quoted field description when an id is absent, and castView fails the same way
   * when the view has another type. A layout missing any of these ids therefore stops binding at
   * that field, and the later fields stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.rlayout_about_notice, "field 'noticeRlayout'");
    target.noticeRlayout = finder.castView(view, R.id.rlayout_about_notice, "field 'noticeRlayout'");
    view = finder.findRequiredView(source, R.id.rlayout_about_account, "field 'accountRlayout'");
    target.accountRlayout = finder.castView(view, R.id.rlayout_about_account, "field 'accountRlayout'");
    view = finder.findRequiredView(source, R.id.rlayout_about_version, "field 'mRlAboutVersion'");
    target.mRlAboutVersion = finder.castView(view, R.id.rlayout_about_version, "field 'mRlAboutVersion'");
    view = finder.findRequiredView(source, R.id.txt_mine_msg_tips, "field 'mMsgTips'");
    target.mMsgTips = finder.castView(view, R.id.txt_mine_msg_tips, "field 'mMsgTips'");
    view = finder.findRequiredView(source, R.id.txt_ver_gx, "field 'mVerGx'");
    target.mVerGx = finder.castView(view, R.id.txt_ver_gx, "field 'mVerGx'");
    view = finder.findRequiredView(source, R.id.emptyLayout_income, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.emptyLayout_income, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.img_about_logo, "field 'mImgAboutLogo'");
    target.mImgAboutLogo = finder.castView(view, R.id.img_about_logo, "field 'mImgAboutLogo'");
    view = finder.findRequiredView(source, R.id.txt_about_version, "field 'mTxtAboutVersion'");
    target.mTxtAboutVersion = finder.castView(view, R.id.txt_about_version, "field 'mTxtAboutVersion'");
  }

  /**
   * Drops every view reference set in bind, so the activity no longer holds its views; any field
   * read after this is null.
   */
  @Override
  public void unbind(T target) {
    target.mTxtTitleBarTitle = null;
    target.mBack = null;
    target.noticeRlayout = null;
    target.accountRlayout = null;
    target.mRlAboutVersion = null;
    target.mMsgTips = null;
    target.mVerGx = null;
    target.mEmptyLayout = null;
    target.mImgAboutLogo = null;
    target.mTxtAboutVersion = null;
  }
}
