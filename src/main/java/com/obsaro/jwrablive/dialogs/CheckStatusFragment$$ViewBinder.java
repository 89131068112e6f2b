/*
 * Connects CheckStatusFragment's view fields and button taps to an inflated layout through
 * ButterKnife. bind looks up each required view by resource id in source, casts it into the
 * matching field of target, and gives each of the three buttons a listener that passes the tapped
 * view to target.setListener. unbind clears the same six fields so the fragment keeps no view
 * references once its views are gone.
 */
package com.obsaro.jwrablive.dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class CheckStatusFragment$$ViewBinder<T extends CheckStatusFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is missing from the layout, so the
    // layout must keep every id bound here.
    view = finder.findRequiredView(source, R.id.txt_dialog_title, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.txt_dialog_title, "field 'mTxtTitle'");
    view = finder.findRequiredView(source, R.id.txt_common_dialog_title, "field 'mTxtContent'");
    target.mTxtContent = finder.castView(view, R.id.txt_common_dialog_title, "field 'mTxtContent'");
    // The shared view variable still points at this button while its listener is attached, so the
    // lookup must come before the listener and before view is reassigned.
    view = finder.findRequiredView(source, R.id.btn_common_dialog_confirm, "field 'mBtnDialogConfirm' and method 'setListener'");
    target.mBtnDialogConfirm = finder.castView(view, R.id.btn_common_dialog_confirm, "field 'mBtnDialogConfirm'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, so a fast double tap reaches setListener only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_common_dialog_cancel, "field 'mBtnDialogCancel' and method 'setListener'");
    target.mBtnDialogCancel = finder.castView(view, R.id.btn_common_dialog_cancel, "field 'mBtnDialogCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setListener(p0);
        }
      });
    // A TextView is bound here, but it is routed to the same setListener as the two real buttons.
    view = finder.findRequiredView(source, R.id.txt_dialog_confirm, "field 'mBtnConfirm' and method 'setListener'");
    target.mBtnConfirm = finder.castView(view, R.id.txt_dialog_confirm, "field 'mBtnConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setListener(p0);
        }
      });
    // Only cast into a field, with no listener, because CheckStatusFragment uses it just to hide
    // the two-button row.
    view = finder.findRequiredView(source, R.id.btn_common_dialog_container, "field 'mLlContainer'");
    target.mLlContainer = finder.castView(view, R.id.btn_common_dialog_container, "field 'mLlContainer'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, so any field added to bind needs a matching line.
    target.mTxtTitle = null;
    target.mTxtContent = null;
    target.mBtnDialogConfirm = null;
    target.mBtnDialogCancel = null;
    target.mBtnConfirm = null;
    target.mLlContainer = null;
  }
}
