/*
 * Attaches a RecreationEvaluateActivity to its inflated views. bind looks up five views by id
 * through the finder and casts each into the matching target field. It gives the back button a
 * debounced click listener that calls the target's setClickListener. unbind clears the same five
 * fields so the activity stops referring to them. Every lookup uses findRequiredView, so bind
 * throws if the layout lacks any of these ids.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class RecreationEvaluateActivity$$ViewBinder<T extends RecreationEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spv_recreation_evaluate, "field 'mSpvEvaluate'");
    target.mSpvEvaluate = finder.castView(view, R.id.spv_recreation_evaluate, "field 'mSpvEvaluate'");
    view = finder.findRequiredView(source, R.id.rv_recreation_evaluate, "field 'mRvEvaluate'");
    target.mRvEvaluate = finder.castView(view, R.id.rv_recreation_evaluate, "field 'mRvEvaluate'");
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitle'");
    // The view found here is both stored in mImgBtnBack and given the listener below, so a back
    // press reaches setClickListener with this same view.
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack' and method 'setClickListener'");
    target.mImgBtnBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack'");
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
    target.mSpvEvaluate = null;
    target.mRvEvaluate = null;
    target.mTxtTitle = null;
    target.mImgBtnBack = null;
    target.emptyLayout = null;
  }
}
