/*
 * Looks up views in a MineFragment's layout, stores them in the fragment's fields and sends taps
 * on 30 of them to the fragment's single doClick(View) method. unbind() undoes all of this. The
 * constructor must run once on the UI thread against the inflated root view. Each lookup throws
 * IllegalStateException as soon as an id is missing or its view has the wrong type, so the layout
 * and the fields must agree. unbind() may run only once, and a second call throws.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.SwitchButton;

/**
 * Implements ButterKnife's Unbinder, so the owner keeps this instance and calls unbind() when its
 * view goes away; until then the listeners below keep the fragment reachable.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); a null value here is how a repeated unbind()
   * call is detected.
   */
  private MineFragment target;

  /**
   * Each viewX field holds a view that got a click listener, including views with no field on the
   * fragment (viewSetting onward), so unbind() can reach them to remove the listener.
   */
  private View viewHistory;

  private View viewSendDy;

  private View viewSelfie;

  private View viewQrCode;

  private View viewSpeechSounds;

  private View viewPrivatePhotos;

  private View viewFree;

  private View viewCash;

  private View viewAudioPrice;

  private View viewLivePrice;

  private View viewAdvertise;

  private View viewBack;

  private View viewSetting;

  private View viewRechargeWd;

  private View viewFriend;

  private View viewReview;

  private View viewPerson;

  private View viewAccount;

  private View viewDirectMsg;

  private View viewEditInviteCode;

  private View viewSendRecreationDynamic;

  private View viewSendRecreationService;

  private View viewRecreationScience;

  private View viewRecreationStaff;

  private View viewChatHelp;

  private View viewSuggest;

  private View viewMsg;

  private View viewContact;

  private View viewNotify;

  private View viewSearch;

  /**
   * source is the view searched by id, normally the fragment's inflated root; binding against the
   * wrong root or before inflation fails on the first required id.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Scratch variable reused for every view that needs a listener; it is copied into its viewX
    // field before the next lookup overwrites it.
    View view;
    // The string argument is used only to name the field in the exception message when the id is
    // missing or the view is not a TextView.
    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    target.mFalseLogin = Utils.findRequiredViewAsType(source, R.id.layout_mine_false_login, "field 'mFalseLogin'", TextView.class);
    target.mHeadPhoto = Utils.findRequiredViewAsType(source, R.id.img_mine_head_photo, "field 'mHeadPhoto'", ImageView.class);
    target.mFolkCamId = Utils.findRequiredViewAsType(source, R.id.txt_mine_jwid, "field 'mFolkCamId'", TextView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.txt_mine_nick_name, "field 'mNickName'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.img_mine_sex, "field 'mSex'", ImageView.class);
    target.mMsgIMTips = Utils.findRequiredViewAsType(source, R.id.mine_tv_imtips, "field 'mMsgIMTips'", TextView.class);
    target.mWdNum = Utils.findRequiredViewAsType(source, R.id.txt_mine_wd_num, "field 'mWdNum'", TextView.class);
    target.mWbNum = Utils.findRequiredViewAsType(source, R.id.txt_mine_wb_num, "field 'mWbNum'", TextView.class);
    target.mTxtTotalWd = Utils.findRequiredViewAsType(source, R.id.txt_total_wd, "field 'mTxtTotalWd'", TextView.class);
    // Views that need both a field and a click use two steps: find the view once untyped, then
    // cast it for the field, so the same instance gets the listener below.
    view = Utils.findRequiredView(source, R.id.rlayout_mine_aty_history, "field 'mHistoryRlayout' and method 'doClick'");
    target.mHistoryRlayout = Utils.castView(view, R.id.rlayout_mine_aty_history, "field 'mHistoryRlayout'", RelativeLayout.class);
    // Kept here as well as in mHistoryRlayout, because unbind() nulls the fragment's field before
    // it removes this listener.
    viewHistory = view;
    // DebouncingOnClickListener passes a click on only while a shared static flag is set; it
    // clears the flag and posts a reset to the main thread, so a second tap on this or any other
    // debounced view before that reset runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same target.doClick, so that method must
        // tell the sources apart itself, for example by v.getId().
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_mine_aty_send_dy, "field 'mSendDyRlayout' and method 'doClick'");
    target.mSendDyRlayout = Utils.castView(view, R.id.rlayout_mine_aty_send_dy, "field 'mSendDyRlayout'", RelativeLayout.class);
    viewSendDy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_mine_aty_selfie, "field 'mSelfieRlayout' and method 'doClick'");
    target.mSelfieRlayout = Utils.castView(view, R.id.rlayout_mine_aty_selfie, "field 'mSelfieRlayout'", RelativeLayout.class);
    viewSelfie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_mine_aty_qr_code, "field 'mQrCodeRlayout' and method 'doClick'");
    target.mQrCodeRlayout = Utils.castView(view, R.id.rlayout_mine_aty_qr_code, "field 'mQrCodeRlayout'", RelativeLayout.class);
    viewQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_mine_aty_speech_sounds, "field 'mSpeechSoundsRlayout' and method 'doClick'");
    target.mSpeechSoundsRlayout = Utils.castView(view, R.id.rlayout_mine_aty_speech_sounds, "field 'mSpeechSoundsRlayout'", RelativeLayout.class);
    viewSpeechSounds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_mine_aty_private_photos, "field 'mPrivatePhotosRlayout' and method 'doClick'");
    target.mPrivatePhotosRlayout = Utils.castView(view, R.id.rlayout_mine_aty_private_photos, "field 'mPrivatePhotosRlayout'", RelativeLayout.class);
    viewPrivatePhotos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_mine_aty_free_lb, "field 'mRlayoutFree' and method 'doClick'");
    target.mRlayoutFree = Utils.castView(view, R.id.rlayout_mine_aty_free_lb, "field 'mRlayoutFree'", RelativeLayout.class);
    viewFree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    // Cash is the first clickable item cast to TextView rather than RelativeLayout; the cast type
    // must match the layout element or castView throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.txt_mine_conver_cash, "field 'mTxtCash' and method 'doClick'");
    target.mTxtCash = Utils.castView(view, R.id.txt_mine_conver_cash, "field 'mTxtCash'", TextView.class);
    viewCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    // Plain field lookups sit between click bindings; a missing id here stops the constructor,
    // leaving every later field unset and every later listener unattached.
    target.mTxtLr = Utils.findRequiredViewAsType(source, R.id.txt_mine_lr, "field 'mTxtLr'", TextView.class);
    target.mTxtSelfReview = Utils.findRequiredViewAsType(source, R.id.text_self_timer_review, "field 'mTxtSelfReview'", TextView.class);
    target.mTipTex = Utils.findRequiredViewAsType(source, R.id.img_mine_tip, "field 'mTipTex'", TextView.class);
    target.mEasyAward = Utils.findRequiredViewAsType(source, R.id.tv_easy_award, "field 'mEasyAward'", TextView.class);
    target.mChatNum = Utils.findRequiredViewAsType(source, R.id.tv_chat_num, "field 'mChatNum'", TextView.class);
    target.mIvEasyAward = Utils.findRequiredViewAsType(source, R.id.img_text_aty_prize, "field 'mIvEasyAward'", ImageView.class);
    target.mLlPriceContainer = Utils.findRequiredViewAsType(source, R.id.ll_price_container, "field 'mLlPriceContainer'", LinearLayout.class);
    // SwitchButton is the app's own widget class; these two switches get no listener here, so
    // their taps never reach doClick.
    target.mCheckBoxLive = Utils.findRequiredViewAsType(source, R.id.switch_self_live, "field 'mCheckBoxLive'", SwitchButton.class);
    target.mCheckBoxAudio = Utils.findRequiredViewAsType(source, R.id.switch_self_audio, "field 'mCheckBoxAudio'", SwitchButton.class);
    // The audio and live price labels do get listeners, unlike the switches above, and route their
    // taps to doClick.
    view = Utils.findRequiredView(source, R.id.text_self_audio_price, "field 'mTextViewAudio' and method 'doClick'");
    target.mTextViewAudio = Utils.castView(view, R.id.text_self_audio_price, "field 'mTextViewAudio'", TextView.class);
    viewAudioPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_self_live_price, "field 'mTextViewLive' and method 'doClick'");
    target.mTextViewLive = Utils.castView(view, R.id.text_self_live_price, "field 'mTextViewLive'", TextView.class);
    viewLivePrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    target.mTxtMineGrzl = Utils.findRequiredViewAsType(source, R.id.txt_mine_grzl, "field 'mTxtMineGrzl'", TextView.class);
    // Looked up without a type, so mFreeLb is held as a plain View and no type check is made.
    target.mFreeLb = Utils.findRequiredView(source, R.id.view_free_lb, "field 'mFreeLb'");
    target.mLlMineRecreation = Utils.findRequiredViewAsType(source, R.id.ll_mine_recreation, "field 'mLlMineRecreation'", LinearLayout.class);
    target.mTxtShopFlag = Utils.findRequiredViewAsType(source, R.id.txt_shop_flag, "field 'mTxtShopFlag'", TextView.class);
    // The advertisement image is clickable as well, and also goes to the shared doClick.
    view = Utils.findRequiredView(source, R.id.img_mine_advertise, "field 'imgMineAdvertise' and method 'doClick'");
    target.imgMineAdvertise = Utils.castView(view, R.id.img_mine_advertise, "field 'imgMineAdvertise'", ImageView.class);
    viewAdvertise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    // The element under ll_earn_tips must be a LinearLayout, since that is the type mivBill is
    // cast to.
    target.mivBill = Utils.findRequiredViewAsType(source, R.id.ll_earn_tips, "field 'mivBill'", LinearLayout.class);
    // Cast to ImageView, so an ImageButton in the layout also passes, because ImageButton extends
    // ImageView.
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'imgBtnBack' and method 'doClick'");
    target.imgBtnBack = Utils.castView(view, R.id.titlebar_imgBtn_back, "field 'imgBtnBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    // Both tip badges must be TextViews under these ids, whatever their id prefix, or the lookup
    // throws.
    target.txtMineMsgTip = Utils.findRequiredViewAsType(source, R.id.img_msg_tip, "field 'txtMineMsgTip'", TextView.class);
    target.txtMineNotifyTip = Utils.findRequiredViewAsType(source, R.id.img_notify_tip, "field 'txtMineNotifyTip'", TextView.class);
    // From here on, views are bound only for clicks: the fragment gets no field for them, so the
    // viewX field is the only reference kept, and the message string names only the method.
    view = Utils.findRequiredView(source, R.id.rlayout_mine_setting, "method 'doClick'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_mine_rechage_wd, "method 'doClick'");
    viewRechargeWd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_mine_friend, "method 'doClick'");
    viewFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_mine_review, "method 'doClick'");
    viewReview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mine_person, "method 'doClick'");
    viewPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_account, "method 'doClick'");
    viewAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_mine_aty_direct_msg, "method 'doClick'");
    viewDirectMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_mine_edit_invite_code, "method 'doClick'");
    viewEditInviteCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_send_recreation_dynamic, "method 'doClick'");
    viewSendRecreationDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_send_recreation_service, "method 'doClick'");
    viewSendRecreationService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_recreation_science, "method 'doClick'");
    viewRecreationScience = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_recreation_staff, "method 'doClick'");
    viewRecreationStaff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_chat_help, "method 'doClick'");
    viewChatHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_mine_suggest, "method 'doClick'");
    viewSuggest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_msg, "method 'doClick'");
    viewMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_contact, "method 'doClick'");
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_notify, "method 'doClick'");
    viewNotify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    // Last click binding; a new one needs the same steps here plus a matching listener removal and
    // null assignment at the end of unbind().
    view = Utils.findRequiredView(source, R.id.rlayout_mine_search, "method 'doClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and nulled before the teardown, so even if a later step
    // throws, a repeat call still reports the bindings as cleared.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the view tree be collected while the fragment lives
    // on, and any later use of a stale field throws NullPointerException.
    target.mTxtTitleBarTitle = null;
    target.mFalseLogin = null;
    target.mHeadPhoto = null;
    target.mFolkCamId = null;
    target.mNickName = null;
    target.mSex = null;
    target.mMsgIMTips = null;
    target.mWdNum = null;
    target.mWbNum = null;
    target.mTxtTotalWd = null;
    target.mHistoryRlayout = null;
    target.mSendDyRlayout = null;
    target.mSelfieRlayout = null;
    target.mQrCodeRlayout = null;
    target.mSpeechSoundsRlayout = null;
    target.mPrivatePhotosRlayout = null;
    target.mRlayoutFree = null;
    target.mTxtCash = null;
    target.mTxtLr = null;
    target.mTxtSelfReview = null;
    target.mTipTex = null;
    target.mEasyAward = null;
    target.mChatNum = null;
    target.mIvEasyAward = null;
    target.mLlPriceContainer = null;
    target.mCheckBoxLive = null;
    target.mCheckBoxAudio = null;
    target.mTextViewAudio = null;
    target.mTextViewLive = null;
    target.mTxtMineGrzl = null;
    target.mFreeLb = null;
    target.mLlMineRecreation = null;
    target.mTxtShopFlag = null;
    target.imgMineAdvertise = null;
    target.mivBill = null;
    target.imgBtnBack = null;
    target.txtMineMsgTip = null;
    target.txtMineNotifyTip = null;

    // Removing each listener drops the anonymous listener, which holds the final target parameter,
    // so the view no longer keeps the fragment reachable; nulling the field then frees the view
    // from this object.
    viewHistory.setOnClickListener(null);
    viewHistory = null;
    viewSendDy.setOnClickListener(null);
    viewSendDy = null;
    viewSelfie.setOnClickListener(null);
    viewSelfie = null;
    viewQrCode.setOnClickListener(null);
    viewQrCode = null;
    viewSpeechSounds.setOnClickListener(null);
    viewSpeechSounds = null;
    viewPrivatePhotos.setOnClickListener(null);
    viewPrivatePhotos = null;
    viewFree.setOnClickListener(null);
    viewFree = null;
    viewCash.setOnClickListener(null);
    viewCash = null;
    viewAudioPrice.setOnClickListener(null);
    viewAudioPrice = null;
    viewLivePrice.setOnClickListener(null);
    viewLivePrice = null;
    viewAdvertise.setOnClickListener(null);
    viewAdvertise = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewRechargeWd.setOnClickListener(null);
    viewRechargeWd = null;
    viewFriend.setOnClickListener(null);
    viewFriend = null;
    viewReview.setOnClickListener(null);
    viewReview = null;
    viewPerson.setOnClickListener(null);
    viewPerson = null;
    viewAccount.setOnClickListener(null);
    viewAccount = null;
    viewDirectMsg.setOnClickListener(null);
    viewDirectMsg = null;
    viewEditInviteCode.setOnClickListener(null);
    viewEditInviteCode = null;
    viewSendRecreationDynamic.setOnClickListener(null);
    viewSendRecreationDynamic = null;
    viewSendRecreationService.setOnClickListener(null);
    viewSendRecreationService = null;
    viewRecreationScience.setOnClickListener(null);
    viewRecreationScience = null;
    viewRecreationStaff.setOnClickListener(null);
    viewRecreationStaff = null;
    viewChatHelp.setOnClickListener(null);
    viewChatHelp = null;
    viewSuggest.setOnClickListener(null);
    viewSuggest = null;
    viewMsg.setOnClickListener(null);
    viewMsg = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewNotify.setOnClickListener(null);
    viewNotify = null;
    // These pairs must cover every viewX field set in the constructor; a field left out keeps its
    // listener and, through it, the fragment.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
