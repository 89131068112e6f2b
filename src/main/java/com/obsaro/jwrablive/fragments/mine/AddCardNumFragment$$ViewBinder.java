/*
 * Fills the six view fields of AddCardNumFragment, including the name field and the two card
 * number fields, from views located by id in the source, and resets them in unbind. For each
 * field, findRequiredView looks up the view and reports the field name if the id is missing, and
 * castView gives it the field's type before assignment.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class AddCardNumFragment$$ViewBinder<T extends com.obsaro.jwrablive.fragments.mine.AddCardNumFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'nextBtn'");
    target.nextBtn = finder.castView(view, R.id.btn_next, "field 'nextBtn'");
    view = finder.findRequiredView(source, R.id.edit_num_name, "field 'mEditName'");
    target.mEditName = finder.castView(view, R.id.edit_num_name, "field 'mEditName'");
    view = finder.findRequiredView(source, R.id.edit_num_card, "field 'mEditCard'");
    target.mEditCard = finder.castView(view, R.id.edit_num_card, "field 'mEditCard'");
    view = finder.findRequiredView(source, R.id.edit_num_again_card, "field 'mEditAgainCard'");
    target.mEditAgainCard = finder.castView(view, R.id.edit_num_again_card, "field 'mEditAgainCard'");
  }

  /**
   * Sets every field that bind assigned back to null, leaving the fragment with no references to
   * the old views.
   */
  @Override
  public void unbind(T target) {
    target.mTxtTitleBarTitle = null;
    target.mBack = null;
    target.nextBtn = null;
    target.mEditName = null;
    target.mEditCard = null;
    target.mEditAgainCard = null;
  }
}
