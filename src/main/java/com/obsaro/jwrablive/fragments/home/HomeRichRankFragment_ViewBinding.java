/*
 * Copies the rich-rank screen's tab strip and view pager from an inflated view into the target
 * fragment's fields. unbind later sets both fields back to null.
 */
package com.obsaro.jwrablive.fragments.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class HomeRichRankFragment_ViewBinding implements Unbinder {
  private HomeRichRankFragment target;

  @UiThread
  public HomeRichRankFragment_ViewBinding(HomeRichRankFragment target, View source) {
    this.target = target;

    target.tabRichRank = Utils.findRequiredViewAsType(source, R.id.tab_home_rich_rank, "field 'tabRichRank'", TabLayout.class);
    target.vpHomeRichRank = Utils.findRequiredViewAsType(source, R.id.vp_home_rich_rank, "field 'vpHomeRichRank'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRichRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference first means only the first unbind succeeds; any later call
    // hits the null check above and throws.
    this.target = null;

    target.tabRichRank = null;
    target.vpHomeRichRank = null;
  }
}
