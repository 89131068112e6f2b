/*
 * Binds the views of a CallRecordsFragment's layout into its fields and clears them again. The
 * constructor looks up five required views by id under the given root and casts each one to its
 * field type. unbind() can then be called once, which drops the target and nulls those fields.
 */
package com.obsaro.jwrablive.fragments.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;

public class CallRecordsFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind(). A null here means the bindings were already
     * cleared.
     */
    private CallRecordsFragment target;

    @UiThread
    public CallRecordsFragment_ViewBinding(CallRecordsFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception that quotes the field description if the id is missing
        // under source or the view has another type, so the layout must contain all five ids.
        target.mSplvCallLog = Utils.findRequiredViewAsType(source, R.id.springView_call_log, "field 'mSplvCallLog'", SwipeRefreshLayout.class);
        target.mPlvCallLog = Utils.findRequiredViewAsType(source, R.id.plv_call_log, "field 'mPlvCallLog'", RecyclerView.class);
        target.mImageClose = Utils.findRequiredViewAsType(source, R.id.img_notify_close, "field 'mImageClose'", ImageView.class);
        target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_tips_container, "field 'mLlContainer'", LinearLayout.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.home_near_by_empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CallRecordsFragment target = this.target;
        // A second call finds target null and throws, so each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSplvCallLog = null;
        target.mPlvCallLog = null;
        target.mImageClose = null;
        target.mLlContainer = null;
        target.mEmptyLayout = null;
    }
}
