/*
 * Binds a CommonOneBtnAlertDialogFragment to its layout: a title TextView, a content TextView and
 * a single confirm Button whose debounced clicks call setClickListener. unbind nulls the three
 * fields and removes the one listener; calling it twice throws.
 */
package com.obsaro.jwrablive.dialogs;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class CommonOneBtnAlertDialogFragment_ViewBinding implements Unbinder {
  private CommonOneBtnAlertDialogFragment target;

  /**
   * Held apart from mBtnConfirm so the listener can still be removed after that field is nulled.
   */
  private View mBtnConfirmView;

  @UiThread
  public CommonOneBtnAlertDialogFragment_ViewBinding(final CommonOneBtnAlertDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_common_alert_dialog_title, "field 'mTxtTitle'", TextView.class);
    // The description names both the field and the method, so the exception for a missing view
    // reports what depended on it.
    view = Utils.findRequiredView(source, R.id.btn_common_alert_dialog_confirm, "field 'mBtnConfirm' and method 'setClickListener'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_common_alert_dialog_confirm, "field 'mBtnConfirm'", Button.class);
    mBtnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_alert_dialog_content, "field 'txtContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonOneBtnAlertDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the dialog's views be released even while the fragment object itself
    // stays alive.
    target.mTxtTitle = null;
    target.mBtnConfirm = null;
    target.txtContent = null;

    mBtnConfirmView.setOnClickListener(null);
    mBtnConfirmView = null;
  }
}
