/*
 * Binds the topic screen's title text, save text, back button and tag flow layout into the
 * activity, then clears them on unbind. Save and back each get a debouncing click listener that
 * forwards to the activity's doClick. doClick tells them apart by id, either returning the
 * selected topics or closing the screen.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.flowlayout.TagFlowLayout;

public class TopicActivity$$ViewBinder<T extends com.obsaro.jwrablive.activities.mine.TopicActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing one of these ids fails here with the quoted
   * field name. It does not fail later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.txt_titlebar_save, "field 'mSaveTxt' and method 'doClick'");
    target.mSaveTxt = finder.castView(view, R.id.txt_titlebar_save, "field 'mSaveTxt'");
    // Each clickable view gets its own listener instance. Both pass the clicked view through, so
    // the shared doClick handler can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doClick(p0);
        }
      });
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
    // The flow layout has no listener here. The activity sets its adapter, selection limit and
    // limit callback itself.
    view = finder.findRequiredView(source, R.id.tflayout_flowlayout, "field 'mTagFlowLayout'");
    target.mTagFlowLayout = finder.castView(view, R.id.tflayout_flowlayout, "field 'mTagFlowLayout'");
  }

  /**
   * Clears all four bound fields so no view references outlive the binding.
   */
  @Override public void unbind(T target) {
    target.mTxtTitleBarTitle = null;
    target.mSaveTxt = null;
    target.mBack = null;
    target.mTagFlowLayout = null;
  }
}
