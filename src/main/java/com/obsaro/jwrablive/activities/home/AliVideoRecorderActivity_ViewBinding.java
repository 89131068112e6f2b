/*
 * Connects AliVideoRecorderActivity's recording screen to its layout. Each required view is found
 * by id and stored in the activity's fields, and nine clickable views all forward their clicks to
 * the same onViewClicked method, which receives the clicked view to tell them apart. The
 * constructor keeps a private reference to each clickable view so unbind can later detach the
 * listeners. unbind may be called at most once: it nulls the activity's seventeen view fields and
 * then clears every listener, and a second call throws.
 */
package com.obsaro.jwrablive.activities.home;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.RecordTimelineView;
import com.obsaro.jwrablive.widgets.alivideo.AliyunSVideoGlSurfaceView;

public class AliVideoRecorderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on it.
   */
  private AliVideoRecorderActivity target;

  /**
   * This and the eight fields after it each hold a view that was given a click listener, so unbind
   * can remove it; nothing else reads them.
   */
  private View viewLocalVideo;

  private View viewDelay;

  private View viewDeleteVideo;

  private View viewSwitchCamera;

  private View viewFilter;

  private View viewBeauty;

  private View viewClose;

  private View viewRecordButton;

  private View viewFinish;

  @UiThread
  public AliVideoRecorderActivity_ViewBinding(AliVideoRecorderActivity target) {
    // Searches from the decor view, so the activity's content view must already be set, or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AliVideoRecorderActivity_ViewBinding(final AliVideoRecorderActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener, so the lookup happens
    // once per id.
    View view;
    // Each findRequiredViewAsType throws with the quoted description if the id is missing or the
    // view has another type. A layout change therefore fails here rather than later with a null
    // field.
    target.mGlSurfaceView = Utils.findRequiredViewAsType(source, R.id.aliyun_preview, "field 'mGlSurfaceView'", AliyunSVideoGlSurfaceView.class);
    target.mRecordTimelineView = Utils.findRequiredViewAsType(source, R.id.record_timeline, "field 'mRecordTimelineView'", RecordTimelineView.class);
    target.mRecordTimeTxt = Utils.findRequiredViewAsType(source, R.id.record_time, "field 'mRecordTimeTxt'", TextView.class);
    target.mRecorderBar = Utils.findRequiredViewAsType(source, R.id.record_layout, "field 'mRecorderBar'", FrameLayout.class);
    target.mFilterTxt = Utils.findRequiredViewAsType(source, R.id.filter_txt, "field 'mFilterTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_recode_local_video, "field 'txtRecodeLocalVideo' and method 'onViewClicked'");
    target.txtRecodeLocalVideo = Utils.castView(view, R.id.txt_recode_local_video, "field 'txtRecodeLocalVideo'", TextView.class);
    viewLocalVideo = view;
    // The debouncing listener drops a click that arrives before the re-enable posted by the
    // previous click has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click in this class goes to this one method; the passed view is the only thing
        // that tells the sources apart.
        target.onViewClicked(v);
      }
    });
    target.txtVideoDelay = Utils.findRequiredViewAsType(source, R.id.txt_video_delay, "field 'txtVideoDelay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_recode_delay, "field 'txtRecodeDelayImg' and method 'onViewClicked'");
    target.txtRecodeDelayImg = Utils.castView(view, R.id.txt_recode_delay, "field 'txtRecodeDelayImg'", TextView.class);
    viewDelay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_recode_delete_video, "field 'txtRecodeDeleteVideo' and method 'onViewClicked'");
    target.txtRecodeDeleteVideo = Utils.castView(view, R.id.txt_recode_delete_video, "field 'txtRecodeDeleteVideo'", TextView.class);
    viewDeleteVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_camera, "field 'imgSwitchCamera' and method 'onViewClicked'");
    target.imgSwitchCamera = Utils.castView(view, R.id.switch_camera, "field 'imgSwitchCamera'", ImageView.class);
    viewSwitchCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgRecodeInStop = Utils.findRequiredViewAsType(source, R.id.img_recode_in1, "field 'imgRecodeInStop'", ImageView.class);
    target.imgRecodeInStart = Utils.findRequiredViewAsType(source, R.id.img_recode_in2, "field 'imgRecodeInStart'", ImageView.class);
    target.llRecodeBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_recode_bottom_btn, "field 'llRecodeBottomBtn'", LinearLayout.class);
    target.rlFinishVideo = Utils.findRequiredViewAsType(source, R.id.rl_finish_video, "field 'rlFinishVideo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_recode_filter, "field 'txtRecodeFilter' and method 'onViewClicked'");
    target.txtRecodeFilter = Utils.castView(view, R.id.txt_recode_filter, "field 'txtRecodeFilter'", TextView.class);
    viewFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_recode_beauty, "field 'txtRecodeBeauty' and method 'onViewClicked'");
    target.txtRecodeBeauty = Utils.castView(view, R.id.txt_recode_beauty, "field 'txtRecodeBeauty'", TextView.class);
    viewBeauty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgVideoRecorderTips = Utils.findRequiredViewAsType(source, R.id.img_video_recorder_tips, "field 'imgVideoRecorderTips'", ImageView.class);
    // This view and the two after it are bound only for clicks. The activity has no field for
    // them, so the private field is the sole reference unbind can use.
    view = Utils.findRequiredView(source, R.id.img_recode_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recode_btn, "method 'onViewClicked'");
    viewRecordButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_video_finish, "method 'onViewClicked'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AliVideoRecorderActivity target = this.target;
    // Clearing this.target before the rest makes any repeat call fail here, instead of
    // dereferencing the already-nulled listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGlSurfaceView = null;
    target.mRecordTimelineView = null;
    target.mRecordTimeTxt = null;
    target.mRecorderBar = null;
    target.mFilterTxt = null;
    target.txtRecodeLocalVideo = null;
    target.txtVideoDelay = null;
    target.txtRecodeDelayImg = null;
    target.txtRecodeDeleteVideo = null;
    target.imgSwitchCamera = null;
    target.imgRecodeInStop = null;
    target.imgRecodeInStart = null;
    target.llRecodeBottomBtn = null;
    target.rlFinishVideo = null;
    target.txtRecodeFilter = null;
    target.txtRecodeBeauty = null;
    target.imgVideoRecorderTips = null;

    // Listeners are removed as well as the references dropped, so the views no longer hold
    // anonymous listeners that capture the activity.
    viewLocalVideo.setOnClickListener(null);
    viewLocalVideo = null;
    viewDelay.setOnClickListener(null);
    viewDelay = null;
    viewDeleteVideo.setOnClickListener(null);
    viewDeleteVideo = null;
    viewSwitchCamera.setOnClickListener(null);
    viewSwitchCamera = null;
    viewFilter.setOnClickListener(null);
    viewFilter = null;
    viewBeauty.setOnClickListener(null);
    viewBeauty = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewRecordButton.setOnClickListener(null);
    viewRecordButton = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
