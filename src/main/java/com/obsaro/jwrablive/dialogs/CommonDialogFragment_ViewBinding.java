/*
 * Connects a CommonDialogFragment to its layout. The constructor writes a title TextView, cancel
 * and confirm Buttons, a close ImageView and a content TextView into the fragment. It attaches one
 * debounced click listener each to the two buttons and the close image, and all three end in
 * setClickListener. unbind clears the five fields and the three listeners, and may run once.
 */
package com.obsaro.jwrablive.dialogs;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class CommonDialogFragment_ViewBinding implements Unbinder {
  private CommonDialogFragment target;

  /**
   * These references are kept so unbind can detach the listeners after the fragment's own fields
   * are nulled; mIvCloseView is the same view as mIvClose.
   */
  private View mBtnDialogCancelView;

  private View mIvCloseView;

  private View mBtnDialogConfirmView;

  @UiThread
  public CommonDialogFragment_ViewBinding(final CommonDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_common_dialog_title, "field 'mTxtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_common_dialog_cancel, "field 'mBtnDialogCancel' and method 'setClickListener'");
    target.mBtnDialogCancel = Utils.castView(view, R.id.btn_common_dialog_cancel, "field 'mBtnDialogCancel'", Button.class);
    mBtnDialogCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Cancel, close and confirm all land in setClickListener, with the clicked view as the
        // only argument.
        target.setClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'setClickListener'");
    // Unlike the other two clickable views, this one is cast to ImageView, so a layout using
    // another widget for iv_close fails here with IllegalStateException.
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    mIvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_common_dialog_confirm, "field 'mBtnDialogConfirm' and method 'setClickListener'");
    target.mBtnDialogConfirm = Utils.castView(view, R.id.btn_common_dialog_confirm, "field 'mBtnDialogConfirm'", Button.class);
    mBtnDialogConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
    target.mTxtCommonDialogContent = Utils.findRequiredViewAsType(source, R.id.txt_common_dialog_content, "field 'mTxtCommonDialogContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonDialogFragment target = this.target;
    // A second call finds target already null and throws instead of touching the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mBtnDialogCancel = null;
    target.mIvClose = null;
    target.mBtnDialogConfirm = null;
    target.mTxtCommonDialogContent = null;

    // Setting each listener to null drops the anonymous listener's hold on the fragment.
    mBtnDialogCancelView.setOnClickListener(null);
    mBtnDialogCancelView = null;
    mIvCloseView.setOnClickListener(null);
    mIvCloseView = null;
    mBtnDialogConfirmView.setOnClickListener(null);
    mBtnDialogConfirmView = null;
  }
}
