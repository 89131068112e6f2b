/*
 * Binds the person dialog's cancel button, confirm button and message text to the fragment's
 * fields. Both buttons forward clicks to target.setClickListener, which branches on the view id.
 * Every lookup is required and fails with the quoted description if missing. unbind nulls the
 * three fields.
 */
package com.obsaro.jwrablive.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class PersonDialogFragment$$ViewBinder<T extends PersonDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both buttons are stored in fields and also get listeners, because the fragment relabels them
    // in onStart.
    view = (View) finder.findRequiredView(source, R.id.btn_common_dialog_cancel, "field 'mCancel' and method 'setClickListener'");
    target.mCancel = finder.<Button>castView(view, R.id.btn_common_dialog_cancel, "field 'mCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.setClickListener(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_common_dialog_confirm, "field 'mConfirm' and method 'setClickListener'");
    target.mConfirm = finder.<Button>castView(view, R.id.btn_common_dialog_confirm, "field 'mConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.setClickListener(clickedView);
      }
    });
    // The message view is stored but gets no click listener.
    target.mConMey = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.txt_convert_dialog_money, "field 'mConMey'"), R.id.txt_convert_dialog_money, "field 'mConMey'");
  }

  @Override public void unbind(T target) {
    target.mCancel = null;
    target.mConfirm = null;
    target.mConMey = null;
  }
}
