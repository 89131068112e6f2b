/*
 * Implements ButterKnife's ViewBinder for FillVerifyActivity. bind looks up six views in the given
 * source by resource id, casts each one and assigns it to the matching package-visible field of
 * the activity. unbind sets the same six fields back to null so the activity no longer holds the
 * views. The text passed with each lookup names the field, so a missing or wrongly typed view is
 * reported against that field.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class FillVerifyActivity$$ViewBinder<T extends com.obsaro.jwrablive.activities.mine.FillVerifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so every field is
    // set once bind returns. The code input field mEditCode is looked up under R.id.edit_phone.
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.txt_fill_verify, "field 'mTxtFillVerify'");
    target.mTxtFillVerify = finder.castView(view, R.id.txt_fill_verify, "field 'mTxtFillVerify'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    view = finder.findRequiredView(source, R.id.txt_fill_time, "field 'mTexTime'");
    target.mTexTime = finder.castView(view, R.id.txt_fill_time, "field 'mTexTime'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'mEditCode'");
    target.mEditCode = finder.castView(view, R.id.edit_phone, "field 'mEditCode'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
  }

  @Override
  public void unbind(T target) {
    target.mTxtTitleBarTitle = null;
    target.mTxtFillVerify = null;
    target.mBtnNext = null;
    target.mTexTime = null;
    target.mEditCode = null;
    target.mBack = null;
  }
}
