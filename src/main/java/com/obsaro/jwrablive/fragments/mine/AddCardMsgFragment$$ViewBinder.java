/*
 * Binds the six view fields of AddCardMsgFragment to views found by resource id in the given
 * source, and clears them again on unbind. Each field takes two steps: findRequiredView fetches
 * the view and names the field in its error if the id is absent, then castView converts it to the
 * field's declared type.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class AddCardMsgFragment$$ViewBinder<T extends com.obsaro.jwrablive.fragments.mine.AddCardMsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'nextBtn'");
    target.nextBtn = finder.castView(view, R.id.btn_next, "field 'nextBtn'");
    view = finder.findRequiredView(source, R.id.edit_card_msg_name, "field 'mMsgName'");
    target.mMsgName = finder.castView(view, R.id.edit_card_msg_name, "field 'mMsgName'");
    view = finder.findRequiredView(source, R.id.edit_card_msg_tel, "field 'mMsgTel'");
    target.mMsgTel = finder.castView(view, R.id.edit_card_msg_tel, "field 'mMsgTel'");
    view = finder.findRequiredView(source, R.id.edit_card_msg_address, "field 'mMsgAddress'");
    target.mMsgAddress = finder.castView(view, R.id.edit_card_msg_address, "field 'mMsgAddress'");
  }

  /**
   * Nulls exactly the fields that bind set, so the fragment keeps no references to the bound
   * views.
   */
  @Override
  public void unbind(T target) {
    target.mTxtTitleBarTitle = null;
    target.mBack = null;
    target.nextBtn = null;
    target.mMsgName = null;
    target.mMsgTel = null;
    target.mMsgAddress = null;
  }
}
