/*
 * Binds the views of RecreationDynamicActivity. bind finds each required view by id in the source,
 * casts it to the target field's type and stores it, and routes back-button clicks to the
 * activity's handler. unbind clears the same five fields so the activity stops holding the views.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class RecreationDynamicActivity$$ViewBinder<T extends RecreationDynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string names the field, and method where there is one, that the view
    // serves, and appears in the exception ButterKnife raises when the id is not in the layout.
    view = finder.findRequiredView(source, R.id.rv_recreation_dynamic, "field 'mRvSDynamic'");
    target.mRvSDynamic = finder.castView(view, R.id.rv_recreation_dynamic, "field 'mRvSDynamic'");
    view = finder.findRequiredView(source, R.id.spv_recreation_dynamic, "field 'spvDynamic'");
    target.spvDynamic = finder.castView(view, R.id.spv_recreation_dynamic, "field 'spvDynamic'");
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack' and method 'setClickListener'");
    target.mImgBtnBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack'");
    // The debouncing listener drops rapid repeat taps before it forwards the click to
    // setClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.setClickListener(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override public void unbind(T target) {
    target.mRvSDynamic = null;
    target.spvDynamic = null;
    target.mTxtTitle = null;
    target.mImgBtnBack = null;
    target.emptyLayout = null;
  }
}
