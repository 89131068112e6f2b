/*
 * Binds a HomeUserPagerActivity to the views of its pager screen: pager and tabs, name and id
 * texts, background, image carousel with its dot row, title bars, bottom bar and edit controls.
 * Nine clickable views (more, cancel black, video chat, audio chat, edit, edit data, back, message
 * chat and send gift) all report to the activity's single setClickListener with the tapped view.
 * Each clickable view is also held in a field here, including three the activity never receives.
 * This lets unbind detach all nine listeners after nulling the activity's 25 view fields. The
 * binding is single-use.
 */
package com.obsaro.jwrablive.activities.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.AutoScrollViewPager;
import com.obsaro.jwrablive.widgets.CustomViewPager;
import com.obsaro.jwrablive.widgets.EmptyLayout;

public class HomeUserPagerActivity_ViewBinding implements Unbinder {
  private HomeUserPagerActivity target;

  private View viewMore;

  private View viewCancelBlack;

  private View viewVideoChat;

  private View viewAudioChat;

  private View viewHomePagerEdit;

  private View viewEditData;

  private View viewHomePagerBack;

  private View viewMsgChat;

  private View viewSendGift;

  @UiThread
  public HomeUserPagerActivity_ViewBinding(HomeUserPagerActivity target) {
    // Binding against the window's decor view works only after the activity has set its content
    // view, since every lookup below is required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeUserPagerActivity_ViewBinding(final HomeUserPagerActivity target, View source) {
    this.target = target;

    View view;
    // vpHomePager is cast to CustomViewPager and asvHomePage to AutoScrollViewPager; a layout that
    // declares another class for these ids fails the cast check with an exception naming the
    // field.
    target.vpHomePager = Utils.findRequiredViewAsType(source, R.id.vp_home_pager, "field 'vpHomePager'", CustomViewPager.class);
    target.tabHomePager = Utils.findRequiredViewAsType(source, R.id.tab_home_pager, "field 'tabHomePager'", TabLayout.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_home_pager_user_name, "field 'txtUserName'", TextView.class);
    target.txtCustomerId = Utils.findRequiredViewAsType(source, R.id.txt_customer_id, "field 'txtCustomerId'", TextView.class);
    // For clickable views, the view is found once, then cast for the activity field and kept as
    // the listener handle, so the field and the handle are always the same object.
    view = Utils.findRequiredView(source, R.id.img_home_pager_more, "field 'mImgMore' and method 'setClickListener'");
    target.mImgMore = Utils.castView(view, R.id.img_home_pager_more, "field 'mImgMore'", ImageView.class);
    viewMore = view;
    // The debouncing listener filters out quick repeat taps; setClickListener gets the tapped view
    // and has to switch on it, since all nine views share it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.asvHomePage = Utils.findRequiredViewAsType(source, R.id.asv_home_page, "field 'asvHomePage'", AutoScrollViewPager.class);
    target.imgHomePagerBg = Utils.findRequiredViewAsType(source, R.id.img_home_pager_bg, "field 'imgHomePagerBg'", ImageView.class);
    target.mTxtPicMount = Utils.findRequiredViewAsType(source, R.id.txt_pic_mount, "field 'mTxtPicMount'", TextView.class);
    target.layoutDot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'layoutDot'", LinearLayout.class);
    target.mLlHomePagerBtmBar = Utils.findRequiredViewAsType(source, R.id.ll_home_pager_bottom_bar, "field 'mLlHomePagerBtmBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_cancel_black, "field 'mTxtCancelBlack' and method 'setClickListener'");
    target.mTxtCancelBlack = Utils.castView(view, R.id.txt_cancel_black, "field 'mTxtCancelBlack'", TextView.class);
    viewCancelBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.activity_home_user_pager, "field 'mRlRoot'", RelativeLayout.class);
    // The video and audio chat rows are RelativeLayouts; each is stored both in the activity and
    // in its own handle for unbind.
    view = Utils.findRequiredView(source, R.id.rl_video_chat, "field 'rlVideoChat' and method 'setClickListener'");
    target.rlVideoChat = Utils.castView(view, R.id.rl_video_chat, "field 'rlVideoChat'", RelativeLayout.class);
    viewVideoChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_audio_chat, "field 'rlAudioChat' and method 'setClickListener'");
    target.rlAudioChat = Utils.castView(view, R.id.rl_audio_chat, "field 'rlAudioChat'", RelativeLayout.class);
    viewAudioChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    // The field and id names differ here: mImgCertify is bound to img_detail_self.
    target.mImgCertify = Utils.findRequiredViewAsType(source, R.id.img_detail_self, "field 'mImgCertify'", ImageView.class);
    target.llOfficialTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_official_title_bar, "field 'llOfficialTitleBar'", LinearLayout.class);
    target.llCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_common_title_bar, "field 'llCommonTitleBar'", LinearLayout.class);
    target.txtOfficialRabNum = Utils.findRequiredViewAsType(source, R.id.txt_official_rab_num, "field 'txtOfficialRabNum'", TextView.class);
    // txtHomePagerEdit and flEditData are two separate clickable edit controls with distinct
    // handles, so both ids must stay in the layout.
    view = Utils.findRequiredView(source, R.id.txt_home_pager_edit, "field 'txtHomePagerEdit' and method 'setClickListener'");
    target.txtHomePagerEdit = Utils.castView(view, R.id.txt_home_pager_edit, "field 'txtHomePagerEdit'", TextView.class);
    viewHomePagerEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    // viewGrayBg uses plain findRequiredView with no cast, so any View type is accepted for this
    // id.
    target.viewGrayBg = Utils.findRequiredView(source, R.id.view_gray_bg, "field 'viewGrayBg'");
    target.flHomeBg = Utils.findRequiredViewAsType(source, R.id.fl_home_bg, "field 'flHomeBg'", FrameLayout.class);
    // appBarLayout and tabHomePager must be those design-library classes or their subclasses for
    // the casts to pass.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.txtFeedVerification = Utils.findRequiredViewAsType(source, R.id.txt_feed_verification, "field 'txtFeedVerification'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_edit_data, "field 'flEditData' and method 'setClickListener'");
    target.flEditData = Utils.castView(view, R.id.fl_edit_data, "field 'flEditData'", FrameLayout.class);
    viewEditData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    // The back image, message-chat row and send-gift text below have no activity fields; their
    // only references are the handles kept here.
    view = Utils.findRequiredView(source, R.id.img_home_pager_back, "method 'setClickListener'");
    viewHomePagerBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_msg_chat, "method 'setClickListener'");
    viewMsgChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    // Like every required lookup, a layout without txt_to_send_gift throws here, after the earlier
    // views were already assigned to the activity.
    view = Utils.findRequiredView(source, R.id.txt_to_send_gift, "method 'setClickListener'");
    viewSendGift = view;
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
    HomeUserPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is read into a local before the field is cleared, so the fields below can still be
    // nulled while any repeat call hits the check above.
    this.target = null;

    // Nulling the 25 activity fields lets the view tree be released even if the activity object
    // stays reachable.
    target.vpHomePager = null;
    target.tabHomePager = null;
    target.txtUserName = null;
    target.txtCustomerId = null;
    target.mImgMore = null;
    target.emptyLayout = null;
    target.asvHomePage = null;
    target.imgHomePagerBg = null;
    target.mTxtPicMount = null;
    target.layoutDot = null;
    target.mLlHomePagerBtmBar = null;
    target.mTxtCancelBlack = null;
    target.mRlRoot = null;
    target.rlVideoChat = null;
    target.rlAudioChat = null;
    target.mImgCertify = null;
    target.llOfficialTitleBar = null;
    target.llCommonTitleBar = null;
    target.txtOfficialRabNum = null;
    target.txtHomePagerEdit = null;
    target.viewGrayBg = null;
    target.flHomeBg = null;
    target.appBarLayout = null;
    target.txtFeedVerification = null;
    target.flEditData = null;

    // Each of the nine handles has its listener removed before being dropped; the listeners
    // capture the activity, so a view kept elsewhere would otherwise keep it alive.
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewCancelBlack.setOnClickListener(null);
    viewCancelBlack = null;
    viewVideoChat.setOnClickListener(null);
    viewVideoChat = null;
    viewAudioChat.setOnClickListener(null);
    viewAudioChat = null;
    viewHomePagerEdit.setOnClickListener(null);
    viewHomePagerEdit = null;
    viewEditData.setOnClickListener(null);
    viewEditData = null;
    viewHomePagerBack.setOnClickListener(null);
    viewHomePagerBack = null;
    viewMsgChat.setOnClickListener(null);
    viewMsgChat = null;
    viewSendGift.setOnClickListener(null);
    viewSendGift = null;
  }
}
