/*
 * Wires a MissMsgDialogFragment to its inflated layout. The constructor stores one ListView in a
 * field of the fragment and attaches debounced click listeners to two views, both forwarding to
 * the fragment's onClick. Unbind reverses this. Construction needs the layout already inflated,
 * and unbind may be called only once per binding.
 */
package com.obsaro.jwrablive.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class MissMsgDialogFragment_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the fragment; unbind sets it to null, which is what makes a
     * second unbind fail.
     */
    private MissMsgDialogFragment target;

    private View closeView;
    private View unconnectView;

    @UiThread
    public MissMsgDialogFragment_ViewBinding(final MissMsgDialogFragment target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming the field if the layout lacks this id or the view is
        // not a ListView, so a layout change surfaces at bind time.
        target.mRechageMoneyLv = Utils.findRequiredViewAsType(source, R.id.unconnect_money_lv, "field 'mRechageMoneyLv'", ListView.class);
        view = Utils.findRequiredView(source, R.id.unconnect_iv_close, "method 'onClick'");
        closeView = view;
        // The debouncing listener drops a repeat tap that arrives before it re-enables itself, so
        // a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.unconnect_tv, "method 'onClick'");
        unconnectView = view;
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
        MissMsgDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRechageMoneyLv = null;

        // Each anonymous listener captures the fragment, so removing it stops a view that outlives
        // the dialog from keeping the fragment reachable.
        closeView.setOnClickListener(null);
        closeView = null;
        unconnectView.setOnClickListener(null);
        unconnectView = null;
    }
}
