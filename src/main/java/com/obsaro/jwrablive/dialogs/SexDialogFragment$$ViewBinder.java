/*
 * Binds a SexDialogFragment to its layout. The message text view is stored in mConMey. The cancel
 * and confirm views are each stored in a field and given a debounced click handler that calls
 * setClickListener. unbind nulls all three fields.
 */
package com.obsaro.jwrablive.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class SexDialogFragment$$ViewBinder<T extends SexDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.txt_convert_dialog_money, "field 'mConMey'");
    target.mConMey = (TextView) finder.castView(view, R.id.txt_convert_dialog_money, "field 'mConMey'");
    view = (View) finder.findRequiredView(source, R.id.btn_common_dialog_cancel, "field 'mCancel' and method 'setClickListener'");
    // One lookup serves both the field and the click handler; the cancel view is cast to TextView
    // and the confirm view below to Button, and a view of an incompatible type fails the cast with
    // the quoted description.
    target.mCancel = (TextView) finder.castView(view, R.id.btn_common_dialog_cancel, "field 'mCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.setClickListener(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_common_dialog_confirm, "field 'mConfirm' and method 'setClickListener'");
    target.mConfirm = (Button) finder.castView(view, R.id.btn_common_dialog_confirm, "field 'mConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.setClickListener(view);
      }
    });
  }

  /**
   * The click listeners set in bind stay attached after the fields are cleared.
   */
  @Override public void unbind(T target) {
    target.mConMey = null;
    target.mCancel = null;
    target.mConfirm = null;
  }
}
