/*
 * Binds IncomeRuleActivity's back button and title views and routes back-button clicks to
 * setClickListener through a DebouncingOnClickListener, which ignores further clicks until the
 * main thread resets it. unbind clears both fields.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class IncomeRuleActivity$$ViewBinder<T extends IncomeRuleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mImgBack' and method 'setClickListener'");
    target.mImgBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mImgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.setClickListener(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitle'");
  }

  @Override public void unbind(T target) {
    target.mImgBack = null;
    target.mTxtTitle = null;
  }
}
