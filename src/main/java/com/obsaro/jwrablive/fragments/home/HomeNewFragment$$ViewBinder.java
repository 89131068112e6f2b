/*
 * Copies the fragment's three views onto its fields by id and clears them again. findRequiredView
 * fails with the quoted field name when an id is missing from the layout, and castView fails when
 * the view has the wrong type.
 */
package com.obsaro.jwrablive.fragments.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class HomeNewFragment$$ViewBinder<T extends HomeNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mTabHomeNew = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_home_new, "field 'mTabHomeNew'"), R.id.tab_home_new, "field 'mTabHomeNew'");
    target.mVpHomeNew = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_home_new, "field 'mVpHomeNew'"), R.id.vp_home_new, "field 'mVpHomeNew'");
    target.mImgNewTips = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_new_tips, "field 'mImgNewTips'"), R.id.img_new_tips, "field 'mImgNewTips'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops every view reference, so the fragment keeps no views after
    // unbinding.
    target.mTabHomeNew = null;
    target.mVpHomeNew = null;
    target.mImgNewTips = null;
  }
}
