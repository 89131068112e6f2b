/*
 * Wires the views of a PushViewCommentFragment to its fields at bind time and clears those fields
 * at unbind. bind looks up each view by resource id in source through the Finder, casts it to the
 * field's type and stores it on the target. The four rating tab buttons also get a click listener
 * that forwards to the target's setClickListener. unbind nulls the same nine fields, so the
 * fragment must not use them after that call.
 */
package com.obsaro.jwrablive.fragments.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class PushViewCommentFragment$$ViewBinder<T extends PushViewCommentFragment> implements ButterKnife.ViewBinder<T>{
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, rather than returning null, when the id is absent from the inflated
    // layout; the quoted string only names the field in that error message.
    view = finder.findRequiredView(source, R.id.prl_comments_detail, "field 'mPullToRefreshLayout'");
    target.mPullToRefreshLayout = finder.castView(view, R.id.prl_comments_detail, "field 'mPullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.plv_comments_detail, "field 'mPlvCommentDetail'");
    target.mPlvCommentDetail = finder.castView(view, R.id.plv_comments_detail, "field 'mPlvCommentDetail'");
    view = finder.findRequiredView(source, R.id.comments_detail_empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.comments_detail_empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.comment_rgp, "field 'mCommentRgp'");
    target.mCommentRgp = finder.castView(view, R.id.comment_rgp, "field 'mCommentRgp'");
    view = finder.findRequiredView(source, R.id.view_divider_comment_detail, "field 'viewDivider'");
    // The divider is kept as a plain View, so no cast step is needed.
    target.viewDivider = view;
    view = finder.findRequiredView(source, R.id.comment_title_all, "field 'mRbtnAll' and method 'setClickListener'");
    target.mRbtnAll = finder.castView(view, R.id.comment_title_all, "field 'mRbtnAll'");
    // DebouncingOnClickListener drops clicks that arrive too soon after an earlier one, so a fast
    // double tap reaches setClickListener only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.setClickListener(view);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_title_good, "field 'mRbtnGood' and method 'setClickListener'");
    target.mRbtnGood = finder.castView(view, R.id.comment_title_good, "field 'mRbtnGood'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.setClickListener(view);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_title_middle, "field 'mRbtnMiddle' and method 'setClickListener'");
    target.mRbtnMiddle = finder.castView(view, R.id.comment_title_middle, "field 'mRbtnMiddle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.setClickListener(view);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_title_negtive, "field 'mRbtnNegative' and method 'setClickListener'");
    target.mRbtnNegative = finder.castView(view, R.id.comment_title_negtive, "field 'mRbtnNegative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.setClickListener(view);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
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
