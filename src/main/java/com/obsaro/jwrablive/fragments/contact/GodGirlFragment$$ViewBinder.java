/*
 * Binds the three views of a GodGirlFragment: bind finds each id in the source view, casts it and
 * stores it in the matching field, and fails if the layout lacks a required view. unbind sets all
 * three fields back to null, so the fragment's later null checks on them can see that the views
 * are gone.
 */
package com.obsaro.jwrablive.fragments.contact;

import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class GodGirlFragment$$ViewBinder<T extends GodGirlFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.springView_call_log, "field 'mSpvCallLog'");
    target.mSpvCallLog = finder.castView(view, R.id.springView_call_log, "field 'mSpvCallLog'");
    view = finder.findRequiredView(source, R.id.plv_call_log, "field 'mPlvCallLog'");
    target.mPlvCallLog = finder.castView(view, R.id.plv_call_log, "field 'mPlvCallLog'");
    view = finder.findRequiredView(source, R.id.home_near_by_empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.home_near_by_empty_layout, "field 'mEmptyLayout'");
  }

  @Override public void unbind(T target) {
    target.mSpvCallLog = null;
    target.mPlvCallLog = null;
    target.mEmptyLayout = null;
  }
}
