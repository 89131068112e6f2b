/*
 * Binds a ReplyDialogFragment. An EditText and a TextView go into fields, and the cancel and send
 * views get debounced listeners that both call setClickListener with the clicked view. Unbind
 * clears those two fields and both listeners and may be called once.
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

public class ReplyDialogFragment_ViewBinding implements Unbinder {
    private ReplyDialogFragment target;

    private View cancelView;
    private View sendView;

    @UiThread
    public ReplyDialogFragment_ViewBinding(final ReplyDialogFragment target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if the id is missing or the view is not an EditText.
        target.mEditReplyContent = Utils.findRequiredViewAsType(source, R.id.edit_reply_content, "field 'mEditReplyContent'", EditText.class);
        target.mTxtAmount = Utils.findRequiredViewAsType(source, R.id.txt_reply_amount, "field 'mTxtAmount'", TextView.class);
        // Cancel and send are bound only for clicks, so they are not stored on the fragment and
        // their widget types are not checked. The shared handler must branch on the clicked view.
        view = Utils.findRequiredView(source, R.id.txt_reply_cancel, "method 'setClickListener'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setClickListener(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_reply_send, "method 'setClickListener'");
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setClickListener(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReplyDialogFragment target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditReplyContent = null;
        target.mTxtAmount = null;

        // Detaching drops the fragment reference captured by each listener.
        cancelView.setOnClickListener(null);
        cancelView = null;
        sendView.setOnClickListener(null);
        sendView = null;
    }
}
