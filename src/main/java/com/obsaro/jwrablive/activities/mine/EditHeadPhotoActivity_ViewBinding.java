/*
 * Binds four required views of an EditHeadPhotoActivity from a root view into the activity's
 * fields. One of them is the app's own PhotoView class. No listeners are set here. unbind nulls
 * the fields and refuses a second call.
 */
package com.obsaro.jwrablive.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.zoom.PhotoView;

public class EditHeadPhotoActivity_ViewBinding implements Unbinder {
  private EditHeadPhotoActivity target;

  @UiThread
  public EditHeadPhotoActivity_ViewBinding(EditHeadPhotoActivity target) {
    // Searches the decor view, so the content view has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditHeadPhotoActivity_ViewBinding(EditHeadPhotoActivity target, View source) {
    this.target = target;

    target.mImageBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mImageBack'", ImageButton.class);
    target.mImageMore = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_more, "field 'mImageMore'", ImageButton.class);
    // The type check requires the view under this id to be the app's PhotoView; any other view
    // class fails at bind time.
    target.mImageHeadPhoto = Utils.findRequiredViewAsType(source, R.id.img_mine_head_photo, "field 'mImageHeadPhoto'", PhotoView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout_qr_code, "field 'mLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditHeadPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target marks a binding that has already been cleared.
    this.target = null;

    target.mImageBack = null;
    target.mImageMore = null;
    target.mImageHeadPhoto = null;
    target.mLayout = null;
  }
}
