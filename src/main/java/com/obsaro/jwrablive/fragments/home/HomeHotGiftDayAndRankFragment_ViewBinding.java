/*
 * Butter Knife binding that writes the tab layout and pager found in the inflated view into the
 * fragment's fields, and clears them on unbind.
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

public class HomeHotGiftDayAndRankFragment_ViewBinding implements Unbinder {
  private HomeHotGiftDayAndRankFragment target;

  @UiThread
  public HomeHotGiftDayAndRankFragment_ViewBinding(HomeHotGiftDayAndRankFragment target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if the id is missing from the layout or the view has another
    // type.
    target.mTabLayoutRank = Utils.findRequiredViewAsType(source, R.id.tl_hot_rank_gift, "field 'mTabLayoutRank'", SegmentTabLayout.class);
    target.vpHotRank = Utils.findRequiredViewAsType(source, R.id.vp_hot_rank_gift, "field 'vpHotRank'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeHotGiftDayAndRankFragment target = this.target;
    // Clearing target makes a second unbind throw, and nulling the fields drops the fragment's
    // references to the old views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayoutRank = null;
    target.vpHotRank = null;
  }
}
