/*
 * Fills the fragment's feed grid, spring refresh container and empty-state layout by looking up
 * their required view ids in the source. On unbind it nulls the same three fields, so the fragment
 * keeps no reference to those views afterwards.
 */
package com.obsaro.jwrablive.fragments.home;

import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class HomeNewNotCertifyFragment$$ViewBinder<T extends com.obsaro.jwrablive.fragments.home.HomeNewNotCertifyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent, and uses the field name string in its
        // message; castView then converts the view to the field's declared type.
        target.mGvFeed = finder.castView((View) finder.findRequiredView(source, R.id.hgv_hot_feed, "field 'mGvFeed'"), R.id.hgv_hot_feed, "field 'mGvFeed'");
        target.mSpvHotFeed = finder.castView((View) finder.findRequiredView(source, R.id.springView_hot_feed, "field 'mSpvHotFeed'"), R.id.springView_hot_feed, "field 'mSpvHotFeed'");
        target.mEmptyLayout = finder.castView((View) finder.findRequiredView(source, R.id.empty_layout_feed_type, "field 'mEmptyLayout'"), R.id.empty_layout_feed_type, "field 'mEmptyLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mGvFeed = null;
        target.mSpvHotFeed = null;
        target.mEmptyLayout = null;
    }
}
