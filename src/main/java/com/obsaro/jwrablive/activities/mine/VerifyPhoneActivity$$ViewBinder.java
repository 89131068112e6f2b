/*
 * Binds the ten views that VerifyPhoneActivity uses: the title, Next button, phone input, the two
 * link texts, the area row with its code, country and hint texts, and the back button. Each view
 * is looked up by id in the source and cast into the target's field. unbind sets the same ten
 * fields back to null.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class VerifyPhoneActivity$$ViewBinder<T extends com.obsaro.jwrablive.activities.mine.VerifyPhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, and the quoted field name is passed along so that a missing or wrongly
   * typed view can be reported by the field it belongs to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    target.mTxtTitleBarTitle = (TextView) finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext'");
    target.mBtnNext = (Button) finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'mEditPhone'");
    target.mEditPhone = (EditText) finder.castView(view, R.id.edit_phone, "field 'mEditPhone'");
    view = finder.findRequiredView(source, R.id.txt_reg_account, "field 'mAccount'");
    target.mAccount = (TextView) finder.castView(view, R.id.txt_reg_account, "field 'mAccount'");
    view = finder.findRequiredView(source, R.id.txt_reg_policy, "field 'mPolicy'");
    target.mPolicy = (TextView) finder.castView(view, R.id.txt_reg_policy, "field 'mPolicy'");
    // The area row is bound as a RelativeLayout; the activity registers it as the clickable
    // trigger for the region picker.
    view = finder.findRequiredView(source, R.id.rlayout_reg_yzsjh, "field 'mAreaRelayout'");
    target.mAreaRelayout = (RelativeLayout) finder.castView(view, R.id.rlayout_reg_yzsjh, "field 'mAreaRelayout'");
    // The code, country and hint texts are bound so that onActivityResult can switch their
    // visibility once a region has been picked.
    view = finder.findRequiredView(source, R.id.txt_reg_area_code, "field 'mAreaCodeTex'");
    target.mAreaCodeTex = (TextView) finder.castView(view, R.id.txt_reg_area_code, "field 'mAreaCodeTex'");
    view = finder.findRequiredView(source, R.id.txt_reg_country, "field 'mCountryTex'");
    target.mCountryTex = (TextView) finder.castView(view, R.id.txt_reg_country, "field 'mCountryTex'");
    view = finder.findRequiredView(source, R.id.txt_reg_country_tips, "field 'mTipsText'");
    target.mTipsText = (TextView) finder.castView(view, R.id.txt_reg_country_tips, "field 'mTipsText'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack'");
    target.mBack = (ImageButton) finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
  }

  /**
   * Clears all ten fields that bind assigned, so no view reference remains in the target.
   */
  @Override public void unbind(T target) {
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
