/*
 * Binds the hot feed rank page's swipe refresh container, recycler list, empty layout, notify
 * banner with its close icon and text, and app bar into that fragment's fields. Each view is found
 * by id under the given root and checked for type, and any missing or mistyped view aborts
 * construction. unbind nulls all seven fields and may run only once per binder.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;

public class HomeHotFeedRankFragment_ViewBinding implements Unbinder {
  private HomeHotFeedRankFragment target;

  @UiThread
  public HomeHotFeedRankFragment_ViewBinding(HomeHotFeedRankFragment target, View source) {
    this.target = target;

    target.spvHotFeed = Utils.findRequiredViewAsType(source, R.id.spv_hot_feed, "field 'spvHotFeed'", SwipeRefreshLayout.class);
    target.recyclerViewHotFeed = Utils.findRequiredViewAsType(source, R.id.recycler_view_hot_feed, "field 'recyclerViewHotFeed'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_hot_feed, "field 'mEmptyLayout'", EmptyLayout.class);
    // These banner ids are the same ones bound in the hot feed fragment, so each fragment's own
    // root view decides which banner instance it gets.
    target.mRlNotCertifyNotify = Utils.findRequiredViewAsType(source, R.id.rl_not_certify_notify, "field 'mRlNotCertifyNotify'", RelativeLayout.class);
    target.mImgClose = Utils.findRequiredViewAsType(source, R.id.img_notify_close, "field 'mImgClose'", ImageView.class);
    target.mTxtNotify = Utils.findRequiredViewAsType(source, R.id.txt_notify, "field 'mTxtNotify'", TextView.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.barLayout, "field 'barLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHotFeedRankFragment target = this.target;
    // The target check makes a repeated unbind throw instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spvHotFeed = null;
    target.recyclerViewHotFeed = null;
    target.mEmptyLayout = null;
    target.mRlNotCertifyNotify = null;
    target.mImgClose = null;
    target.mTxtNotify = null;
    target.barLayout = null;
  }
}
