/*
 * Binds ShowAllPhotoActivity's photo grid, progress bar, title and four clickable text views to
 * its fields. All four clickable views send their clicks to the single setClickListener method.
 * The constructor fills each field by id from a root view and throws if a view is absent or has
 * the wrong type. unbind nulls those fields, then removes the four listeners through the view
 * references kept here. It must be called at most once, and only after construction succeeded.
 */
package com.obsaro.jwrablive.activities.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class ShowAllPhotoActivity_ViewBinding implements Unbinder {
  private ShowAllPhotoActivity target;

  /**
   * okView, previewView, albumView and cancelView match the four click targets so unbind can
   * remove their listeners.
   */
  private View okView;

  private View previewView;

  private View albumView;

  private View cancelView;

  @UiThread
  public ShowAllPhotoActivity_ViewBinding(ShowAllPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowAllPhotoActivity_ViewBinding(final ShowAllPhotoActivity target, View source) {
    this.target = target;

    View view;
    // The grid and progress bar are plain fields; they get no listener, so no reference to them is
    // kept here.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_show_all_photo, "field 'gridView'", GridView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.showallphoto_progressbar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.txt_pic_send, "field 'okButton' and method 'setClickListener'");
    target.okButton = Utils.castView(view, R.id.txt_pic_send, "field 'okButton'", TextView.class);
    okView = view;
    // All four clickable text views share setClickListener, which receives the tapped view. For
    // example, tapping txt_pic_preview passes the view whose id is R.id.txt_pic_preview.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_pic_preview, "field 'preview' and method 'setClickListener'");
    target.preview = Utils.castView(view, R.id.txt_pic_preview, "field 'preview'", TextView.class);
    previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_all_photo_album, "field 'mTxtAllPhotoAlbum' and method 'setClickListener'");
    target.mTxtAllPhotoAlbum = Utils.castView(view, R.id.txt_all_photo_album, "field 'mTxtAllPhotoAlbum'", TextView.class);
    albumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_all_photo_cancel, "field 'cancel' and method 'setClickListener'");
    target.cancel = Utils.castView(view, R.id.txt_all_photo_cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
    // Bound after the listeners; the order does not matter because each lookup searches the whole
    // source tree on its own.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_show_all_title, "field 'mTxtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowAllPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.progressBar = null;
    target.okButton = null;
    target.preview = null;
    target.mTxtAllPhotoAlbum = null;
    target.cancel = null;
    target.mTxtTitle = null;

    // Each anonymous listener captures the activity, so it stays reachable through any view that
    // is still referenced until the listener is removed.
    okView.setOnClickListener(null);
    okView = null;
    previewView.setOnClickListener(null);
    previewView = null;
    albumView.setOnClickListener(null);
    albumView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
