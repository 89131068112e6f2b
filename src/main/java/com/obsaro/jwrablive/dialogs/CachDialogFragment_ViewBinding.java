/*
 * Attaches one click handler, target.setClickListener, to the zfb, yl and wx cash rows and passes
 * the tapped view, so the fragment can branch on its id; no view fields are assigned.
 */
package com.obsaro.jwrablive.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class CachDialogFragment_ViewBinding implements Unbinder {
  private CachDialogFragment target;

  /**
   * The three row views are kept only so that unbind can remove their listeners.
   */
  private View viewZfbCash;

  private View viewYlCash;

  private View viewWxCash;

  @UiThread
  public CachDialogFragment_ViewBinding(final CachDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlayout_zfb_cash, "method 'setClickListener'");
    viewZfbCash = view;
    // Debouncing keeps a fast double tap on a row from calling setClickListener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_yl_cash, "method 'setClickListener'");
    viewYlCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_wx_cash, "method 'setClickListener'");
    viewWxCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
  }

  /**
   * Throws if the bindings are already cleared; otherwise it detaches the three listeners and
   * drops the references, leaving the fragment's own fields untouched.
   */
  @Override
  @CallSuper
  public void unbind() {
    CachDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewZfbCash.setOnClickListener(null);
    viewZfbCash = null;
    viewYlCash.setOnClickListener(null);
    viewYlCash = null;
    viewWxCash.setOnClickListener(null);
    viewWxCash = null;
  }
}
