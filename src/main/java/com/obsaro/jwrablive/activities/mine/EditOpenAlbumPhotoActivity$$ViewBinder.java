/*
 * Binds the six view fields of the album-editing activity to views looked up by resource id, and
 * clears them again. bind finds each required view, casts it to the field's type and stores it on
 * the target. unbind sets every field back to null, so the activity must not touch these views
 * after unbinding.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class EditOpenAlbumPhotoActivity$$ViewBinder<T extends EditOpenAlbumPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The field name string is passed with each lookup so that a missing or wrongly typed view is
    // reported by field. mLayout is later used as the anchor view for the photo popup.
    target.mLayout = finder.castView((View) finder.findRequiredView(source, R.id.layout_qr_code, "field 'mLayout'"), R.id.layout_qr_code, "field 'mLayout'");
    target.mTxtTitlebarTitle = finder.castView((View) finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'"), R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
    target.mTxtTips = finder.castView((View) finder.findRequiredView(source, R.id.tv_item_open_tips, "field 'mTxtTips'"), R.id.tv_item_open_tips, "field 'mTxtTips'");
    target.mTitlebarTvSave = finder.castView((View) finder.findRequiredView(source, R.id.titlebar_tv_save, "field 'mTitlebarTvSave'"), R.id.titlebar_tv_save, "field 'mTitlebarTvSave'");
    target.mGvAlbumPic = finder.castView((View) finder.findRequiredView(source, R.id.gv_album_pic, "field 'mGvAlbumPic'"), R.id.gv_album_pic, "field 'mGvAlbumPic'");
    target.mImbacktn = finder.castView((View) finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mImbacktn'"), R.id.titlebar_imgBtn_back, "field 'mImbacktn'");
  }

  @Override
  public void unbind(T target) {
    target.mLayout = null;
    target.mTxtTitlebarTitle = null;
    target.mTxtTips = null;
    target.mTitlebarTvSave = null;
    target.mGvAlbumPic = null;
    target.mImbacktn = null;
  }
}
