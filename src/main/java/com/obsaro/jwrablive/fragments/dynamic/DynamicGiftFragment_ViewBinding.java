/*
 * Binds rvDynamicGift in DynamicGiftFragment to the RecyclerView with id rv_dynamic_gift in the
 * inflated layout, failing if that view is absent. unbind sets the field back to null and drops
 * the fragment reference.
 */
package com.obsaro.jwrablive.fragments.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class DynamicGiftFragment_ViewBinding implements Unbinder {
    private DynamicGiftFragment target;

    @UiThread public DynamicGiftFragment_ViewBinding(DynamicGiftFragment target, View source) {
        this.target = target;

        target.rvDynamicGift = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_gift, "field 'rvDynamicGift'", RecyclerView.class);
    }

    @CallSuper @Override public void unbind() {
        DynamicGiftFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDynamicGift = null;
    }
}
