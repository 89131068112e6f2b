/*
 * Connects CountryAreaActivity's seven view fields to its inflated layout: bind looks up each
 * required view id in the source and casts it into the matching field of the target, and unbind
 * sets those same seven fields back to null. No click listeners are attached here; the activity
 * registers its own in initEvents. Binding has to happen after the layout is set, because
 * findRequiredView throws when an id cannot be found and puts the quoted field description in the
 * message.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.util.sortname.SideBar;
import com.obsaro.jwrablive.widgets.EmptyLayout;

public class CountryAreaActivity$$ViewBinder<T extends CountryAreaActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is immediately followed by a cast of the same view with the same id, so a view
   * whose type does not match the field's type also fails here rather than later at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.plv_new_publish, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.plv_new_publish, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.net_load_view, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.net_load_view, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.contact_right_sidrbar, "field 'mSideBar'");
    target.mSideBar = finder.castView(view, R.id.contact_right_sidrbar, "field 'mSideBar'");
    view = finder.findRequiredView(source, R.id.contact_right_dialog, "field 'mRightTex'");
    target.mRightTex = finder.castView(view, R.id.contact_right_dialog, "field 'mRightTex'");
    view = finder.findRequiredView(source, R.id.txt_country_area_email, "field 'mAreaEmail'");
    target.mAreaEmail = finder.castView(view, R.id.txt_country_area_email, "field 'mAreaEmail'");
  }

  /**
   * Only the field references are cleared; the views and any listeners the activity set on them
   * are left untouched.
   */
  @Override public void unbind(T target) {
    target.mTxtTitleBarTitle = null;
    target.mBack = null;
    target.mListView = null;
    target.mEmptyLayout = null;
    target.mSideBar = null;
    target.mRightTex = null;
    target.mAreaEmail = null;
  }
}
