/*
 * Connects a RecGodnessDialogFragment to its inflated layout. bind looks up the grid and the
 * loading view by id and stores them in the fragment's fields. It then gives the refresh, add and
 * cancel views debounced click listeners that all forward to the fragment's single onClick. unbind
 * clears only the two view fields.
 */
package com.obsaro.jwrablive.dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class RecGodnessDialogFragment$$ViewBinder<T extends RecGodnessDialogFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, so every id bound here must
    // exist in the dialog's layout file.
    target.mRecGv = finder.castView(finder.findRequiredView(source, R.id.rec_gv, "field 'mRecGv'"), R.id.rec_gv, "field 'mRecGv'");
    target.mNetLoading = finder.castView(finder.findRequiredView(source, R.id.net_load_view, "field 'mNetLoading'"), R.id.net_load_view, "field 'mNetLoading'");
    // All three listeners call the same onClick, which tells them apart by view id, so these ids
    // must match the cases there.
    view = finder.findRequiredView(source, R.id.rec_tv_refresh, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rec_btn_add, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rec_tv_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRecGv = null;
    target.mNetLoading = null;
  }
}
