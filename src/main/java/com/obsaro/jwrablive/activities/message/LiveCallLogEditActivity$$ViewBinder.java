/*
 * Wires the edit screen's views to its fields for ButterKnife. bind looks each view up by id in
 * the source, casts it and stores it on the target, and routes taps on four of them to the
 * target's single onClick. unbind nulls the seven view fields again, so any code that runs after
 * unbind must null-check them.
 */
package com.obsaro.jwrablive.activities.message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class LiveCallLogEditActivity$$ViewBinder<T extends LiveCallLogEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the layout and puts the description string in
   * its message. The back button is looked up only so a listener can be attached, so no field
   * holds it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_edit_title, "field 'mTxtEditTitle' and method 'onClick'");
    target.mTxtEditTitle = finder.castView(view, R.id.txt_edit_title, "field 'mTxtEditTitle'");
    // DebouncingOnClickListener drops taps that arrive in quick succession. onClick tells the four
    // sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
    target.mTxtTitlebarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.txt_cancle_title, "field 'mTxtCancleTitle' and method 'onClick'");
    target.mTxtCancleTitle = finder.castView(view, R.id.txt_cancle_title, "field 'mTxtCancleTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.plv_call_log, "field 'mPlvCallLog'");
    target.mPlvCallLog = finder.castView(view, R.id.plv_call_log, "field 'mPlvCallLog'");
    view = finder.findRequiredView(source, R.id.springView_call_log, "field 'mSplvCallLog'");
    target.mSplvCallLog = finder.castView(view, R.id.springView_call_log, "field 'mSplvCallLog'");
    view = finder.findRequiredView(source, R.id.txt_delete, "field 'mTxtDelete' and method 'onClick'");
    target.mTxtDelete = finder.castView(view, R.id.txt_delete, "field 'mTxtDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.msg_empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.msg_empty_layout, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay set on the views.
   */
  @Override public void unbind(T target) {
    target.mTxtEditTitle = null;
    target.mTxtTitlebarTitle = null;
    target.mTxtCancleTitle = null;
    target.mPlvCallLog = null;
    target.mSplvCallLog = null;
    target.mTxtDelete = null;
    target.mEmptyLayout = null;
  }
}
