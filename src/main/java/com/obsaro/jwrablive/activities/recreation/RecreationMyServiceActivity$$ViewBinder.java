/*
 * Attaches a RecreationMyServiceActivity to its inflated views. bind looks up the list, title,
 * back button, save text and empty layout by id and stores each in the target's field. It gives
 * the back button and the save text each a debounced listener that calls the same
 * setClickListener, which tells them apart by view id. unbind nulls all five fields. Every lookup
 * uses findRequiredView, so bind throws when an id is missing from the layout.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class RecreationMyServiceActivity$$ViewBinder<T extends RecreationMyServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_my_service, "field 'mLvbService'");
    target.mLvbService = finder.castView(view, R.id.lv_my_service, "field 'mLvbService'");
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack' and method 'setClickListener'");
    target.mImgBtnBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.setClickListener(clickedView);
      }
    });
    // The local view variable is reused here, so the listener set above stays on the back button
    // and this one goes on the save text.
    view = finder.findRequiredView(source, R.id.txt_titlebar_save, "field 'mTxtSave' and method 'setClickListener'");
    target.mTxtSave = finder.castView(view, R.id.txt_titlebar_save, "field 'mTxtSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.setClickListener(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override public void unbind(T target) {
    target.mLvbService = null;
    target.mTxtTitle = null;
    target.mImgBtnBack = null;
    target.mTxtSave = null;
    target.emptyLayout = null;
  }
}
