/*
 * Fills the seven view fields of RecreationEnvSendPicActivity from the inflated layout and clears
 * them again afterwards. bind looks up each id with findRequiredView, which fails instead of
 * returning null when the id is absent, then casts the view to the field's declared type. unbind
 * sets the same seven fields back to null. bind has to run after the activity's layout is set,
 * because every lookup reads the views under source.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class RecreationEnvSendPicActivity$$ViewBinder<T extends RecreationEnvSendPicActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds one view by id and casts it. The quoted field name only labels the
   * error raised when a view is missing or of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_qr_code, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.layout_qr_code, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
    target.mTxtTitlebarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.tv_item_open_tips, "field 'mTxtTips'");
    target.mTxtTips = finder.castView(view, R.id.tv_item_open_tips, "field 'mTxtTips'");
    view = finder.findRequiredView(source, R.id.titlebar_tv_save, "field 'mTitlebarTvSave'");
    target.mTitlebarTvSave = finder.castView(view, R.id.titlebar_tv_save, "field 'mTitlebarTvSave'");
    view = finder.findRequiredView(source, R.id.gv_album_pic, "field 'mGvAlbumPic'");
    target.mGvAlbumPic = finder.castView(view, R.id.gv_album_pic, "field 'mGvAlbumPic'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mImbacktn'");
    target.mImbacktn = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mImbacktn'");
    view = finder.findRequiredView(source, R.id.txt_titlebar_send_pic, "field 'txtSendPic'");
    target.txtSendPic = finder.castView(view, R.id.txt_titlebar_send_pic, "field 'txtSendPic'");
  }

  /**
   * Clears exactly the fields bind assigned, so the activity no longer holds references to its
   * views.
   */
  @Override public void unbind(T target) {
    target.mLayout = null;
    target.mTxtTitlebarTitle = null;
    target.mTxtTips = null;
    target.mTitlebarTvSave = null;
    target.mGvAlbumPic = null;
    target.mImbacktn = null;
    target.txtSendPic = null;
  }
}
