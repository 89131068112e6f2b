/*
 * Butter Knife binder for HomeCityFeedFragment. bind looks up the grid, the empty-state layout and
 * the SpringView by id in source, casts each one to its field's type and assigns it to the target.
 * A missing view makes the lookup fail with the quoted field name. unbind nulls the same three
 * fields.
 */
package com.obsaro.jwrablive.fragments.home;

import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class HomeCityFeedFragment$$ViewBinder<T extends com.obsaro.jwrablive.fragments.home.HomeCityFeedFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gv_feed, "field 'mGvFeed'");
        target.mGvFeed = finder.castView(view, R.id.gv_feed, "field 'mGvFeed'");
        view = finder.findRequiredView(source, R.id.empty_layout_feed_city, "field 'mEmptyLayout'");
        target.mEmptyLayout = finder.castView(view, R.id.empty_layout_feed_city, "field 'mEmptyLayout'");
        view = finder.findRequiredView(source, R.id.springview, "field 'mSpringView'");
        target.mSpringView = finder.castView(view, R.id.springview, "field 'mSpringView'");
    }

    @Override
    public void unbind(T target) {
        // After this, the fragment's request callbacks skip mSpringView and mEmptyLayout through
        // their null checks.
        target.mGvFeed = null;
        target.mEmptyLayout = null;
        target.mSpringView = null;
    }
}
