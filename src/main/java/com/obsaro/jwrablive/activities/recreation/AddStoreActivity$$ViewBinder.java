/*
 * Binds AddStoreActivity's layout views to its fields and sends clicks on five views to its
 * setClickListener method. bind looks up each view by resource id through the Finder.
 * ButterKnife's findRequiredView throws when a view is missing, and the description string names
 * the field or method in that error. The back button is both stored and given a listener, while
 * four other views only get listeners. unbind clears the nine stored fields and leaves the
 * listeners on the views.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class AddStoreActivity$$ViewBinder<T extends AddStoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each findRequiredView overwrites it before the
    // next cast or listener call.
    View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack' and method 'setClickListener'");
    target.mImgBtnBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until it is re-enabled on the
    // main thread, so a fast double tap reaches setClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setClickListener(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_store_name, "field 'mEditName'");
    target.mEditName = finder.castView(view, R.id.edit_store_name, "field 'mEditName'");
    view = finder.findRequiredView(source, R.id.edit_store_phone, "field 'mEditPhone'");
    target.mEditPhone = finder.castView(view, R.id.edit_store_phone, "field 'mEditPhone'");
    view = finder.findRequiredView(source, R.id.txt_store_address, "field 'mTxtAddress'");
    target.mTxtAddress = finder.castView(view, R.id.txt_store_address, "field 'mTxtAddress'");
    view = finder.findRequiredView(source, R.id.img_store_head, "field 'mImgSoreHead'");
    target.mImgSoreHead = finder.castView(view, R.id.img_store_head, "field 'mImgSoreHead'");
    view = finder.findRequiredView(source, R.id.txt_store_job, "field 'mTxtSoreJob'");
    target.mTxtSoreJob = finder.castView(view, R.id.txt_store_job, "field 'mTxtSoreJob'");
    view = finder.findRequiredView(source, R.id.edit_personal_consume, "field 'mEditConsume'");
    target.mEditConsume = finder.castView(view, R.id.edit_personal_consume, "field 'mEditConsume'");
    view = finder.findRequiredView(source, R.id.activity_add_store, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.activity_add_store, "field 'mLayout'");
    // These four views are looked up only to attach click handling, and the activity keeps no
    // field for them, so unbind has nothing to clear here.
    view = finder.findRequiredView(source, R.id.txt_get_store_address, "method 'setClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setClickListener(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_store_head, "method 'setClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setClickListener(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sore_job, "method 'setClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setClickListener(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_save_store, "method 'setClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setClickListener(clickedView);
      }
    });
  }

  /**
   * Nulls exactly the nine fields that bind assigned, so the activity no longer holds those views;
   * listeners set in bind are not removed.
   */
  @Override
  public void unbind(T target) {
    target.mTxtTitle = null;
    target.mImgBtnBack = null;
    target.mEditName = null;
    target.mEditPhone = null;
    target.mTxtAddress = null;
    target.mImgSoreHead = null;
    target.mTxtSoreJob = null;
    target.mEditConsume = null;
    target.mLayout = null;
  }
}
