package com.obsaro.jwrablive.fragments.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;

/**
 * Binds the swipe layout, list and empty layout by id. A missing id or wrong view type makes the
 * constructor throw.
 */
public class VisitedMeFragment_ViewBinding implements Unbinder {
  private VisitedMeFragment target;

  @UiThread
  public VisitedMeFragment_ViewBinding(VisitedMeFragment target, View source) {
    this.target = target;

    target.mSplvCallLog = Utils.findRequiredViewAsType(source, R.id.springView_call_log, "field 'mSplvCallLog'", SwipeRefreshLayout.class);
    target.mPlvCallLog = Utils.findRequiredViewAsType(source, R.id.plv_call_log, "field 'mPlvCallLog'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.home_near_by_empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitedMeFragment target = this.target;
    // A second unbind throws. Afterwards the three fields are null, and refreshData and its
    // callbacks check them before use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplvCallLog = null;
    target.mPlvCallLog = null;
    target.mEmptyLayout = null;
  }
}
