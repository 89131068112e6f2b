/*
 * Binds a RechargeTipsDialogFragment. Two TextViews are looked up into fields for the title and
 * content text. The close image, the czpay text and a cancel view get debounced listeners that all
 * call onClick with the clicked view. The first two click targets are also stored as typed fields
 * on the fragment, while the cancel view is not. Unbind clears the four fields and the three
 * listeners and may run once.
 */
package com.obsaro.jwrablive.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class RechargeTipsDialogFragment_ViewBinding implements Unbinder {
    private RechargeTipsDialogFragment target;

    private View closeView;
    private View czpayView;
    private View cancelView;

    @UiThread
    public RechargeTipsDialogFragment_ViewBinding(final RechargeTipsDialogFragment target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if the id is absent or the view is not a TextView.
        target.mRechargeLogTitle = Utils.findRequiredViewAsType(source, R.id.recharge_log_title, "field 'mRechargeLogTitle'", TextView.class);
        // The view is found once and used both for the field, checked as an ImageView, and for the
        // listener, so the field and the click target are the same object.
        view = Utils.findRequiredView(source, R.id.recharge_iv_close, "field 'mRechargeIvClose' and method 'onClick'");
        target.mRechargeIvClose = Utils.castView(view, R.id.recharge_iv_close, "field 'mRechargeIvClose'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mRechargeLogContent = Utils.findRequiredViewAsType(source, R.id.recharge_log_content, "field 'mRechargeLogContent'", TextView.class);
        // Same find-then-cast path as the close image, here checked as a TextView, with clicks
        // also routed to onClick.
        view = Utils.findRequiredView(source, R.id.recharge_tv_czpay, "field 'mRechargeTvCzpay' and method 'onClick'");
        target.mRechargeTvCzpay = Utils.castView(view, R.id.recharge_tv_czpay, "field 'mRechargeTvCzpay'", TextView.class);
        czpayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Cancel is bound only for its click, so it has no fragment field and its type is not
        // checked.
        view = Utils.findRequiredView(source, R.id.recharge_tv_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeTipsDialogFragment target = this.target;
        // Once target is null, another unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRechargeLogTitle = null;
        target.mRechargeIvClose = null;
        target.mRechargeLogContent = null;
        target.mRechargeTvCzpay = null;

        // Detaching releases the fragment captured by each listener. closeView and czpayView are
        // the same objects held in the fragment fields just nulled.
        closeView.setOnClickListener(null);
        closeView = null;
        czpayView.setOnClickListener(null);
        czpayView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
