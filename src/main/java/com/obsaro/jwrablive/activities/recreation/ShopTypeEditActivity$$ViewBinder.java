/*
 * Binds the shop field editor's four views (save text, back button, title and text input) into the
 * activity's fields. No click listeners are attached here; the activity adds its own in
 * initEvents. unbind sets the same four fields back to null.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class ShopTypeEditActivity$$ViewBinder<T extends ShopTypeEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if the id is missing from source, with the quoted field name in the error.
    view = finder.findRequiredView(source, R.id.txt_titlebar_save, "field 'mTxtSave'");
    target.mTxtSave = finder.castView(view, R.id.txt_titlebar_save, "field 'mTxtSave'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.edit_nickname_text, "field 'mEditNick'");
    target.mEditNick = finder.castView(view, R.id.edit_nickname_text, "field 'mEditNick'");
  }

  @Override public void unbind(T target) {
    target.mTxtSave = null;
    target.mBack = null;
    target.mTxtTitleBarTitle = null;
    target.mEditNick = null;
  }
}
