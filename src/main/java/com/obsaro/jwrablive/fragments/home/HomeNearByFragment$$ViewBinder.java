/*
 * Finds the fragment's four bound views in a source view by resource id, casts them and stores
 * them in the target's fields. It also routes clicks on the goddess entry to the fragment's
 * setClickListener. unbind clears the same four fields.
 */
package com.obsaro.jwrablive.fragments.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class HomeNearByFragment$$ViewBinder<T extends com.obsaro.jwrablive.fragments.home.HomeNearByFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.springView_near_by, "field 'mSpvNearBy'");
    target.mSpvNearBy = finder.castView(view, R.id.springView_near_by, "field 'mSpvNearBy'");
    view = finder.findRequiredView(source, R.id.lv_near_by, "field 'mPlvHomeNearBy'");
    target.mPlvHomeNearBy = finder.castView(view, R.id.lv_near_by, "field 'mPlvHomeNearBy'");
    view = finder.findRequiredView(source, R.id.home_near_by_empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.home_near_by_empty_layout, "field 'mEmptyLayout'");
    // findRequiredView fails with this description if the id is missing. This view also gets a
    // click listener, so the description names both the field and the method.
    view = finder.findRequiredView(source, R.id.rl_into_goddess, "field 'mRlIntoGoddess' and method 'setClickListener'");
    target.mRlIntoGoddess = finder.castView(view, R.id.rl_into_goddess, "field 'mRlIntoGoddess'");
    // The debouncing listener drops a burst of rapid taps, so setClickListener runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the fragment's view references once its view is gone. The click
    // listener stays on the view.
    target.mSpvNearBy = null;
    target.mPlvHomeNearBy = null;
    target.mEmptyLayout = null;
    target.mRlIntoGoddess = null;
  }
}
