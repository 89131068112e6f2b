/*
 * Connects CommentPreviewFragment's seven view fields to views in its inflated layout and routes
 * clicks on the detail button and the title-bar back button to the fragment's onClick. Each view
 * is found by resource id and cast to its field type. Both click listeners are
 * DebouncingOnClickListener instances, which drop rapid repeat clicks before calling doClick.
 * unbind clears the fields but leaves the listeners on the views.
 */
package com.obsaro.jwrablive.fragments.contact;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.LoadingStateView;

public class CommentPreviewFragment$$ViewBinder<T extends com.obsaro.jwrablive.fragments.contact.CommentPreviewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
    target.mTxtTitlebarTitle = (TextView) finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.comment_good_ratio, "field 'mCommentGoodRatio'");
    target.mCommentGoodRatio = (TextView) finder.castView(view, R.id.comment_good_ratio, "field 'mCommentGoodRatio'");
    view = finder.findRequiredView(source, R.id.comment_good_num, "field 'mCommentGoodNum'");
    target.mCommentGoodNum = (TextView) finder.castView(view, R.id.comment_good_num, "field 'mCommentGoodNum'");
    view = finder.findRequiredView(source, R.id.comment_middle_num, "field 'mCommentMiddleNum'");
    target.mCommentMiddleNum = (TextView) finder.castView(view, R.id.comment_middle_num, "field 'mCommentMiddleNum'");
    view = finder.findRequiredView(source, R.id.comment_negative_num, "field 'mCommentNegativeNum'");
    target.mCommentNegativeNum = (TextView) finder.castView(view, R.id.comment_negative_num, "field 'mCommentNegativeNum'");
    view = finder.findRequiredView(source, R.id.net_load_view, "field 'mLoadingStateView'");
    target.mLoadingStateView = (LoadingStateView) finder.castView(view, R.id.net_load_view, "field 'mLoadingStateView'");
    // One lookup serves both the field and the click listener, so the error description names both
    // uses if the id is missing.
    view = finder.findRequiredView(source, R.id.comment_btn_detail, "field 'mDetailBtn' and method 'onClick'");
    target.mDetailBtn = (Button) finder.castView(view, R.id.comment_btn_detail, "field 'mDetailBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    // The back button has no field and is looked up only so its click can be forwarded.
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the seven fields are cleared, and the back button needs nothing since it has no field.
   */
  @Override public void unbind(T target) {
    target.mTxtTitlebarTitle = null;
    target.mCommentGoodRatio = null;
    target.mCommentGoodNum = null;
    target.mCommentMiddleNum = null;
    target.mCommentNegativeNum = null;
    target.mLoadingStateView = null;
    target.mDetailBtn = null;
  }
}
