/*
 * Connects a PhotoSaveDialogFragment's save and cancel views to its onClick through debounced
 * listeners. No view is stored on the fragment, so the binding's own two fields are the only
 * references unbind uses to detach them.
 */
package com.obsaro.jwrablive.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class PhotoSaveDialogFragment_ViewBinding implements Unbinder {
    private PhotoSaveDialogFragment target;

    private View savePicView;
    private View cancelView;

    @UiThread
    public PhotoSaveDialogFragment_ViewBinding(final PhotoSaveDialogFragment target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if the source layout lacks this id. The view's concrete
        // type is not checked, since only the click is bound.
        view = Utils.findRequiredView(source, R.id.save_pic, "method 'onClick'");
        savePicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onClick'");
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
        PhotoSaveDialogFragment target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Removing each listener releases the fragment captured inside it.
        savePicView.setOnClickListener(null);
        savePicView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
