/*
 * Binds ten views of AliyunVideoCropActivity's crop screen to its fields, with no click handling,
 * and clears them again on unbind. The constructors find each view by id under the given root and
 * cast it to the field's type. unbind may run only once and throws if the bindings are already
 * cleared.
 */
package com.obsaro.jwrablive.activities.home;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.VideoSliceSeekBar;
import com.obsaro.jwrablive.widgets.VideoTrimFrameLayout;
import com.obsaro.jwrablive.widgets.alivideo.FanProgressBar;
import com.obsaro.jwrablive.widgets.alivideo.HorizontalListView;

public class AliyunVideoCropActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind and used as its already-cleared marker.
   */
  private AliyunVideoCropActivity target;

  @UiThread
  public AliyunVideoCropActivity_ViewBinding(AliyunVideoCropActivity target) {
    // The decor view covers the whole window, so this form needs the content view set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AliyunVideoCropActivity_ViewBinding(AliyunVideoCropActivity target, View source) {
    this.target = target;

    // A missing id or mismatched type throws here, naming the field in the message, and stops the
    // binding of the views after it.
    target.listView = Utils.findRequiredViewAsType(source, R.id.aliyun_video_tailor_image_list1, "field 'listView'", HorizontalListView.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.aliyun_video_surfaceLayout1, "field 'frame'", VideoTrimFrameLayout.class);
    target.textureview = Utils.findRequiredViewAsType(source, R.id.aliyun_video_textureview1, "field 'textureview'", TextureView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.aliyun_back1, "field 'cancelBtn'", ImageView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.aliyun_next1, "field 'nextBtn'", ImageView.class);
    target.transFormBtn = Utils.findRequiredViewAsType(source, R.id.aliyun_transform1, "field 'transFormBtn'", ImageView.class);
    target.dirationTxt = Utils.findRequiredViewAsType(source, R.id.aliyun_duration_txt1, "field 'dirationTxt'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.aliyun_seek_bar1, "field 'seekBar'", VideoSliceSeekBar.class);
    target.mCropProgress = Utils.findRequiredViewAsType(source, R.id.aliyun_crop_progress1, "field 'mCropProgress'", FanProgressBar.class);
    target.mCropProgressBg = Utils.findRequiredViewAsType(source, R.id.aliyun_crop_progress_bg1, "field 'mCropProgressBg'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AliyunVideoCropActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind hits the check above.
    this.target = null;

    // Only the activity's fields are reset; no listeners were attached, so nothing else needs
    // detaching.
    target.listView = null;
    target.frame = null;
    target.textureview = null;
    target.cancelBtn = null;
    target.nextBtn = null;
    target.transFormBtn = null;
    target.dirationTxt = null;
    target.seekBar = null;
    target.mCropProgress = null;
    target.mCropProgressBg = null;
  }
}
