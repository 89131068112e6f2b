/*
 * Wires the five views that CallRecordsFragment declares with @Bind to its fields, and clears them
 * again. bind looks up each id in the source view and casts it to the field's type. unbind nulls
 * the same fields, which is why the fragment's network callbacks check these views for null.
 */
package com.obsaro.jwrablive.fragments.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

public class CallRecordsFragment$$ViewBinder<T extends CallRecordsFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails at bind time
   * instead of leaving a null field. The string names the field in that failure's message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.springView_call_log, "field 'mSplvCallLog'");
    target.mSplvCallLog = finder.castView(view, R.id.springView_call_log, "field 'mSplvCallLog'");
    view = finder.findRequiredView(source, R.id.plv_call_log, "field 'mPlvCallLog'");
    target.mPlvCallLog = finder.castView(view, R.id.plv_call_log, "field 'mPlvCallLog'");
    view = finder.findRequiredView(source, R.id.img_notify_close, "field 'mImageClose'");
    target.mImageClose = finder.castView(view, R.id.img_notify_close, "field 'mImageClose'");
    view = finder.findRequiredView(source, R.id.ll_tips_container, "field 'mLlContainer'");
    target.mLlContainer = finder.castView(view, R.id.ll_tips_container, "field 'mLlContainer'");
    view = finder.findRequiredView(source, R.id.home_near_by_empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.home_near_by_empty_layout, "field 'mEmptyLayout'");
  }

  /**
   * Nulls the same five fields that bind set, so the fragment does not keep the views once they
   * are released.
   */
  @Override public void unbind(T target) {
    target.mSplvCallLog = null;
    target.mPlvCallLog = null;
    target.mImageClose = null;
    target.mLlContainer = null;
    target.mEmptyLayout = null;
  }
}
