/*
 * Binds LiveCallLogEditActivity's view fields to its layout by resource id, and sends clicks on
 * the edit title, cancel title, delete text and back image button to one onClick on the activity.
 * All binding happens in the constructor. unbind clears the activity's fields and the stored click
 * listeners, and works only once.
 */
package com.obsaro.jwrablive.activities.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;

public class LiveCallLogEditActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null afterwards means a repeat unbind throws IllegalStateException.
     */
    private LiveCallLogEditActivity target;

    /**
     * Each of these views has a click listener; they are kept only so unbind can remove those
     * listeners.
     */
    private View viewTxtEditTitle;
    private View viewTxtCancleTitle;
    private View viewTxtDelete;
    private View viewImageButtonBack;

    @UiThread
    public LiveCallLogEditActivity_ViewBinding(LiveCallLogEditActivity target) {
        // With only the activity given, views are looked up under its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveCallLogEditActivity_ViewBinding(final LiveCallLogEditActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method, when the id is absent from the
        // source, so layout mismatches surface as soon as binding runs.
        view = Utils.findRequiredView(source, R.id.txt_edit_title, "field 'mTxtEditTitle' and method 'onClick'");
        target.mTxtEditTitle = Utils.castView(view, R.id.txt_edit_title, "field 'mTxtEditTitle'", TextView.class);
        viewTxtEditTitle = view;
        // The debouncing wrapper from ButterKnife ignores a click that arrives before the previous
        // one has been dispatched, so rapid taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The title view is found and cast in one step and needs no listener, so nothing is stored
        // for unbinding.
        target.mTxtTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_cancle_title, "field 'mTxtCancleTitle' and method 'onClick'");
        target.mTxtCancleTitle = Utils.castView(view, R.id.txt_cancle_title, "field 'mTxtCancleTitle'", TextView.class);
        viewTxtCancleTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The call list is bound into mPlvCallLog as a RecyclerView without any click handling.
        target.mPlvCallLog = Utils.findRequiredViewAsType(source, R.id.plv_call_log, "field 'mPlvCallLog'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.txt_delete, "field 'mTxtDelete' and method 'onClick'");
        target.mTxtDelete = Utils.castView(view, R.id.txt_delete, "field 'mTxtDelete'", TextView.class);
        viewTxtDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mImageButtonBack' and method 'onClick'");
        target.mImageButtonBack = Utils.castView(view, R.id.titlebar_imgBtn_back, "field 'mImageButtonBack'", ImageButton.class);
        viewImageButtonBack = view;
        // The back button shares onClick with the other three views; the activity distinguishes
        // them by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The empty-state layout is bound last, after every clickable view is wired.
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.msg_empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveCallLogEditActivity target = this.target;
        // A second unbind finds target already null and throws rather than clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtEditTitle = null;
        target.mTxtTitlebarTitle = null;
        target.mTxtCancleTitle = null;
        target.mPlvCallLog = null;
        target.mTxtDelete = null;
        target.mImageButtonBack = null;
        target.mEmptyLayout = null;

        // Detaching the listeners drops the anonymous classes' hold on the activity after the
        // fields are cleared.
        viewTxtEditTitle.setOnClickListener(null);
        viewTxtEditTitle = null;
        viewTxtCancleTitle.setOnClickListener(null);
        viewTxtCancleTitle = null;
        viewTxtDelete.setOnClickListener(null);
        viewTxtDelete = null;
        viewImageButtonBack.setOnClickListener(null);
        viewImageButtonBack = null;
    }
}
