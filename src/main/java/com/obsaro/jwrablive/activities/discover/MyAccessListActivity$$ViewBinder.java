/*
 * Binds the views of MyAccessListActivity's layout to the activity's fields by resource id, and
 * wires its click handling. bind looks up twelve views in source and casts each to its field's
 * type. For the back, save, cancel, select-all and delete views it also attaches a debouncing
 * click listener that forwards the view to target.setOnClickListener, where a switch on the view
 * id picks the action. unbind sets the same twelve fields back to null, so bind must run before
 * any of them are read.
 */
package com.obsaro.jwrablive.activities.discover;

import android.view.View;

import com.obsaro.jwrablive.R;

/**
 * T is bounded by MyAccessListActivity so the fields and setOnClickListener it writes and calls
 * are reachable on target.
 */
public class MyAccessListActivity$$ViewBinder<T extends com.obsaro.jwrablive.activities.discover.MyAccessListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when a view id is not found in source, and castView throws when the
   * found view does not match the field's type; the quoted text names the field in that error
   * message.
   */
  @Override public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mImgBack' and method 'setOnClickListener'");
    target.mImgBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mImgBack'");
    // DebouncingOnClickListener drops a second click that comes before the first is handled, so a
    // quick double tap runs doClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setOnClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_access_list, "field 'mLvAccessList'");
    target.mLvAccessList = finder.castView(view, R.id.lv_access_list, "field 'mLvAccessList'");
    view = finder.findRequiredView(source, R.id.springView_access_list, "field 'springView'");
    target.springView = finder.castView(view, R.id.springView_access_list, "field 'springView'");
    view = finder.findRequiredView(source, R.id.empty_access, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_access, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.titlebar_tv_save, "field 'mTitlebarTvSave' and method 'setOnClickListener'");
    target.mTitlebarTvSave = finder.castView(view, R.id.titlebar_tv_save, "field 'mTitlebarTvSave'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setOnClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.titlebar_tv_cancel, "field 'mTvcancel' and method 'setOnClickListener'");
    target.mTvcancel = finder.castView(view, R.id.titlebar_tv_cancel, "field 'mTvcancel'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setOnClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.titlebar_tv_count, "field 'mTvcount'");
    target.mTvcount = finder.castView(view, R.id.titlebar_tv_count, "field 'mTvcount'");
    view = finder.findRequiredView(source, R.id.titlebar_tv_selectall, "field 'mTvselectall' and method 'setOnClickListener'");
    target.mTvselectall = finder.castView(view, R.id.titlebar_tv_selectall, "field 'mTvselectall'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setOnClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'setOnClickListener'");
    target.mTvDelete = finder.castView(view, R.id.tv_delete, "field 'mTvDelete'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setOnClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.titlebar_unselect_container, "field 'mRlunSelectContainer'");
    target.mRlunSelectContainer = finder.castView(view, R.id.titlebar_unselect_container, "field 'mRlunSelectContainer'");
    view = finder.findRequiredView(source, R.id.titlebar_select_container, "field 'mRlSelectContainer'");
    target.mRlSelectContainer = finder.castView(view, R.id.titlebar_select_container, "field 'mRlSelectContainer'");
  }

  /**
   * Clears each field that bind set, so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTxtTitle = null;
    target.mImgBack = null;
    target.mLvAccessList = null;
    target.springView = null;
    target.emptyLayout = null;
    target.mTitlebarTvSave = null;
    target.mTvcancel = null;
    target.mTvcount = null;
    target.mTvselectall = null;
    target.mTvDelete = null;
    target.mRlunSelectContainer = null;
    target.mRlSelectContainer = null;
  }
}
