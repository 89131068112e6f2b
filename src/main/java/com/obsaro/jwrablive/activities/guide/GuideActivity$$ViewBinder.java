/*
 * Binds GuideActivity's pager, dot container and go-to-main image to views in the source by id,
 * and sends clicks on that image to doEven. The image is both a field and a click source, so one
 * lookup serves both. The description names both, for the error raised when the id is missing.
 */
package com.obsaro.jwrablive.activities.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.AutoScrollViewPager;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder , final T target , Object source) {
        View view;
        view = finder.findRequiredView(source , R.id.guide_view , "field 'autoScrollViewPager'");
        target.autoScrollViewPager = finder.castView(view , R.id.guide_view , "field 'autoScrollViewPager'");
        view = finder.findRequiredView(source , R.id.ll_dot , "field 'layoutDot'");
        target.layoutDot = finder.castView(view , R.id.ll_dot , "field 'layoutDot'");
        view = finder.findRequiredView(source , R.id.img_go_main , "field 'mImgGoMain' and method 'doEven'");
        target.mImgGoMain = finder.castView(view , R.id.img_go_main , "field 'mImgGoMain'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                                       ) {
                        target.doEven(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the three fields are cleared; the click listener stays on the image.
        target.autoScrollViewPager = null;
        target.layoutDot = null;
        target.mImgGoMain = null;
    }
}
