/*
 * Binds the three splash views for SplashActivity. bind looks up each required id in the source,
 * casts the view to the field's widget type and assigns it to the target. unbind nulls the same
 * fields. The quoted field names are descriptions passed to findRequiredView and castView.
 */
package com.obsaro.jwrablive.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.img_splash_bg, "field 'mImgSplash'");
        target.mImgSplash = (ImageView) finder.castView(view, R.id.img_splash_bg, "field 'mImgSplash'");
        view = (View) finder.findRequiredView(source, R.id.img_skip, "field 'mImgSkip'");
        target.mImgSkip = (TextView) finder.castView(view, R.id.img_skip, "field 'mImgSkip'");
        view = (View) finder.findRequiredView(source, R.id.tex_splash_time, "field 'mTexTime'");
        target.mTexTime = (TextView) finder.castView(view, R.id.tex_splash_time, "field 'mTexTime'");
    }

    /**
     * SplashActivity checks mTexTime for null before using it, which covers the state left after
     * this runs.
     */
    @Override
    public void unbind(T target) {
        target.mImgSplash = null;
        target.mImgSkip = null;
        target.mTexTime = null;
    }
}
