/*
 * Binds RecreationAuthorShopActivity's single EmptyLayout field to emptyLayout_income and clears
 * it on unbind. No click handlers are attached.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class RecreationAuthorShopActivity$$ViewBinder<T extends RecreationAuthorShopActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.emptyLayout_income, "field 'mEmptyLayoutIncome'");
        target.mEmptyLayoutIncome = finder.castView(view, R.id.emptyLayout_income, "field 'mEmptyLayoutIncome'");
    }

    @Override public void unbind(T target) {
        target.mEmptyLayoutIncome = null;
    }
}
