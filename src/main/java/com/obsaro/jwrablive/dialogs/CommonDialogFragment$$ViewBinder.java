/*
 * Connects CommonDialogFragment's view fields and taps to an inflated layout through ButterKnife.
 * bind finds each required view by resource id in source and casts it into target. The cancel
 * button, confirm button and close icon each get a debounced listener that passes the tapped view
 * to target.setClickListener. unbind clears all five fields so no view references remain after
 * teardown.
 */
package com.obsaro.jwrablive.dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class CommonDialogFragment$$ViewBinder<T extends CommonDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_common_dialog_title, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.txt_common_dialog_title, "field 'mTxtTitle'");
    // The description names both the field and the method because this view is stored and also
    // given a listener.
    view = finder.findRequiredView(source, R.id.btn_common_dialog_cancel, "field 'mBtnDialogCancel' and method 'setClickListener'");
    target.mBtnDialogCancel = finder.castView(view, R.id.btn_common_dialog_cancel, "field 'mBtnDialogCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setClickListener(p0);
        }
      });
    // The close icon goes through the same click handler, which tells it apart from the buttons by
    // view id.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'setClickListener'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_common_dialog_confirm, "field 'mBtnDialogConfirm' and method 'setClickListener'");
    target.mBtnDialogConfirm = finder.castView(view, R.id.btn_common_dialog_confirm, "field 'mBtnDialogConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setClickListener(p0);
        }
      });
    // The content text is bound last and gets no listener; the fragment only writes text into it.
    view = finder.findRequiredView(source, R.id.txt_common_dialog_content, "field 'mTxtCommonDialogContent'");
    target.mTxtCommonDialogContent = finder.castView(view, R.id.txt_common_dialog_content, "field 'mTxtCommonDialogContent'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the five fields assigned in bind.
    target.mTxtTitle = null;
    target.mBtnDialogCancel = null;
    target.mIvClose = null;
    target.mBtnDialogConfirm = null;
    target.mTxtCommonDialogContent = null;
  }
}
