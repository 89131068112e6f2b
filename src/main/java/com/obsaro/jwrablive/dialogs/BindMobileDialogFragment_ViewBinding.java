/*
 * Binds mTxtMobile and wires both the cancel and confirm buttons to the same
 * target.setClickListener, passing the clicked view so the handler can tell them apart by id;
 * unbind reverses all of this.
 */
package com.obsaro.jwrablive.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class BindMobileDialogFragment_ViewBinding implements Unbinder {
  private BindMobileDialogFragment target;

  /**
   * Kept so that unbind can detach the listeners, since the fragment holds no field for these two
   * buttons.
   */
  private View viewCancel;

  private View viewConfirm;

  @UiThread
  public BindMobileDialogFragment_ViewBinding(final BindMobileDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mTxtMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'mTxtMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_common_dialog_cancel, "method 'setClickListener'");
    viewCancel = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on a previous one, so a
    // fast double tap reaches setClickListener only once.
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

  @Override
  @CallSuper
  public void unbind() {
    BindMobileDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat call throw; removing the listeners stops the buttons
    // from holding on to the fragment.
    this.target = null;

    target.mTxtMobile = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
