/*
 * Binds a RegisterSuccessDialogFragment. Two TextViews go into fields, and the close, cancel and
 * confirm views get debounced listeners that all call setClickListener with the clicked view. Only
 * the two text fields are set on the fragment; the binding alone holds the three click targets.
 * Unbind clears both sets and may run once.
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

public class RegisterSuccessDialogFragment_ViewBinding implements Unbinder {
    private RegisterSuccessDialogFragment target;

    private View closeView;
    private View cancelView;
    private View confirmView;

    @UiThread
    public RegisterSuccessDialogFragment_ViewBinding(final RegisterSuccessDialogFragment target, View source) {
        this.target = target;

        View view;
        // Each text lookup throws IllegalStateException if its id is missing or the view is not a
        // TextView.
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_dialog_title, "field 'mTxtTitle'", TextView.class);
        target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.txt_common_dialog_title, "field 'mTxtContent'", TextView.class);
        // Close, cancel and confirm share one handler, so setClickListener must tell them apart by
        // the view it receives. Their widget types are not checked.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'setClickListener'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setClickListener(clickedView);
            }
        });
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
        RegisterSuccessDialogFragment target = this.target;
        // After the first unbind target is null, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtTitle = null;
        target.mTxtContent = null;

        // Removing each listener frees the fragment it captured, and nulling the field drops the
        // binding's own hold on the view.
        closeView.setOnClickListener(null);
        closeView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
