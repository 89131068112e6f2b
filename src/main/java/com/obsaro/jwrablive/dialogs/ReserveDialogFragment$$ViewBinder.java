/*
 * Binds a ReserveDialogFragment to its layout. The title, content and telephone text views are
 * stored in the fragment's fields. The cancel and confirm buttons get debounced click handlers
 * that both call setClickListener, which picks the action from the view id. unbind later nulls the
 * three fields.
 */
package com.obsaro.jwrablive.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class ReserveDialogFragment$$ViewBinder<T extends ReserveDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.txt_common_dialog_title, "field 'mTxtTitle'");
    target.mTxtTitle = (TextView) finder.castView(view, R.id.txt_common_dialog_title, "field 'mTxtTitle'");
    view = (View) finder.findRequiredView(source, R.id.txt_common_dialog_content, "field 'mTxtContent'");
    target.mTxtContent = (TextView) finder.castView(view, R.id.txt_common_dialog_content, "field 'mTxtContent'");
    // Each required lookup fails with its quoted description if the id is missing or the view is
    // not a TextView.
    view = (View) finder.findRequiredView(source, R.id.txt_common_dialog_tel, "field 'mTxtTel'");
    target.mTxtTel = (TextView) finder.castView(view, R.id.txt_common_dialog_tel, "field 'mTxtTel'");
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

  /**
   * Only the field references are dropped; the click listeners stay on the buttons.
   */
  @Override public void unbind(T target) {
    target.mTxtTitle = null;
    target.mTxtContent = null;
    target.mTxtTel = null;
  }
}
