/*
 * Routes taps on the common-dialog cancel and confirm buttons to target.setClickListener and hands
 * over the tapped view, so the two can be told apart by id; no fields of the fragment are set.
 */
package com.obsaro.jwrablive.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class CashYlDialogFragment_ViewBinding implements Unbinder {
  private CashYlDialogFragment target;

  private View viewCancel;

  private View viewConfirm;

  @UiThread
  public CashYlDialogFragment_ViewBinding(final CashYlDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so the fragment's layout must contain
    // both button ids.
    view = Utils.findRequiredView(source, R.id.btn_common_dialog_cancel, "method 'setClickListener'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_common_dialog_confirm, "method 'setClickListener'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
  }

  /**
   * A second call throws because target is cleared first; each listener is removed before its
   * reference is dropped.
   */
  @Override
  @CallSuper
  public void unbind() {
    CashYlDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
