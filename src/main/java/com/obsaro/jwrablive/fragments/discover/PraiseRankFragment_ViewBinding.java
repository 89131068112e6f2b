/*
 * Connects a PraiseRankFragment to its layout by storing five required views in the fragment's
 * fields. Debounced clicks on the rank filter text go to the fragment's setClickListener. unbind
 * may run only once; it nulls the five fields and detaches the listener. Every lookup throws if
 * its id is missing.
 */
package com.obsaro.jwrablive.fragments.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class PraiseRankFragment_ViewBinding implements Unbinder {
  private PraiseRankFragment target;

  private View viewRankFilter;

  @UiThread
  public PraiseRankFragment_ViewBinding(final PraiseRankFragment target, View source) {
    this.target = target;

    View view;
    target.mSpvRank = Utils.findRequiredViewAsType(source, R.id.springView_rank, "field 'mSpvRank'", SwipeRefreshLayout.class);
    target.mRvRankPraise = Utils.findRequiredViewAsType(source, R.id.lv_rank_praise, "field 'mRvRankPraise'", RecyclerView.class);
    target.mRlPraiseRank = Utils.findRequiredViewAsType(source, R.id.fragment_praise_rank, "field 'mRlPraiseRank'", RelativeLayout.class);
    // The rank filter is both a field and a click target. It is found as a View and type-checked
    // as a TextView by castView. It is also kept in viewRankFilter so unbind can still reach it
    // after the fragment field is nulled.
    view = Utils.findRequiredView(source, R.id.txt_rank_filter, "field 'mTxtRankFilter' and method 'setClickListener'");
    target.mTxtRankFilter = Utils.castView(view, R.id.txt_rank_filter, "field 'mTxtRankFilter'", TextView.class);
    viewRankFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    target.mTxtCurrentRank = Utils.findRequiredViewAsType(source, R.id.txt_my_current_rank, "field 'mTxtCurrentRank'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PraiseRankFragment target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpvRank = null;
    target.mRvRankPraise = null;
    target.mRlPraiseRank = null;
    target.mTxtRankFilter = null;
    target.mTxtCurrentRank = null;

    // Detaching the listener releases its captured reference to the fragment.
    viewRankFilter.setOnClickListener(null);
    viewRankFilter = null;
  }
}
