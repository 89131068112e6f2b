/*
 * Wires the service list screen's views to its fields and its back button to setClickListener.
 * bind finds each required view by id in source and casts it into the target field. The back
 * button gets a DebouncingOnClickListener, which drops clicks that arrive in quick succession
 * before forwarding to target.setClickListener. unbind nulls the fields but leaves that click
 * listener on the view.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class RecreationServiceActivity$$ViewBinder<T extends com.obsaro.jwrablive.activities.recreation.RecreationServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_recreation_service, "field 'mRvSService'");
    target.mRvSService = finder.castView(view, R.id.rv_recreation_service, "field 'mRvSService'");
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack' and method 'setClickListener'");
    target.mImgBtnBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRvSService = null;
    target.mTxtTitle = null;
    target.mImgBtnBack = null;
  }
}
