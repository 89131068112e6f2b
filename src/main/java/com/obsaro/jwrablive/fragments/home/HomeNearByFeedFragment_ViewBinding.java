/*
 * Wires a HomeNearByFeedFragment to its inflated layout by looking up eleven required views by id
 * and assigning them to the fragment's fields. They are a list, its pull-to-refresh container, an
 * empty-state layout, seven filter items and an app bar. No click handlers are set, so unbind only
 * has to null those fields. A missing or mistyped view makes the constructor throw an
 * IllegalStateException naming the field, and calling unbind twice throws as well.
 */
package com.obsaro.jwrablive.fragments.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.FilterItemView;

public class HomeNearByFeedFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses it to detect repeated calls.
   */
  private HomeNearByFeedFragment target;

  @UiThread
  public HomeNearByFeedFragment_ViewBinding(HomeNearByFeedFragment target, View source) {
    this.target = target;

    // The field name and the id differ. The quoted string names the field, so a failed lookup
    // reports which fragment field could not be filled.
    target.recyclerViewHotFeed = Utils.findRequiredViewAsType(source, R.id.recycler_view_near_feed, "field 'recyclerViewHotFeed'", RecyclerView.class);
    target.mSpvNearBy = Utils.findRequiredViewAsType(source, R.id.spv_near_by, "field 'mSpvNearBy'", SwipeRefreshLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_near_feed, "field 'mEmptyLayout'", EmptyLayout.class);
    target.fivArea = Utils.findRequiredViewAsType(source, R.id.filter_item_area, "field 'fivArea'", FilterItemView.class);
    target.fivConstellation = Utils.findRequiredViewAsType(source, R.id.filter_item_constellation, "field 'fivConstellation'", FilterItemView.class);
    target.fivAge = Utils.findRequiredViewAsType(source, R.id.filter_item_age, "field 'fivAge'", FilterItemView.class);
    target.fivJob = Utils.findRequiredViewAsType(source, R.id.filter_item_job, "field 'fivJob'", FilterItemView.class);
    target.fivChatTheme = Utils.findRequiredViewAsType(source, R.id.filter_item_chat_theme, "field 'fivChatTheme'", FilterItemView.class);
    target.fivSex = Utils.findRequiredViewAsType(source, R.id.filter_item_sex, "field 'fivSex'", FilterItemView.class);
    target.fivVideo = Utils.findRequiredViewAsType(source, R.id.filter_item_video, "field 'fivVideo'", FilterItemView.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.barLayout, "field 'barLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local and cleared before the fields, so the guard trips on any later call.
    HomeNearByFeedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the destroyed view tree be collected while the fragment object lives on.
    target.recyclerViewHotFeed = null;
    target.mSpvNearBy = null;
    target.mEmptyLayout = null;
    target.fivArea = null;
    target.fivConstellation = null;
    target.fivAge = null;
    target.fivJob = null;
    target.fivChatTheme = null;
    target.fivSex = null;
    target.fivVideo = null;
    target.barLayout = null;
  }
}
