/*
 * Binds six required views of an EditOpenAlbumPhotoActivity from a root view into the activity's
 * fields. These include a GridView, the save text and the back button. No click listeners are
 * attached here, so any clicks on the save text or back button have to be handled by the activity
 * itself. unbind nulls all six fields and throws if called again.
 */
package com.obsaro.jwrablive.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class EditOpenAlbumPhotoActivity_ViewBinding implements Unbinder {
  private EditOpenAlbumPhotoActivity target;

  @UiThread
  public EditOpenAlbumPhotoActivity_ViewBinding(EditOpenAlbumPhotoActivity target) {
    // Looks in the window's decor view, which holds the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditOpenAlbumPhotoActivity_ViewBinding(EditOpenAlbumPhotoActivity target, View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout_qr_code, "field 'mLayout'", LinearLayout.class);
    target.mTxtTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'", TextView.class);
    target.mTxtTips = Utils.findRequiredViewAsType(source, R.id.tv_item_open_tips, "field 'mTxtTips'", TextView.class);
    // Bound as a plain field with no listener, unlike bindings that route the save text's click
    // through the binding class.
    target.mTitlebarTvSave = Utils.findRequiredViewAsType(source, R.id.titlebar_tv_save, "field 'mTitlebarTvSave'", TextView.class);
    target.mGvAlbumPic = Utils.findRequiredViewAsType(source, R.id.gv_album_pic, "field 'mGvAlbumPic'", GridView.class);
    // Any missing id among these lookups fails the whole bind, with the field named in the error.
    target.mImbacktn = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mImbacktn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditOpenAlbumPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing fields twice.
    this.target = null;

    target.mLayout = null;
    target.mTxtTitlebarTitle = null;
    target.mTxtTips = null;
    target.mTitlebarTvSave = null;
    target.mGvAlbumPic = null;
    target.mImbacktn = null;
  }
}
