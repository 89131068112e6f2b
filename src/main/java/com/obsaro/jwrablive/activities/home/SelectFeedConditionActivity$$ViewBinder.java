/*
 * Wires the filter screen of SelectFeedConditionActivity to its layout. bind looks up each view by
 * id in the given source, casts it and stores it in the activity's fields. It also routes clicks
 * on the tappable rows and title-bar buttons to the activity's single setListener method, and
 * unbind clears the fields again. Lookups go through ButterKnife's Finder, so an id absent from
 * the layout, or a view of the wrong class, throws during bind rather than later. All click
 * handlers are debouncing listeners that share one enabled flag, so a tap on any of them blocks
 * all the others until the next main-thread message runs.
 */
package com.obsaro.jwrablive.activities.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

/**
 * The type parameter lets this binder serve SelectFeedConditionActivity or any subclass of it.
 * Fields are written directly, so each bound field must stay visible to this class.
 */
public class SelectFeedConditionActivity$$ViewBinder<T extends SelectFeedConditionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This variable is reused for every lookup, so each setOnClickListener call applies to
    // whichever view was found just before it. Moving a lookup away from its listener call would
    // wire the wrong view.
    View view;
    // The quoted string only names the binding in the exception that findRequiredView throws when
    // the id is missing. Editing it changes the error text, not the behaviour.
    view = finder.findRequiredView(source, R.id.txt_user_constellation, "field 'mTxtConstellation'");
    // castView converts the view to the field's declared widget type. If the layout uses another
    // class for this id, it throws here, naming the binding, instead of failing later at first
    // use.
    target.mTxtConstellation = finder.castView(view, R.id.txt_user_constellation, "field 'mTxtConstellation'");
    view = finder.findRequiredView(source, R.id.txt_age_range, "field 'mTxtAgeRange'");
    target.mTxtAgeRange = finder.castView(view, R.id.txt_age_range, "field 'mTxtAgeRange'");
    view = finder.findRequiredView(source, R.id.txt_adv_area, "field 'mTxtAdvArea'");
    target.mTxtAdvArea = finder.castView(view, R.id.txt_adv_area, "field 'mTxtAdvArea'");
    view = finder.findRequiredView(source, R.id.txt_chat, "field 'mTxtChatSkill'");
    target.mTxtChatSkill = finder.castView(view, R.id.txt_chat, "field 'mTxtChatSkill'");
    view = finder.findRequiredView(source, R.id.txt_user_job, "field 'mTxtUserJob'");
    target.mTxtUserJob = finder.castView(view, R.id.txt_user_job, "field 'mTxtUserJob'");
    // rl_sex is both stored in a field and made clickable. The same view object is cast first and
    // then gets its listener.
    view = finder.findRequiredView(source, R.id.rl_sex, "field 'mRlSex' and method 'setListener'");
    target.mRlSex = finder.castView(view, R.id.rl_sex, "field 'mRlSex'");
    // The debouncing listener calls doClick only if no other debouncing click has fired since the
    // last main-thread cycle, so a quick double tap reaches setListener once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          // setListener receives the clicked view, which is the only way it can tell which of the
          // many wired rows and buttons was tapped.
          target.setListener(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_user_sex, "field 'mTxtSex'");
    target.mTxtSex = finder.castView(view, R.id.txt_user_sex, "field 'mTxtSex'");
    view = finder.findRequiredView(source, R.id.txt_user_education, "field 'mTxtEducation'");
    target.mTxtEducation = finder.castView(view, R.id.txt_user_education, "field 'mTxtEducation'");
    view = finder.findRequiredView(source, R.id.txt_user_character, "field 'mTxtCharacter'");
    target.mTxtCharacter = finder.castView(view, R.id.txt_user_character, "field 'mTxtCharacter'");
    view = finder.findRequiredView(source, R.id.txt_txt_love_place, "field 'mTxtLovePlace'");
    target.mTxtLovePlace = finder.castView(view, R.id.txt_txt_love_place, "field 'mTxtLovePlace'");
    view = finder.findRequiredView(source, R.id.txt_txt_emotion_status, "field 'mTxtEmotionStatus'");
    target.mTxtEmotionStatus = finder.castView(view, R.id.txt_txt_emotion_status, "field 'mTxtEmotionStatus'");
    view = finder.findRequiredView(source, R.id.txt_txt_skill_show, "field 'mTxtSkillShow'");
    target.mTxtSkillShow = finder.castView(view, R.id.txt_txt_skill_show, "field 'mTxtSkillShow'");
    view = finder.findRequiredView(source, R.id.txt_height_weight, "field 'mTxtHeightWeight'");
    target.mTxtHeightWeight = finder.castView(view, R.id.txt_height_weight, "field 'mTxtHeightWeight'");
    view = finder.findRequiredView(source, R.id.txt_san_wei, "field 'mTxtSanWei'");
    target.mTxtSanWei = finder.castView(view, R.id.txt_san_wei, "field 'mTxtSanWei'");
    view = finder.findRequiredView(source, R.id.txt_star, "field 'mTxtStar'");
    target.mTxtStar = finder.castView(view, R.id.txt_star, "field 'mTxtStar'");
    view = finder.findRequiredView(source, R.id.txt_origin, "field 'mTxtOrigin'");
    target.mTxtOrigin = finder.castView(view, R.id.txt_origin, "field 'mTxtOrigin'");
    view = finder.findRequiredView(source, R.id.txt_place, "field 'mTxtPlace'");
    target.mTxtPlace = finder.castView(view, R.id.txt_place, "field 'mTxtPlace'");
    view = finder.findRequiredView(source, R.id.txt_allow_date, "field 'mTxtAllowDate'");
    target.mTxtAllowDate = finder.castView(view, R.id.txt_allow_date, "field 'mTxtAllowDate'");
    // The id txt_price_range_o feeds the field mTxtPriceRange. Renaming either one means updating
    // the id and both message strings together.
    view = finder.findRequiredView(source, R.id.txt_price_range_o, "field 'mTxtPriceRange'");
    target.mTxtPriceRange = finder.castView(view, R.id.txt_price_range_o, "field 'mTxtPriceRange'");
    // The container layouts, the scroll view and the title text are bound as fields only. No click
    // handling is attached to them here.
    view = finder.findRequiredView(source, R.id.ll_classic_filter, "field 'mLLClassicFilter'");
    target.mLLClassicFilter = finder.castView(view, R.id.ll_classic_filter, "field 'mLLClassicFilter'");
    view = finder.findRequiredView(source, R.id.sv_filter, "field 'mSvFilter'");
    target.mSvFilter = finder.castView(view, R.id.sv_filter, "field 'mSvFilter'");
    view = finder.findRequiredView(source, R.id.txt_title_bar_title, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.txt_title_bar_title, "field 'mTxtTitle'");
    view = finder.findRequiredView(source, R.id.ll_classic_filter_1, "field 'mLLClassicFilter_1'");
    target.mLLClassicFilter_1 = finder.castView(view, R.id.ll_classic_filter_1, "field 'mLLClassicFilter_1'");
    view = finder.findRequiredView(source, R.id.ll_classic_filter_2, "field 'mLLClassicFilter_2'");
    target.mLLClassicFilter_2 = finder.castView(view, R.id.ll_classic_filter_2, "field 'mLLClassicFilter_2'");
    view = finder.findRequiredView(source, R.id.rl_adv_area, "field 'mRlAdvArea' and method 'setListener'");
    target.mRlAdvArea = finder.castView(view, R.id.rl_adv_area, "field 'mRlAdvArea'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.setListener(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_accurate_filter_note, "field 'mTxtAccurateFilterNote'");
    target.mTxtAccurateFilterNote = finder.castView(view, R.id.txt_accurate_filter_note, "field 'mTxtAccurateFilterNote'");
    view = finder.findRequiredView(source, R.id.txt_follow_position, "field 'mTxtFollowPosition'");
    target.mTxtFollowPosition = finder.castView(view, R.id.txt_follow_position, "field 'mTxtFollowPosition'");
    // The row rl_txt_follow_position is clickable and kept as a field, while its text,
    // txt_follow_position, was bound just above as a separate field.
    view = finder.findRequiredView(source, R.id.rl_txt_follow_position, "field 'mRlFollowPosition' and method 'setListener'");
    target.mRlFollowPosition = finder.castView(view, R.id.rl_txt_follow_position, "field 'mRlFollowPosition'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.setListener(clicked);
        }
      });
    // From here on the views get only a listener and no field. unbind therefore has nothing to
    // clear for these ids.
    view = finder.findRequiredView(source, R.id.rl_constellation, "method 'setListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.setListener(clicked);
        }
      });
    // The title-bar cancel and confirm buttons go through the same setListener as the filter rows,
    // and they share the same debounce flag.
    view = finder.findRequiredView(source, R.id.txt_title_bar_cancel, "method 'setListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.setListener(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_title_bar_confirm, "method 'setListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.setListener(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_job, "method 'setListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.setListener(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_education_level, "method 'setListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.setListener(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_character, "method 'setListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.setListener(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_txt_love_place, "method 'setListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.setListener(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_txt_emotion_status, "method 'setListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.setListener(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_height_weight, "method 'setListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.setListener(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_txt_skill_show, "method 'setListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.setListener(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_txt_san_wei, "method 'setListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.setListener(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_txt_star, "method 'setListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.setListener(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_txt_origin, "method 'setListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.setListener(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_txt_place, "method 'setListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.setListener(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_txt_allow_date, "method 'setListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.setListener(clicked);
        }
      });
    // txt_filter_reset is also a click target only, without a field in the activity.
    view = finder.findRequiredView(source, R.id.txt_filter_reset, "method 'setListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.setListener(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_age_range, "method 'setListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.setListener(clicked);
        }
      });
    // Each clickable view needs its own lookup-and-listener block like this one, since nothing
    // here loops over ids.
    view = finder.findRequiredView(source, R.id.rl_txt_chat, "method 'setListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.setListener(clicked);
        }
      });
  }

  /**
   * unbind nulls the 28 fields that bind assigned, in the same order. The click listeners set in
   * bind are left on the views, and any bound field read after this returns null.
   */
  @Override
  public void unbind(T target) {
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
  }
}
