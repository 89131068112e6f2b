/*
 * Attaches the views of a RecreationDynamicFragment's layout to its fields and its login click
 * handler, then clears those fields on unbind. bind looks up each id as a required view, so a
 * layout missing any of them fails at bind time. Each view is then cast to the declared type of
 * the field it fills.
 */
package com.obsaro.jwrablive.fragments.recreation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class RecreationDynamicFragment$$ViewBinder<T extends com.obsaro.jwrablive.fragments.recreation.RecreationDynamicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_recreation_dynamic, "field 'mRvSDynamic'");
    target.mRvSDynamic = finder.castView(view, R.id.rv_recreation_dynamic, "field 'mRvSDynamic'");
    view = finder.findRequiredView(source, R.id.spv_recreation_dynamic, "field 'spvDynamic'");
    target.spvDynamic = finder.castView(view, R.id.spv_recreation_dynamic, "field 'spvDynamic'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.view_login, "field 'mRlLogin'");
    target.mRlLogin = finder.castView(view, R.id.view_login, "field 'mRlLogin'");
    // The login button is not kept in a field; only its click is routed to target.login(), and the
    // debouncing listener drops clicks that follow each other too quickly.
    view = finder.findRequiredView(source, R.id.btn_login, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.login();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four view fields are nulled here; the button keeps its click listener.
    target.mRvSDynamic = null;
    target.spvDynamic = null;
    target.emptyLayout = null;
    target.mRlLogin = null;
  }
}
