/*
 * Looks up the views of an AVChatActivity layout, stores them in the activity's fields, and wires
 * two buttons to the activity's setClickListener. The ten field lookups are optional, so a missing
 * id leaves that field null. The keyboard button and the send button are required, and binding
 * fails if either is absent. unbind clears only the ten fields and leaves the click listeners on
 * their views.
 */
package com.obsaro.jwrablive.activities.avchat;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.CustomEditText;

public class AVChatActivity$$ViewBinder<T extends AVChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findOptionalView yields null when the id is not in the layout. castView then checks the
    // view's type, and its last argument names the field in any failure message.
    view = finder.findOptionalView(source, R.id.img_root_request_bg, null);
    target.mImgRequestBg = finder.castView(view, R.id.img_root_request_bg, "field 'mImgRequestBg'");
    view = finder.findOptionalView(source, R.id.rlayout_video_accept_chat, null);
    target.mRlayoutVideoChat = finder.castView(view, R.id.rlayout_video_accept_chat, "field 'mRlayoutVideoChat'");
    view = finder.findOptionalView(source, R.id.c_edit_txt_msg, null);
    target.mCEditTxtMsg = finder.castView(view, R.id.c_edit_txt_msg, "field 'mCEditTxtMsg'");
    view = finder.findOptionalView(source, R.id.txt_connect_tips, null);
    target.mTxtTopicTitleLaunch = finder.castView(view, R.id.txt_connect_tips, "field 'mTxtTopicTitleLaunch'");
    view = finder.findOptionalView(source, R.id.rl_surface_bottom_bar_btn, null);
    target.mRlSurfaceBottomBar = finder.castView(view, R.id.rl_surface_bottom_bar_btn, "field 'mRlSurfaceBottomBar'");
    view = finder.findOptionalView(source, R.id.imgBtn_online_close, null);
    target.mImgBtnClose = finder.castView(view, R.id.imgBtn_online_close, "field 'mImgBtnClose'");
    view = finder.findOptionalView(source, R.id.img_online_portrait, null);
    target.mImgOnlinePortrait = finder.castView(view, R.id.img_online_portrait, "field 'mImgOnlinePortrait'");
    view = finder.findOptionalView(source, R.id.rl_accept_video_info, null);
    target.mRlAcceptVideoInfo = finder.castView(view, R.id.rl_accept_video_info, "field 'mRlAcceptVideoInfo'");
    view = finder.findOptionalView(source, R.id.rl_request_video_info, null);
    target.mRlRequestVideoInfo = finder.castView(view, R.id.rl_request_video_info, "field 'mRlRequestVideoInfo'");
    view = finder.findOptionalView(source, R.id.rl_video_helper, null);
    target.mRlVideoHelper = finder.castView(view, R.id.rl_video_helper, "field 'mRlVideoHelper'");
    // A required lookup, unlike the fields above; the description string names the bound method
    // for the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.imgBtn_online_keyboard, "method 'setClickListener'");
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding the clicked view, so
    // setClickListener can tell the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.setClickListener(clicked);
      }
    });
    // Shares the same handler as the keyboard button; setClickListener switches on the view id to
    // send text.
    view = finder.findRequiredView(source, R.id.txt_btn_send_info, "method 'setClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.setClickListener(clicked);
      }
    });
  }

  /**
   * Drops the activity's references to the views. Each field set in bind is cleared here, but the
   * two click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.mImgRequestBg = null;
    target.mRlayoutVideoChat = null;
    target.mCEditTxtMsg = null;
    target.mTxtTopicTitleLaunch = null;
    target.mRlSurfaceBottomBar = null;
    target.mImgBtnClose = null;
    target.mImgOnlinePortrait = null;
    target.mRlAcceptVideoInfo = null;
    target.mRlRequestVideoInfo = null;
    target.mRlVideoHelper = null;
  }
}
