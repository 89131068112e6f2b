/*
 * Binds the rank host fragment's segmented tab strip and ViewPager into its fields and nulls both
 * on unbind. Binding fails at construction if either id is missing or of the wrong type. No
 * listeners are attached here, because that fragment wires its own tab and page listeners in
 * initListeners.
 */
package com.obsaro.jwrablive.fragments.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.obsaro.jwrablive.R;

public class HomeHotDayAndWeekRankFragment_ViewBinding implements Unbinder {
  private HomeHotDayAndWeekRankFragment target;

  @UiThread
  public HomeHotDayAndWeekRankFragment_ViewBinding(HomeHotDayAndWeekRankFragment target,
      View source) {
    this.target = target;

    target.mTabLayoutRank = Utils.findRequiredViewAsType(source, R.id.tl_hot_rank, "field 'mTabLayoutRank'", SegmentTabLayout.class);
    target.vpHotRank = Utils.findRequiredViewAsType(source, R.id.vp_hot_rank, "field 'vpHotRank'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHotDayAndWeekRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayoutRank = null;
    target.vpHotRank = null;
  }
}
