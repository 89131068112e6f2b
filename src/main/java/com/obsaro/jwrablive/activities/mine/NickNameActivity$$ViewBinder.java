/*
 * Binds the nickname screen's title, back button, save label and edit field to NickNameActivity by
 * resource id. If any id is missing from the layout or has the wrong view type, ButterKnife fails
 * with an error that names the field.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class NickNameActivity$$ViewBinder<T extends NickNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_save, "field 'mTxtSave'");
    target.mTxtSave = finder.castView(view, R.id.txt_titlebar_save, "field 'mTxtSave'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.edit_nickname_text, "field 'mEditNick'");
    target.mEditNick = finder.castView(view, R.id.edit_nickname_text, "field 'mEditNick'");
  }

  /**
   * Nulls all four fields so the activity stops referencing its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTxtSave = null;
    target.mBack = null;
    target.mTxtTitleBarTitle = null;
    target.mEditNick = null;
  }
}
