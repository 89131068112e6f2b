/*
 * Connects MissionAwardActivity's annotated fields to the views of its inflated layout and sends
 * their clicks back into the activity. bind looks up each required view by id from source through
 * the Finder, casts it to the field's widget type and stores it on target. The back button and the
 * five mission check boxes also get a listener that calls target.doClick, so one method handles
 * every click. unbind clears the same eight fields, so the activity no longer holds the views
 * afterwards.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;

/**
 * T is bounded by MissionAwardActivity so this class, in the same package, can write the
 * activity's package-private fields directly.
 */
public class MissionAwardActivity$$ViewBinder<T extends com.obsaro.jwrablive.activities.mine.MissionAwardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error raised when the id is missing from the
    // layout or the view has another type. Every view here is required, so a layout without one of
    // these ids fails during bind and never leaves a null field behind.
    view = (View) finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack' and method 'doClick'");
    target.mBack = (ImageButton) finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap does not reach doClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.doClick(v);
      }
    });
    target.mTxtTitleBarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'"), R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    // view is reassigned for each clickable box, so the field and its click listener always refer
    // to the same instance.
    view = (View) finder.findRequiredView(source, R.id.txt_mission_wx_bd, "field 'mCbMissionWX' and method 'doClick'");
    target.mCbMissionWX = (CheckBox) finder.castView(view, R.id.txt_mission_wx_bd, "field 'mCbMissionWX'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.doClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.txt_mission_qq_bd, "field 'mCbMissionQQ' and method 'doClick'");
    target.mCbMissionQQ = (CheckBox) finder.castView(view, R.id.txt_mission_qq_bd, "field 'mCbMissionQQ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.doClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.txt_mission_mobile_bd, "field 'mCbMissionMobile' and method 'doClick'");
    target.mCbMissionMobile = (CheckBox) finder.castView(view, R.id.txt_mission_mobile_bd, "field 'mCbMissionMobile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.doClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.txt_mission_share_wx, "field 'mCbMissionShareWX' and method 'doClick'");
    target.mCbMissionShareWX = (CheckBox) finder.castView(view, R.id.txt_mission_share_wx, "field 'mCbMissionShareWX'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.doClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.txt_mission_share_qq, "field 'mCbMissionShareQQ' and method 'doClick'");
    target.mCbMissionShareQQ = (CheckBox) finder.castView(view, R.id.txt_mission_share_qq, "field 'mCbMissionShareQQ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.doClick(v);
      }
    });
    target.mEmptyLayout = (EmptyLayout) finder.castView((View) finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'"), R.id.empty_layout, "field 'mEmptyLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the eight field references are cleared; the listeners set in bind are not removed here.
    target.mBack = null;
    target.mTxtTitleBarTitle = null;
    target.mCbMissionWX = null;
    target.mCbMissionQQ = null;
    target.mCbMissionMobile = null;
    target.mCbMissionShareWX = null;
    target.mCbMissionShareQQ = null;
    target.mEmptyLayout = null;
  }
}
