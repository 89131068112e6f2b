/*
 * Wires PlayActivity to its layout by looking up the video view and play icon into the activity's
 * fields, and by sending clicks on the video area, the back image and the upload text to the
 * activity's setClickListener. Every lookup is required, so construction must happen after the
 * activity's content view is set or it fails on the missing id. unbind() undoes this once,
 * clearing the fields and detaching every listener.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class PlayActivity_ViewBinding implements Unbinder {
  private PlayActivity target;

  /**
   * Kept only so unbind() can detach its click listener, because the activity holds no field for
   * these three views.
   */
  private View videoContentView;

  private View uploadBackView;

  private View uploadVideoView;

  @UiThread
  public PlayActivity_ViewBinding(PlayActivity target) {
    // The window's decor view is the search root, so any view in the activity's whole hierarchy
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayActivity_ViewBinding(final PlayActivity target, View source) {
    this.target = target;

    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoView'", VideoView.class);
    target.mImgPlayIcon = Utils.findRequiredViewAsType(source, R.id.img_play_video, "field 'mImgPlayIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_video_content, "method 'setClickListener'");
    videoContentView = view;
    // The debouncing listener drops clicks that arrive before the main thread has handled the
    // previous one, so a rapid double tap reaches setClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_upload_img_back, "method 'setClickListener'");
    uploadBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_upload_video, "method 'setClickListener'");
    uploadVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayActivity target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.mImgPlayIcon = null;

    videoContentView.setOnClickListener(null);
    videoContentView = null;
    uploadBackView.setOnClickListener(null);
    uploadBackView = null;
    uploadVideoView.setOnClickListener(null);
    uploadVideoView = null;
  }
}
