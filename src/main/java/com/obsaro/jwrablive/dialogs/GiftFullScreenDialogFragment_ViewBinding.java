/*
 * Binds a GiftFullScreenDialogFragment: a title-bar TextView and a RecyclerView become fragment
 * fields. The title bar's back view gets a debounced listener that calls the fragment's onClick.
 * unbind nulls both fields and removes that listener, and may run once.
 */
package com.obsaro.jwrablive.dialogs;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class GiftFullScreenDialogFragment_ViewBinding implements Unbinder {
  private GiftFullScreenDialogFragment target;

  /**
   * The back view has no fragment field, so this is the only reference unbind can use to clear its
   * listener.
   */
  private View mTitlebarBackView;

  @UiThread
  public GiftFullScreenDialogFragment_ViewBinding(final GiftFullScreenDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mGiftLogTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mGiftLogTitle'", TextView.class);
    target.mRcvGiftShow = Utils.findRequiredViewAsType(source, R.id.rcv_gift_show, "field 'mRcvGiftShow'", RecyclerView.class);
    // Any View type is accepted here because no cast is applied; only a missing id throws.
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "method 'onClick'");
    mTitlebarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftFullScreenDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields are set in the constructor, so both are cleared before the listener is removed.
    target.mGiftLogTitle = null;
    target.mRcvGiftShow = null;

    mTitlebarBackView.setOnClickListener(null);
    mTitlebarBackView = null;
  }
}
