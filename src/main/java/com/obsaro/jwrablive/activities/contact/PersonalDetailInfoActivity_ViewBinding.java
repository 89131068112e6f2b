/*
 * Binds the views of a PersonalDetailInfoActivity layout to that activity's fields, routes clicks
 * on thirteen of those views to the activity's setListener method, and undoes this on unbind. The
 * constructor looks up each view by resource id under a source view and casts it to the type of
 * the matching field. For each clickable view it also keeps the View in a private field, so unbind
 * can reach it after the activity's fields are cleared. unbind is meant to run once after
 * construction: it nulls the target's fields, removes every listener and drops the stored views,
 * and a second call throws.
 */
package com.obsaro.jwrablive.activities.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.InnerGridView;
import com.obsaro.jwrablive.widgets.LoadingStateView;

public class PersonalDetailInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; unbind uses that null to detect a
   * repeated call.
   */
  private PersonalDetailInfoActivity target;

  /**
   * This field and the twelve after it hold the thirteen views that get a click listener, one
   * each, so unbind can remove those listeners without going through the target's fields, which it
   * has already nulled by then.
   */
  private View viewBack;

  private View viewFeedDetailView;

  private View viewChat;

  private View viewTitleBarMore;

  private View viewMaleChatBtn;

  private View viewChangeFollow;

  private View viewEvaluateLabel;

  private View viewMomentPic;

  private View viewEdit;

  private View viewPrivatePic;

  private View viewDetailShare;

  private View viewVideoLabel;

  private View viewFeedDetailMore;

  /**
   * Searches the window's decor view, so any view in the activity's window with a listed id can be
   * found; getWindow must return a window here, so use it only once the activity has one.
   */
  @UiThread
  public PersonalDetailInfoActivity_ViewBinding(PersonalDetailInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: if an id is missing under source, or the view is not an instance of
   * the field's class, Butter Knife throws with the quoted description in its message, and later
   * bindings in this constructor do not happen.
   */
  @UiThread
  public PersonalDetailInfoActivity_ViewBinding(final PersonalDetailInfoActivity target,
      View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, so the found view can be both cast into
    // the target field and stored in a private field.
    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitle'", TextView.class);
    // Clickable views are first fetched as a plain View, because the same object is both cast into
    // the field and kept in viewBack for unbind.
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack' and method 'setListener'");
    target.mImgBtnBack = Utils.castView(view, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack'", ImageButton.class);
    viewBack = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // released on a later main-thread pass, so a quick double tap yields one setListener call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Each listener forwards the clicked view to the same target.setListener, so that method
        // has to tell the thirteen views apart itself, for example by view id.
        target.setListener(clickedView);
      }
    });
    // Non-clickable views are fetched and cast in one step and get no private field, since unbind
    // has no listener to remove from them.
    target.mLoadingStateView = Utils.findRequiredViewAsType(source, R.id.net_load_view, "field 'mLoadingStateView'", LoadingStateView.class);
    target.mGvAlbum = Utils.findRequiredViewAsType(source, R.id.gv_personal_head, "field 'mGvAlbum'", InnerGridView.class);
    target.mTxtAge = Utils.findRequiredViewAsType(source, R.id.txt_detail_age, "field 'mTxtAge'", TextView.class);
    target.mTxtConstellation = Utils.findRequiredViewAsType(source, R.id.txt_detail_constellation, "field 'mTxtConstellation'", TextView.class);
    target.mTxtPersonalData = Utils.findRequiredViewAsType(source, R.id.txt_personal_data, "field 'mTxtPersonalData'", TextView.class);
    target.mTxtLocation = Utils.findRequiredViewAsType(source, R.id.txt_personal_location, "field 'mTxtLocation'", TextView.class);
    target.mTxtJob = Utils.findRequiredViewAsType(source, R.id.txt_personal_job, "field 'mTxtJob'", TextView.class);
    target.mTxtRabNum = Utils.findRequiredViewAsType(source, R.id.txt_personal_rab_num, "field 'mTxtRabNum'", TextView.class);
    target.mTxtRateOfCall = Utils.findRequiredViewAsType(source, R.id.txt_personal_rate_of_call, "field 'mTxtRateOfCall'", TextView.class);
    target.mTxtEvaluate = Utils.findRequiredViewAsType(source, R.id.txt_personal_rate_of_evaluate, "field 'mTxtEvaluate'", TextView.class);
    target.mTxtPersonalPrice = Utils.findRequiredViewAsType(source, R.id.txt_personal_price, "field 'mTxtPersonalPrice'", TextView.class);
    target.mDetialTvUnfollow = Utils.findRequiredViewAsType(source, R.id.detial_tv_unfollow, "field 'mDetialTvUnfollow'", TextView.class);
    target.mDetialTvFollow = Utils.findRequiredViewAsType(source, R.id.detial_tv_follow, "field 'mDetialTvFollow'", TextView.class);
    target.mIvGender = Utils.findRequiredViewAsType(source, R.id.detail_iv_gender, "field 'mIvGender'", ImageView.class);
    // Same pattern as the back button: fetch, cast into mTxtFeedDetailView, keep in
    // viewFeedDetailView, then attach the shared listener.
    view = Utils.findRequiredView(source, R.id.txt_feed_detail_view, "field 'mTxtFeedDetailView' and method 'setListener'");
    target.mTxtFeedDetailView = Utils.castView(view, R.id.txt_feed_detail_view, "field 'mTxtFeedDetailView'", TextView.class);
    viewFeedDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_feed_detail_chat, "field 'mTxtChat' and method 'setListener'");
    target.mTxtChat = Utils.castView(view, R.id.txt_feed_detail_chat, "field 'mTxtChat'", TextView.class);
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_male_chat_btn, "field 'mTxtMaleChatBtn' and method 'setListener'");
    target.mTxtMaleChatBtn = Utils.castView(view, R.id.txt_male_chat_btn, "field 'mTxtMaleChatBtn'", TextView.class);
    viewMaleChatBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setListener(clickedView);
      }
    });
    target.mLlVideoChat = Utils.findRequiredViewAsType(source, R.id.ll_video_chat, "field 'mLlVideoChat'", LinearLayout.class);
    // The follow toggle container is bound as a RelativeLayout, so the view with this id must be a
    // RelativeLayout or a subclass, or castView throws.
    view = Utils.findRequiredView(source, R.id.detial_change_follow, "field 'mRlChangeFollow' and method 'setListener'");
    target.mRlChangeFollow = Utils.castView(view, R.id.detial_change_follow, "field 'mRlChangeFollow'", RelativeLayout.class);
    viewChangeFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setListener(clickedView);
      }
    });
    target.mTxtRateLabel = Utils.findRequiredViewAsType(source, R.id.txt_rate_of_call, "field 'mTxtRateLabel'", TextView.class);
    target.mLlFeedBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_feed_bottom_bar, "field 'mLlFeedBottomBar'", LinearLayout.class);
    target.mllRatecontainer = Utils.findRequiredViewAsType(source, R.id.ll_rate_of, "field 'mllRatecontainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_evaluate_label, "field 'mTxtEvaluateLabel' and method 'setListener'");
    target.mTxtEvaluateLabel = Utils.castView(view, R.id.txt_evaluate_label, "field 'mTxtEvaluateLabel'", TextView.class);
    viewEvaluateLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setListener(clickedView);
      }
    });
    // Bound as a TextView, so the layout view with this id must be a TextView or subclass,
    // whatever the field name suggests.
    target.mImgMaleNoImg = Utils.findRequiredViewAsType(source, R.id.img_no_male_img, "field 'mImgMaleNoImg'", TextView.class);
    target.mTVrab = Utils.findRequiredViewAsType(source, R.id.tv_rab, "field 'mTVrab'", TextView.class);
    target.mTxtNotify = Utils.findRequiredViewAsType(source, R.id.txt_notify, "field 'mTxtNotify'", TextView.class);
    target.mTxtNoMomentImg = Utils.findRequiredViewAsType(source, R.id.img_no_moment_img, "field 'mTxtNoMomentImg'", TextView.class);
    // The layout view with this id must be a GridView or a subclass for this cast to succeed.
    target.multiImageView = Utils.findRequiredViewAsType(source, R.id.multi_img, "field 'multiImageView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.rl_moment_pic, "field 'mRlMomentPic' and method 'setListener'");
    target.mRlMomentPic = Utils.castView(view, R.id.rl_moment_pic, "field 'mRlMomentPic'", RelativeLayout.class);
    viewMomentPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_tv_edit, "field 'mTxtEdit' and method 'setListener'");
    target.mTxtEdit = Utils.castView(view, R.id.titlebar_tv_edit, "field 'mTxtEdit'", TextView.class);
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setListener(clickedView);
      }
    });
    // Private pictures grid bound as a GridView, while mGvAlbum above uses InnerGridView; each
    // cast must match the view actually in the layout.
    target.mGvPrivatePic = Utils.findRequiredViewAsType(source, R.id.gv_personal_pic, "field 'mGvPrivatePic'", GridView.class);
    view = Utils.findRequiredView(source, R.id.rl_private_pic, "field 'mRlPrivatePic' and method 'setListener'");
    target.mRlPrivatePic = Utils.castView(view, R.id.rl_private_pic, "field 'mRlPrivatePic'", RelativeLayout.class);
    viewPrivatePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setListener(clickedView);
      }
    });
    target.mTxtNoPrivateImg = Utils.findRequiredViewAsType(source, R.id.img_no_private_img, "field 'mTxtNoPrivateImg'", TextView.class);
    target.mRlBottomBar = Utils.findRequiredViewAsType(source, R.id.fl_feed_bottom_bar, "field 'mRlBottomBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_feed_detail_share, "field 'mTxtDetailShare' and method 'setListener'");
    target.mTxtDetailShare = Utils.castView(view, R.id.txt_feed_detail_share, "field 'mTxtDetailShare'", TextView.class);
    viewDetailShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_video_label, "field 'mLlVideoLabel' and method 'setListener'");
    // Cast to LinearLayout, so the view with id rl_video_label must be a LinearLayout or subclass,
    // or binding fails here.
    target.mLlVideoLabel = Utils.castView(view, R.id.rl_video_label, "field 'mLlVideoLabel'", LinearLayout.class);
    viewVideoLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setListener(clickedView);
      }
    });
    target.mTxtAudioLength = Utils.findRequiredViewAsType(source, R.id.txt_audio_length, "field 'mTxtAudioLength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_more, "field 'mTitleBarImgBtnMore' and method 'setListener'");
    target.mTitleBarImgBtnMore = Utils.castView(view, R.id.titlebar_imgBtn_more, "field 'mTitleBarImgBtnMore'", ImageButton.class);
    viewTitleBarMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setListener(clickedView);
      }
    });
    // Only a listener is bound here; there is no target field, which is why the description names
    // only the method and no cast follows.
    view = Utils.findRequiredView(source, R.id.txt_feed_detail_more, "method 'setListener'");
    viewFeedDetailMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setListener(clickedView);
      }
    });
  }

  /**
   * Releases everything the constructor set up; subclasses overriding it must call super, as the
   * CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalDetailInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binding no longer refers to the activity even while
    // the rest of the method runs.
    this.target = null;

    // Nulls each field the constructor filled so the activity no longer points at these views; the
    // activity must not use them after unbind.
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

    // Listeners are removed because each anonymous listener holds the final target, so a view
    // outliving the activity would otherwise keep the activity reachable; each stored view is then
    // dropped.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFeedDetailView.setOnClickListener(null);
    viewFeedDetailView = null;
    viewChat.setOnClickListener(null);
    viewChat = null;
    viewMaleChatBtn.setOnClickListener(null);
    viewMaleChatBtn = null;
    viewChangeFollow.setOnClickListener(null);
    viewChangeFollow = null;
    viewEvaluateLabel.setOnClickListener(null);
    viewEvaluateLabel = null;
    viewMomentPic.setOnClickListener(null);
    viewMomentPic = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewPrivatePic.setOnClickListener(null);
    viewPrivatePic = null;
    viewDetailShare.setOnClickListener(null);
    viewDetailShare = null;
    viewVideoLabel.setOnClickListener(null);
    viewVideoLabel = null;
    viewTitleBarMore.setOnClickListener(null);
    viewTitleBarMore = null;
    // Last of the thirteen stored views; it has no matching target field, so this private field is
    // the only way to reach it.
    viewFeedDetailMore.setOnClickListener(null);
    viewFeedDetailMore = null;
  }
}
