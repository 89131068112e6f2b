/*
 * Binds MainActivity's layout views to its fields and wires the tab and helper clicks to its
 * doEvent method. bind looks up each id under the given source, casts it to the field's type and
 * stores it on the target. Six ids get a click listener that forwards to doEvent. Three of those
 * six set no field and are used only for their clicks. unbind nulls the view fields so the target
 * no longer holds them.
 */
package com.obsaro.jwrablive.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.WiperSwitch;

/**
 * Typed to T extends MainActivity so the target's package-visible fields, such as mTxtOneToOne,
 * can be assigned from this class in the same package.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in layout order, and each one stops the whole bind if it fails, so the fields set
   * before a failing id stay set and the ones after stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // In ButterKnife, findRequiredView throws when the id is absent, and the quoted text names the
    // member in that error; castView throws if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.rbtn_one_to_one, "field 'mTxtOneToOne'");
    target.mTxtOneToOne = finder.castView(view, R.id.rbtn_one_to_one, "field 'mTxtOneToOne'");
    view = finder.findRequiredView(source, R.id.rbtn_mine, "field 'mTxtMine'");
    target.mTxtMine = finder.castView(view, R.id.rbtn_mine, "field 'mTxtMine'");
    view = finder.findRequiredView(source, R.id.rbtn_msg, "field 'mTxtMsg'");
    target.mTxtMsg = finder.castView(view, R.id.rbtn_msg, "field 'mTxtMsg'");
    view = finder.findRequiredView(source, R.id.rbtn_recreations, "field 'mTxtRecreations'");
    target.mTxtRecreations = finder.castView(view, R.id.rbtn_recreations, "field 'mTxtRecreations'");
    view = finder.findRequiredView(source, R.id.rbtn_contact_list, "field 'mTxtContact'");
    target.mTxtContact = finder.castView(view, R.id.rbtn_contact_list, "field 'mTxtContact'");
    view = finder.findRequiredView(source, R.id.rbtn_discover_list, "field 'mTxtDiscover'");
    target.mTxtDiscover = finder.castView(view, R.id.rbtn_discover_list, "field 'mTxtDiscover'");
    view = finder.findRequiredView(source, R.id.img_mine_tip, "field 'mImgMineTip'");
    target.mImgMineTip = finder.castView(view, R.id.img_mine_tip, "field 'mImgMineTip'");
    view = finder.findRequiredView(source, R.id.img_msg_tip, "field 'mImgMsgTip'");
    target.mImgMsgTip = finder.castView(view, R.id.img_msg_tip, "field 'mImgMsgTip'");
    // The description names both the field and the click method because this one view serves both
    // bindings; the castView call that follows only needs the field name.
    view = finder.findRequiredView(source, R.id.img_invitation_helper, "field 'mImgInvitationHelper' and method 'doEvent'");
    target.mImgInvitationHelper = finder.castView(view, R.id.img_invitation_helper, "field 'mImgInvitationHelper'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on a tab reaches
    // doEvent once; doEvent then tells views apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.doEvent(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_one_to_one, "field 'mRlOneToOne' and method 'doEvent'");
    target.mRlOneToOne = finder.castView(view, R.id.rlayout_one_to_one, "field 'mRlOneToOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.doEvent(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_mine, "field 'mRlMine' and method 'doEvent'");
    target.mRlMine = finder.castView(view, R.id.rlayout_mine, "field 'mRlMine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.doEvent(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.wiperSwitch1, "field 'mWiperSwitch'");
    target.mWiperSwitch = finder.castView(view, R.id.wiperSwitch1, "field 'mWiperSwitch'");
    view = finder.findRequiredView(source, R.id.rl_female_switch, "field 'mRlFemaleSwitch'");
    target.mRlFemaleSwitch = finder.castView(view, R.id.rl_female_switch, "field 'mRlFemaleSwitch'");
    view = finder.findRequiredView(source, R.id.main_bottombar, "field 'mLlBottomBar'");
    target.mLlBottomBar = finder.castView(view, R.id.main_bottombar, "field 'mLlBottomBar'");
    view = finder.findRequiredView(source, R.id.img_contact_tip, "field 'mContactTips'");
    target.mContactTips = finder.castView(view, R.id.img_contact_tip, "field 'mContactTips'");
    // This id and the two after it get a click listener but no field, so MainActivity can receive
    // their clicks but cannot reach them as views.
    view = finder.findRequiredView(source, R.id.rlayout_msg, "method 'doEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.doEvent(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_discover, "method 'doEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.doEvent(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_recreations, "method 'doEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.doEvent(clickedView);
      }
    });
  }

  /**
   * Only the fifteen view fields are cleared here; the click listeners set in bind stay attached
   * to the views.
   */
  @Override public void unbind(T target) {
    target.mTxtOneToOne = null;
    target.mTxtMine = null;
    target.mTxtMsg = null;
    target.mTxtRecreations = null;
    target.mTxtContact = null;
    target.mTxtDiscover = null;
    target.mImgMineTip = null;
    target.mImgMsgTip = null;
    target.mImgInvitationHelper = null;
    target.mRlOneToOne = null;
    target.mRlMine = null;
    target.mWiperSwitch = null;
    target.mRlFemaleSwitch = null;
    target.mLlBottomBar = null;
    target.mContactTips = null;
  }
}
