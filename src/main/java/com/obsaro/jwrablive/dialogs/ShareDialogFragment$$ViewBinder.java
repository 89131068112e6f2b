/*
 * Copies the share dialog's grid, cancel text and tips text from the source view into the
 * fragment's fields on bind, with findRequiredView failing on any missing id. Unbind clears the
 * same three fields.
 */
package com.obsaro.jwrablive.dialogs;

import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class ShareDialogFragment$$ViewBinder<T extends ShareDialogFragment> implements ButterKnife.ViewBinder<T>{
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.share_gv_dialog, "field 'mShareGvDialog'");
    target.mShareGvDialog = finder.castView(view, R.id.share_gv_dialog, "field 'mShareGvDialog'");
    view = finder.findRequiredView(source, R.id.share_tv_cancle, "field 'mShareTvCancle'");
    target.mShareTvCancle = finder.castView(view, R.id.share_tv_cancle, "field 'mShareTvCancle'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'mTvTips'");
    target.mTvTips = finder.castView(view, R.id.tv_tips, "field 'mTvTips'");
  }

  /**
   * Only drops the fields; the views themselves are not touched.
   */
  @Override public void unbind(T target) {
    target.mShareGvDialog = null;
    target.mShareTvCancle = null;
    target.mTvTips = null;
  }
}
