/*
 * Copies three views from the inflated layout into the HomeNewRegFragment fields. bind looks up
 * each view by resource id, then casts it to the field's type. ButterKnife's Finder reports the
 * quoted field name if a view is missing. unbind clears the same fields so the fragment stops
 * holding the views.
 */
package com.obsaro.jwrablive.fragments.home;

import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.PullToRefresh.headergridview.HeaderGridView;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

public class HomeNewRegFragment$$ViewBinder<T extends HomeNewRegFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hgv_hot_feed, "field 'mGvFeed'");
    target.mGvFeed = finder.castView(view, R.id.hgv_hot_feed, "field 'mGvFeed'");
    view = finder.findRequiredView(source, R.id.springView_hot_feed, "field 'mSpvHotFeed'");
    target.mSpvHotFeed = finder.castView(view, R.id.springView_hot_feed, "field 'mSpvHotFeed'");
    view = finder.findRequiredView(source, R.id.empty_layout_feed_type, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.empty_layout_feed_type, "field 'mEmptyLayout'");
  }

  /**
   * This must clear exactly the fields that bind sets, so a field added to bind needs a matching
   * null here.
   */
  @Override public void unbind(T target) {
    target.mGvFeed = null;
    target.mSpvHotFeed = null;
    target.mEmptyLayout = null;
  }
}
