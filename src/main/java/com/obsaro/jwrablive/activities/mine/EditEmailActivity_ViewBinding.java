/*
 * Looks up five required views of an EditEmailActivity in a root view and writes each into the
 * matching activity field. No click listeners are attached here, so the activity handles its own
 * events. unbind nulls the same fields and throws IllegalStateException on a second call.
 */
package com.obsaro.jwrablive.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class EditEmailActivity_ViewBinding implements Unbinder {
  private EditEmailActivity target;

  @UiThread
  public EditEmailActivity_ViewBinding(EditEmailActivity target) {
    // Uses the window's decor view, which contains the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditEmailActivity_ViewBinding(EditEmailActivity target, View source) {
    // Any id missing from the layout, or bound to a view of another type, makes the lookups below
    // throw, and the error names the field.
    this.target = target;

    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.edit_email_text, "field 'emailEdit'", EditText.class);
    target.emailTex = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'emailTex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails at the check above.
    this.target = null;

    target.mTxtTitleBarTitle = null;
    target.mBtnNext = null;
    target.mBack = null;
    target.emailEdit = null;
    target.emailTex = null;
  }
}
