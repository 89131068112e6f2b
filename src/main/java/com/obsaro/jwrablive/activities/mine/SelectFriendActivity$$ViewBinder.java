/*
 * Connects the seven view fields of a SelectFriendActivity to views in its layout, and later
 * releases them. bind looks up each id through the Finder on the given source and casts the view
 * to the field's declared type. It stores the result on the target and passes the field name as
 * text for the error raised when a required view is missing or has the wrong type. unbind sets the
 * same seven fields back to null. The ids here must match the activity's @Bind annotations, so a
 * renamed id or field has to change in both places.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.util.sortname.SideBar;
import com.obsaro.jwrablive.widgets.LoadingStateView;

public class SelectFriendActivity$$ViewBinder<T extends SelectFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mTitlebarImgBtnBack'");
    target.mTitlebarImgBtnBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mTitlebarImgBtnBack'");
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
    target.mTxtTitlebarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
    // The save button id is bound to the field that the activity uses as its done button.
    view = finder.findRequiredView(source, R.id.titlebar_tv_save, "field 'mTitlebarSelected'");
    target.mTitlebarSelected = finder.castView(view, R.id.titlebar_tv_save, "field 'mTitlebarSelected'");
    view = finder.findRequiredView(source, R.id.net_load_view, "field 'mLoadingview'");
    target.mLoadingview = finder.castView(view, R.id.net_load_view, "field 'mLoadingview'");
    view = finder.findRequiredView(source, R.id.plv_new_publish, "field 'mPlistvNewPublish'");
    target.mPlistvNewPublish = finder.castView(view, R.id.plv_new_publish, "field 'mPlistvNewPublish'");
    view = finder.findRequiredView(source, R.id.contact_right_dialog, "field 'mContactRightDialog'");
    target.mContactRightDialog = finder.castView(view, R.id.contact_right_dialog, "field 'mContactRightDialog'");
    view = finder.findRequiredView(source, R.id.contact_right_sidrbar, "field 'mSideBar'");
    target.mSideBar = finder.castView(view, R.id.contact_right_sidrbar, "field 'mSideBar'");
  }

  /**
   * Once these are null, the activity's callbacks that check mPlistvNewPublish for null stop
   * touching views.
   */
  @Override public void unbind(T target) {
    target.mTitlebarImgBtnBack = null;
    target.mTxtTitlebarTitle = null;
    target.mTitlebarSelected = null;
    target.mLoadingview = null;
    target.mPlistvNewPublish = null;
    target.mContactRightDialog = null;
    target.mSideBar = null;
  }
}
