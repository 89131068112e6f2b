/*
 * Looks up the activity's tab strip, view pager, title text and back button in the given source,
 * stores them in its fields, and makes a back-button click call the activity's back method. Unbind
 * clears the same four fields.
 */
package com.obsaro.jwrablive.activities.discover;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class GirlDynamicActivity$$ViewBinder<T extends GirlDynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_discover_dynamic, "field 'mTabDynamic'");
    target.mTabDynamic = finder.castView(view, R.id.tab_discover_dynamic, "field 'mTabDynamic'");
    view = finder.findRequiredView(source, R.id.vp_discover_dynamic, "field 'mVpDynamic'");
    target.mVpDynamic = finder.castView(view, R.id.vp_discover_dynamic, "field 'mVpDynamic'");
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mImgBack' and method 'back'");
    target.mImgBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mImgBack'");
    // The debouncing listener drops rapid repeat clicks, so a double tap triggers back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the activity from holding views after unbinding.
    target.mTabDynamic = null;
    target.mVpDynamic = null;
    target.mTxtTitle = null;
    target.mImgBack = null;
  }
}
