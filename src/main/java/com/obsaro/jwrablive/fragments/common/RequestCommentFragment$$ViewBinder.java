/*
 * Binds the comment fragment's view fields to views in its inflated layout and sends clicks on the
 * four rating buttons to the fragment's setClickListener. The bind method looks up each id with
 * findRequiredView and casts it to the field's type before assigning it. Each button also gets a
 * debouncing click listener that calls back into the target. The unbind method clears the same
 * nine fields, so the fragment keeps no view references once its view is released.
 */
package com.obsaro.jwrablive.fragments.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class RequestCommentFragment$$ViewBinder<T extends RequestCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout lacks this id, and the quoted text names
    // the field in that error, so renaming a field or an id needs a matching change here.
    view = finder.findRequiredView(source, R.id.prl_comments_detail, "field 'mPullToRefreshLayout'");
    target.mPullToRefreshLayout = finder.castView(view, R.id.prl_comments_detail, "field 'mPullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.plv_comments_detail, "field 'mPlvCommentDetail'");
    target.mPlvCommentDetail = finder.castView(view, R.id.plv_comments_detail, "field 'mPlvCommentDetail'");
    view = finder.findRequiredView(source, R.id.comments_detail_empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.comments_detail_empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.comment_rgp, "field 'mCommentRgp'");
    target.mCommentRgp = finder.castView(view, R.id.comment_rgp, "field 'mCommentRgp'");
    view = finder.findRequiredView(source, R.id.view_divider_comment_detail, "field 'viewDivider'");
    // The divider field is declared as a plain View, so it is assigned directly with no castView
    // step.
    target.viewDivider = view;
    view = finder.findRequiredView(source, R.id.comment_title_all, "field 'mRbtnAll' and method 'setClickListener'");
    target.mRbtnAll = finder.castView(view, R.id.comment_title_all, "field 'mRbtnAll'");
    // A debouncing listener drops rapid repeat taps, so one tap on a tab starts only one reload
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_title_good, "field 'mRbtnGood' and method 'setClickListener'");
    target.mRbtnGood = finder.castView(view, R.id.comment_title_good, "field 'mRbtnGood'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_title_middle, "field 'mRbtnMiddle' and method 'setClickListener'");
    target.mRbtnMiddle = finder.castView(view, R.id.comment_title_middle, "field 'mRbtnMiddle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_title_negtive, "field 'mRbtnNegative' and method 'setClickListener'");
    target.mRbtnNegative = finder.castView(view, R.id.comment_title_negtive, "field 'mRbtnNegative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setClickListener(v);
      }
    });
  }

  /**
   * Only the fields are nulled here; the click listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mPullToRefreshLayout = null;
    target.mPlvCommentDetail = null;
    target.emptyLayout = null;
    target.mCommentRgp = null;
    target.viewDivider = null;
    target.mRbtnAll = null;
    target.mRbtnGood = null;
    target.mRbtnMiddle = null;
    target.mRbtnNegative = null;
  }
}
