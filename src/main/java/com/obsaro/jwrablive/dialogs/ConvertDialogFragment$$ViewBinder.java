/*
 * Connects ConvertDialogFragment to its layout through ButterKnife. bind stores the message text
 * view in mConMey and gives the cancel and confirm buttons debounced listeners that pass the
 * tapped view to target.setClickListener. The buttons are not kept in fields, so unbind only
 * clears mConMey.
 */
package com.obsaro.jwrablive.dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class ConvertDialogFragment$$ViewBinder<T extends ConvertDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_convert_dialog_money, "field 'mConMey'");
    target.mConMey = finder.castView(view, R.id.txt_convert_dialog_money, "field 'mConMey'");
    // The description names only the method because this button is looked up for its listener and
    // not stored in a field.
    view = finder.findRequiredView(source, R.id.btn_common_dialog_cancel, "method 'setClickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_common_dialog_confirm, "method 'setClickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setClickListener(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mConMey = null;
  }
}
