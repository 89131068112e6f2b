/*
 * Copies the content_container view from a layout source into CommentsActivity's field with
 * findRequiredView and a cast, and nulls it again in unbind.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class CommentsActivity$$ViewBinder<T extends com.obsaro.jwrablive.activities.mine.CommentsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    @SuppressWarnings("unchecked")
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.content_container, "field 'mContentContainer'");
        target.mContentContainer = finder.castView(view, R.id.content_container, "field 'mContentContainer'");
    }

    /**
     * After this call mContentContainer is null.
     */
    @Override
    public void unbind(T target) {
        target.mContentContainer = null;
    }
}
