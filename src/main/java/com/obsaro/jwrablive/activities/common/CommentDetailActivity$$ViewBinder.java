/*
 * Binds the comment detail screen's views into the activity's fields by resource id, and sends
 * clicks on the two tab views and the back button to the activity's onClick. Each lookup goes
 * through findRequiredView, so a missing id fails during bind instead of leaving a null field.
 * unbind clears the stored fields.
 */
package com.obsaro.jwrablive.activities.common;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.CustomViewPager;

public class CommentDetailActivity$$ViewBinder<T extends com.obsaro.jwrablive.activities.common.CommentDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
    target.mTxtTitlebarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
    // The description string names both the field and the onClick method, so a failed lookup
    // message points at both uses of this id.
    view = finder.findRequiredView(source, R.id.comment_rbtn_invite, "field 'mCommentRbtnInvite' and method 'onClick'");
    target.mCommentRbtnInvite = finder.castView(view, R.id.comment_rbtn_invite, "field 'mCommentRbtnInvite'");
    // DebouncingOnClickListener swallows rapid repeat clicks, so one tap reaches target.onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_rbtn_watch, "field 'mCommentRbtnWatch' and method 'onClick'");
    target.mCommentRbtnWatch = finder.castView(view, R.id.comment_rbtn_watch, "field 'mCommentRbtnWatch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vpager_indicater, "field 'mPagerIndicater'");
    target.mPagerIndicater = finder.castView(view, R.id.vpager_indicater, "field 'mPagerIndicater'");
    view = finder.findRequiredView(source, R.id.comment_vpager_content, "field 'mCommentVpagerContent'");
    target.mCommentVpagerContent = finder.castView(view, R.id.comment_vpager_content, "field 'mCommentVpagerContent'");
    // The back button is bound only for its click and no field keeps it, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields set in bind are nulled here; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mTxtTitlebarTitle = null;
    target.mCommentRbtnInvite = null;
    target.mCommentRbtnWatch = null;
    target.mPagerIndicater = null;
    target.mCommentVpagerContent = null;
  }
}
