/*
 * Binds the tab strip and the view pager of RecreationDynamicParentFragment's layout to its two
 * fields on bind, and nulls both on unbind. Each lookup is required, so a missing id fails at bind
 * time rather than leaving a field null.
 */
package com.obsaro.jwrablive.fragments.recreation;

import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class RecreationDynamicParentFragment$$ViewBinder<T extends com.obsaro.jwrablive.fragments.recreation.RecreationDynamicParentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_recreation_dynamic, "field 'mTabHomeDynamic'");
    target.mTabHomeDynamic = finder.castView(view, R.id.tab_recreation_dynamic, "field 'mTabHomeDynamic'");
    view = finder.findRequiredView(source, R.id.vp_recreation_dynamic, "field 'mVpHomeDynamic'");
    target.mVpHomeDynamic = finder.castView(view, R.id.vp_recreation_dynamic, "field 'mVpHomeDynamic'");
  }

  @Override
  public void unbind(T target) {
    target.mTabHomeDynamic = null;
    target.mVpHomeDynamic = null;
  }
}
