/*
 * Wires SearchActivity's view fields to the views found in its layout by id, attaches the cancel
 * click handler, and clears those fields again on unbind. bind looks up each id with
 * findRequiredView, so a missing view fails there, and castView checks the view's type against its
 * field. The text arguments name the field and method and appear in those error messages. unbind
 * nulls the same eight fields but leaves the click listener on the cancel view.
 */
package com.obsaro.jwrablive.activities.common;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullToRefreshLayout;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullableGridView;

public class SearchActivity$$ViewBinder<T extends com.obsaro.jwrablive.activities.common.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = (AutoCompleteTextView) finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.txt_titlebar_cancel, "field 'mTxtTitleBarCancel' and method 'cancelBtnClick'");
    target.mTxtTitleBarCancel = (TextView) finder.castView(view, R.id.txt_titlebar_cancel, "field 'mTxtTitleBarCancel'");
    // Clicks go through a debouncing listener, so clicks that follow the first in quick succession
    // are ignored and cancelBtnClick runs once for the burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancelBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.prl_search, "field 'mPrlSearch'");
    target.mPrlSearch = (PullToRefreshLayout) finder.castView(view, R.id.prl_search, "field 'mPrlSearch'");
    view = finder.findRequiredView(source, R.id.plv_search, "field 'mPlvSearch'");
    target.mPlvSearch = (PullableGridView) finder.castView(view, R.id.plv_search, "field 'mPlvSearch'");
    view = finder.findRequiredView(source, R.id.ll_history_search, "field 'mLlHistorySearch'");
    target.mLlHistorySearch = (LinearLayout) finder.castView(view, R.id.ll_history_search, "field 'mLlHistorySearch'");
    view = finder.findRequiredView(source, R.id.lv_history_search, "field 'mLvHistorySearch'");
    target.mLvHistorySearch = (ListView) finder.castView(view, R.id.lv_history_search, "field 'mLvHistorySearch'");
    view = finder.findRequiredView(source, R.id.txt_titlebar_clear, "field 'mImgClear'");
    target.mImgClear = (ImageView) finder.castView(view, R.id.txt_titlebar_clear, "field 'mImgClear'");
    view = finder.findRequiredView(source, R.id.ll_no_search_result, "field 'mLlNoSearchResult'");
    target.mLlNoSearchResult = (LinearLayout) finder.castView(view, R.id.ll_no_search_result, "field 'mLlNoSearchResult'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references lets the views be released. SearchActivity's network callbacks
    // null-check mPrlSearch and mLlNoSearchResult, which covers a result that arrives after this
    // runs.
    target.mEtSearch = null;
    target.mTxtTitleBarCancel = null;
    target.mPrlSearch = null;
    target.mPlvSearch = null;
    target.mLlHistorySearch = null;
    target.mLvHistorySearch = null;
    target.mImgClear = null;
    target.mLlNoSearchResult = null;
  }
}
