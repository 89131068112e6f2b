/*
 * Looks up the tab bar, pager, title text and back button of a GirlDynamicActivity in a view tree,
 * stores them in the activity's fields and sends back-button clicks to its back method, and unbind
 * reverses both. It must run on the UI thread once the layout is in place, because each lookup
 * throws when an id is absent or the view has a different type.
 */
package com.obsaro.jwrablive.activities.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class GirlDynamicActivity_ViewBinding implements Unbinder {
    private GirlDynamicActivity target;

    /**
     * Keeps the back button apart from the activity field so unbind can still remove its listener
     * after that field is nulled.
     */
    private View viewBack;

    @UiThread
    public GirlDynamicActivity_ViewBinding(GirlDynamicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GirlDynamicActivity_ViewBinding(final GirlDynamicActivity target, View source) {
        this.target = target;

        View view;
        target.mTabDynamic = Utils.findRequiredViewAsType(source, R.id.tab_discover_dynamic, "field 'mTabDynamic'", TabLayout.class);
        target.mVpDynamic = Utils.findRequiredViewAsType(source, R.id.vp_discover_dynamic, "field 'mVpDynamic'", ViewPager.class);
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitle'", TextView.class);
        // The button is found once and used both for the field and for the listener, so the two
        // always refer to the same view.
        view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mImgBack' and method 'back'");
        target.mImgBack = Utils.castView(view, R.id.titlebar_imgBtn_back, "field 'mImgBack'", ImageButton.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GirlDynamicActivity target = this.target;
        // A second unbind finds target already null and throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabDynamic = null;
        target.mVpDynamic = null;
        target.mTxtTitle = null;
        target.mImgBack = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
