/*
 * Wires AccountActivity's six view fields, including the list, the pull container, the empty
 * layout and the type grid, to views in its layout by resource id, casting each view to its
 * field's type. unbind later sets the same six fields to null.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class AccountActivity$$ViewBinder<T extends com.obsaro.jwrablive.activities.mine.AccountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are set in order, so a missing or wrongly typed view stops binding with ButterKnife's
   * exception at that field and leaves the later fields unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_near_by, "field 'mPlvNewPublish'");
    target.mPlvNewPublish = finder.castView(view, R.id.lv_near_by, "field 'mPlvNewPublish'");
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.springView_near_by, "field 'mSpvNearBy'");
    target.mSpvNearBy = finder.castView(view, R.id.springView_near_by, "field 'mSpvNearBy'");
    view = finder.findRequiredView(source, R.id.new_publish_empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.new_publish_empty_layout, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.gv_type, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gv_type, "field 'mGridView'");
  }

  /**
   * Clears each reference so the activity no longer points at its views.
   */
  @Override
  public void unbind(T target) {
    target.mPlvNewPublish = null;
    target.mTxtTitleBarTitle = null;
    target.mBack = null;
    target.mSpvNearBy = null;
    target.mEmptyLayout = null;
    target.mGridView = null;
  }
}
