/*
 * Binds a HomeNewRegFragment's header grid, spring refresh container and empty-state layout by id,
 * using the same ids as the not-certified binding. A missing or mistyped view throws in the
 * constructor. unbind clears the three fields and rejects a second call.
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

public class HomeNewRegFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterward.
   */
  private HomeNewRegFragment target;

  @UiThread
  public HomeNewRegFragment_ViewBinding(HomeNewRegFragment target, View source) {
    this.target = target;

    // Each lookup both finds and casts the view. The quoted text appears only in the error raised
    // on failure.
    target.mGvFeed = Utils.findRequiredViewAsType(source, R.id.hgv_hot_feed, "field 'mGvFeed'", HeaderGridView.class);
    target.mSpvHotFeed = Utils.findRequiredViewAsType(source, R.id.springView_hot_feed, "field 'mSpvHotFeed'", SpringView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout_feed_type, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets this.target be cleared before the fields are, so the guard catches repeat
    // calls.
    HomeNewRegFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGvFeed = null;
    target.mSpvHotFeed = null;
    target.mEmptyLayout = null;
  }
}
