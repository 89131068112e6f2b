/*
 * Binds the views of a GoddessListActivity through Butter Knife: bind looks up the title text view
 * and the fragment container by id, casts them into the activity's fields, and routes debounced
 * clicks on the back button to the activity's onClick. unbind nulls only the two fields; the back
 * button keeps its click listener.
 */
package com.obsaro.jwrablive.activities.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class GoddessListActivity$$ViewBinder<T extends com.obsaro.jwrablive.activities.home.GoddessListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
    target.mTxtTitlebarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.frag_container, "field 'mFragContainer'");
    target.mFragContainer = finder.castView(view, R.id.frag_container, "field 'mFragContainer'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTxtTitlebarTitle = null;
    target.mFragContainer = null;
  }
}
