/*
 * Connects the views in SelectFeedConditionActivity's layout to that activity's fields with Butter
 * Knife's lookup helpers, and sends clicks from its rows, title bar buttons and reset text to the
 * activity's setListener method. The constructor must run once the activity's content view exists.
 * It fills 28 activity fields and attaches 21 click listeners, and this binding keeps each
 * clickable view in a private field. unbind reverses both steps and can run only once. After it
 * runs, the activity's bound fields are null and none of the views call back into the activity.
 */
package com.obsaro.jwrablive.activities.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class SelectFeedConditionActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and non-null until the first unbind. unbind treats null here as a sign
   * that the bindings were already cleared.
   */
  private SelectFeedConditionActivity target;

  /**
   * This field and the view fields below it exist only so unbind can detach each click listener.
   * Several of these views (constellation, job, education level and others) have no matching
   * activity field, so this binding holds the only reference to them.
   */
  private View viewRlSex;

  private View viewRlAdvArea;

  private View viewRlFollowPosition;

  private View viewRlConstellation;

  private View viewTitleBarCancel;

  private View viewTitleBarConfirm;

  private View viewRlJob;

  private View viewRlEducationLevel;

  private View viewRlCharacter;

  private View viewRlLovePlace;

  private View viewRlEmotionStatus;

  private View viewRlHeightWeight;

  private View viewRlSkillShow;

  private View viewRlSanWei;

  private View viewRlStar;

  private View viewRlOrigin;

  private View viewRlPlace;

  private View viewRlAllowDate;

  private View viewFilterReset;

  private View viewRlAgeRange;

  private View viewRlChat;

  /**
   * Looks up views under the activity's window decor view. The activity must therefore have set
   * its content view first, or the first required lookup throws.
   */
  @UiThread
  public SelectFeedConditionActivity_ViewBinding(SelectFeedConditionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required. A missing id or a view of the wrong class throws
   * IllegalStateException with the quoted description in its message, and binding stops at that
   * point. Fields assigned before the failing lookup stay set on the target.
   */
  @UiThread
  public SelectFeedConditionActivity_ViewBinding(final SelectFeedConditionActivity target,
      View source) {
    this.target = target;

    // Scratch slot reused for each view that is both a field and a click source, and for
    // click-only views. Each one is copied into its own view field before the slot is reused.
    View view;
    // Text views that display the chosen value for each condition. They are located and cast in
    // one call and get no listener.
    target.mTxtConstellation = Utils.findRequiredViewAsType(source, R.id.txt_user_constellation, "field 'mTxtConstellation'", TextView.class);
    target.mTxtAgeRange = Utils.findRequiredViewAsType(source, R.id.txt_age_range, "field 'mTxtAgeRange'", TextView.class);
    target.mTxtAdvArea = Utils.findRequiredViewAsType(source, R.id.txt_adv_area, "field 'mTxtAdvArea'", TextView.class);
    target.mTxtChatSkill = Utils.findRequiredViewAsType(source, R.id.txt_chat, "field 'mTxtChatSkill'", TextView.class);
    target.mTxtUserJob = Utils.findRequiredViewAsType(source, R.id.txt_user_job, "field 'mTxtUserJob'", TextView.class);
    // rl_sex is fetched once as a plain View, then cast to RelativeLayout for the field. The
    // description names both the field and the method, so an error for this id reports both uses.
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'mRlSex' and method 'setListener'");
    target.mRlSex = Utils.castView(view, R.id.rl_sex, "field 'mRlSex'", RelativeLayout.class);
    viewRlSex = view;
    // Butter Knife's DebouncingOnClickListener lets one click through and then ignores further
    // clicks until a re-enable step posted to the view's queue runs. Quick double taps therefore
    // reach the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every one of the 21 listeners calls this same method. The only way it can tell which
        // view was tapped is the View argument. For example, tapping the age range row passes the
        // rl_age_range RelativeLayout.
        target.setListener(v);
      }
    });
    target.mTxtSex = Utils.findRequiredViewAsType(source, R.id.txt_user_sex, "field 'mTxtSex'", TextView.class);
    target.mTxtEducation = Utils.findRequiredViewAsType(source, R.id.txt_user_education, "field 'mTxtEducation'", TextView.class);
    target.mTxtCharacter = Utils.findRequiredViewAsType(source, R.id.txt_user_character, "field 'mTxtCharacter'", TextView.class);
    target.mTxtLovePlace = Utils.findRequiredViewAsType(source, R.id.txt_txt_love_place, "field 'mTxtLovePlace'", TextView.class);
    target.mTxtEmotionStatus = Utils.findRequiredViewAsType(source, R.id.txt_txt_emotion_status, "field 'mTxtEmotionStatus'", TextView.class);
    target.mTxtSkillShow = Utils.findRequiredViewAsType(source, R.id.txt_txt_skill_show, "field 'mTxtSkillShow'", TextView.class);
    target.mTxtHeightWeight = Utils.findRequiredViewAsType(source, R.id.txt_height_weight, "field 'mTxtHeightWeight'", TextView.class);
    target.mTxtSanWei = Utils.findRequiredViewAsType(source, R.id.txt_san_wei, "field 'mTxtSanWei'", TextView.class);
    target.mTxtStar = Utils.findRequiredViewAsType(source, R.id.txt_star, "field 'mTxtStar'", TextView.class);
    target.mTxtOrigin = Utils.findRequiredViewAsType(source, R.id.txt_origin, "field 'mTxtOrigin'", TextView.class);
    target.mTxtPlace = Utils.findRequiredViewAsType(source, R.id.txt_place, "field 'mTxtPlace'", TextView.class);
    target.mTxtAllowDate = Utils.findRequiredViewAsType(source, R.id.txt_allow_date, "field 'mTxtAllowDate'", TextView.class);
    target.mTxtPriceRange = Utils.findRequiredViewAsType(source, R.id.txt_price_range_o, "field 'mTxtPriceRange'", TextView.class);
    // These containers and the scroll view are fields only, with no listener attached.
    target.mLLClassicFilter = Utils.findRequiredViewAsType(source, R.id.ll_classic_filter, "field 'mLLClassicFilter'", LinearLayout.class);
    target.mSvFilter = Utils.findRequiredViewAsType(source, R.id.sv_filter, "field 'mSvFilter'", ScrollView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title_bar_title, "field 'mTxtTitle'", TextView.class);
    target.mLLClassicFilter_1 = Utils.findRequiredViewAsType(source, R.id.ll_classic_filter_1, "field 'mLLClassicFilter_1'", LinearLayout.class);
    target.mLLClassicFilter_2 = Utils.findRequiredViewAsType(source, R.id.ll_classic_filter_2, "field 'mLLClassicFilter_2'", LinearLayout.class);
    // Same lookup-then-cast pattern as rl_sex, which gives the activity a RelativeLayout field as
    // well as click handling.
    view = Utils.findRequiredView(source, R.id.rl_adv_area, "field 'mRlAdvArea' and method 'setListener'");
    target.mRlAdvArea = Utils.castView(view, R.id.rl_adv_area, "field 'mRlAdvArea'", RelativeLayout.class);
    viewRlAdvArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setListener(v);
      }
    });
    target.mTxtAccurateFilterNote = Utils.findRequiredViewAsType(source, R.id.txt_accurate_filter_note, "field 'mTxtAccurateFilterNote'", TextView.class);
    target.mTxtFollowPosition = Utils.findRequiredViewAsType(source, R.id.txt_follow_position, "field 'mTxtFollowPosition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_txt_follow_position, "field 'mRlFollowPosition' and method 'setListener'");
    target.mRlFollowPosition = Utils.castView(view, R.id.rl_txt_follow_position, "field 'mRlFollowPosition'", RelativeLayout.class);
    viewRlFollowPosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setListener(v);
      }
    });
    // From here to the end of the constructor, views are bound only for clicks. findRequiredView
    // is used without a cast, and nothing is assigned on the target.
    view = Utils.findRequiredView(source, R.id.rl_constellation, "method 'setListener'");
    viewRlConstellation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setListener(v);
      }
    });
    // The title bar cancel and confirm views feed the same setListener as the condition rows, so
    // the handler must separate them as well.
    view = Utils.findRequiredView(source, R.id.txt_title_bar_cancel, "method 'setListener'");
    viewTitleBarCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_title_bar_confirm, "method 'setListener'");
    viewTitleBarConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_job, "method 'setListener'");
    viewRlJob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_education_level, "method 'setListener'");
    viewRlEducationLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_character, "method 'setListener'");
    viewRlCharacter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_txt_love_place, "method 'setListener'");
    viewRlLovePlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_txt_emotion_status, "method 'setListener'");
    viewRlEmotionStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_height_weight, "method 'setListener'");
    viewRlHeightWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_txt_skill_show, "method 'setListener'");
    viewRlSkillShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_txt_san_wei, "method 'setListener'");
    viewRlSanWei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_txt_star, "method 'setListener'");
    viewRlStar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_txt_origin, "method 'setListener'");
    viewRlOrigin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_txt_place, "method 'setListener'");
    viewRlPlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_txt_allow_date, "method 'setListener'");
    viewRlAllowDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setListener(v);
      }
    });
    // The reset text also goes to setListener rather than to a separate handler.
    view = Utils.findRequiredView(source, R.id.txt_filter_reset, "method 'setListener'");
    viewFilterReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_age_range, "method 'setListener'");
    viewRlAgeRange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_txt_chat, "method 'setListener'");
    viewRlChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFeedConditionActivity target = this.target;
    // A second call finds the target already null and throws here. This happens before any field
    // access, so no view field is touched twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the 28 fields the constructor assigned. Views bound only for clicks have no
    // target field, so they appear only in the listener section below.
    target.mTxtConstellation = null;
    target.mTxtAgeRange = null;
    target.mTxtAdvArea = null;
    target.mTxtChatSkill = null;
    target.mTxtUserJob = null;
    target.mRlSex = null;
    target.mTxtSex = null;
    target.mTxtEducation = null;
    target.mTxtCharacter = null;
    target.mTxtLovePlace = null;
    target.mTxtEmotionStatus = null;
    target.mTxtSkillShow = null;
    target.mTxtHeightWeight = null;
    target.mTxtSanWei = null;
    target.mTxtStar = null;
    target.mTxtOrigin = null;
    target.mTxtPlace = null;
    target.mTxtAllowDate = null;
    target.mTxtPriceRange = null;
    target.mLLClassicFilter = null;
    target.mSvFilter = null;
    target.mTxtTitle = null;
    target.mLLClassicFilter_1 = null;
    target.mLLClassicFilter_2 = null;
    target.mRlAdvArea = null;
    target.mTxtAccurateFilterNote = null;
    target.mTxtFollowPosition = null;
    target.mRlFollowPosition = null;

    // Each listener captured the target in its anonymous class. Removing the listeners stops later
    // clicks from reaching the activity and drops the views' path back to it. Nulling the view
    // fields then releases the views from this binding.
    viewRlSex.setOnClickListener(null);
    viewRlSex = null;
    viewRlAdvArea.setOnClickListener(null);
    viewRlAdvArea = null;
    viewRlFollowPosition.setOnClickListener(null);
    viewRlFollowPosition = null;
    viewRlConstellation.setOnClickListener(null);
    viewRlConstellation = null;
    viewTitleBarCancel.setOnClickListener(null);
    viewTitleBarCancel = null;
    viewTitleBarConfirm.setOnClickListener(null);
    viewTitleBarConfirm = null;
    viewRlJob.setOnClickListener(null);
    viewRlJob = null;
    viewRlEducationLevel.setOnClickListener(null);
    viewRlEducationLevel = null;
    viewRlCharacter.setOnClickListener(null);
    viewRlCharacter = null;
    viewRlLovePlace.setOnClickListener(null);
    viewRlLovePlace = null;
    viewRlEmotionStatus.setOnClickListener(null);
    viewRlEmotionStatus = null;
    viewRlHeightWeight.setOnClickListener(null);
    viewRlHeightWeight = null;
    viewRlSkillShow.setOnClickListener(null);
    viewRlSkillShow = null;
    viewRlSanWei.setOnClickListener(null);
    viewRlSanWei = null;
    viewRlStar.setOnClickListener(null);
    viewRlStar = null;
    viewRlOrigin.setOnClickListener(null);
    viewRlOrigin = null;
    viewRlPlace.setOnClickListener(null);
    viewRlPlace = null;
    viewRlAllowDate.setOnClickListener(null);
    viewRlAllowDate = null;
    viewFilterReset.setOnClickListener(null);
    viewFilterReset = null;
    viewRlAgeRange.setOnClickListener(null);
    viewRlAgeRange = null;
    viewRlChat.setOnClickListener(null);
    viewRlChat = null;
  }
}
