/*
 * Copies the views of a StaffDisplayActivity's layout into its staff list, refresh container,
 * title, back button and empty-state fields, and wires the back button to the activity's click
 * handler. bind must run before the activity touches these fields. unbind clears them again, which
 * is why the activity's network callbacks check some of them for null.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class StaffDisplayActivity$$ViewBinder<T extends StaffDisplayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view_staff_display, "field 'mRvStaffDisplay'");
    target.mRvStaffDisplay = finder.castView(view, R.id.recycle_view_staff_display, "field 'mRvStaffDisplay'");
    view = finder.findRequiredView(source, R.id.spv_staff_display, "field 'mSpvStaffDisplay'");
    target.mSpvStaffDisplay = finder.castView(view, R.id.spv_staff_display, "field 'mSpvStaffDisplay'");
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack' and method 'setClickListener'");
    target.mImgBtnBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack'");
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // dispatched, so rapid taps on back reach setClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
  }

  /**
   * Only the five bound fields are cleared; the click listener stays attached to the view itself.
   */
  @Override public void unbind(T target) {
    target.mRvStaffDisplay = null;
    target.mSpvStaffDisplay = null;
    target.mTxtTitle = null;
    target.mImgBtnBack = null;
    target.emptyLayout = null;
  }
}
