/*
 * Binds the title text, back button and device list of AccountProActivity from the given source
 * through ButterKnife's Finder, and nulls the same three fields on unbind. Each lookup is
 * required, so a layout without one of these ids fails at bind time. The protection checkbox is
 * not bound here; the activity finds it itself in initData.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class AccountProActivity$$ViewBinder<T extends AccountProActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error message when the view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'titleTex'");
    target.titleTex = finder.castView(view, R.id.txt_titlebar_title, "field 'titleTex'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'backImgBtn'");
    target.backImgBtn = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'backImgBtn'");
    view = finder.findRequiredView(source, R.id.list_account_pro, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_account_pro, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.titleTex = null;
    target.backImgBtn = null;
    target.mListView = null;
  }
}
