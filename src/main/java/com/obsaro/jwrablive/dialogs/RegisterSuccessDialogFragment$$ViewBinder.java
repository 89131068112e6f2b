/*
 * Connects a RegisterSuccessDialogFragment to its inflated layout. bind looks up the two text
 * views by id and stores them in the fragment's fields. It also attaches a click handler to the
 * close, cancel and confirm views, and all three forward to the fragment's setClickListener.
 * unbind later clears the two fields.
 */
package com.obsaro.jwrablive.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class RegisterSuccessDialogFragment$$ViewBinder<T extends RegisterSuccessDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, and
    // castView fails the same way when the view is not a TextView.
    view = (View) finder.findRequiredView(source, R.id.txt_dialog_title, "field 'mTxtTitle'");
    target.mTxtTitle = (TextView) finder.castView(view, R.id.txt_dialog_title, "field 'mTxtTitle'");
    view = (View) finder.findRequiredView(source, R.id.txt_common_dialog_title, "field 'mTxtContent'");
    target.mTxtContent = (TextView) finder.castView(view, R.id.txt_common_dialog_title, "field 'mTxtContent'");
    view = (View) finder.findRequiredView(source, R.id.iv_close, "method 'setClickListener'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap reaches setClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.setClickListener(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_common_dialog_cancel, "method 'setClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.setClickListener(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_common_dialog_confirm, "method 'setClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.setClickListener(view);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to the views.
    target.mTxtTitle = null;
    target.mTxtContent = null;
  }
}
