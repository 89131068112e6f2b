/*
 * Binds AddCardFragment's title text, back button, next button and both card-number inputs to
 * their layout views through ButterKnife's ViewBinder interface, and releases them again on
 * unbind.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class AddCardFragment$$ViewBinder<T extends AddCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'nextBtn'");
    target.nextBtn = finder.castView(view, R.id.btn_next, "field 'nextBtn'");
    view = finder.findRequiredView(source, R.id.edit_card, "field 'mCard'");
    target.mCard = finder.castView(view, R.id.edit_card, "field 'mCard'");
    view = finder.findRequiredView(source, R.id.edit_card_again, "field 'mCardAgain'");
    target.mCardAgain = finder.castView(view, R.id.edit_card_again, "field 'mCardAgain'");
  }

  @Override
  public void unbind(T target) {
    target.mTxtTitleBarTitle = null;
    target.mBack = null;
    target.nextBtn = null;
    target.mCard = null;
    target.mCardAgain = null;
  }
}
