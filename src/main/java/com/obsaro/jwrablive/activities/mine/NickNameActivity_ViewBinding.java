/*
 * Binds the save text, back button, title and nickname edit field of a nickname screen to the
 * activity's fields, and clears them in unbind(). Only field lookups happen here, with no
 * listeners. Each lookup is required and fails on a missing id or a wrong view type.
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

public class NickNameActivity_ViewBinding implements Unbinder {
  private NickNameActivity target;

  @UiThread
  public NickNameActivity_ViewBinding(NickNameActivity target) {
    // The content view must be set before this call, because the search starts at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NickNameActivity_ViewBinding(NickNameActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming 'mTxtSave' if the id is absent or the view is not a
    // TextView.
    target.mTxtSave = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_save, "field 'mTxtSave'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    target.mEditNick = Utils.findRequiredViewAsType(source, R.id.edit_nickname_text, "field 'mEditNick'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NickNameActivity target = this.target;
    // Rejects a repeated unbind(). The guard relies on target being nulled on the line after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtSave = null;
    target.mBack = null;
    target.mTxtTitleBarTitle = null;
    target.mEditNick = null;
  }
}
