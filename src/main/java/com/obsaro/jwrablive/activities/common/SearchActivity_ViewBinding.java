/*
 * Connects SearchActivity's view fields and its cancel click handler to the views in its layout,
 * and releases them again in unbind. The constructor looks up each view by id under a root view
 * and assigns it to the activity. It throws at once if a view is missing or has the wrong type.
 * unbind undoes every assignment and removes the one listener it set. The activity's content view
 * must be in place before construction, and unbind may run only once.
 */
package com.obsaro.jwrablive.activities.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullToRefreshLayout;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullableGridView;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings were already
   * released.
   */
  private SearchActivity target;

  /**
   * Held only so that unbind can remove the click listener from the cancel view.
   */
  private View cancelView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The root is the window's decor view, so setContentView must already have run; otherwise
    // every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", AutoCompleteTextView.class);
    // Looked up as a plain View first because this one view fills a field and also gets a click
    // handler; the description string appears only in the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.txt_titlebar_cancel, "field 'mTxtTitleBarCancel' and method 'cancelBtnClick'");
    target.mTxtTitleBarCancel = Utils.castView(view, R.id.txt_titlebar_cancel, "field 'mTxtTitleBarCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelBtnClick();
      }
    });
    target.mPrlSearch = Utils.findRequiredViewAsType(source, R.id.prl_search, "field 'mPrlSearch'", PullToRefreshLayout.class);
    target.mPlvSearch = Utils.findRequiredViewAsType(source, R.id.plv_search, "field 'mPlvSearch'", PullableGridView.class);
    target.mLlHistorySearch = Utils.findRequiredViewAsType(source, R.id.ll_history_search, "field 'mLlHistorySearch'", LinearLayout.class);
    target.mLvHistorySearch = Utils.findRequiredViewAsType(source, R.id.lv_history_search, "field 'mLvHistorySearch'", ListView.class);
    target.mImgClear = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_clear, "field 'mImgClear'", ImageView.class);
    target.mLlNoSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_no_search_result, "field 'mLlNoSearchResult'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTxtTitleBarCancel = null;
    target.mPrlSearch = null;
    target.mPlvSearch = null;
    target.mLlHistorySearch = null;
    target.mLvHistorySearch = null;
    target.mImgClear = null;
    target.mLlNoSearchResult = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
