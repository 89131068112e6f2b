/*
 * Connects ShareAwardFragment's fields and click handling to the views of its inflated layout.
 * bind finds each required view in the source and casts it into the matching field. It gives every
 * clickable view a listener that forwards to the fragment's single onClick, which switches on the
 * view id. Three views, img_direct_back, tex_direct_friend and tex_share_tips, get a listener but
 * no field. unbind nulls the ten fields that bind set, so the fragment must not use them
 * afterwards.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class ShareAwardFragment$$ViewBinder<T extends ShareAwardFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup. Each listener is attached before the next lookup
    // reassigns the local, and the listeners capture the final target rather than the view.
    View view;
    view = finder.findRequiredView(source, R.id.comment_rbtn_my_viewed, "field 'mCommentRbtnMyViewed' and method 'onClick'");
    target.mCommentRbtnMyViewed = finder.castView(view, R.id.comment_rbtn_my_viewed, "field 'mCommentRbtnMyViewed'");
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_rbtn_my, "field 'mCommentRbtnMy' and method 'onClick'");
    target.mCommentRbtnMy = finder.castView(view, R.id.comment_rbtn_my, "field 'mCommentRbtnMy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager, the indicator and the text and image views get no listener. The fragment sets up
    // paging itself.
    view = finder.findRequiredView(source, R.id.comment_vpager_content, "field 'mCommentVpagerContent'");
    target.mCommentVpagerContent = finder.castView(view, R.id.comment_vpager_content, "field 'mCommentVpagerContent'");
    view = finder.findRequiredView(source, R.id.vpager_indicater, "field 'mPagerIndicater'");
    target.mPagerIndicater = finder.castView(view, R.id.vpager_indicater, "field 'mPagerIndicater'");
    view = finder.findRequiredView(source, R.id.tex_diret_person_count, "field 'mTexPersonCount'");
    target.mTexPersonCount = finder.castView(view, R.id.tex_diret_person_count, "field 'mTexPersonCount'");
    view = finder.findRequiredView(source, R.id.text_direct_inviteCount, "field 'mTexInviteCount'");
    target.mTexInviteCount = finder.castView(view, R.id.text_direct_inviteCount, "field 'mTexInviteCount'");
    view = finder.findRequiredView(source, R.id.tex_direct_photo, "field 'mTexPhoto'");
    target.mTexPhoto = finder.castView(view, R.id.tex_direct_photo, "field 'mTexPhoto'");
    view = finder.findRequiredView(source, R.id.text_mu_pai_min, "field 'mTexShareTopNum'");
    target.mTexShareTopNum = finder.castView(view, R.id.text_mu_pai_min, "field 'mTexShareTopNum'");
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack' and method 'onClick'");
    target.mBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for clicks only. onClick tells this view apart by its id, and no field keeps a
    // reference to it.
    view = finder.findRequiredView(source, R.id.img_direct_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tex_direct_friend, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tex_share_tips, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared here. Listeners set in bind stay on their views, since unbind does not
   * remove them.
   */
  @Override public void unbind(T target) {
    target.mCommentRbtnMyViewed = null;
    target.mCommentRbtnMy = null;
    target.mCommentVpagerContent = null;
    target.mPagerIndicater = null;
    target.mTexPersonCount = null;
    target.mTexInviteCount = null;
    target.mTexPhoto = null;
    target.mTexShareTopNum = null;
    target.mTxtTitle = null;
    target.mBack = null;
  }
}
