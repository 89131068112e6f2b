/*
 * Binds UndisturbActivity's title, back button, radio group and three radio buttons to its fields,
 * with no click handlers. unbind nulls the same six fields, and it throws if called twice.
 */
package com.obsaro.jwrablive.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class UndisturbActivity_ViewBinding implements Unbinder {
  private UndisturbActivity target;

  @UiThread
  public UndisturbActivity_ViewBinding(UndisturbActivity target) {
    // The decor view is used as the search root, so the activity's layout must already be inflated
    // into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UndisturbActivity_ViewBinding(UndisturbActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws during construction, and fields bound before the
    // failure keep their views.
    target.titleTex = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'titleTex'", TextView.class);
    target.backImgBtn = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'backImgBtn'", ImageButton.class);
    target.ubChooseRgop = Utils.findRequiredViewAsType(source, R.id.rgop_ub_choose, "field 'ubChooseRgop'", RadioGroup.class);
    target.openRbtn = Utils.findRequiredViewAsType(source, R.id.rbtn_choose_open, "field 'openRbtn'", RadioButton.class);
    target.nightRbtn = Utils.findRequiredViewAsType(source, R.id.rbtn_choose_night, "field 'nightRbtn'", RadioButton.class);
    target.closeRbtn = Utils.findRequiredViewAsType(source, R.id.rbtn_choose_close, "field 'closeRbtn'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UndisturbActivity target = this.target;
    // The target is cleared before its fields, so a repeated call is caught by the null check
    // above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing is the exact inverse of the constructor: every field set there is nulled here.
    target.titleTex = null;
    target.backImgBtn = null;
    target.ubChooseRgop = null;
    target.openRbtn = null;
    target.nightRbtn = null;
    target.closeRbtn = null;
  }
}
