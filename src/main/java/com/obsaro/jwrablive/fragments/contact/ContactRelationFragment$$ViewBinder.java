/*
 * Wires the five view fields of ContactRelationFragment to views looked up by id in the given
 * source, and clears those fields again on unbind.
 */
package com.obsaro.jwrablive.fragments.contact;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.util.sortname.SideBar;
import com.obsaro.jwrablive.widgets.LoadingStateView;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

public class ContactRelationFragment$$ViewBinder<T extends ContactRelationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required: ButterKnife's findRequiredView throws when the id is absent from
    // the source, and castView converts the found view to the field's declared type. The quoted
    // field name is only used in the error message.
    target.mPlvListView = finder.castView((View) finder.findRequiredView(source, R.id.plv_call_log, "field 'mPlvListView'"), R.id.plv_call_log, "field 'mPlvListView'");
    target.mSpringView = finder.castView((View) finder.findRequiredView(source, R.id.springView_call_log, "field 'mSpringView'"), R.id.springView_call_log, "field 'mSpringView'");
    target.mTvdaiLog = finder.castView((View) finder.findRequiredView(source, R.id.contact_right_dialog, "field 'mTvdaiLog'"), R.id.contact_right_dialog, "field 'mTvdaiLog'");
    target.mSideBar = finder.castView((View) finder.findRequiredView(source, R.id.contact_right_sidrbar, "field 'mSideBar'"), R.id.contact_right_sidrbar, "field 'mSideBar'");
    target.mNetLoadView = finder.castView((View) finder.findRequiredView(source, R.id.net_load_view, "field 'mNetLoadView'"), R.id.net_load_view, "field 'mNetLoadView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the fragment's references to the old view tree, so code running
    // after unbind must null-check these fields.
    target.mPlvListView = null;
    target.mSpringView = null;
    target.mTvdaiLog = null;
    target.mSideBar = null;
    target.mNetLoadView = null;
  }
}
