/*
 * Wires PhotoAlbumActivity's views and clicks. bind looks up each layout id in source, stores the
 * cast view in the matching target field, and routes four ids to the target's single
 * setClickListener; unbind later clears those fields.
 */
package com.obsaro.jwrablive.activities.common;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class PhotoAlbumActivity$$ViewBinder<T extends PhotoAlbumActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails on a missing id instead of leaving a field null, and the
   * description string names the field or method in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_album_pic, "field 'mGvAlbumPic'");
    target.mGvAlbumPic = finder.castView(view, R.id.gv_album_pic, "field 'mGvAlbumPic'");
    view = finder.findRequiredView(source, R.id.txt_album_notify, "field 'mTxtAlbumNotify'");
    target.mTxtAlbumNotify = finder.castView(view, R.id.txt_album_notify, "field 'mTxtAlbumNotify'");
    view = finder.findRequiredView(source, R.id.btn_album, "field 'mBtnConfirm' and method 'setClickListener'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_album, "field 'mBtnConfirm'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // does not run setClickListener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_album_cancel, "field 'mTxtAlbumCancel' and method 'setClickListener'");
    target.mTxtAlbumCancel = finder.castView(view, R.id.txt_album_cancel, "field 'mTxtAlbumCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_pic_preview, "field 'mTxtPreview' and method 'setClickListener'");
    target.mTxtPreview = finder.castView(view, R.id.txt_pic_preview, "field 'mTxtPreview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
    // This id gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.txt_album_select, "method 'setClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mGvAlbumPic = null;
    target.mTxtAlbumNotify = null;
    target.mBtnConfirm = null;
    target.mTxtAlbumCancel = null;
    target.mTxtPreview = null;
  }
}
