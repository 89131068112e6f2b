/*
 * Binds a SexDialogFragment. A TextView and the cancel and confirm views go into fields, and those
 * two views get debounced listeners that both call setClickListener with the clicked view. Unbind
 * clears the three fields and both listeners and may be called once.
 */
package com.obsaro.jwrablive.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class SexDialogFragment_ViewBinding implements Unbinder {
    private SexDialogFragment target;

    private View cancelView;
    private View confirmView;

    @UiThread
    public SexDialogFragment_ViewBinding(final SexDialogFragment target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if the id is missing or the view is not a TextView.
        target.mConMey = Utils.findRequiredViewAsType(source, R.id.txt_convert_dialog_money, "field 'mConMey'", TextView.class);
        // The cancel view is checked only as a TextView, while confirm below is checked as a
        // Button. Cancel's layout widget may therefore be any TextView, including a Button.
        view = Utils.findRequiredView(source, R.id.btn_common_dialog_cancel, "field 'mCancel' and method 'setClickListener'");
        target.mCancel = Utils.castView(view, R.id.btn_common_dialog_cancel, "field 'mCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setClickListener(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_common_dialog_confirm, "field 'mConfirm' and method 'setClickListener'");
        // Confirm must be a Button, or castView throws IllegalStateException naming mConfirm.
        target.mConfirm = Utils.castView(view, R.id.btn_common_dialog_confirm, "field 'mConfirm'", Button.class);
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
        SexDialogFragment target = this.target;
        // Target is nulled on the first call, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mConMey = null;
        target.mCancel = null;
        target.mConfirm = null;

        // Listeners are removed because each one captured the fragment.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
