/*
 * Binds the missed-message dialog's ListView to mRechageMoneyLv and sends clicks on the close icon
 * and the confirm text to target.onClick, which branches on the view id. Each lookup fails with
 * the quoted description if the id is missing, and unbind clears only the stored list field.
 */
package com.obsaro.jwrablive.dialogs;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class MissMsgDialogFragment$$ViewBinder<T extends MissMsgDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRechageMoneyLv = finder.<ListView>castView((View) finder.findRequiredView(source, R.id.unconnect_money_lv, "field 'mRechageMoneyLv'"), R.id.unconnect_money_lv, "field 'mRechageMoneyLv'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.unconnect_iv_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.unconnect_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * The two clickable views were never stored, so the list view is the only field to clear.
   */
  @Override public void unbind(T target) {
    target.mRechageMoneyLv = null;
  }
}
