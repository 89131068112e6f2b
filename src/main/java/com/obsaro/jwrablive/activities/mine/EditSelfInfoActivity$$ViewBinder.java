/*
 * Binds the four view fields of the profile-editing activity by resource id and nulls them on
 * unbind. Three lookups are cast to their field types, and a missing view is reported by field
 * name.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;

public class EditSelfInfoActivity$$ViewBinder<T extends EditSelfInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mEmptyLayout = finder.castView((View) finder.findRequiredView(source, R.id.emptyLayout_income, "field 'mEmptyLayout'"), R.id.emptyLayout_income, "field 'mEmptyLayout'");
    // No cast is done here because the field is typed View, so any view with this id fits.
    target.mTitleBar = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTvTitle'"), R.id.txt_titlebar_title, "field 'mTvTitle'");
    target.mTitleBack = finder.castView((View) finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mTitleBack'"), R.id.titlebar_imgBtn_back, "field 'mTitleBack'");
  }

  @Override
  public void unbind(T target) {
    target.mEmptyLayout = null;
    target.mTitleBar = null;
    target.mTvTitle = null;
    target.mTitleBack = null;
  }
}
