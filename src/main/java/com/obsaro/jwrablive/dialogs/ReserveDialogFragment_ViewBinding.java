/*
 * Binds a ReserveDialogFragment. Three TextViews for title, content and tel go into fields, and
 * the cancel and confirm views get debounced listeners that both call setClickListener with the
 * clicked view. Unbind nulls the three fields and the two listeners and may run once.
 */
package com.obsaro.jwrablive.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class ReserveDialogFragment_ViewBinding implements Unbinder {
    private ReserveDialogFragment target;

    private View cancelView;
    private View confirmView;

    @UiThread
    public ReserveDialogFragment_ViewBinding(final ReserveDialogFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException if its id is missing or the view is not a
        // TextView, so a layout lacking any of the three fails at construction.
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_common_dialog_title, "field 'mTxtTitle'", TextView.class);
        target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.txt_common_dialog_content, "field 'mTxtContent'", TextView.class);
        target.mTxtTel = Utils.findRequiredViewAsType(source, R.id.txt_common_dialog_tel, "field 'mTxtTel'", TextView.class);
        // Cancel and confirm share setClickListener, which must branch on the clicked view. They
        // are bound only for clicks, so their types are not checked.
        view = Utils.findRequiredView(source, R.id.btn_common_dialog_cancel, "method 'setClickListener'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setClickListener(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_common_dialog_confirm, "method 'setClickListener'");
        confirmView = view;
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
        ReserveDialogFragment target = this.target;
        // Target is nulled on the first call, so calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtTitle = null;
        target.mTxtContent = null;
        target.mTxtTel = null;

        // Clearing each listener releases the fragment it captured.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
