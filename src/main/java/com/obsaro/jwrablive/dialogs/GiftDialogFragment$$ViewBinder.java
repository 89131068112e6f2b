/*
 * Wires three views of the gift dialog layout to the fragment's single setOnClickListener method,
 * which tells them apart by view id. These are the close image, the secondary button and the image
 * that leads to the award screen. No fields are bound, so unbind has nothing to clear.
 */
package com.obsaro.jwrablive.dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class GiftDialogFragment$$ViewBinder<T extends com.obsaro.jwrablive.dialogs.GiftDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails if its id is missing from the layout, so all three ids are
    // required.
    view = finder.findRequiredView(source, R.id.img_dialog_other_finsh, "method 'setOnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.setOnClickListener(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_dialog_gift_ohter_btn, "method 'setOnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.setOnClickListener(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_dialog_other, "method 'setOnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.setOnClickListener(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
