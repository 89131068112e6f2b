/*
 * Binds the one container field of BindActivity to the content_container view of the source,
 * failing with the field name if that view is absent. unbind clears the field, so the view is not
 * kept after teardown.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class BindActivity$$ViewBinder<T extends BindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_container, "field 'mContentContainer'");
    target.mContentContainer = finder.castView(view, R.id.content_container, "field 'mContentContainer'");
  }

  @Override public void unbind(T target) {
    target.mContentContainer = null;
  }
}
