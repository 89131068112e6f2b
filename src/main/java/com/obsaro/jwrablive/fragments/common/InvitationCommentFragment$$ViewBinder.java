/*
 * Binds the comment fragment's view fields to the views with matching ids in its inflated layout,
 * and sends clicks on the four rating radio buttons to the fragment's setClickListener method. The
 * Butter Knife runtime calls bind once the layout exists, passing a finder and a source to search.
 * Calling unbind later empties the same fields, and the fragment's network callbacks test those
 * fields for null before they touch any view.
 */
package com.obsaro.jwrablive.fragments.common;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullToRefreshLayout;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullableListView;

public class InvitationCommentFragment$$ViewBinder<T extends com.obsaro.jwrablive.fragments.common.InvitationCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout has no view with this id. The quoted field
    // description is only used in that error message. castView then casts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.prl_comments_detail, "field 'mPullToRefreshLayout'");
    target.mPullToRefreshLayout = finder.castView(view, R.id.prl_comments_detail, "field 'mPullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.plv_comments_detail, "field 'mPlvCommentDetail'");
    target.mPlvCommentDetail = finder.castView(view, R.id.plv_comments_detail, "field 'mPlvCommentDetail'");
    view = finder.findRequiredView(source, R.id.comments_detail_empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.comments_detail_empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.comment_rgp, "field 'mCommentRgp'");
    target.mCommentRgp = finder.castView(view, R.id.comment_rgp, "field 'mCommentRgp'");
    view = finder.findRequiredView(source, R.id.view_divider_comment_detail, "field 'viewDivider'");
    // The divider field is declared as a plain View, so it is assigned without a cast.
    target.viewDivider = view;
    view = finder.findRequiredView(source, R.id.comment_title_all, "field 'mRbtnAll' and method 'setClickListener'");
    target.mRbtnAll = finder.castView(view, R.id.comment_title_all, "field 'mRbtnAll'");
    // All four buttons share one target method, which tells them apart by view id.
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap starts only one filter
    // request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.setClickListener(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.comment_title_good, "field 'mRbtnGood' and method 'setClickListener'");
    target.mRbtnGood = finder.castView(view, R.id.comment_title_good, "field 'mRbtnGood'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.setClickListener(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.comment_title_middle, "field 'mRbtnMiddle' and method 'setClickListener'");
    target.mRbtnMiddle = finder.castView(view, R.id.comment_title_middle, "field 'mRbtnMiddle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.setClickListener(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.comment_title_negtive, "field 'mRbtnNegative' and method 'setClickListener'");
    target.mRbtnNegative = finder.castView(view, R.id.comment_title_negtive, "field 'mRbtnNegative'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.setClickListener(clickedView);
        }
      });
  }

  /**
   * Nulls every field that bind assigned. The click listeners set in bind are not removed here.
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
