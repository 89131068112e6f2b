/*
 * Puts the fragment's grid, pull container and empty-state layout into its fields, looking each id
 * up in the source and casting it to the field's type. unbind sets the same three fields back to
 * null.
 */
package com.obsaro.jwrablive.fragments.home;

import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.PullToRefresh.headergridview.HeaderGridView;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

public class HomeHotFeedTypeFragment$$ViewBinder<T extends HomeHotFeedTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view or a wrong type makes the lookup fail, and the quoted field name labels that
    // failure.
    view = finder.findRequiredView(source, R.id.hgv_hot_feed, "field 'mGvFeed'");
    target.mGvFeed = (HeaderGridView) finder.castView(view, R.id.hgv_hot_feed, "field 'mGvFeed'");
    view = finder.findRequiredView(source, R.id.springView_hot_feed, "field 'mSpvHotFeed'");
    target.mSpvHotFeed = (SpringView) finder.castView(view, R.id.springView_hot_feed, "field 'mSpvHotFeed'");
    view = finder.findRequiredView(source, R.id.empty_layout_feed_type, "field 'mEmptyLayout'");
    target.mEmptyLayout = (EmptyLayout) finder.castView(view, R.id.empty_layout_feed_type, "field 'mEmptyLayout'");
  }

  @Override public void unbind(T target) {
    target.mGvFeed = null;
    target.mSpvHotFeed = null;
    target.mEmptyLayout = null;
  }
}
