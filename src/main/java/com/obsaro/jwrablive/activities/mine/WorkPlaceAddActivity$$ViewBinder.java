/*
 * Connects WorkPlaceAddActivity to the views of its layout: bind finds each id, which must exist,
 * casts it into the target's field, and routes clicks on the confirm text and the back button
 * through debouncing listeners to target.onViewClicked. unbind nulls the five stored fields
 * afterwards. The ids are the same as for the list page because both activities inflate one
 * layout.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.recyclerview.widget.LoaderRefreshRecyclerView;

public class WorkPlaceAddActivity$$ViewBinder<T extends WorkPlaceAddActivity>
	implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
    target.mTxtTitlebarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
    // One view serves as a stored field and as a click source, so both appear in the description
    // used if the lookup fails.
    view = finder.findRequiredView(source, R.id.titlebar_tv_save, "field 'mTitlebarTvSave' and method 'onViewClicked'");
    target.mTitlebarTvSave = finder.castView(view, R.id.titlebar_tv_save, "field 'mTitlebarTvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_tv_edit, "field 'mTitlebarTvEdit'");
    target.mTitlebarTvEdit = finder.castView(view, R.id.titlebar_tv_edit, "field 'mTitlebarTvEdit'");
    view = finder.findRequiredView(source, R.id.rcv_work_list, "field 'mRcvWorkList'");
    target.mRcvWorkList = finder.castView(view, R.id.rcv_work_list, "field 'mRcvWorkList'");
    view = finder.findRequiredView(source, R.id.ept_view, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.ept_view, "field 'mEmptyLayout'");
    // The back button is wired for clicks only; no field keeps it, and unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTxtTitlebarTitle = null;
    target.mTitlebarTvSave = null;
    target.mTitlebarTvEdit = null;
    target.mRcvWorkList = null;
    target.mEmptyLayout = null;
  }
}
