/*
 * Looks up each of the six views that VerifyEmailActivity reads, by resource id in the given
 * source, and stores it in the matching field of the target after casting it to its widget type.
 * unbind clears those same six fields so the activity no longer holds the views.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class VerifyEmailActivity$$ViewBinder<T extends com.obsaro.jwrablive.activities.mine.VerifyEmailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both calls receive the quoted field name, so a failure for a missing view or one of the wrong
   * type can say which field it was meant for.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    target.mTxtTitleBarTitle = (TextView) finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext'");
    target.mBtnNext = (Button) finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    view = finder.findRequiredView(source, R.id.edit_email, "field 'mEditEmail'");
    target.mEditEmail = (EditText) finder.castView(view, R.id.edit_email, "field 'mEditEmail'");
    view = finder.findRequiredView(source, R.id.txt_reg_account, "field 'mAccount'");
    target.mAccount = (TextView) finder.castView(view, R.id.txt_reg_account, "field 'mAccount'");
    view = finder.findRequiredView(source, R.id.txt_reg_policy, "field 'mPolicy'");
    target.mPolicy = (TextView) finder.castView(view, R.id.txt_reg_policy, "field 'mPolicy'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack'");
    target.mBack = (ImageButton) finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
  }

  /**
   * Sets every field assigned in bind back to null, so reading a view field after this gives null
   * rather than a stale view.
   */
  @Override public void unbind(T target) {
    target.mTxtTitleBarTitle = null;
    target.mBtnNext = null;
    target.mEditEmail = null;
    target.mAccount = null;
    target.mPolicy = null;
    target.mBack = null;
  }
}
