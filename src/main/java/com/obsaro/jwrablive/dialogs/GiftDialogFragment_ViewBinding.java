/*
 * Wires three views of a GiftDialogFragment's layout to the fragment's setOnClickListener method
 * through debounced listeners, without storing any view in the fragment. unbind therefore has no
 * fragment fields to clear: after the repeat-call check, it only removes the three listeners and
 * drops its own references.
 */
package com.obsaro.jwrablive.dialogs;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class GiftDialogFragment_ViewBinding implements Unbinder {
  private GiftDialogFragment target;

  /**
   * These three fields are the binder's only handles on the clickable views, since none is
   * assigned to the fragment.
   */
  private View mImgDialogOtherFinishView;

  private View mImgDialogGiftOtherBtnView;

  private View mImgDialogOtherView;

  @UiThread
  public GiftDialogFragment_ViewBinding(final GiftDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if its id is not under source, and it does so
    // before any later view is wired.
    view = Utils.findRequiredView(source, R.id.img_dialog_other_finsh, "method 'setOnClickListener'");
    mImgDialogOtherFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_dialog_gift_ohter_btn, "method 'setOnClickListener'");
    mImgDialogGiftOtherBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_dialog_other, "method 'setOnClickListener'");
    mImgDialogOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target is the only change here besides the listeners, yet it is what makes a second
    // call throw.
    this.target = null;


    mImgDialogOtherFinishView.setOnClickListener(null);
    mImgDialogOtherFinishView = null;
    mImgDialogGiftOtherBtnView.setOnClickListener(null);
    mImgDialogGiftOtherBtnView = null;
    mImgDialogOtherView.setOnClickListener(null);
    mImgDialogOtherView = null;
  }
}
