/*
 * Implements ButterKnife's ViewBinder for ForgetFillEmailActivity. bind finds five views by
 * resource id, casts them and stores them in the activity's package-visible fields. unbind clears
 * those same five fields to null. Each lookup carries the field's name so that a missing view can
 * be reported against it.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class ForgetFillEmailActivity$$ViewBinder<T extends com.obsaro.jwrablive.activities.mine.ForgetFillEmailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.txt_fill_verify, "field 'mTxtFillVerify'");
    target.mTxtFillVerify = finder.castView(view, R.id.txt_fill_verify, "field 'mTxtFillVerify'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    // The email code field is looked up under R.id.edit_phone. If that id changes in the layout,
    // it must change here and in the activity's @Bind annotation together.
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'mEditEmailCode'");
    target.mEditEmailCode = finder.castView(view, R.id.edit_phone, "field 'mEditEmailCode'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
  }

  @Override
  public void unbind(T target) {
    target.mTxtTitleBarTitle = null;
    target.mTxtFillVerify = null;
    target.mBtnNext = null;
    target.mEditEmailCode = null;
    target.mBack = null;
  }
}
