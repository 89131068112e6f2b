/*
 * Connects HomeVideoPreviewActivity to its layout: it looks up the video view into the activity's
 * field and routes taps on the three frame buttons to setClickListener. Each button is held in its
 * own field so unbind can detach its listener later. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.obsaro.jwrablive.activities.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.VideoView;

public class HomeVideoPreviewActivity_ViewBinding implements Unbinder {
  private HomeVideoPreviewActivity target;

  private View selectFrameView;
  private View closeFrameView;
  private View confirmFrameView;

  @UiThread
  public HomeVideoPreviewActivity_ViewBinding(HomeVideoPreviewActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeVideoPreviewActivity_ViewBinding(final HomeVideoPreviewActivity target, View source) {
    this.target = target;

    // A required lookup throws, naming the field in the message, if the layout lacks the id or the
    // view is not a VideoView.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_video_frame_select, "method 'setClickListener'");
    selectFrameView = view;
    // The debouncing listener drops a rapid repeat tap, so one press cannot launch the picker or
    // the posting page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_video_frame_close, "method 'setClickListener'");
    closeFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_video_frame_selected, "method 'setClickListener'");
    confirmFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setClickListener(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVideoPreviewActivity target = this.target;
    // Clearing target first is what makes any later call fail fast instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field keeps the activity from holding the view after unbinding.
    target.videoView = null;

    selectFrameView.setOnClickListener(null);
    selectFrameView = null;
    closeFrameView.setOnClickListener(null);
    closeFrameView = null;
    confirmFrameView.setOnClickListener(null);
    confirmFrameView = null;
  }
}
