/*
 * Binds the name field, Alipay account field, title and back button of AddAlipayAccountActivity
 * and routes clicks on the back button and on btn_next to its setClickListener method. Both click
 * listeners are DebouncingOnClickListener instances, which ignore a click that arrives right after
 * another. The next button is looked up only for its listener and has no field. Unbind nulls the
 * four fields but leaves the listeners on the views.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.CleanableEditText;

public class AddAlipayAccountActivity$$ViewBinder<T extends AddAlipayAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_cash_name, "field 'mTxtCashName'");
    target.mTxtCashName = finder.castView(view, R.id.edit_cash_name, "field 'mTxtCashName'");
    view = finder.findRequiredView(source, R.id.edit_cash_zfb, "field 'mTxtCashAliPay'");
    target.mTxtCashAliPay = finder.castView(view, R.id.edit_cash_zfb, "field 'mTxtCashAliPay'");
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack' and method 'setClickListener'");
    target.mImgBtnBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack'");
    // The back button's view is reused here, so the lookup above serves both the field and the
    // click method.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.setClickListener(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_next, "method 'setClickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.setClickListener(clickedView);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mTxtCashName = null;
    target.mTxtCashAliPay = null;
    target.mTxtTitle = null;
    target.mImgBtnBack = null;
  }
}
