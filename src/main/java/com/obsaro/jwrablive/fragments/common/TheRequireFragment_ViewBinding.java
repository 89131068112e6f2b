/*
 * Binds TheRequireFragment's pull-to-refresh layout, its list and its empty-state view from source
 * into fragment fields on construction, and nulls them again on unbind. No click handlers are
 * attached, so the only extra state the binding holds is the target reference. unbind clears that
 * reference first.
 */
package com.obsaro.jwrablive.fragments.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullToRefreshLayout;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullableListView;

public class TheRequireFragment_ViewBinding implements Unbinder {
  private TheRequireFragment target;

  @UiThread
  public TheRequireFragment_ViewBinding(TheRequireFragment target, View source) {
    this.target = target;

    target.mPrlTheRequest = Utils.findRequiredViewAsType(source, R.id.prl_the_request, "field 'mPrlTheRequest'", PullToRefreshLayout.class);
    target.mPlvTheRequest = Utils.findRequiredViewAsType(source, R.id.plv_the_request, "field 'mPlvTheRequest'", PullableListView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.the_request_empty_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TheRequireFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrlTheRequest = null;
    target.mPlvTheRequest = null;
    target.emptyLayout = null;
  }
}
