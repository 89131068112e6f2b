/*
 * Fills a HomeNewFragment's tab strip, view pager and new-items image fields from its inflated
 * layout, throwing if any of the three ids is missing or of another type. unbind nulls the fields
 * again and may run only once.
 */
package com.obsaro.jwrablive.fragments.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class HomeNewFragment_ViewBinding implements Unbinder {
  private HomeNewFragment target;

  @UiThread
  public HomeNewFragment_ViewBinding(HomeNewFragment target, View source) {
    this.target = target;

    // The tab layout and pager are bound separately; nothing here links them to each other.
    target.mTabHomeNew = Utils.findRequiredViewAsType(source, R.id.tab_home_new, "field 'mTabHomeNew'", TabLayout.class);
    target.mVpHomeNew = Utils.findRequiredViewAsType(source, R.id.vp_home_new, "field 'mVpHomeNew'", ViewPager.class);
    target.mImgNewTips = Utils.findRequiredViewAsType(source, R.id.img_new_tips, "field 'mImgNewTips'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeated unbind fail on the null check.
    HomeNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabHomeNew = null;
    target.mVpHomeNew = null;
    target.mImgNewTips = null;
  }
}
