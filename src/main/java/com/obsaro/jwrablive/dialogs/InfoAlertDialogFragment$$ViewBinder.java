/*
 * Looks up the title text, confirm button and ok image of the info alert layout and assigns them
 * to the fragment's fields. No click handler is bound here, because the fragment attaches its own
 * to the confirm button. unbind nulls all three fields.
 */
package com.obsaro.jwrablive.dialogs;

import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class InfoAlertDialogFragment$$ViewBinder<T extends com.obsaro.jwrablive.dialogs.InfoAlertDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_alert_dialog_title, "field 'mTxtAlertDialogTitle'");
    target.mTxtAlertDialogTitle = finder.castView(view, R.id.txt_alert_dialog_title, "field 'mTxtAlertDialogTitle'");
    view = finder.findRequiredView(source, R.id.btn_alert_dialog_confirm, "field 'mBtnConfirm'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_alert_dialog_confirm, "field 'mBtnConfirm'");
    view = finder.findRequiredView(source, R.id.img_ok, "field 'mImgOk'");
    target.mImgOk = finder.castView(view, R.id.img_ok, "field 'mImgOk'");
  }

  @Override
  public void unbind(T target) {
    target.mTxtAlertDialogTitle = null;
    target.mBtnConfirm = null;
    target.mImgOk = null;
  }
}
