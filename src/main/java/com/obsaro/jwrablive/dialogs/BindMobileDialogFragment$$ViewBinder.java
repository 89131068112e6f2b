/*
 * Wires the bind-mobile dialog's layout to its fragment. The mobile text view is looked up and
 * stored in mTxtMobile. Clicks on the cancel and confirm buttons go through debouncing listeners
 * to the fragment's setClickListener, which tells the two buttons apart by view id.
 */
package com.obsaro.jwrablive.dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class BindMobileDialogFragment$$ViewBinder<T extends BindMobileDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_mobile, "field 'mTxtMobile'");
    target.mTxtMobile = finder.castView(view, R.id.txt_mobile, "field 'mTxtMobile'");
    view = finder.findRequiredView(source, R.id.btn_common_dialog_cancel, "method 'setClickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.setClickListener(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_common_dialog_confirm, "method 'setClickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.setClickListener(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the text view field is cleared; the click listeners stay on their views.
    target.mTxtMobile = null;
  }
}
