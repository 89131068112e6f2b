/*
 * Attaches debounced click listeners to three rows of a RechargeDialogFragment's layout, each
 * passing the clicked view to the fragment's setClickListener. That method must branch on the view
 * to know which row fired. Nothing is written into fragment fields, so unbind only detaches the
 * three listeners, and it may be called once.
 */
package com.obsaro.jwrablive.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class RechargeDialogFragment_ViewBinding implements Unbinder {
    private RechargeDialogFragment target;

    /**
     * Kept only so unbind can detach these listeners; the binding assigns none of these views to
     * the fragment.
     */
    private View zfbRechargeView;
    private View wxRechargeView;
    private View ylRechargeView;

    @UiThread
    public RechargeDialogFragment_ViewBinding(final RechargeDialogFragment target, View source) {
        this.target = target;

        View view;
        // A missing id throws IllegalStateException. The row's widget type is not checked, because
        // only a click is bound.
        view = Utils.findRequiredView(source, R.id.rlayout_zfb_rechage, "method 'setClickListener'");
        zfbRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setClickListener(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlayout_wx_rechage, "method 'setClickListener'");
        wxRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setClickListener(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlayout_yl_rechage, "method 'setClickListener'");
        ylRechargeView = view;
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
        RechargeDialogFragment target = this.target;
        // Nulling target on the first call makes any later unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Each listener captures the fragment, so clearing it keeps the views from holding the
        // dialog after unbind.
        zfbRechargeView.setOnClickListener(null);
        zfbRechargeView = null;
        wxRechargeView.setOnClickListener(null);
        wxRechargeView = null;
        ylRechargeView.setOnClickListener(null);
        ylRechargeView = null;
    }
}
