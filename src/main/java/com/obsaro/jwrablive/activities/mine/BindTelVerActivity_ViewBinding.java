/*
 * Looks up eight views of BindTelVerActivity by id under a root view, casts each to its field's
 * type and stores it on the activity; unbind nulls the same eight fields. Every lookup is
 * required, so a layout lacking any of these ids makes binding fail with a message naming the
 * field. Unlike BillDetailActivity's binding, this one attaches no click listeners.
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

public class BindTelVerActivity_ViewBinding implements Unbinder {
  private BindTelVerActivity target;

  /**
   * Defaults the root to the window's decor view, so setContentView must have run first.
   */
  @UiThread
  public BindTelVerActivity_ViewBinding(BindTelVerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindTelVerActivity_ViewBinding(BindTelVerActivity target, View source) {
    this.target = target;

    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    target.mTxtFillVerify = Utils.findRequiredViewAsType(source, R.id.txt_fill_verify, "field 'mTxtFillVerify'", TextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    target.mTexTime = Utils.findRequiredViewAsType(source, R.id.txt_fill_time, "field 'mTexTime'", TextView.class);
    target.mEditCode = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditCode'", EditText.class);
    target.mEditTel = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'mEditTel'", EditText.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
    target.mAbandonWd = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_save, "field 'mAbandonWd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindTelVerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a repeated unbind into an IllegalStateException instead of a
    // second pass over the fields.
    this.target = null;

    target.mTxtTitleBarTitle = null;
    target.mTxtFillVerify = null;
    target.mBtnNext = null;
    target.mTexTime = null;
    target.mEditCode = null;
    target.mEditTel = null;
    target.mBack = null;
    target.mAbandonWd = null;
  }
}
