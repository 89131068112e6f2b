/*
 * Binds the system notification screen's title text, back button and list view from the inflated
 * source into the activity's fields, then clears them again on unbind. The back button's clicks go
 * through a debouncing listener to the activity's doClick, which finishes the screen.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class SystemNotiActivity$$ViewBinder<T extends com.obsaro.jwrablive.activities.mine.SystemNotiActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id throws here instead of leaving a null field. The
   * quoted text only names the field in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack' and method 'doClick'");
    target.mBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.list_sts, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_sts, "field 'mListView'");
  }

  /**
   * Nulls all three fields so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTxtTitleBarTitle = null;
    target.mBack = null;
    target.mListView = null;
  }
}
