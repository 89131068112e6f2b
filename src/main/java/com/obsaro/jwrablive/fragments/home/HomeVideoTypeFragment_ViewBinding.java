/*
 * Wires the fragment's four bound view fields and the login button's click to a given root view,
 * and undoes that in unbind. The constructor looks each view up by id and throws if one is missing
 * or of the wrong type; unbind clears the fields and the listener, and only the first call
 * succeeds.
 */
package com.obsaro.jwrablive.fragments.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;

public class HomeVideoTypeFragment_ViewBinding implements Unbinder {
    private HomeVideoTypeFragment target;

    /**
     * Kept so unbind can remove the click listener set in the constructor.
     */
    private View btnLoginView;

    @UiThread
    public HomeVideoTypeFragment_ViewBinding(final HomeVideoTypeFragment target, View source) {
        this.target = target;

        View view;
        target.spvHomeVideo = Utils.findRequiredViewAsType(source, R.id.spv_home_video, "field 'spvHomeVideo'", SwipeRefreshLayout.class);
        target.rvHomeVideo = Utils.findRequiredViewAsType(source, R.id.recycler_view_home_video, "field 'rvHomeVideo'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
        target.mRlLogin = Utils.findRequiredViewAsType(source, R.id.view_login, "field 'mRlLogin'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'setClickListener'");
        btnLoginView = view;
        // The debouncing listener filters rapid repeat clicks before passing the click to
        // setClickListener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClickListener(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeVideoTypeFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spvHomeVideo = null;
        target.rvHomeVideo = null;
        target.emptyLayout = null;
        target.mRlLogin = null;

        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
    }
}
