/*
 * Connects the profile screen's layout to its activity. bind looks up each required view by
 * resource id through the finder, casts it to the field's declared type and stores it on the
 * target. For the clickable views it also attaches a debounced listener, and each of these
 * listeners forwards the click to the target's single setListener(View) method. unbind later nulls
 * the fields that bind filled, so it pairs with a prior bind on the same target. bind needs the
 * layout to be inflated first, because findRequiredView throws as soon as an id is absent.
 */
package com.obsaro.jwrablive.activities.contact;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

/**
 * Generic over T so the same binder also serves subclasses of the activity. The binder assigns the
 * fields directly, so those fields must be visible from this package and must not be private.
 */
public class PersonalDetailInfoActivity$$ViewBinder<T extends PersonalDetailInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how to search the source object for views, and bind only passes it ids and
   * descriptions. The single local view variable is reused for every lookup. Each listener closure
   * captures target, which is why the parameter is final.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the error message that the finder raises when this id is
    // missing from the layout or has the wrong type.
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitle'");
    // castView checks the found view against the field type. If the layout changes the widget
    // class, binding fails here instead of at the first use of the field.
    target.mTxtTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitle'");
    // The description names both the field and the method, so a missing back button reports both
    // uses of the view.
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack' and method 'setListener'");
    target.mImgBtnBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack'");
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a fast double tap reaches setListener only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every clickable view in this binder routes to the same method, and setListener tells the
        // views apart by their id.
        target.setListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.net_load_view, "field 'mLoadingStateView'");
    target.mLoadingStateView = finder.castView(view, R.id.net_load_view, "field 'mLoadingStateView'");
    // The album grid is bound only as a field, with no click wiring. The activity attaches its own
    // item-click listener to it later, in initEvents.
    view = finder.findRequiredView(source, R.id.gv_personal_head, "field 'mGvAlbum'");
    target.mGvAlbum = finder.castView(view, R.id.gv_personal_head, "field 'mGvAlbum'");
    view = finder.findRequiredView(source, R.id.txt_detail_age, "field 'mTxtAge'");
    target.mTxtAge = finder.castView(view, R.id.txt_detail_age, "field 'mTxtAge'");
    view = finder.findRequiredView(source, R.id.txt_detail_constellation, "field 'mTxtConstellation'");
    target.mTxtConstellation = finder.castView(view, R.id.txt_detail_constellation, "field 'mTxtConstellation'");
    view = finder.findRequiredView(source, R.id.txt_personal_data, "field 'mTxtPersonalData'");
    target.mTxtPersonalData = finder.castView(view, R.id.txt_personal_data, "field 'mTxtPersonalData'");
    view = finder.findRequiredView(source, R.id.txt_personal_location, "field 'mTxtLocation'");
    target.mTxtLocation = finder.castView(view, R.id.txt_personal_location, "field 'mTxtLocation'");
    view = finder.findRequiredView(source, R.id.txt_personal_job, "field 'mTxtJob'");
    target.mTxtJob = finder.castView(view, R.id.txt_personal_job, "field 'mTxtJob'");
    view = finder.findRequiredView(source, R.id.txt_personal_rab_num, "field 'mTxtRabNum'");
    target.mTxtRabNum = finder.castView(view, R.id.txt_personal_rab_num, "field 'mTxtRabNum'");
    view = finder.findRequiredView(source, R.id.txt_personal_rate_of_call, "field 'mTxtRateOfCall'");
    target.mTxtRateOfCall = finder.castView(view, R.id.txt_personal_rate_of_call, "field 'mTxtRateOfCall'");
    view = finder.findRequiredView(source, R.id.txt_personal_rate_of_evaluate, "field 'mTxtEvaluate'");
    target.mTxtEvaluate = finder.castView(view, R.id.txt_personal_rate_of_evaluate, "field 'mTxtEvaluate'");
    view = finder.findRequiredView(source, R.id.txt_personal_price, "field 'mTxtPersonalPrice'");
    target.mTxtPersonalPrice = finder.castView(view, R.id.txt_personal_price, "field 'mTxtPersonalPrice'");
    view = finder.findRequiredView(source, R.id.detial_tv_unfollow, "field 'mDetialTvUnfollow'");
    target.mDetialTvUnfollow = finder.castView(view, R.id.detial_tv_unfollow, "field 'mDetialTvUnfollow'");
    view = finder.findRequiredView(source, R.id.detial_tv_follow, "field 'mDetialTvFollow'");
    target.mDetialTvFollow = finder.castView(view, R.id.detial_tv_follow, "field 'mDetialTvFollow'");
    view = finder.findRequiredView(source, R.id.detail_iv_gender, "field 'mIvGender'");
    target.mIvGender = finder.castView(view, R.id.detail_iv_gender, "field 'mIvGender'");
    // This view gets both a field and a click listener, so the same lookup result is used twice:
    // first for the cast and then for setOnClickListener.
    view = finder.findRequiredView(source, R.id.txt_feed_detail_view, "field 'mTxtFeedDetailView' and method 'setListener'");
    target.mTxtFeedDetailView = finder.castView(view, R.id.txt_feed_detail_view, "field 'mTxtFeedDetailView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_feed_detail_chat, "field 'mTxtChat' and method 'setListener'");
    target.mTxtChat = finder.castView(view, R.id.txt_feed_detail_chat, "field 'mTxtChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_male_chat_btn, "field 'mTxtMaleChatBtn' and method 'setListener'");
    target.mTxtMaleChatBtn = finder.castView(view, R.id.txt_male_chat_btn, "field 'mTxtMaleChatBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_video_chat, "field 'mLlVideoChat'");
    target.mLlVideoChat = finder.castView(view, R.id.ll_video_chat, "field 'mLlVideoChat'");
    // The follow toggle area is a container view. Clicks on it, rather than on the follow and
    // unfollow labels inside it, reach setListener.
    view = finder.findRequiredView(source, R.id.detial_change_follow, "field 'mRlChangeFollow' and method 'setListener'");
    target.mRlChangeFollow = finder.castView(view, R.id.detial_change_follow, "field 'mRlChangeFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_rate_of_call, "field 'mTxtRateLabel'");
    target.mTxtRateLabel = finder.castView(view, R.id.txt_rate_of_call, "field 'mTxtRateLabel'");
    view = finder.findRequiredView(source, R.id.ll_feed_bottom_bar, "field 'mLlFeedBottomBar'");
    target.mLlFeedBottomBar = finder.castView(view, R.id.ll_feed_bottom_bar, "field 'mLlFeedBottomBar'");
    view = finder.findRequiredView(source, R.id.ll_rate_of, "field 'mllRatecontainer'");
    target.mllRatecontainer = finder.castView(view, R.id.ll_rate_of, "field 'mllRatecontainer'");
    // The evaluate label is clickable as well as being a field. The activity later underlines its
    // text and changes its left margin through the layout params.
    view = finder.findRequiredView(source, R.id.txt_evaluate_label, "field 'mTxtEvaluateLabel' and method 'setListener'");
    target.mTxtEvaluateLabel = finder.castView(view, R.id.txt_evaluate_label, "field 'mTxtEvaluateLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_no_male_img, "field 'mImgMaleNoImg'");
    target.mImgMaleNoImg = finder.castView(view, R.id.img_no_male_img, "field 'mImgMaleNoImg'");
    view = finder.findRequiredView(source, R.id.tv_rab, "field 'mTVrab'");
    target.mTVrab = finder.castView(view, R.id.tv_rab, "field 'mTVrab'");
    view = finder.findRequiredView(source, R.id.txt_notify, "field 'mTxtNotify'");
    target.mTxtNotify = finder.castView(view, R.id.txt_notify, "field 'mTxtNotify'");
    view = finder.findRequiredView(source, R.id.img_no_moment_img, "field 'mTxtNoMomentImg'");
    target.mTxtNoMomentImg = finder.castView(view, R.id.img_no_moment_img, "field 'mTxtNoMomentImg'");
    // The moment thumbnails grid is bound as a field only. showMomentPics later installs its
    // item-click listener when there are pictures to show.
    view = finder.findRequiredView(source, R.id.multi_img, "field 'multiImageView'");
    target.multiImageView = finder.castView(view, R.id.multi_img, "field 'multiImageView'");
    view = finder.findRequiredView(source, R.id.rl_moment_pic, "field 'mRlMomentPic' and method 'setListener'");
    target.mRlMomentPic = finder.castView(view, R.id.rl_moment_pic, "field 'mRlMomentPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_tv_edit, "field 'mTxtEdit' and method 'setListener'");
    target.mTxtEdit = finder.castView(view, R.id.titlebar_tv_edit, "field 'mTxtEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setListener(p0);
      }
    });
    // The private picture grid is also field-only here. The activity wires its item clicks in
    // initEvents.
    view = finder.findRequiredView(source, R.id.gv_personal_pic, "field 'mGvPrivatePic'");
    target.mGvPrivatePic = finder.castView(view, R.id.gv_personal_pic, "field 'mGvPrivatePic'");
    view = finder.findRequiredView(source, R.id.rl_private_pic, "field 'mRlPrivatePic' and method 'setListener'");
    target.mRlPrivatePic = finder.castView(view, R.id.rl_private_pic, "field 'mRlPrivatePic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_no_private_img, "field 'mTxtNoPrivateImg'");
    target.mTxtNoPrivateImg = finder.castView(view, R.id.img_no_private_img, "field 'mTxtNoPrivateImg'");
    view = finder.findRequiredView(source, R.id.fl_feed_bottom_bar, "field 'mRlBottomBar'");
    target.mRlBottomBar = finder.castView(view, R.id.fl_feed_bottom_bar, "field 'mRlBottomBar'");
    view = finder.findRequiredView(source, R.id.txt_feed_detail_share, "field 'mTxtDetailShare' and method 'setListener'");
    target.mTxtDetailShare = finder.castView(view, R.id.txt_feed_detail_share, "field 'mTxtDetailShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setListener(p0);
      }
    });
    // The audio label is both a field and a click target. The activity disables it while a
    // recording plays, so no repeat clicks arrive until playback completes.
    view = finder.findRequiredView(source, R.id.rl_video_label, "field 'mLlVideoLabel' and method 'setListener'");
    target.mLlVideoLabel = finder.castView(view, R.id.rl_video_label, "field 'mLlVideoLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_audio_length, "field 'mTxtAudioLength'");
    target.mTxtAudioLength = finder.castView(view, R.id.txt_audio_length, "field 'mTxtAudioLength'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_more, "field 'mTitleBarImgBtnMore' and method 'setListener'");
    target.mTitleBarImgBtnMore = finder.castView(view, R.id.titlebar_imgBtn_more, "field 'mTitleBarImgBtnMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setListener(p0);
      }
    });
    // This view is looked up only for its click listener, and no field keeps it. That is why
    // unbind has no line for it and the view stays reachable only through its listener.
    view = finder.findRequiredView(source, R.id.txt_feed_detail_more, "method 'setListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setListener(p0);
      }
    });
  }

  /**
   * Resets each field that bind assigned, in the same order, so the target no longer references
   * the views. The click listeners are not removed, so they stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    // Code in the activity that checks fields such as mTxtTitle or mLoadingStateView for null
    // relies on this reset to detect that the screen has been torn down.
    target.mTxtTitle = null;
    target.mImgBtnBack = null;
    target.mLoadingStateView = null;
    target.mGvAlbum = null;
    target.mTxtAge = null;
    target.mTxtConstellation = null;
    target.mTxtPersonalData = null;
    target.mTxtLocation = null;
    target.mTxtJob = null;
    target.mTxtRabNum = null;
    target.mTxtRateOfCall = null;
    target.mTxtEvaluate = null;
    target.mTxtPersonalPrice = null;
    target.mDetialTvUnfollow = null;
    target.mDetialTvFollow = null;
    target.mIvGender = null;
    target.mTxtFeedDetailView = null;
    target.mTxtChat = null;
    target.mTxtMaleChatBtn = null;
    target.mLlVideoChat = null;
    target.mRlChangeFollow = null;
    target.mTxtRateLabel = null;
    target.mLlFeedBottomBar = null;
    target.mllRatecontainer = null;
    target.mTxtEvaluateLabel = null;
    target.mImgMaleNoImg = null;
    target.mTVrab = null;
    target.mTxtNotify = null;
    target.mTxtNoMomentImg = null;
    target.multiImageView = null;
    target.mRlMomentPic = null;
    target.mTxtEdit = null;
    target.mGvPrivatePic = null;
    target.mRlPrivatePic = null;
    target.mTxtNoPrivateImg = null;
    target.mRlBottomBar = null;
    target.mTxtDetailShare = null;
    target.mLlVideoLabel = null;
    target.mTxtAudioLength = null;
    target.mTitleBarImgBtnMore = null;
  }
}
