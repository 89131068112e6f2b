/*
 * Binds the signature-editing screen of a SignActivity. A save text, a back button, the title, the
 * edit field and a text view next to it are looked up by id with type checks. unbind clears all
 * five fields, and it works only once.
 */
package com.obsaro.jwrablive.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    // Searches the activity's whole window, so its content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(SignActivity target, View source) {
    this.target = target;

    target.mTxtSave = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_save, "field 'mTxtSave'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    target.mEditSign = Utils.findRequiredViewAsType(source, R.id.edit_sign_text, "field 'mEditSign'", EditText.class);
    target.mSignNum = Utils.findRequiredViewAsType(source, R.id.txt_sign_text_num, "field 'mSignNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the stored target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mTxtSave = null;
    target.mBack = null;
    target.mTxtTitleBarTitle = null;
    target.mEditSign = null;
    target.mSignNum = null;
  }
}
