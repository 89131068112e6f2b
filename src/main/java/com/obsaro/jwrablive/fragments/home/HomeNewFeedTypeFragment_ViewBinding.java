/*
 * Assigns eleven required views from a HomeNewFeedTypeFragment's layout to its fields. They are a
 * pull-to-refresh container and its list, an empty-state layout, five filter items, a
 * not-certified notice with its close image, and an app bar. Compared with the near-by binding, it
 * has no sex or video filter and adds the notice views. No listeners are set, so unbind only nulls
 * fields. A missing or mistyped view throws when the binding is built.
 */
package com.obsaro.jwrablive.fragments.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.FilterItemView;

public class HomeNewFeedTypeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the binding is already unbound.
   */
  private HomeNewFeedTypeFragment target;

  @UiThread
  public HomeNewFeedTypeFragment_ViewBinding(HomeNewFeedTypeFragment target, View source) {
    this.target = target;

    // Lookups run in order, so the first missing id aborts the constructor with the earlier fields
    // already assigned.
    target.spvNewFeed = Utils.findRequiredViewAsType(source, R.id.spv_new_feed, "field 'spvNewFeed'", SwipeRefreshLayout.class);
    target.recyclerViewHotFeed = Utils.findRequiredViewAsType(source, R.id.recycler_view_new_feed, "field 'recyclerViewHotFeed'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_new_feed, "field 'mEmptyLayout'", EmptyLayout.class);
    target.fivArea = Utils.findRequiredViewAsType(source, R.id.filter_item_area, "field 'fivArea'", FilterItemView.class);
    target.fivConstellation = Utils.findRequiredViewAsType(source, R.id.filter_item_constellation, "field 'fivConstellation'", FilterItemView.class);
    target.fivAge = Utils.findRequiredViewAsType(source, R.id.filter_item_age, "field 'fivAge'", FilterItemView.class);
    target.fivJob = Utils.findRequiredViewAsType(source, R.id.filter_item_job, "field 'fivJob'", FilterItemView.class);
    target.fivChatTheme = Utils.findRequiredViewAsType(source, R.id.filter_item_chat_theme, "field 'fivChatTheme'", FilterItemView.class);
    target.mRlNotCertifyNotify = Utils.findRequiredViewAsType(source, R.id.rl_not_certify_notify, "field 'mRlNotCertifyNotify'", RelativeLayout.class);
    // Only the view is bound here; no click handler is attached to the close image.
    target.mImgClose = Utils.findRequiredViewAsType(source, R.id.img_notify_close, "field 'mImgClose'", ImageView.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.barLayout, "field 'barLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Second and later calls throw because target is nulled before the fields.
    HomeNewFeedTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spvNewFeed = null;
    target.recyclerViewHotFeed = null;
    target.mEmptyLayout = null;
    target.fivArea = null;
    target.fivConstellation = null;
    target.fivAge = null;
    target.fivJob = null;
    target.fivChatTheme = null;
    target.mRlNotCertifyNotify = null;
    target.mImgClose = null;
    target.barLayout = null;
  }
}
