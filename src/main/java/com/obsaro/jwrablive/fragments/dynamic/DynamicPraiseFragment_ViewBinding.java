/*
 * Binds rvDynamicPraise in DynamicPraiseFragment to the RecyclerView with id rv_dynamic_praise in
 * the inflated layout, failing if it is absent. unbind later clears that field and the stored
 * fragment.
 */
package com.obsaro.jwrablive.fragments.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class DynamicPraiseFragment_ViewBinding implements Unbinder {
    private DynamicPraiseFragment target;

    @UiThread public DynamicPraiseFragment_ViewBinding(DynamicPraiseFragment target, View source) {
        this.target = target;

        target.rvDynamicPraise = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_praise, "field 'rvDynamicPraise'", RecyclerView.class);
    }

    @CallSuper @Override public void unbind() {
        DynamicPraiseFragment target = this.target;
        // target is nulled on the first unbind, so calling it twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDynamicPraise = null;
    }
}
