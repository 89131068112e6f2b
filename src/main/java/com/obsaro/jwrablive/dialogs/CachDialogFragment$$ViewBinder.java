/*
 * Connects the withdrawal-type dialog's three clickable rows (rlayout_zfb_cash, rlayout_yl_cash
 * and rlayout_wx_cash) to the fragment's setClickListener through debouncing listeners, and the
 * fragment tells the rows apart by view id. No view fields are stored on the fragment.
 */
package com.obsaro.jwrablive.dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class CachDialogFragment$$ViewBinder<T extends CachDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlayout_zfb_cash, "method 'setClickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.setClickListener(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rlayout_yl_cash, "method 'setClickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.setClickListener(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rlayout_wx_cash, "method 'setClickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.setClickListener(v);
        }
      });
  }

  /**
   * Empty because bind only attaches listeners and assigns no fields on the target.
   */
  @Override
  public void unbind(T target) {
  }
}
