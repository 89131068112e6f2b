/*
 * Binds the three annotated view fields of RecreationTypeFragment to views in its inflated layout
 * and clears them again on unbind. findRequiredView fails when an id is absent, so the layout must
 * contain all three views.
 */
package com.obsaro.jwrablive.fragments.recreation;

import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class RecreationTypeFragment$$ViewBinder<T extends com.obsaro.jwrablive.fragments.recreation.RecreationTypeFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycle_view_recreation, "field 'recyclerViewRecreation'");
        target.recyclerViewRecreation = finder.castView(view, R.id.recycle_view_recreation, "field 'recyclerViewRecreation'");
        view = finder.findRequiredView(source, R.id.spv_recreation_list, "field 'spvRecreation'");
        target.spvRecreation = finder.castView(view, R.id.spv_recreation_list, "field 'spvRecreation'");
        view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
        target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    }

    /**
     * Nulls every bound view, so any callback that arrives after unbind must check these fields
     * for null, as the fragment's network callbacks do.
     */
    @Override public void unbind(T target) {
        target.recyclerViewRecreation = null;
        target.spvRecreation = null;
        target.emptyLayout = null;
    }
}
