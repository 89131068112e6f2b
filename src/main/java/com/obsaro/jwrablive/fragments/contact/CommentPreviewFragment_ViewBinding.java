/*
 * Binds CommentPreviewFragment's title and comment-count text views, loading-state view and detail
 * button from source. Clicks on the detail button and on the title-bar back button both go to the
 * fragment's onClick. unbind nulls the fields, removes both listeners and releases the target. It
 * may run only once.
 */
package com.obsaro.jwrablive.fragments.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.LoadingStateView;

public class CommentPreviewFragment_ViewBinding implements Unbinder {
  private CommentPreviewFragment target;

  /**
   * Holds the clickable views independently of the fragment fields, so unbind can still detach
   * their listeners after those fields are nulled.
   */
  private View viewDetail;

  private View viewBack;

  @UiThread
  public CommentPreviewFragment_ViewBinding(final CommentPreviewFragment target, View source) {
    this.target = target;

    View view;
    target.mTxtTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'", TextView.class);
    target.mCommentGoodRatio = Utils.findRequiredViewAsType(source, R.id.comment_good_ratio, "field 'mCommentGoodRatio'", TextView.class);
    target.mCommentGoodNum = Utils.findRequiredViewAsType(source, R.id.comment_good_num, "field 'mCommentGoodNum'", TextView.class);
    target.mCommentMiddleNum = Utils.findRequiredViewAsType(source, R.id.comment_middle_num, "field 'mCommentMiddleNum'", TextView.class);
    target.mCommentNegativeNum = Utils.findRequiredViewAsType(source, R.id.comment_negative_num, "field 'mCommentNegativeNum'", TextView.class);
    target.mLoadingStateView = Utils.findRequiredViewAsType(source, R.id.net_load_view, "field 'mLoadingStateView'", LoadingStateView.class);
    // The view is fetched untyped so the same instance can be cast into mDetailBtn and also given
    // its listener.
    view = Utils.findRequiredView(source, R.id.comment_btn_detail, "field 'mDetailBtn' and method 'onClick'");
    target.mDetailBtn = Utils.castView(view, R.id.comment_btn_detail, "field 'mDetailBtn'", Button.class);
    viewDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back button gets only a listener and no fragment field, so viewBack is the only
    // reference that lets unbind reach it.
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentPreviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitlebarTitle = null;
    target.mCommentGoodRatio = null;
    target.mCommentGoodNum = null;
    target.mCommentMiddleNum = null;
    target.mCommentNegativeNum = null;
    target.mLoadingStateView = null;
    target.mDetailBtn = null;

    // Clearing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the fragment.
    viewDetail.setOnClickListener(null);
    viewDetail = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
