/*
 * Connects AVChatActivity's layout to its fields and to setClickListener. The first ten fields use
 * optional lookups, which leave a field null when its id is absent under the root. The rest are
 * required lookups that throw when the id is missing, so the activity needs null checks only for
 * the optional fields. Debouncing listeners on the views with ids imgBtn_online_keyboard,
 * txt_btn_send_info and imgBtn_beauty pass the clicked view to setClickListener. Those three views
 * are kept here so that unbind can detach their listeners.
 */
package com.obsaro.jwrablive.activities.avchat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gongwen.marqueen.SimpleMarqueeView;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.CustomEditText;
import com.obsaro.jwrablive.widgets.MaxHeightListView;

public class AVChatActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It becomes null once unbind has run, which makes a second unbind call
   * throw.
   */
  private AVChatActivity target;

  /**
   * Held only so unbind can remove the listener. The send-info and beauty views have no field on
   * the activity at all.
   */
  private View keyboardView;

  private View sendInfoView;

  private View beautyView;

  @UiThread
  public AVChatActivity_ViewBinding(AVChatActivity target) {
    // Root is the window's decor view, so setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AVChatActivity_ViewBinding(final AVChatActivity target, View source) {
    this.target = target;

    View view;
    // An optional lookup returns null instead of throwing when the id is not present, so this and
    // the next nine fields can stay null for a layout without those views. A view that is present
    // but of another class still fails the cast.
    target.mImgRequestBg = Utils.findOptionalViewAsType(source, R.id.img_root_request_bg, "field 'mImgRequestBg'", ImageView.class);
    target.mRlayoutVideoChat = Utils.findOptionalViewAsType(source, R.id.rlayout_video_accept_chat, "field 'mRlayoutVideoChat'", RelativeLayout.class);
    target.mCEditTxtMsg = Utils.findOptionalViewAsType(source, R.id.c_edit_txt_msg, "field 'mCEditTxtMsg'", CustomEditText.class);
    target.mTxtTopicTitleLaunch = Utils.findOptionalViewAsType(source, R.id.txt_connect_tips, "field 'mTxtTopicTitleLaunch'", TextView.class);
    target.mRlSurfaceBottomBar = Utils.findOptionalViewAsType(source, R.id.rl_surface_bottom_bar_btn, "field 'mRlSurfaceBottomBar'", LinearLayout.class);
    target.mImgBtnClose = Utils.findOptionalViewAsType(source, R.id.imgBtn_online_close, "field 'mImgBtnClose'", ImageButton.class);
    target.mImgOnlinePortrait = Utils.findOptionalViewAsType(source, R.id.img_online_portrait, "field 'mImgOnlinePortrait'", ImageView.class);
    target.mRlAcceptVideoInfo = Utils.findOptionalViewAsType(source, R.id.rl_accept_video_info, "field 'mRlAcceptVideoInfo'", RelativeLayout.class);
    target.mRlRequestVideoInfo = Utils.findOptionalViewAsType(source, R.id.rl_request_video_info, "field 'mRlRequestVideoInfo'", RelativeLayout.class);
    target.mRlVideoHelper = Utils.findOptionalViewAsType(source, R.id.rl_video_helper, "field 'mRlVideoHelper'", RelativeLayout.class);
    // From here on the lookups are required: a missing id throws IllegalStateException while
    // binding.
    target.faceURoot = Utils.findRequiredViewAsType(source, R.id.face_u_root, "field 'faceURoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgBtn_online_keyboard, "field 'imgBtnKeyBoard' and method 'setClickListener'");
    target.imgBtnKeyBoard = Utils.castView(view, R.id.imgBtn_online_keyboard, "field 'imgBtnKeyBoard'", ImageButton.class);
    keyboardView = view;
    // All three listeners route to setClickListener, which must distinguish the views by the View
    // passed in. Debouncing collapses rapid repeat taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    // touchZone is bound as a plain View with no cast, so any view class is accepted for this id.
    target.touchZone = Utils.findRequiredView(source, R.id.touch_zone, "field 'touchZone'");
    target.lvChat = Utils.findRequiredViewAsType(source, R.id.lv_video_chat_request, "field 'lvChat'", MaxHeightListView.class);
    target.simpleMarqueeView = Utils.findRequiredViewAsType(source, R.id.simpleMarqueeView, "field 'simpleMarqueeView'", SimpleMarqueeView.class);
    // Click-only binding: the activity sees this view only as the argument to setClickListener.
    view = Utils.findRequiredView(source, R.id.txt_btn_send_info, "method 'setClickListener'");
    sendInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtn_beauty, "method 'setClickListener'");
    beautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // The optional fields are nulled too, whether or not they were found. This leaves the activity
    // in the same state either way.
    AVChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.faceURoot = null;
    target.imgBtnKeyBoard = null;
    target.touchZone = null;
    target.lvChat = null;
    target.simpleMarqueeView = null;

    // Removing the listeners drops the references from these views back to the activity held by
    // the anonymous classes.
    keyboardView.setOnClickListener(null);
    keyboardView = null;
    sendInfoView.setOnClickListener(null);
    sendInfoView = null;
    beautyView.setOnClickListener(null);
    beautyView = null;
  }
}
