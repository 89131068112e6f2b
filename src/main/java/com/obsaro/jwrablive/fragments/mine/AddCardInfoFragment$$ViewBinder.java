package com.obsaro.jwrablive.fragments.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class AddCardInfoFragment$$ViewBinder<T extends com.obsaro.jwrablive.fragments.mine.AddCardInfoFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    android.view.View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'nextBtn'");
    target.nextBtn = finder.castView(view, R.id.btn_next, "field 'nextBtn'");
    // The edit_card_type view is bound as a TextView and shows the opening bank passed in from the
    // previous step.
    view = finder.findRequiredView(source, R.id.edit_card_type, "field 'mTexType'");
    target.mTexType = finder.castView(view, R.id.edit_card_type, "field 'mTexType'");
    view = finder.findRequiredView(source, R.id.edit_card_mobile, "field 'mEditMobile'");
    target.mEditMobile = finder.castView(view, R.id.edit_card_mobile, "field 'mEditMobile'");
    view = finder.findRequiredView(source, R.id.edit_card_open_bank, "field 'mEditOpenBank'");
    target.mEditOpenBank = finder.castView(view, R.id.edit_card_open_bank, "field 'mEditOpenBank'");
  }

  @Override
  public void unbind(T target) {
    // Clears all six bound views so the fragment keeps no references to views after unbinding.
    target.mTxtTitleBarTitle = null;
    target.mBack = null;
    target.nextBtn = null;
    target.mTexType = null;
    target.mEditMobile = null;
    target.mEditOpenBank = null;
  }
}
