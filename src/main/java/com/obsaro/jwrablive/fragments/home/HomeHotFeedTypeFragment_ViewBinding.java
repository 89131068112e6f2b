/*
 * Binds the hot feed type fragment's header grid, spring pull view and empty layout into its
 * fields, and nulls them on unbind. Lookups are typed and required, so the views under these ids
 * must be these widget classes or their subclasses.
 */
package com.obsaro.jwrablive.fragments.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.PullToRefresh.headergridview.HeaderGridView;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

public class HomeHotFeedTypeFragment_ViewBinding implements Unbinder {
  private HomeHotFeedTypeFragment target;

  @UiThread
  public HomeHotFeedTypeFragment_ViewBinding(HomeHotFeedTypeFragment target, View source) {
    this.target = target;

    // The value is cast to HeaderGridView, so the fragment's declared field type must accept that
    // class.
    target.mGvFeed = Utils.findRequiredViewAsType(source, R.id.hgv_hot_feed, "field 'mGvFeed'", HeaderGridView.class);
    target.mSpvHotFeed = Utils.findRequiredViewAsType(source, R.id.springView_hot_feed, "field 'mSpvHotFeed'", SpringView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout_feed_type, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHotFeedTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGvFeed = null;
    target.mSpvHotFeed = null;
    target.mEmptyLayout = null;
  }
}
