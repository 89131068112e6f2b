/*
 * Binds the six view fields of MapFriendSelectActivity from its layout and sends clicks on the
 * title-bar confirm text and back button to the activity's setClickListener. unbind clears the
 * same six fields. Each lookup uses findRequiredView, so a layout that lacks any of these ids
 * fails during bind instead of leaving a null field.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.obsaro.jwrablive.R;

public class MapFriendSelectActivity$$ViewBinder<T extends com.obsaro.jwrablive.activities.recreation.MapFriendSelectActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so an error for a missing view lists
    // everything that depends on this id. The same view then gets the field assignment and the
    // click listener.
    view = finder.findRequiredView(source, R.id.txt_titlebar_confirm, "field 'mTxtTitleBarConfirm' and method 'setClickListener'");
    target.mTxtTitleBarConfirm = finder.castView(view, R.id.txt_titlebar_confirm, "field 'mTxtTitleBarConfirm'");
    // DebouncingOnClickListener ignores a second click that arrives in the same frame as the
    // first, so a fast double tap reaches setClickListener only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.setClickListener(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack' and method 'setClickListener'");
    target.mImgBtnBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.setClickListener(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.map_friend_select, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map_friend_select, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.edit_search_location, "field 'mEditLocation'");
    target.mEditLocation = finder.castView(view, R.id.edit_search_location, "field 'mEditLocation'");
    view = finder.findRequiredView(source, R.id.txt_current_select_location, "field 'mTxtCurrentLocation'");
    target.mTxtCurrentLocation = finder.castView(view, R.id.txt_current_select_location, "field 'mTxtCurrentLocation'");
  }

  /**
   * Only the bound fields are nulled here. The click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mTxtTitleBarConfirm = null;
    target.mTxtTitle = null;
    target.mImgBtnBack = null;
    target.mMapView = null;
    target.mEditLocation = null;
    target.mTxtCurrentLocation = null;
  }
}
