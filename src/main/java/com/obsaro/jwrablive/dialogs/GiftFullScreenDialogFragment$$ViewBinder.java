/*
 * Binds the title text and the gift grid of the full-screen gift dialog to the fragment's fields,
 * and sends taps on the title bar's back button to its onClick method. unbind nulls both fields.
 * The back button is not kept in a field, so nothing is cleared for it.
 */
package com.obsaro.jwrablive.dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class GiftFullScreenDialogFragment$$ViewBinder<T extends com.obsaro.jwrablive.dialogs.GiftFullScreenDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mGiftLogTitle'");
    target.mGiftLogTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mGiftLogTitle'");
    view = finder.findRequiredView(source, R.id.rcv_gift_show, "field 'mRcvGiftShow'");
    target.mRcvGiftShow = finder.castView(view, R.id.rcv_gift_show, "field 'mRcvGiftShow'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mGiftLogTitle = null;
    target.mRcvGiftShow = null;
  }
}
