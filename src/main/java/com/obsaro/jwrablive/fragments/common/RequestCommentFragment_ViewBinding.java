/*
 * Connects RequestCommentFragment to its inflated layout. The constructor finds each required view
 * under source, stores it in a fragment field, and sends clicks on four radio buttons to the
 * fragment's setClickListener. unbind undoes all of this. The binding keeps its own references to
 * the target and to the four clickable views, because unbind nulls the fragment's fields but still
 * has to reach those views to detach their listeners. unbind may run only once per instance.
 */
package com.obsaro.jwrablive.fragments.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullToRefreshLayout;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullableListView;

public class RequestCommentFragment_ViewBinding implements Unbinder {
  private RequestCommentFragment target;

  /**
   * Kept apart from mRbtnAll so unbind can still reach this view after the fragment field is
   * nulled. The next three fields do the same for the other buttons.
   */
  private View viewAll;

  private View viewGood;

  private View viewMiddle;

  private View viewNegative;

  @UiThread
  public RequestCommentFragment_ViewBinding(final RequestCommentFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the id is absent from
    // source or the view is of another type, so a broken layout fails here rather than as a later
    // null pointer.
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.prl_comments_detail, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.mPlvCommentDetail = Utils.findRequiredViewAsType(source, R.id.plv_comments_detail, "field 'mPlvCommentDetail'", PullableListView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.comments_detail_empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.mCommentRgp = Utils.findRequiredViewAsType(source, R.id.comment_rgp, "field 'mCommentRgp'", RadioGroup.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider_comment_detail, "field 'viewDivider'");
    // Fetched as a plain View first so that one instance can be cast into the field and also given
    // the listener.
    view = Utils.findRequiredView(source, R.id.comment_title_all, "field 'mRbtnAll' and method 'setClickListener'");
    target.mRbtnAll = Utils.castView(view, R.id.comment_title_all, "field 'mRbtnAll'", RadioButton.class);
    viewAll = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has finished
    // dispatching. Its state is shared across instances, so taps on two of these buttons in the
    // same frame give one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four buttons call this same handler, which can tell them apart only through the view
        // passed in.
        target.setClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_title_good, "field 'mRbtnGood' and method 'setClickListener'");
    target.mRbtnGood = Utils.castView(view, R.id.comment_title_good, "field 'mRbtnGood'", RadioButton.class);
    viewGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_title_middle, "field 'mRbtnMiddle' and method 'setClickListener'");
    target.mRbtnMiddle = Utils.castView(view, R.id.comment_title_middle, "field 'mRbtnMiddle'", RadioButton.class);
    viewMiddle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_title_negtive, "field 'mRbtnNegative' and method 'setClickListener'");
    target.mRbtnNegative = Utils.castView(view, R.id.comment_title_negtive, "field 'mRbtnNegative'", RadioButton.class);
    viewNegative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestCommentFragment target = this.target;
    // Nulling target before the fields are cleared makes a second unbind fail here instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshLayout = null;
    target.mPlvCommentDetail = null;
    target.emptyLayout = null;
    target.mCommentRgp = null;
    target.viewDivider = null;
    target.mRbtnAll = null;
    target.mRbtnGood = null;
    target.mRbtnMiddle = null;
    target.mRbtnNegative = null;

    // Removing each listener drops the anonymous class that captures target, so these views stop
    // referencing the fragment.
    viewAll.setOnClickListener(null);
    viewAll = null;
    viewGood.setOnClickListener(null);
    viewGood = null;
    viewMiddle.setOnClickListener(null);
    viewMiddle = null;
    viewNegative.setOnClickListener(null);
    viewNegative = null;
  }
}
