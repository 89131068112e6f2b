/*
 * Connects GiftSecretActivity's nine view fields to views in the inflated layout, and releases
 * them again. bind looks up each id with ButterKnife's findRequiredView, which fails loudly when
 * the id is absent. castView then converts the view to the field's declared type, and the quoted
 * string names the field in any such error. unbind clears every field, and the activity's request
 * callbacks test for that before touching a switch.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class GiftSecretActivity$$ViewBinder<T extends GiftSecretActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source must already contain every id, since each lookup is required; one missing id or
   * wrong widget type stops binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goddess_sw_toggle, "field 'mGoddnessSwitchCompat'");
    target.mGoddnessSwitchCompat = finder.castView(view, R.id.goddess_sw_toggle, "field 'mGoddnessSwitchCompat'");
    view = finder.findRequiredView(source, R.id.gift_sw_toggle, "field 'mGiftSwitchCompat'");
    target.mGiftSwitchCompat = finder.castView(view, R.id.gift_sw_toggle, "field 'mGiftSwitchCompat'");
    view = finder.findRequiredView(source, R.id.work_place_sw_toggle, "field 'mWorkPlaceSwitchCompat'");
    target.mWorkPlaceSwitchCompat = finder.castView(view, R.id.work_place_sw_toggle, "field 'mWorkPlaceSwitchCompat'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mImagback'");
    target.mImagback = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mImagback'");
    view = finder.findRequiredView(source, R.id.rl_work_place, "field 'mRlWorkPlace'");
    target.mRlWorkPlace = finder.castView(view, R.id.rl_work_place, "field 'mRlWorkPlace'");
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTVtitle'");
    target.mTVtitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTVtitle'");
    view = finder.findRequiredView(source, R.id.tv_work_place, "field 'mTvWorkPlace'");
    target.mTvWorkPlace = finder.castView(view, R.id.tv_work_place, "field 'mTvWorkPlace'");
    view = finder.findRequiredView(source, R.id.txt_switch_gift, "field 'mTxtSwitchGift'");
    target.mTxtSwitchGift = finder.castView(view, R.id.txt_switch_gift, "field 'mTxtSwitchGift'");
    view = finder.findRequiredView(source, R.id.rl_gift_sw_container, "field 'mRlSwitchGiftContainer'");
    target.mRlSwitchGiftContainer = finder.castView(view, R.id.rl_gift_sw_container, "field 'mRlSwitchGiftContainer'");
  }

  /**
   * Once this has run, the null checks in GiftSecretActivity's callbacks make late network replies
   * skip their preference writes and switch resets.
   */
  @Override public void unbind(T target) {
    target.mGoddnessSwitchCompat = null;
    target.mGiftSwitchCompat = null;
    target.mWorkPlaceSwitchCompat = null;
    target.mImagback = null;
    target.mRlWorkPlace = null;
    target.mTVtitle = null;
    target.mTvWorkPlace = null;
    target.mTxtSwitchGift = null;
    target.mRlSwitchGiftContainer = null;
  }
}
