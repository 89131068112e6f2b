/*
 * Connects VideoCommentDialogFragment to its layout. The constructor finds the title, list, input,
 * count and submit views by id, stores them in the fragment's fields, and sends clicks on submit
 * and close to the fragment's setClickListener. unbind undoes this by clearing those fields and
 * both click listeners.
 */
package com.obsaro.jwrablive.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class VideoCommentDialogFragment_ViewBinding implements Unbinder {
  private VideoCommentDialogFragment target;

  private View viewSubmit;

  private View viewClose;

  @UiThread
  public VideoCommentDialogFragment_ViewBinding(final VideoCommentDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the id is missing or the view has the wrong
    // type, so a layout lacking one of these views fails at bind time.
    target.txtDialogCommentTitle = Utils.findRequiredViewAsType(source, R.id.txt_dialog_comment_title, "field 'txtDialogCommentTitle'", TextView.class);
    target.rvDialogComment = Utils.findRequiredViewAsType(source, R.id.rv_dialog_comment, "field 'rvDialogComment'", RecyclerView.class);
    target.mEditComment = Utils.findRequiredViewAsType(source, R.id.edit_dialog_comment, "field 'mEditComment'", EditText.class);
    target.txtCommentCount = Utils.findRequiredViewAsType(source, R.id.txt_dialog_comment_count, "field 'txtCommentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_submit_comment, "field 'txtSubmit' and method 'setClickListener'");
    target.txtSubmit = Utils.castView(view, R.id.txt_submit_comment, "field 'txtSubmit'", TextView.class);
    viewSubmit = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a double tap on
    // submit reaches setClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close_dialog, "method 'setClickListener'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setClickListener(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCommentDialogFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDialogCommentTitle = null;
    target.rvDialogComment = null;
    target.mEditComment = null;
    target.txtCommentCount = null;
    target.txtSubmit = null;

    // Removing the listeners stops the views from holding the fragment through their click
    // handlers.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
