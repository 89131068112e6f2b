/*
 * Binds a PersonDialogFragment's cancel and confirm Buttons and one TextView into its fields.
 * Clicks on both buttons go through debounced listeners to setClickListener, which receives the
 * clicked view and must tell the two apart by it. Unbind clears the three fields and both
 * listeners and may run only once.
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

public class PersonDialogFragment_ViewBinding implements Unbinder {
    private PersonDialogFragment target;

    private View cancelView;
    private View confirmView;

    @UiThread
    public PersonDialogFragment_ViewBinding(final PersonDialogFragment target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing id reports both uses
        // in the exception. The found view is then checked as a Button by castView, which throws
        // IllegalStateException if it is another widget.
        view = Utils.findRequiredView(source, R.id.btn_common_dialog_cancel, "field 'mCancel' and method 'setClickListener'");
        target.mCancel = Utils.castView(view, R.id.btn_common_dialog_cancel, "field 'mCancel'", Button.class);
        cancelView = view;
        // The anonymous listener captures the final target parameter, so this view refers to the
        // fragment until unbind detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setClickListener(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_common_dialog_confirm, "field 'mConfirm' and method 'setClickListener'");
        target.mConfirm = Utils.castView(view, R.id.btn_common_dialog_confirm, "field 'mConfirm'", Button.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setClickListener(clickedView);
            }
        });
        target.mConMey = Utils.findRequiredViewAsType(source, R.id.txt_convert_dialog_money, "field 'mConMey'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonDialogFragment target = this.target;
        // Once the first call has nulled target, any later unbind throws instead of clearing the
        // fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCancel = null;
        target.mConfirm = null;
        target.mConMey = null;

        // Detaching the listeners drops the references to the fragment that the anonymous
        // listeners hold.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
