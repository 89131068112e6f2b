/*
 * Binds UploadVideoActivity's views and clicks: bind looks up each required view by id in the
 * source, casts it into the target's field, and gives three views listeners that forward to
 * onViewClicked; unbind clears the field references. The string passed with each lookup names the
 * field or method for the error raised when a required view is missing.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class UploadVideoActivity$$ViewBinder<T extends UploadVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'imgBtnBack' and method 'onViewClicked'");
    target.imgBtnBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'imgBtnBack'");
    // Debouncing listeners drop a click that follows another too closely, so one tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editTitle = finder.castView(finder.<View>findRequiredView(source, R.id.edit_video_title, "field 'editTitle'"), R.id.edit_video_title, "field 'editTitle'");
    target.videoView = finder.castView(finder.<View>findRequiredView(source, R.id.video_view, "field 'videoView'"), R.id.video_view, "field 'videoView'");
    target.mSignNum = finder.castView(finder.<View>findRequiredView(source, R.id.txt_sign_text_num, "field 'mSignNum'"), R.id.txt_sign_text_num, "field 'mSignNum'");
    view = finder.findRequiredView(source, R.id.txt_video_upload, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_video_content, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only fields are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.imgBtnBack = null;
    target.editTitle = null;
    target.videoView = null;
    target.mSignNum = null;
  }
}
