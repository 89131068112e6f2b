/*
 * Connects a RechargeTipsDialogFragment to its layout. bind stores the title, close icon, content
 * and pay views in the fragment's fields. It gives the close, pay and cancel views debounced
 * listeners that forward to the fragment's onClick. unbind clears the four stored fields.
 */
package com.obsaro.jwrablive.dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class RechargeTipsDialogFragment$$ViewBinder<T extends RechargeTipsDialogFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mRechargeLogTitle = finder.castView(finder.findRequiredView(source, R.id.recharge_log_title, "field 'mRechargeLogTitle'"), R.id.recharge_log_title, "field 'mRechargeLogTitle'");
    // One lookup serves both the field and the listener. The description string names both uses
    // for the error thrown if the id is missing.
    view = finder.findRequiredView(source, R.id.recharge_iv_close, "field 'mRechargeIvClose' and method 'onClick'");
    target.mRechargeIvClose = finder.castView(view, R.id.recharge_iv_close, "field 'mRechargeIvClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRechargeLogContent = finder.castView(finder.findRequiredView(source, R.id.recharge_log_content, "field 'mRechargeLogContent'"), R.id.recharge_log_content, "field 'mRechargeLogContent'");
    view = finder.findRequiredView(source, R.id.recharge_tv_czpay, "field 'mRechargeTvCzpay' and method 'onClick'");
    target.mRechargeTvCzpay = finder.castView(view, R.id.recharge_tv_czpay, "field 'mRechargeTvCzpay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel view only needs a listener, so it is never stored in a field and unbind does not
    // touch it.
    view = finder.findRequiredView(source, R.id.recharge_tv_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRechargeLogTitle = null;
    target.mRechargeIvClose = null;
    target.mRechargeLogContent = null;
    target.mRechargeTvCzpay = null;
  }
}
