/*
 * Connects the send-evaluation screen's views to its fields. bind looks up each required view by
 * its id in source and casts it into the matching field on the target, and unbind sets those
 * fields back to null. The quoted field descriptions go into the error the finder raises when a
 * required view is missing, so bind must run after the layout has been set.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class RecreationSendEvaluateActivity$$ViewBinder<T extends com.obsaro.jwrablive.activities.recreation.RecreationSendEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.igv_send_pic, "field 'igvPic'");
    target.igvPic = finder.castView(view, R.id.igv_send_pic, "field 'igvPic'");
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'mRlayoutPersonRoot'");
    target.mRlayoutPersonRoot = finder.castView(view, R.id.ll_root, "field 'mRlayoutPersonRoot'");
  }

  @Override
  public void unbind(T target) {
    target.igvPic = null;
    target.mTxtTitleBarTitle = null;
    target.mBack = null;
    target.mRlayoutPersonRoot = null;
  }
}
