/*
 * Binds PlayActivity's video view and play icon. Clicks on the video container, the back image and
 * the upload text all go to the activity's setClickListener, which tells them apart by view id.
 * unbind nulls only the two fields.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class PlayActivity$$ViewBinder<T extends com.obsaro.jwrablive.activities.recreation.PlayActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.videoview, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.videoview, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.img_play_video, "field 'mImgPlayIcon'");
    target.mImgPlayIcon = finder.castView(view, R.id.img_play_video, "field 'mImgPlayIcon'");
    // This id is needed only for its click handler, so the view is looked up but never stored on
    // the activity. A layout without it still fails in bind.
    view = finder.findRequiredView(source, R.id.fl_video_content, "method 'setClickListener'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.setClickListener(clickedView);
      }
    });
    // Each of the three views gets its own debouncing listener, and all of them call the same
    // method.
    view = finder.findRequiredView(source, R.id.img_upload_img_back, "method 'setClickListener'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.setClickListener(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_upload_video, "method 'setClickListener'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.setClickListener(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.videoView = null;
    target.mImgPlayIcon = null;
  }
}
