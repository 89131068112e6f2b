/*
 * Wires the five view fields of AgainVerifyActivity to the views with matching ids in the given
 * source, and clears them again on unbind. bind looks up each id with findRequiredView and then
 * casts the view to the field's type. The quoted field name is used in the failure message when a
 * view is missing or has the wrong type. unbind nulls the same fields, so the target no longer
 * holds the views after teardown.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class AgainVerifyActivity$$ViewBinder<T extends AgainVerifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    view = finder.findRequiredView(source, R.id.txt_fill_time, "field 'mTexTime'");
    target.mTexTime = finder.castView(view, R.id.txt_fill_time, "field 'mTexTime'");
    // The field named mEditCode is bound to the view with id edit_phone.
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'mEditCode'");
    target.mEditCode = finder.castView(view, R.id.edit_phone, "field 'mEditCode'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
  }

  @Override public void unbind(T target) {
    target.mTxtTitleBarTitle = null;
    target.mBtnNext = null;
    target.mTexTime = null;
    target.mEditCode = null;
    target.mBack = null;
  }
}
