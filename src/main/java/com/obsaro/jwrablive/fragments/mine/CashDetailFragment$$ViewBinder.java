/*
 * Looks up each of seven views in the layout source by resource id through the ButterKnife Finder
 * and stores it, cast to the field's declared type, in the matching package-visible field of the
 * fragment. findRequiredView fails with the quoted field description in its message when a view is
 * missing, so the layout must contain all seven ids.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class CashDetailFragment$$ViewBinder<T extends CashDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'nextBtn'");
    target.nextBtn = finder.castView(view, R.id.btn_next, "field 'nextBtn'");
    view = finder.findRequiredView(source, R.id.layout_cash_add_card, "field 'mAddCard'");
    target.mAddCard = finder.castView(view, R.id.layout_cash_add_card, "field 'mAddCard'");
    view = finder.findRequiredView(source, R.id.txt_cash_detail_choose_card, "field 'mTxtChooseCard'");
    target.mTxtChooseCard = finder.castView(view, R.id.txt_cash_detail_choose_card, "field 'mTxtChooseCard'");
    view = finder.findRequiredView(source, R.id.txt_cash_num, "field 'mTxtNum'");
    target.mTxtNum = finder.castView(view, R.id.txt_cash_num, "field 'mTxtNum'");
    view = finder.findRequiredView(source, R.id.txt_cash_details_num, "field 'mEditMoney'");
    target.mEditMoney = finder.castView(view, R.id.txt_cash_details_num, "field 'mEditMoney'");
  }

  /**
   * Clears the same seven fields, so the fragment stops referring to its views once they are
   * released; bind must run again before the fields are used.
   */
  @Override public void unbind(T target) {
    target.mTxtTitleBarTitle = null;
    target.mBack = null;
    target.nextBtn = null;
    target.mAddCard = null;
    target.mTxtChooseCard = null;
    target.mTxtNum = null;
    target.mEditMoney = null;
  }
}
