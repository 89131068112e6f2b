/*
 * Implements ButterKnife's ViewBinder for ForgetFillVerifyActivity. bind resolves six views by
 * resource id, casts each one and writes it into the matching package-visible field of the
 * activity. unbind nulls those six fields so the activity drops its view references. Each lookup
 * passes the field's name so that a missing view is reported against it.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class ForgetFillVerifyActivity$$ViewBinder<T extends com.obsaro.jwrablive.activities.mine.ForgetFillVerifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.txt_fill_verify, "field 'mTxtFillVerify'");
    target.mTxtFillVerify = finder.castView(view, R.id.txt_fill_verify, "field 'mTxtFillVerify'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    // The code input field mEditPhone is bound to R.id.edit_phone. findRequiredView fails instead
    // of returning null, so a layout without that id stops bind at this step.
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'mEditPhone'");
    target.mEditPhone = finder.castView(view, R.id.edit_phone, "field 'mEditPhone'");
    view = finder.findRequiredView(source, R.id.txt_fill_time, "field 'mTexTime'");
    target.mTexTime = finder.castView(view, R.id.txt_fill_time, "field 'mTexTime'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
  }

  @Override
  public void unbind(T target) {
    target.mTxtTitleBarTitle = null;
    target.mTxtFillVerify = null;
    target.mBtnNext = null;
    target.mEditPhone = null;
    target.mTexTime = null;
    target.mBack = null;
  }
}
