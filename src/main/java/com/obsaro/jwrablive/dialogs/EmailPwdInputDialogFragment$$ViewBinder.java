/*
 * Connects the password dialog's layout views to its fields and sends taps on the next-step text
 * to the fragment's setOnClickListener method. unbind clears the three fields so the fragment no
 * longer holds the views. findRequiredView fails when an id is absent, so every id named here must
 * exist in the inflated layout.
 */
package com.obsaro.jwrablive.dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class EmailPwdInputDialogFragment$$ViewBinder<T extends com.obsaro.jwrablive.dialogs.EmailPwdInputDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_input_login_pwd, "field 'mEditLoginPwd'");
    target.mEditLoginPwd = finder.castView(view, R.id.edit_input_login_pwd, "field 'mEditLoginPwd'");
    view = finder.findRequiredView(source, R.id.txt_login_pwd_next_step, "field 'mTxtLoginPwdNextStep' and method 'setOnClickListener'");
    target.mTxtLoginPwdNextStep = finder.castView(view, R.id.txt_login_pwd_next_step, "field 'mTxtLoginPwdNextStep'");
    // The debouncing wrapper ignores clicks that come in quick succession, so one double tap does
    // not run the password check twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.setOnClickListener(v);
      }
    });
    view = finder.findRequiredView(source, R.id.pwd_dialog_title, "field 'mTxtLoginTilte'");
    target.mTxtLoginTilte = finder.castView(view, R.id.pwd_dialog_title, "field 'mTxtLoginTilte'");
  }

  @Override
  public void unbind(T target) {
    target.mEditLoginPwd = null;
    target.mTxtLoginPwdNextStep = null;
    target.mTxtLoginTilte = null;
  }
}
