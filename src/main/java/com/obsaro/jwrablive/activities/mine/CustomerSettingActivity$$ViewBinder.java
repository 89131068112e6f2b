/*
 * Connects CustomerSettingActivity's title, save button and list fields to its layout, and sends
 * clicks on both the save button and the back button to the target's onClick. The back button gets
 * a listener but no field. Clicks go through DebouncingOnClickListener, which drops rapid repeat
 * clicks. unbind clears only the three fields; the listeners stay on the views.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class CustomerSettingActivity$$ViewBinder<T extends CustomerSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
    target.mTxtTitlebarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
    // One lookup serves both the field and the click binding, which is why the description names
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.titlebar_tv_save, "field 'mTxtSave' and method 'onClick'");
    target.mTxtSave = finder.castView(view, R.id.titlebar_tv_save, "field 'mTxtSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.customer_lv, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.customer_lv, "field 'mListView'");
    // The back button is bound only for its click, so a missing id fails with a description that
    // names just the method.
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTxtTitlebarTitle = null;
    target.mTxtSave = null;
    target.mListView = null;
  }
}
