/*
 * Binds HomeHotFeedFragment's tab strip and pager fields from its layout by id in bind, failing
 * with an error naming the field if a view is absent, and clears both fields in unbind; neither
 * view gets a click listener.
 */
package com.obsaro.jwrablive.fragments.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class HomeHotFeedFragment$$ViewBinder<T extends com.obsaro.jwrablive.fragments.home.HomeHotFeedFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_home_hot, "field 'mTabHomeNew'");
    target.mTabHomeNew = finder.castView(view, R.id.tab_home_hot, "field 'mTabHomeNew'");
    view = finder.findRequiredView(source, R.id.vp_home_hot, "field 'mVpHomeNew'");
    target.mVpHomeNew = finder.castView(view, R.id.vp_home_hot, "field 'mVpHomeNew'");
  }

  @Override public void unbind(T target) {
    target.mTabHomeNew = null;
    target.mVpHomeNew = null;
  }
}
