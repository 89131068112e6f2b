/*
 * Binds a GuideActivity's auto-scrolling pager, its dot indicator container and a go-to-main
 * image, and sends clicks on that image to doEven(View). unbind clears the three fields, removes
 * the image's listener and throws if it is called a second time.
 */
package com.obsaro.jwrablive.activities.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.AutoScrollViewPager;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    /**
     * Keeps the image so unbind can still remove its listener after mImgGoMain has been nulled.
     */
    private View viewGoMain;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideActivity_ViewBinding(final GuideActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the view under guide_view is missing or is not an
        // AutoScrollViewPager.
        target.autoScrollViewPager = Utils.findRequiredViewAsType(source, R.id.guide_view, "field 'autoScrollViewPager'", AutoScrollViewPager.class);
        target.layoutDot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'layoutDot'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_go_main, "field 'mImgGoMain' and method 'doEven'");
        target.mImgGoMain = Utils.castView(view, R.id.img_go_main, "field 'mImgGoMain'", ImageView.class);
        viewGoMain = view;
        // The debounced listener means a quick double tap on the image calls doEven only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doEven(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideActivity target = this.target;
        // A repeat call finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.autoScrollViewPager = null;
        target.layoutDot = null;
        target.mImgGoMain = null;

        viewGoMain.setOnClickListener(null);
        viewGoMain = null;
    }
}
