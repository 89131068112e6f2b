/*
 * Binds the views of SwitchOnLineActivity's layout to its fields, then releases them again. The
 * constructor finds ten views by resource id under a root view and casts each one to its field's
 * type. unbind nulls those same fields. The constructor must run before unbind, and unbind may run
 * only once per binding.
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

/**
 * One binding serves one activity instance; the target field is the only state it keeps between
 * construction and unbind.
 */
public class SwitchOnLineActivity_ViewBinding implements Unbinder {
  private SwitchOnLineActivity target;

  @UiThread
  public SwitchOnLineActivity_ViewBinding(SwitchOnLineActivity target) {
    // Uses the activity window's decor view as the root, so ids are searched across the whole
    // window; the activity's content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchOnLineActivity_ViewBinding(SwitchOnLineActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or the view has another type. The
    // quoted text names the field in that error, and fields bound before the failing one stay set.
    target.titleTex = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'titleTex'", TextView.class);
    target.backImgBtn = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'backImgBtn'", ImageButton.class);
    target.ubChooseRgop = Utils.findRequiredViewAsType(source, R.id.rgop_ub_choose, "field 'ubChooseRgop'", RadioGroup.class);
    target.mOnlineRbtn = Utils.findRequiredViewAsType(source, R.id.rbtn_choose_online, "field 'mOnlineRbtn'", RadioButton.class);
    target.m119Rbtn = Utils.findRequiredViewAsType(source, R.id.rbtn_choose_119, "field 'm119Rbtn'", RadioButton.class);
    target.mLiyRbtn = Utils.findRequiredViewAsType(source, R.id.rbtn_choose_fch, "field 'mLiyRbtn'", RadioButton.class);
    target.mXuwRbtn = Utils.findRequiredViewAsType(source, R.id.rbtn_choose_xuwei, "field 'mXuwRbtn'", RadioButton.class);
    target.mGuojRbtn = Utils.findRequiredViewAsType(source, R.id.rbtn_choose_hbp, "field 'mGuojRbtn'", RadioButton.class);
    target.mPublicRbtn = Utils.findRequiredViewAsType(source, R.id.rbtn_choose_public_test, "field 'mPublicRbtn'", RadioButton.class);
    target.mSaveTex = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_save, "field 'mSaveTex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchOnLineActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so they can be freed along
    // with the old layout.
    target.titleTex = null;
    target.backImgBtn = null;
    target.ubChooseRgop = null;
    target.mOnlineRbtn = null;
    target.m119Rbtn = null;
    target.mLiyRbtn = null;
    target.mXuwRbtn = null;
    target.mGuojRbtn = null;
    target.mPublicRbtn = null;
    target.mSaveTex = null;
  }
}
