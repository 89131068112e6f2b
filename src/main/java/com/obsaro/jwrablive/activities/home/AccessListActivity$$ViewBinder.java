/*
 * Looks up the five views of an AccessListActivity in the source by id, casts each into the
 * matching target field, and routes back-button clicks to target.back; unbind clears the same five
 * fields so the activity stops holding its views.
 */
package com.obsaro.jwrablive.activities.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class AccessListActivity$$ViewBinder<T extends com.obsaro.jwrablive.activities.home.AccessListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitle'");
    // One view serves both a field and a click method, so the lookup message names both uses.
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mImgBack' and method 'back'");
    target.mImgBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mImgBack'");
    // ButterKnife's debouncing listener ignores a click that follows another too closely, so a
    // fast double tap does not call back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.lv_access_list, "field 'mLvAccessList'");
    target.mLvAccessList = finder.castView(view, R.id.lv_access_list, "field 'mLvAccessList'");
    view = finder.findRequiredView(source, R.id.springView_access_list, "field 'springView'");
    target.springView = finder.castView(view, R.id.springView_access_list, "field 'springView'");
    view = finder.findRequiredView(source, R.id.empty_access, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_access, "field 'emptyLayout'");
  }

  /**
   * Runs once the views are no longer needed; afterwards the activity's view fields read null,
   * which is why its callbacks check them.
   */
  @Override
  public void unbind(T target) {
    target.mTxtTitle = null;
    target.mImgBack = null;
    target.mLvAccessList = null;
    target.springView = null;
    target.emptyLayout = null;
  }
}
