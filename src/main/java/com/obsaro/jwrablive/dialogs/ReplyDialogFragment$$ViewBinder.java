/*
 * Wires a ReplyDialogFragment to its layout. The reply input and the remaining-count label are
 * stored in the fragment's fields. The cancel and send views get debounced click handlers that
 * both call setClickListener, which tells them apart by view id. unbind clears the two fields
 * only.
 */
package com.obsaro.jwrablive.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class ReplyDialogFragment$$ViewBinder<T extends ReplyDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the quoted description if the layout has no such id or the view is not an
    // EditText.
    view = (View) finder.findRequiredView(source, R.id.edit_reply_content, "field 'mEditReplyContent'");
    target.mEditReplyContent = (EditText) finder.castView(view, R.id.edit_reply_content, "field 'mEditReplyContent'");
    view = (View) finder.findRequiredView(source, R.id.txt_reply_amount, "field 'mTxtAmount'");
    target.mTxtAmount = (TextView) finder.castView(view, R.id.txt_reply_amount, "field 'mTxtAmount'");
    view = (View) finder.findRequiredView(source, R.id.txt_reply_cancel, "method 'setClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.setClickListener(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.txt_reply_send, "method 'setClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.setClickListener(view);
      }
    });
  }

  /**
   * The click listeners set in bind remain on the views after this.
   */
  @Override public void unbind(T target) {
    target.mEditReplyContent = null;
    target.mTxtAmount = null;
  }
}
