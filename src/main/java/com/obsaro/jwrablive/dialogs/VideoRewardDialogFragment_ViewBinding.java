/*
 * Connects VideoRewardDialogFragment to its layout: the constructor finds the title text, the list
 * and the close image in the given root view, stores the first two in the fragment's fields and
 * sends close-image clicks to setClickListener. unbind undoes all of this and may run only once.
 */
package com.obsaro.jwrablive.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class VideoRewardDialogFragment_ViewBinding implements Unbinder {
    private VideoRewardDialogFragment target;
    private View viewImgCloseDialog;

    @UiThread
    public VideoRewardDialogFragment_ViewBinding(final VideoRewardDialogFragment target, View source) {
        this.target = target;
        target.txtDialogCommentTitle = Utils.findRequiredViewAsType(source, R.id.txt_dialog_comment_title, "field 'txtDialogCommentTitle'", TextView.class);
        target.rvDialogComment = Utils.findRequiredViewAsType(source, R.id.rv_dialog_comment, "field 'rvDialogComment'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.img_close_dialog, "method 'setClickListener'");
        viewImgCloseDialog = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a quick
        // double tap calls setClickListener once.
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
        VideoRewardDialogFragment target = this.target;
        // A second unbind call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.txtDialogCommentTitle = null;
        target.rvDialogComment = null;
        // Clearing the listener drops the anonymous class's hold on the fragment.
        viewImgCloseDialog.setOnClickListener(null);
        viewImgCloseDialog = null;
    }
}
