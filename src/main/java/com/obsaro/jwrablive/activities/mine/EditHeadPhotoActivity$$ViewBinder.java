/*
 * Looks up the four views an EditHeadPhotoActivity needs in its layout, casts each to its field's
 * type and stores it, then clears those fields again in unbind. No click listeners are attached
 * here; the activity wires its own back and more buttons in initListeners.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.zoom.PhotoView;

public class EditHeadPhotoActivity$$ViewBinder<T extends com.obsaro.jwrablive.activities.mine.EditHeadPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so after bind every
    // one of these fields is non-null.
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mImageBack'");
    target.mImageBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mImageBack'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_more, "field 'mImageMore'");
    target.mImageMore = finder.castView(view, R.id.titlebar_imgBtn_more, "field 'mImageMore'");
    view = finder.findRequiredView(source, R.id.img_mine_head_photo, "field 'mImageHeadPhoto'");
    target.mImageHeadPhoto = finder.castView(view, R.id.img_mine_head_photo, "field 'mImageHeadPhoto'");
    view = finder.findRequiredView(source, R.id.layout_qr_code, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.layout_qr_code, "field 'mLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mImageBack = null;
    target.mImageMore = null;
    target.mImageHeadPhoto = null;
    target.mLayout = null;
  }
}
