/*
 * Binds an InfoAlertDialogFragment by writing its title TextView, a confirm view typed as TextView
 * and an ImageView into the fragment; no click listener is attached here. unbind nulls the three
 * fields and throws if the binding was already cleared.
 */
package com.obsaro.jwrablive.dialogs;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class InfoAlertDialogFragment_ViewBinding implements Unbinder {
  private InfoAlertDialogFragment target;

  /**
   * The target parameter need not be final, since no listener class captures it.
   */
  @UiThread
  public InfoAlertDialogFragment_ViewBinding(InfoAlertDialogFragment target, View source) {
    this.target = target;

    target.mTxtAlertDialogTitle = Utils.findRequiredViewAsType(source, R.id.txt_alert_dialog_title, "field 'mTxtAlertDialogTitle'", TextView.class);
    // The confirm view only has to be a TextView, so a Button at this id also passes, since Button
    // extends TextView.
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_alert_dialog_confirm, "field 'mBtnConfirm'", TextView.class);
    target.mImgOk = Utils.findRequiredViewAsType(source, R.id.img_ok, "field 'mImgOk'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoAlertDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtAlertDialogTitle = null;
    target.mBtnConfirm = null;
    target.mImgOk = null;
  }
}
