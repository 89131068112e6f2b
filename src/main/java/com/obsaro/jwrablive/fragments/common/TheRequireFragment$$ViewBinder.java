/*
 * Binds TheRequireFragment's refresh layout, list view and empty placeholder by id, casting each
 * to its field type. Every view must exist in the layout, or bind fails.
 */
package com.obsaro.jwrablive.fragments.common;

import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class TheRequireFragment$$ViewBinder<T extends TheRequireFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.prl_the_request, "field 'mPrlTheRequest'");
    target.mPrlTheRequest = finder.castView(view, R.id.prl_the_request, "field 'mPrlTheRequest'");
    view = finder.findRequiredView(source, R.id.plv_the_request, "field 'mPlvTheRequest'");
    target.mPlvTheRequest = finder.castView(view, R.id.plv_the_request, "field 'mPlvTheRequest'");
    view = finder.findRequiredView(source, R.id.the_request_empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.the_request_empty_layout, "field 'emptyLayout'");
  }

  /**
   * Clears the three bound fields, in the same order as bind, once the fragment's view is
   * released.
   */
  @Override public void unbind(T target) {
    target.mPrlTheRequest = null;
    target.mPlvTheRequest = null;
    target.emptyLayout = null;
  }
}
