/*
 * Copies the views of RegisterActivity's layout into its @Bind fields and clears them again. In
 * bind, each id goes through the ButterKnife Finder, which fails on a missing view and names the
 * quoted field in that error. The view is then cast to the field's type. unbind nulls the same
 * five fields so the activity no longer holds its views.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    view = finder.findRequiredView(source, R.id.group_choose_sex, "field 'mChooseSex'");
    target.mChooseSex = finder.castView(view, R.id.group_choose_sex, "field 'mChooseSex'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.edit_reg_invite_code, "field 'mInviteCodeEdit'");
    target.mInviteCodeEdit = finder.castView(view, R.id.edit_reg_invite_code, "field 'mInviteCodeEdit'");
  }

  /**
   * This must clear exactly the fields that bind sets; a field added to only one of the two
   * methods is either never bound or never released.
   */
  @Override public void unbind(T target) {
    target.mTxtTitleBarTitle = null;
    target.mBtnNext = null;
    target.mChooseSex = null;
    target.mBack = null;
    target.mInviteCodeEdit = null;
  }
}
