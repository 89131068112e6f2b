/*
 * Looks up the evaluation screen's views by id and stores them in the activity's fields: the back
 * button, the title, three level radio buttons, the content editor and two name-visibility radio
 * buttons. Clicks on the back button and the submit button both go to setClickListener, which
 * tells them apart by view id. unbind nulls every stored field.
 */
package com.obsaro.jwrablive.activities.common;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class EvaluateActivity$$ViewBinder<T extends com.obsaro.jwrablive.activities.common.EvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back button is both stored in a field and given a click listener, so the description
    // mentions both the field and the method.
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack' and method 'setClickListener'");
    target.mImgBtnBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack'");
    // DebouncingOnClickListener drops rapid repeat taps, so one tap reaches setClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.rBtn_goods_evaluate, "field 'mRbtnGoodsEvaluate'");
    target.mRbtnGoodsEvaluate = finder.castView(view, R.id.rBtn_goods_evaluate, "field 'mRbtnGoodsEvaluate'");
    view = finder.findRequiredView(source, R.id.rBtn_middle_evaluate, "field 'mRbtnMiddleEvaluate'");
    target.mRbtnMiddleEvaluate = finder.castView(view, R.id.rBtn_middle_evaluate, "field 'mRbtnMiddleEvaluate'");
    view = finder.findRequiredView(source, R.id.rBtn_bad_evaluate, "field 'mRbtnBadEvaluate'");
    target.mRbtnBadEvaluate = finder.castView(view, R.id.rBtn_bad_evaluate, "field 'mRbtnBadEvaluate'");
    view = finder.findRequiredView(source, R.id.edit_evaluate_content, "field 'mEditEvaluateContent'");
    target.mEditEvaluateContent = finder.castView(view, R.id.edit_evaluate_content, "field 'mEditEvaluateContent'");
    // castView casts to the field's declared type, here RadioButton, so the layout view with this
    // id must be that type.
    view = finder.findRequiredView(source, R.id.cb_evaluate_hide_name, "field 'mRbtnHideName'");
    target.mRbtnHideName = finder.castView(view, R.id.cb_evaluate_hide_name, "field 'mRbtnHideName'");
    view = finder.findRequiredView(source, R.id.cb_evaluate_publish_name, "field 'mRbtnPublishName'");
    target.mRbtnPublishName = finder.castView(view, R.id.cb_evaluate_publish_name, "field 'mRbtnPublishName'");
    // The submit button is bound only for its click; no field keeps it, so unbind does not touch
    // it.
    view = finder.findRequiredView(source, R.id.btn_evaluate_submit, "method 'setClickListener'");
    // A quick double tap on submit is collapsed by the debouncing listener instead of calling
    // setClickListener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
  }

  /**
   * The click listeners set in bind stay on their views; only field references are cleared.
   */
  @Override public void unbind(T target) {
    target.mImgBtnBack = null;
    target.mTxtTitleBarTitle = null;
    target.mRbtnGoodsEvaluate = null;
    target.mRbtnMiddleEvaluate = null;
    target.mRbtnBadEvaluate = null;
    target.mEditEvaluateContent = null;
    target.mRbtnHideName = null;
    target.mRbtnPublishName = null;
  }
}
