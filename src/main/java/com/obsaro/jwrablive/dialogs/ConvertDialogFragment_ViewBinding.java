/*
 * Binds a ConvertDialogFragment. Only the money TextView becomes a fragment field. The cancel and
 * confirm views are looked up just to attach debounced listeners that call setClickListener.
 * unbind nulls that field and detaches both listeners, and throws if called again.
 */
package com.obsaro.jwrablive.dialogs;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class ConvertDialogFragment_ViewBinding implements Unbinder {
  private ConvertDialogFragment target;

  /**
   * The fragment has no fields for the cancel and confirm views, so these are the only references
   * unbind can use to clear their listeners.
   */
  private View mBtnDialogCancelView;

  private View mBtnDialogConfirmView;

  @UiThread
  public ConvertDialogFragment_ViewBinding(final ConvertDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mConMey = Utils.findRequiredViewAsType(source, R.id.txt_convert_dialog_money, "field 'mConMey'", TextView.class);
    // No castView follows, so any View type is accepted for these ids; only a missing id throws.
    view = Utils.findRequiredView(source, R.id.btn_common_dialog_cancel, "method 'setClickListener'");
    mBtnDialogCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_common_dialog_confirm, "method 'setClickListener'");
    mBtnDialogConfirmView = view;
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
    ConvertDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mConMey is the single fragment field this binder sets, so it is the only one cleared.
    target.mConMey = null;

    mBtnDialogCancelView.setOnClickListener(null);
    mBtnDialogCancelView = null;
    mBtnDialogConfirmView.setOnClickListener(null);
    mBtnDialogConfirmView = null;
  }
}
