/*
 * Binds an EmailPwdInputDialogFragment: a password EditText, a next-step TextView and a title
 * TextView go into the fragment's fields. Clicks on the next-step view are debounced and forwarded
 * to the fragment's setOnClickListener method. unbind clears the three fields and that one
 * listener.
 */
package com.obsaro.jwrablive.dialogs;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class EmailPwdInputDialogFragment_ViewBinding implements Unbinder {
  private EmailPwdInputDialogFragment target;

  /**
   * Same view as mTxtLoginPwdNextStep, kept here so unbind can remove its listener after that
   * field is nulled.
   */
  private View mTxtLoginPwdNextStepView;

  @UiThread
  public EmailPwdInputDialogFragment_ViewBinding(final EmailPwdInputDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mEditLoginPwd = Utils.findRequiredViewAsType(source, R.id.edit_input_login_pwd, "field 'mEditLoginPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_login_pwd_next_step, "field 'mTxtLoginPwdNextStep' and method 'setOnClickListener'");
    target.mTxtLoginPwdNextStep = Utils.castView(view, R.id.txt_login_pwd_next_step, "field 'mTxtLoginPwdNextStep'", TextView.class);
    mTxtLoginPwdNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls the fragment's own method named setOnClickListener with the tapped view, not
        // View.setOnClickListener. It runs at most once per debounce window.
        target.setOnClickListener(p0);
      }
    });
    target.mTxtLoginTilte = Utils.findRequiredViewAsType(source, R.id.pwd_dialog_title, "field 'mTxtLoginTilte'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailPwdInputDialogFragment target = this.target;
    // Throws on a second unbind, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditLoginPwd = null;
    target.mTxtLoginPwdNextStep = null;
    target.mTxtLoginTilte = null;

    mTxtLoginPwdNextStepView.setOnClickListener(null);
    mTxtLoginPwdNextStepView = null;
  }
}
