/*
 * Copies the swipe-refresh container, list and empty layout from the inflated view into the list
 * fragment's fields. unbind clears the stored target first, so a second call throws, and then sets
 * all three fields to null. This is why the fragment's callbacks check those views for null.
 */
package com.obsaro.jwrablive.fragments.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;

public class HomeRichRankTypeFragment_ViewBinding implements Unbinder {
  private HomeRichRankTypeFragment target;

  @UiThread
  public HomeRichRankTypeFragment_ViewBinding(HomeRichRankTypeFragment target, View source) {
    this.target = target;

    target.spvRichRank = Utils.findRequiredViewAsType(source, R.id.spv_home_rich_rank, "field 'spvRichRank'", SwipeRefreshLayout.class);
    target.rvRichRank = Utils.findRequiredViewAsType(source, R.id.rv_home_rich_rank, "field 'rvRichRank'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRichRankTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spvRichRank = null;
    target.rvRichRank = null;
    target.emptyLayout = null;
  }
}
