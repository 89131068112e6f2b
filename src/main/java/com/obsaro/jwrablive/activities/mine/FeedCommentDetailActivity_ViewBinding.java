/*
 * Looks up the comment-detail screen's views in a root view and stores each one in a field of the
 * activity: the title bar, the pull-to-refresh list, the empty-state layout and the filter radio
 * group with its four buttons. The constructor does every lookup at once, and unbind later sets
 * the same fields back to null so the activity no longer holds the views. Every lookup is
 * required, so a missing id or a view of the wrong class makes construction throw, and the message
 * names the field.
 */
package com.obsaro.jwrablive.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullToRefreshLayout;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullableListView;

public class FeedCommentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind and null afterwards, which is how a second unbind is
   * detected.
   */
  private FeedCommentDetailActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must already be set or every
   * required lookup below fails.
   */
  @UiThread
  public FeedCommentDetailActivity_ViewBinding(FeedCommentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedCommentDetailActivity_ViewBinding(FeedCommentDetailActivity target, View source) {
    this.target = target;

    // The quoted string only describes the field in the exception thrown when the id is absent or
    // the view is not a TextView.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitle'", TextView.class);
    target.mImgBtnBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack'", ImageButton.class);
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.prl_comments_detail, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.mPlvCommentDetail = Utils.findRequiredViewAsType(source, R.id.plv_comments_detail, "field 'mPlvCommentDetail'", PullableListView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.comments_detail_empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.mCommentRgp = Utils.findRequiredViewAsType(source, R.id.comment_rgp, "field 'mCommentRgp'", RadioGroup.class);
    // Bound as a plain View with no class check, so any widget type under this id is accepted.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider_comment_detail, "field 'viewDivider'");
    target.mRbtnAll = Utils.findRequiredViewAsType(source, R.id.comment_title_all, "field 'mRbtnAll'", RadioButton.class);
    target.mRbtnGood = Utils.findRequiredViewAsType(source, R.id.comment_title_good, "field 'mRbtnGood'", RadioButton.class);
    target.mRbtnMiddle = Utils.findRequiredViewAsType(source, R.id.comment_title_middle, "field 'mRbtnMiddle'", RadioButton.class);
    target.mRbtnNegative = Utils.findRequiredViewAsType(source, R.id.comment_title_negtive, "field 'mRbtnNegative'", RadioButton.class);
  }

  /**
   * Clears this.target before the fields, so a second call hits the null check and throws instead
   * of quietly doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    FeedCommentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mImgBtnBack = null;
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
