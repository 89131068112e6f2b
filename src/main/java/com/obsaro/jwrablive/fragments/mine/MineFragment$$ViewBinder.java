/*
 * Connects MineFragment to the views in its inflated layout and routes their clicks back to it.
 * bind runs first: for each layout id it looks up the view in source, casts it to the field's
 * declared type and stores it on the target. For clickable views it also attaches a listener that
 * calls target.doClick. unbind later sets the same fields back to null. Every listener funnels
 * into one method, so doClick must tell callers apart by view id, and any id added here needs a
 * matching case there.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.SwitchButton;

/**
 * The type parameter lets the same binder serve MineFragment or any subclass, since every
 * assignment goes through the target's package-visible fields.
 */
public class MineFragment$$ViewBinder<T extends com.obsaro.jwrablive.fragments.mine.MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Field assignments and listener wiring happen in layout-id order. A missing id stops binding at
   * that point, so the fields after it stay unassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines must finish with a view before the
    // next findRequiredView overwrites it.
    View view;
    // findRequiredView fails with an exception instead of returning null when the id is absent
    // from source. The quoted description names the field so that error points at the right
    // member.
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    // castView converts the found view to the field's declared type, here a TextView. A layout
    // that used a different widget class for this id would fail at this cast, not later.
    target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.layout_mine_false_login, "field 'mFalseLogin'");
    target.mFalseLogin = finder.castView(view, R.id.layout_mine_false_login, "field 'mFalseLogin'");
    view = finder.findRequiredView(source, R.id.rlayout_mine_true_login, "field 'mTrueLogin'");
    target.mTrueLogin = finder.castView(view, R.id.rlayout_mine_true_login, "field 'mTrueLogin'");
    view = finder.findRequiredView(source, R.id.img_mine_head_photo, "field 'mHeadPhoto'");
    target.mHeadPhoto = finder.castView(view, R.id.img_mine_head_photo, "field 'mHeadPhoto'");
    view = finder.findRequiredView(source, R.id.txt_mine_jwid, "field 'mFolkCamId'");
    target.mFolkCamId = finder.castView(view, R.id.txt_mine_jwid, "field 'mFolkCamId'");
    view = finder.findRequiredView(source, R.id.txt_mine_nick_name, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.txt_mine_nick_name, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.img_mine_sex, "field 'mSex'");
    target.mSex = finder.castView(view, R.id.img_mine_sex, "field 'mSex'");
    view = finder.findRequiredView(source, R.id.txt_mine_msg_tips, "field 'mMsgTips'");
    target.mMsgTips = finder.castView(view, R.id.txt_mine_msg_tips, "field 'mMsgTips'");
    view = finder.findRequiredView(source, R.id.mine_tv_imtips, "field 'mMsgIMTips'");
    target.mMsgIMTips = finder.castView(view, R.id.mine_tv_imtips, "field 'mMsgIMTips'");
    view = finder.findRequiredView(source, R.id.txt_mine_wd_num, "field 'mWdNum'");
    target.mWdNum = finder.castView(view, R.id.txt_mine_wd_num, "field 'mWdNum'");
    view = finder.findRequiredView(source, R.id.txt_mine_wb_num, "field 'mWbNum'");
    target.mWbNum = finder.castView(view, R.id.txt_mine_wb_num, "field 'mWbNum'");
    view = finder.findRequiredView(source, R.id.txt_total_wd, "field 'mTxtTotalWd'");
    target.mTxtTotalWd = finder.castView(view, R.id.txt_total_wd, "field 'mTxtTotalWd'");
    // The description names both the field and the method, because this single view is stored and
    // also made clickable.
    view = finder.findRequiredView(source, R.id.rlayout_mine_aty_history, "field 'mHistoryRlayout' and method 'doClick'");
    target.mHistoryRlayout = finder.castView(view, R.id.rlayout_mine_aty_history, "field 'mHistoryRlayout'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a quick
    // double tap reaches doClick only once. That matters because most targets start an activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view through unchanged; doClick's switch on v.getId() picks the
        // action, so this id must have a case there.
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_mine_aty_send_dy, "field 'mSendDyRlayout' and method 'doClick'");
    target.mSendDyRlayout = finder.castView(view, R.id.rlayout_mine_aty_send_dy, "field 'mSendDyRlayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_mine_aty_selfie, "field 'mSelfieRlayout' and method 'doClick'");
    target.mSelfieRlayout = finder.castView(view, R.id.rlayout_mine_aty_selfie, "field 'mSelfieRlayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_mine_aty_qr_code, "field 'mQrCodeRlayout' and method 'doClick'");
    target.mQrCodeRlayout = finder.castView(view, R.id.rlayout_mine_aty_qr_code, "field 'mQrCodeRlayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_mine_aty_speech_sounds, "field 'mSpeechSoundsRlayout' and method 'doClick'");
    target.mSpeechSoundsRlayout = finder.castView(view, R.id.rlayout_mine_aty_speech_sounds, "field 'mSpeechSoundsRlayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_mine_aty_private_photos, "field 'mPrivatePhotosRlayout' and method 'doClick'");
    target.mPrivatePhotosRlayout = finder.castView(view, R.id.rlayout_mine_aty_private_photos, "field 'mPrivatePhotosRlayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_mine_aty_free_lb, "field 'mRlayoutFree' and method 'doClick'");
    target.mRlayoutFree = finder.castView(view, R.id.rlayout_mine_aty_free_lb, "field 'mRlayoutFree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    // mTxtCash is both a display field and a click target that opens the income screen through
    // doClick.
    view = finder.findRequiredView(source, R.id.txt_mine_conver_cash, "field 'mTxtCash' and method 'doClick'");
    target.mTxtCash = finder.castView(view, R.id.txt_mine_conver_cash, "field 'mTxtCash'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_mine_lr, "field 'mTxtLr'");
    target.mTxtLr = finder.castView(view, R.id.txt_mine_lr, "field 'mTxtLr'");
    view = finder.findRequiredView(source, R.id.text_self_timer_review, "field 'mTxtSelfReview'");
    target.mTxtSelfReview = finder.castView(view, R.id.text_self_timer_review, "field 'mTxtSelfReview'");
    view = finder.findRequiredView(source, R.id.img_mine_tip, "field 'mTipTex'");
    target.mTipTex = finder.castView(view, R.id.img_mine_tip, "field 'mTipTex'");
    view = finder.findRequiredView(source, R.id.ll_price_container, "field 'mLlPriceContainer'");
    target.mLlPriceContainer = finder.castView(view, R.id.ll_price_container, "field 'mLlPriceContainer'");
    // Both switches are cast to the app's SwitchButton widget. Their change listeners are not set
    // here; MineFragment installs them itself in initView.
    view = finder.findRequiredView(source, R.id.switch_self_live, "field 'mCheckBoxLive'");
    target.mCheckBoxLive = finder.castView(view, R.id.switch_self_live, "field 'mCheckBoxLive'");
    view = finder.findRequiredView(source, R.id.switch_self_audio, "field 'mCheckBoxAudio'");
    target.mCheckBoxAudio = finder.castView(view, R.id.switch_self_audio, "field 'mCheckBoxAudio'");
    // The price text views double as buttons: tapping one opens the price dialog for that kind of
    // price.
    view = finder.findRequiredView(source, R.id.text_self_audio_price, "field 'mTextViewAudio' and method 'doClick'");
    target.mTextViewAudio = finder.castView(view, R.id.text_self_audio_price, "field 'mTextViewAudio'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_self_live_price, "field 'mTextViewLive' and method 'doClick'");
    target.mTextViewLive = finder.castView(view, R.id.text_self_live_price, "field 'mTextViewLive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_mine_grzl, "field 'mTxtMineGrzl'");
    target.mTxtMineGrzl = finder.castView(view, R.id.txt_mine_grzl, "field 'mTxtMineGrzl'");
    // mFreeLb is declared as plain View, so the found view is assigned directly with no cast step.
    view = finder.findRequiredView(source, R.id.view_free_lb, "field 'mFreeLb'");
    target.mFreeLb = view;
    view = finder.findRequiredView(source, R.id.ll_mine_recreation, "field 'mLlMineRecreation'");
    target.mLlMineRecreation = finder.castView(view, R.id.ll_mine_recreation, "field 'mLlMineRecreation'");
    view = finder.findRequiredView(source, R.id.img_price_tips, "field 'mImgPriceTips'");
    target.mImgPriceTips = finder.castView(view, R.id.img_price_tips, "field 'mImgPriceTips'");
    view = finder.findRequiredView(source, R.id.txt_shop_flag, "field 'mTxtShopFlag'");
    target.mTxtShopFlag = finder.castView(view, R.id.txt_shop_flag, "field 'mTxtShopFlag'");
    // Views bound only for clicks get no field; the listener holds the target, and unbind below
    // does not touch these views.
    view = finder.findRequiredView(source, R.id.rlayout_mine_setting, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_mine_aty_msg, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    // The recharge text has no field on the target, only a click route. doClick starts
    // RechargeActivity from it with an extra set.
    view = finder.findRequiredView(source, R.id.txt_mine_rechage_wd, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_mine_friend, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_mine_review, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    // The header block's tap leads to the user's own page through doClick, which sends shop
    // accounts and regular accounts to different screens.
    view = finder.findRequiredView(source, R.id.layout_mine_person, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_account, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_mine_aty_direct_msg, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_mine_edit_invite_code, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    // The rl_mine_* rows below belong to the section that refreshUserInfo shows only for shop
    // accounts. Their doClick cases still check login themselves.
    view = finder.findRequiredView(source, R.id.rl_mine_send_recreation_dynamic, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_send_recreation_service, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_recreation_science, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    // Last lookup: the staff row, again click-only with no stored field.
    view = finder.findRequiredView(source, R.id.rl_mine_recreation_staff, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
  }

  /**
   * Clears exactly the fields bind assigned. Listeners stay attached to their views and keep a
   * reference to the target until those views are released.
   */
  @Override
  public void unbind(T target) {
    // After this, code in MineFragment that touches these fields (for example a late network
    // callback) sees null.
    target.mTxtTitleBarTitle = null;
    target.mFalseLogin = null;
    target.mTrueLogin = null;
    target.mHeadPhoto = null;
    target.mFolkCamId = null;
    target.mNickName = null;
    target.mSex = null;
    target.mMsgTips = null;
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
    target.mLlPriceContainer = null;
    target.mCheckBoxLive = null;
    target.mCheckBoxAudio = null;
    target.mTextViewAudio = null;
    target.mTextViewLive = null;
    target.mTxtMineGrzl = null;
    // mFreeLb is cleared like the cast fields even though it was assigned without castView.
    target.mFreeLb = null;
    target.mLlMineRecreation = null;
    target.mImgPriceTips = null;
    target.mTxtShopFlag = null;
  }
}
