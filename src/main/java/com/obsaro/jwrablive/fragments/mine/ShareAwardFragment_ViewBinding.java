/*
 * Wires the views of a fragment's layout into that fragment's fields and sends clicks on six of
 * them to the fragment's single onClick handler. The constructor looks up each view in the given
 * root and casts it where a fragment field holds it. It also keeps its own reference to every
 * clickable view. unbind later uses those references to detach the listeners, then nulls both the
 * fragment's fields and its own. Construction must come before unbind, and unbind may run only
 * once.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class ShareAwardFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private ShareAwardFragment target;

  /**
   * Clickable views are kept here only so unbind can clear their listeners; the last three have no
   * matching fragment field.
   */
  private View commentRbtnMyViewedView;
  private View commentRbtnMyView;
  private View backButtonView;
  private View directBackView;
  private View directFriendView;
  private View shareTipsView;

  /**
   * Runs on the UI thread with source as the inflated root; if any id looked up here is missing
   * from it, findRequiredView throws with the description string naming the field or method, so
   * the layout must contain every one of these ids.
   */
  @UiThread
  public ShareAwardFragment_ViewBinding(ShareAwardFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.comment_rbtn_my_viewed, "field 'mCommentRbtnMyViewed' and method 'onClick'");
    target.mCommentRbtnMyViewed = Utils.castView(view, R.id.comment_rbtn_my_viewed, "field 'mCommentRbtnMyViewed'", TextView.class);
    commentRbtnMyViewedView = view;
    // Each listener forwards the clicked view itself, so the fragment's onClick must tell the
    // buttons apart by the view's id; the debouncing base class drops a repeat click that arrives
    // before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_rbtn_my, "field 'mCommentRbtnMy' and method 'onClick'");
    target.mCommentRbtnMy = Utils.castView(view, R.id.comment_rbtn_my, "field 'mCommentRbtnMy'", TextView.class);
    commentRbtnMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views with no click binding use findRequiredViewAsType, which looks up and casts in one
    // step; a view of another class makes the cast fail.
    target.mCommentVpagerContent = Utils.findRequiredViewAsType(source, R.id.comment_vpager_content, "field 'mCommentVpagerContent'", ViewPager.class);
    target.mPagerIndicater = Utils.findRequiredViewAsType(source, R.id.vpager_indicater, "field 'mPagerIndicater'", RelativeLayout.class);
    target.mTexPersonCount = Utils.findRequiredViewAsType(source, R.id.tex_diret_person_count, "field 'mTexPersonCount'", TextView.class);
    target.mTexInviteCount = Utils.findRequiredViewAsType(source, R.id.text_direct_inviteCount, "field 'mTexInviteCount'", TextView.class);
    target.mTexPhoto = Utils.findRequiredViewAsType(source, R.id.tex_direct_photo, "field 'mTexPhoto'", ImageView.class);
    target.mTexShareTopNum = Utils.findRequiredViewAsType(source, R.id.text_mu_pai_min, "field 'mTexShareTopNum'", TextView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Only a listener is bound here: the fragment has no field for this view, so it is reached
    // only through the click callback.
    view = Utils.findRequiredView(source, R.id.img_direct_back, "method 'onClick'");
    directBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tex_direct_friend, "method 'onClick'");
    directFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tex_share_tips, "method 'onClick'");
    shareTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Clears target first, so a later call hits the null check and throws instead of touching views
   * that were already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShareAwardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's old view hierarchy be collected while the fragment
    // instance itself lives on.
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

    // Listeners are removed too, since each anonymous listener captures the target and would
    // otherwise keep the fragment reachable from these views.
    commentRbtnMyViewedView.setOnClickListener(null);
    commentRbtnMyViewedView = null;
    commentRbtnMyView.setOnClickListener(null);
    commentRbtnMyView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    directBackView.setOnClickListener(null);
    directBackView = null;
    directFriendView.setOnClickListener(null);
    directFriendView = null;
    shareTipsView.setOnClickListener(null);
    shareTipsView = null;
  }
}
