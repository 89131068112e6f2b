/*
 * Gives the three payment-method rows of a RechargeDialogFragment debounced click listeners. Each
 * listener forwards the tapped view to setClickListener, which picks the payment path by view id.
 */
package com.obsaro.jwrablive.dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class RechargeDialogFragment$$ViewBinder<T extends RechargeDialogFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlayout_zfb_rechage, "method 'setClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_wx_rechage, "method 'setClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_yl_rechage, "method 'setClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
  }

  /**
   * No view is stored in a field of the target, so there is nothing to clear here.
   */
  @Override public void unbind(T target) {
  }
}
