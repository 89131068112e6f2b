/*
 * Binds ten views of a phone verification screen, including the area code row and the country
 * texts, onto fields of VerifyPhoneActivity, and nulls them again in unbind. Lookups start from
 * the activity's decor view or from a supplied root, and every view is required. No listeners are
 * set here, so the activity handles clicks on the back button and on the area row itself.
 */
package com.obsaro.jwrablive.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class VerifyPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind call is caught.
   */
  private VerifyPhoneActivity target;

  @UiThread
  public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target) {
    // Uses the decor view as the search root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target, View source) {
    this.target = target;

    // A missing id or a view whose class differs from the one named here throws, with the quoted
    // field name in the message, so the layout and the field types must stay in step.
    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.txt_reg_account, "field 'mAccount'", TextView.class);
    target.mPolicy = Utils.findRequiredViewAsType(source, R.id.txt_reg_policy, "field 'mPolicy'", TextView.class);
    target.mAreaRelayout = Utils.findRequiredViewAsType(source, R.id.rlayout_reg_yzsjh, "field 'mAreaRelayout'", RelativeLayout.class);
    target.mAreaCodeTex = Utils.findRequiredViewAsType(source, R.id.txt_reg_area_code, "field 'mAreaCodeTex'", TextView.class);
    target.mCountryTex = Utils.findRequiredViewAsType(source, R.id.txt_reg_country, "field 'mCountryTex'", TextView.class);
    target.mTipsText = Utils.findRequiredViewAsType(source, R.id.txt_reg_country_tips, "field 'mTipsText'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyPhoneActivity target = this.target;
    // Throws on the second call, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be collected even while the activity object is still
    // referenced.
    target.mTxtTitleBarTitle = null;
    target.mBtnNext = null;
    target.mEditPhone = null;
    target.mAccount = null;
    target.mPolicy = null;
    target.mAreaRelayout = null;
    target.mAreaCodeTex = null;
    target.mCountryTex = null;
    target.mTipsText = null;
    target.mBack = null;
  }
}
