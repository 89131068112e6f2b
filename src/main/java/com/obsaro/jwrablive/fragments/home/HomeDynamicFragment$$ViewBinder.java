/*
 * Butter Knife binder for HomeDynamicFragment. bind looks up the tab bar, the view pager, the tip
 * banner and its close icon by id, casts each to its field's type and assigns it to the target. A
 * missing view makes the lookup fail with the quoted field name. unbind clears all four fields
 * again.
 */
package com.obsaro.jwrablive.fragments.home;

import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class HomeDynamicFragment$$ViewBinder<T extends com.obsaro.jwrablive.fragments.home.HomeDynamicFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab_home_dynamic, "field 'mTabHomeDynamic'");
        target.mTabHomeDynamic = finder.castView(view, R.id.tab_home_dynamic, "field 'mTabHomeDynamic'");
        view = finder.findRequiredView(source, R.id.vp_home_dynamic, "field 'mVpHomeDynamic'");
        target.mVpHomeDynamic = finder.castView(view, R.id.vp_home_dynamic, "field 'mVpHomeDynamic'");
        view = finder.findRequiredView(source, R.id.rl_dynamic_tips, "field 'mRlDynamicTips'");
        target.mRlDynamicTips = finder.castView(view, R.id.rl_dynamic_tips, "field 'mRlDynamicTips'");
        view = finder.findRequiredView(source, R.id.img_notify_close, "field 'imgClose'");
        target.imgClose = finder.castView(view, R.id.img_notify_close, "field 'imgClose'");
    }

    @Override
    public void unbind(T target) {
        // After this, setupViewPager and updateTips would dereference null fields, so they may run
        // only while the views are bound.
        target.mTabHomeDynamic = null;
        target.mVpHomeDynamic = null;
        target.mRlDynamicTips = null;
        target.imgClose = null;
    }
}
