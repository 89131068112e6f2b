/*
 * Links a SwitchLanguageActivity to its title bar and to a radio group with three radio buttons.
 * Each button is bound as its own field, besides the group. Binding throws an
 * IllegalStateException naming the field when a view is missing or has another class. unbind nulls
 * all seven fields once.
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

public class SwitchLanguageActivity_ViewBinding implements Unbinder {
  private SwitchLanguageActivity target;

  @UiThread
  public SwitchLanguageActivity_ViewBinding(SwitchLanguageActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must be inflated
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchLanguageActivity_ViewBinding(SwitchLanguageActivity target, View source) {
    this.target = target;

    target.titleTex = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'titleTex'", TextView.class);
    target.backImgBtn = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'backImgBtn'", ImageButton.class);
    target.ubChooseRgop = Utils.findRequiredViewAsType(source, R.id.rgop_ub_choose, "field 'ubChooseRgop'", RadioGroup.class);
    // Each button is looked up and checked as a RadioButton on its own, so all three ids must be
    // present in the layout for binding to succeed.
    target.phoneRbtn = Utils.findRequiredViewAsType(source, R.id.rbtn_choose_phone, "field 'phoneRbtn'", RadioButton.class);
    target.chinaRbtn = Utils.findRequiredViewAsType(source, R.id.rbtn_choose_china, "field 'chinaRbtn'", RadioButton.class);
    target.engRbtn = Utils.findRequiredViewAsType(source, R.id.rbtn_choose_eng, "field 'engRbtn'", RadioButton.class);
    target.mSaveTex = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_save, "field 'mSaveTex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchLanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields turns a repeated unbind into the exception above.
    this.target = null;

    target.titleTex = null;
    target.backImgBtn = null;
    target.ubChooseRgop = null;
    target.phoneRbtn = null;
    target.chinaRbtn = null;
    target.engRbtn = null;
    target.mSaveTex = null;
  }
}
