/*
 * Wires the city feed fragment's grid, empty-state layout and spring pull view from an inflated
 * layout into that fragment's fields, and clears them again on unbind. The constructor is marked
 * for the UI thread and runs once the layout exists. Each lookup is required and typed, so a
 * missing id or a view of the wrong class throws here.
 */
package com.obsaro.jwrablive.fragments.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

public class HomeCityFeedFragment_ViewBinding implements Unbinder {
  private HomeCityFeedFragment target;

  @UiThread
  public HomeCityFeedFragment_ViewBinding(HomeCityFeedFragment target, View source) {
    this.target = target;

    target.mGvFeed = Utils.findRequiredViewAsType(source, R.id.gv_feed, "field 'mGvFeed'", GridView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout_feed_city, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mSpringView = Utils.findRequiredViewAsType(source, R.id.springview, "field 'mSpringView'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCityFeedFragment target = this.target;
    // Guards against a second call: target is nulled just below, so a repeated unbind is reported
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGvFeed = null;
    target.mEmptyLayout = null;
    target.mSpringView = null;
  }
}
