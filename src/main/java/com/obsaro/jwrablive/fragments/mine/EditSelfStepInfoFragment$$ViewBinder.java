/*
 * Connects the views of the step-info layout to the fields of an EditSelfStepInfoFragment and
 * routes their clicks back into it. bind looks up each view by resource id in the given source,
 * casts it to the field's declared type and stores it on the target. Every pick row, plus the back
 * button and the next button, gets a debouncing listener that calls the target's single
 * onViewClicked handler. unbind only clears the stored field references, so it must follow bind,
 * and the listeners set on the views stay attached.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.PickItemView;

public class EditSelfStepInfoFragment$$ViewBinder<T extends EditSelfStepInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run once the layout exists: findRequiredView fails with an error naming the field when an
   * id is absent from source, so one missing id stops binding partway, with earlier fields already
   * set and later ones still null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only labels the error message; castView uses the same id and text to
    // report a view whose type does not match the field.
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
    target.mTxtTitlebarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.tv_step1, "field 'mTvStep1'");
    target.mTvStep1 = finder.castView(view, R.id.tv_step1, "field 'mTvStep1'");
    // The divider lines are declared as plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.view_line1, "field 'mViewLine1'");
    target.mViewLine1 = view;
    view = finder.findRequiredView(source, R.id.view_line2, "field 'mViewLine2'");
    target.mViewLine2 = view;
    view = finder.findRequiredView(source, R.id.tv_step2, "field 'mTvStep2'");
    target.mTvStep2 = finder.castView(view, R.id.tv_step2, "field 'mTvStep2'");
    view = finder.findRequiredView(source, R.id.tv_step3, "field 'mTvStep3'");
    target.mTvStep3 = finder.castView(view, R.id.tv_step3, "field 'mTvStep3'");
    view = finder.findRequiredView(source, R.id.view_line3, "field 'mViewLine3'");
    target.mViewLine3 = view;
    view = finder.findRequiredView(source, R.id.tv_txt_step1, "field 'mTvTxtStep1'");
    target.mTvTxtStep1 = finder.castView(view, R.id.tv_txt_step1, "field 'mTvTxtStep1'");
    view = finder.findRequiredView(source, R.id.tv_txt_step2, "field 'mTvTxtStep2'");
    target.mTvTxtStep2 = finder.castView(view, R.id.tv_txt_step2, "field 'mTvTxtStep2'");
    view = finder.findRequiredView(source, R.id.tv_txt_step3, "field 'mTvTxtStep3'");
    target.mTvTxtStep3 = finder.castView(view, R.id.tv_txt_step3, "field 'mTvTxtStep3'");
    // For rows that are both a field and a click target, the description names both, so a missing
    // view reports the lost click binding too.
    view = finder.findRequiredView(source, R.id.item_nick_name, "field 'mItemNickName' and method 'onViewClicked'");
    target.mItemNickName = finder.castView(view, R.id.item_nick_name, "field 'mItemNickName'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap opens one picker or screen rather than two; doClick passes the view on so onViewClicked
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_motto, "field 'mItemMotto' and method 'onViewClicked'");
    target.mItemMotto = finder.castView(view, R.id.item_motto, "field 'mItemMotto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_mychattheme, "field 'mItemMychattheme' and method 'onViewClicked'");
    target.mItemMychattheme = finder.castView(view, R.id.item_mychattheme, "field 'mItemMychattheme'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_job, "field 'mItemJob' and method 'onViewClicked'");
    target.mItemJob = finder.castView(view, R.id.item_job, "field 'mItemJob'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_education, "field 'mItemEducation' and method 'onViewClicked'");
    target.mItemEducation = finder.castView(view, R.id.item_education, "field 'mItemEducation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_feature, "field 'mItemFeature' and method 'onViewClicked'");
    target.mItemFeature = finder.castView(view, R.id.item_feature, "field 'mItemFeature'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_appear_place, "field 'mItemAppearPlace' and method 'onViewClicked'");
    target.mItemAppearPlace = finder.castView(view, R.id.item_appear_place, "field 'mItemAppearPlace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_affective_status, "field 'mItemAffectiveStatus' and method 'onViewClicked'");
    target.mItemAffectiveStatus = finder.castView(view, R.id.item_affective_status, "field 'mItemAffectiveStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_talent_show, "field 'mItemTalentShow' and method 'onViewClicked'");
    target.mItemTalentShow = finder.castView(view, R.id.item_talent_show, "field 'mItemTalentShow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_city, "field 'mItemCity' and method 'onViewClicked'");
    target.mItemCity = finder.castView(view, R.id.item_city, "field 'mItemCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_is_date, "field 'mItemIsDate' and method 'onViewClicked'");
    target.mItemIsDate = finder.castView(view, R.id.item_is_date, "field 'mItemIsDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_age, "field 'mItemAge' and method 'onViewClicked'");
    target.mItemAge = finder.castView(view, R.id.item_age, "field 'mItemAge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The step-two container is bound only so the fragment can hide it when the isAuthed argument
    // is false; it has no click handler.
    view = finder.findRequiredView(source, R.id.rl_step2_container, "field 'mRlStep2Container'");
    target.mRlStep2Container = finder.castView(view, R.id.rl_step2_container, "field 'mRlStep2Container'");
    // The back button and the next button have no field; only their listener is attached, and it
    // shares onViewClicked with the rows.
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields bind assigned, so the fragment stops holding the views; the two
   * field-less buttons need nothing here, and no click listener is removed.
   */
  @Override public void unbind(T target) {
    target.mTxtTitlebarTitle = null;
    target.mTvStep1 = null;
    target.mViewLine1 = null;
    target.mViewLine2 = null;
    target.mTvStep2 = null;
    target.mTvStep3 = null;
    target.mViewLine3 = null;
    target.mTvTxtStep1 = null;
    target.mTvTxtStep2 = null;
    target.mTvTxtStep3 = null;
    target.mItemNickName = null;
    target.mItemMotto = null;
    target.mItemMychattheme = null;
    target.mItemJob = null;
    target.mItemEducation = null;
    target.mItemFeature = null;
    target.mItemAppearPlace = null;
    target.mItemAffectiveStatus = null;
    target.mItemTalentShow = null;
    target.mItemCity = null;
    target.mItemIsDate = null;
    target.mItemAge = null;
    target.mRlStep2Container = null;
  }
}
