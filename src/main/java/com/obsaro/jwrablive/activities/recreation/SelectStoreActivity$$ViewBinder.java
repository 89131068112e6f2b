/*
 * Binds the store-picking screen's views to the activity's fields and sends clicks from four of
 * them to one handler. bind looks up each required view by resource id inside source and casts it
 * into the matching field on target. For the back button, the add-store text, the area text and
 * the search text it also attaches a listener that calls target.setClickListener with the clicked
 * view. unbind clears the fields again, but it leaves those listeners attached.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class SelectStoreActivity$$ViewBinder<T extends SelectStoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the quoted text names the field or
    // method in that error.
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack' and method 'setClickListener'");
    target.mImgBtnBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack'");
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the previous click's
    // post has run, so a fast double tap calls setClickListener once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.springView_store, "field 'mSpvStore'");
    target.mSpvStore = finder.castView(view, R.id.springView_store, "field 'mSpvStore'");
    view = finder.findRequiredView(source, R.id.lv_store, "field 'mLvStore'");
    target.mLvStore = finder.castView(view, R.id.lv_store, "field 'mLvStore'");
    view = finder.findRequiredView(source, R.id.txt_titlebar_add_store, "field 'mTxtAddStore' and method 'setClickListener'");
    target.mTxtAddStore = finder.castView(view, R.id.txt_titlebar_add_store, "field 'mTxtAddStore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_store_area, "field 'mTxtAddressSelect' and method 'setClickListener'");
    target.mTxtAddressSelect = finder.castView(view, R.id.txt_store_area, "field 'mTxtAddressSelect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_no_store_info, "field 'mTxtNoStore'");
    target.mTxtNoStore = finder.castView(view, R.id.txt_no_store_info, "field 'mTxtNoStore'");
    view = finder.findRequiredView(source, R.id.edit_store_name_search, "field 'mEditKeyWords'");
    target.mEditKeyWords = finder.castView(view, R.id.edit_store_name_search, "field 'mEditKeyWords'");
    // The search text gets a click listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.txt_store_search, "method 'setClickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setClickListener(p0);
        }
      });
  }

  /**
   * Only the eight bound fields are nulled; the views keep their click listeners, which still
   * point at target.
   */
  @Override public void unbind(T target) {
    target.mTxtTitle = null;
    target.mImgBtnBack = null;
    target.mSpvStore = null;
    target.mLvStore = null;
    target.mTxtAddStore = null;
    target.mTxtAddressSelect = null;
    target.mTxtNoStore = null;
    target.mEditKeyWords = null;
  }
}
