/*
 * Binds SmallVideoSendCommentFragment to its layout. The comment EditText and the submit TextView
 * are looked up by id, and clicks on the submit view are forwarded to setClickListener. unbind
 * must run at most once; it nulls the fields and removes the click listener.
 */
package com.obsaro.jwrablive.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class SmallVideoSendCommentFragment_ViewBinding implements Unbinder {
  private SmallVideoSendCommentFragment target;

  private View submitCommentView;

  @UiThread
  public SmallVideoSendCommentFragment_ViewBinding(final SmallVideoSendCommentFragment target,
      View source) {
    this.target = target;

    View view;
    target.editDialogComment = Utils.findRequiredViewAsType(source, R.id.edit_dialog_comment, "field 'editDialogComment'", EditText.class);
    // One lookup serves both the txtSubmit field and the click handler. The view is kept in
    // submitCommentView so that unbind can still remove the listener after the fragment field is
    // cleared.
    view = Utils.findRequiredView(source, R.id.txt_submit_comment, "field 'txtSubmit' and method 'setClickListener'");
    target.txtSubmit = Utils.castView(view, R.id.txt_submit_comment, "field 'txtSubmit'", TextView.class);
    submitCommentView = view;
    // DebouncingOnClickListener from ButterKnife drops rapid repeat clicks before doClick reaches
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallVideoSendCommentFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.editDialogComment = null;
    target.txtSubmit = null;

    submitCommentView.setOnClickListener(null);
    submitCommentView = null;
  }
}
