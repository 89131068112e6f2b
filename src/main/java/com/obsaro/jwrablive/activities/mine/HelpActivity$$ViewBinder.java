/*
 * Connects HelpActivity's twelve view fields (a title, a back button and ten help rows) to views
 * found by id, and clears them on unbind. Each id is fetched with ButterKnife's findRequiredView,
 * which fails when the layout lacks it. castView turns the result into the field's declared type,
 * and the quoted string names the field in any error. The activity can rely on these fields only
 * between bind and unbind.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

/**
 * The generic bound lets one binder serve HelpActivity and any subclass of it.
 */
public class HelpActivity$$ViewBinder<T extends HelpActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order, so a missing id or wrong widget type stops binding at that field
   * and leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.rlayout_help_recharge, "field 'rechargeRlayout'");
    target.rechargeRlayout = finder.castView(view, R.id.rlayout_help_recharge, "field 'rechargeRlayout'");
    view = finder.findRequiredView(source, R.id.rlayout_help_recharge_mode, "field 'reModeRlayout'");
    target.reModeRlayout = finder.castView(view, R.id.rlayout_help_recharge_mode, "field 'reModeRlayout'");
    view = finder.findRequiredView(source, R.id.rlayout_help_cash, "field 'cashRlayout'");
    target.cashRlayout = finder.castView(view, R.id.rlayout_help_cash, "field 'cashRlayout'");
    view = finder.findRequiredView(source, R.id.rlayout_help_send_package, "field 'sendPackageRlayout'");
    target.sendPackageRlayout = finder.castView(view, R.id.rlayout_help_send_package, "field 'sendPackageRlayout'");
    view = finder.findRequiredView(source, R.id.rlayout_help_send_card, "field 'sendCardRlayout'");
    target.sendCardRlayout = finder.castView(view, R.id.rlayout_help_send_card, "field 'sendCardRlayout'");
    view = finder.findRequiredView(source, R.id.rlayout_help_send_ask_card, "field 'sendAskCardRlayout'");
    target.sendAskCardRlayout = finder.castView(view, R.id.rlayout_help_send_ask_card, "field 'sendAskCardRlayout'");
    view = finder.findRequiredView(source, R.id.rlayout_help_single, "field 'singleRlayout'");
    target.singleRlayout = finder.castView(view, R.id.rlayout_help_single, "field 'singleRlayout'");
    view = finder.findRequiredView(source, R.id.rlayout_help_freeze, "field 'freezeRlayout'");
    target.freezeRlayout = finder.castView(view, R.id.rlayout_help_freeze, "field 'freezeRlayout'");
    view = finder.findRequiredView(source, R.id.rlayout_help_forget_pwd, "field 'forgetPwdRlayout'");
    target.forgetPwdRlayout = finder.castView(view, R.id.rlayout_help_forget_pwd, "field 'forgetPwdRlayout'");
    view = finder.findRequiredView(source, R.id.rlayout_help_send_gift, "field 'mSendGiftRlayout'");
    target.mSendGiftRlayout = finder.castView(view, R.id.rlayout_help_send_gift, "field 'mSendGiftRlayout'");
  }

  /**
   * Sets all twelve fields to null, so the activity no longer holds references to the views once
   * unbinding is done.
   */
  @Override public void unbind(T target) {
    target.mTxtTitleBarTitle = null;
    target.mBack = null;
    target.rechargeRlayout = null;
    target.reModeRlayout = null;
    target.cashRlayout = null;
    target.sendPackageRlayout = null;
    target.sendCardRlayout = null;
    target.sendAskCardRlayout = null;
    target.singleRlayout = null;
    target.freezeRlayout = null;
    target.forgetPwdRlayout = null;
    target.mSendGiftRlayout = null;
  }
}
