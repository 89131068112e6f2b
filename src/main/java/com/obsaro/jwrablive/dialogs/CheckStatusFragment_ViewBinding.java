/*
 * Connects a CheckStatusFragment to its dialog layout. The constructor finds six views under
 * source, writes them into the fragment's fields and sends clicks on three of them to setListener.
 * Later, unbind nulls those fields and detaches the listeners. The constructor must finish before
 * unbind is called, and unbind may run only once.
 */
package com.obsaro.jwrablive.dialogs;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class CheckStatusFragment_ViewBinding implements Unbinder {
  private CheckStatusFragment target;

  /**
   * The clickable views are held here as well, because unbind nulls the fragment's fields first
   * and still needs these references to remove the listeners.
   */
  private View mBtnDialogConfirmView;

  private View mBtnDialogCancelView;

  private View mBtnConfirmView;

  @UiThread
  public CheckStatusFragment_ViewBinding(final CheckStatusFragment target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException with the quoted description. The AsType and
    // castView calls also throw when the view is not the TextView, Button or LinearLayout
    // requested.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_dialog_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.txt_common_dialog_title, "field 'mTxtContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_common_dialog_confirm, "field 'mBtnDialogConfirm' and method 'setListener'");
    target.mBtnDialogConfirm = Utils.castView(view, R.id.btn_common_dialog_confirm, "field 'mBtnDialogConfirm'", Button.class);
    mBtnDialogConfirmView = view;
    // The debouncing listener drops a click that arrives before the main thread re-enables clicks
    // after the previous one, so a fast double tap calls setListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call this same method, which gets only the clicked view to
        // tell them apart.
        target.setListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_common_dialog_cancel, "field 'mBtnDialogCancel' and method 'setListener'");
    target.mBtnDialogCancel = Utils.castView(view, R.id.btn_common_dialog_cancel, "field 'mBtnDialogCancel'", Button.class);
    mBtnDialogCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_dialog_confirm, "field 'mBtnConfirm' and method 'setListener'");
    target.mBtnConfirm = Utils.castView(view, R.id.txt_dialog_confirm, "field 'mBtnConfirm'", TextView.class);
    mBtnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setListener(p0);
      }
    });
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.btn_common_dialog_container, "field 'mLlContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckStatusFragment target = this.target;
    // Clearing target first makes a second unbind throw here instead of failing on the
    // already-nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtContent = null;
    target.mBtnDialogConfirm = null;
    target.mBtnDialogCancel = null;
    target.mBtnConfirm = null;
    target.mLlContainer = null;

    mBtnDialogConfirmView.setOnClickListener(null);
    mBtnDialogConfirmView = null;
    mBtnDialogCancelView.setOnClickListener(null);
    mBtnDialogCancelView = null;
    mBtnConfirmView.setOnClickListener(null);
    mBtnConfirmView = null;
  }
}
