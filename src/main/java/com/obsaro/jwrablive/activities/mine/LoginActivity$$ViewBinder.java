/*
 * Connects LoginActivity's layout to the activity. bind looks up each view by resource id in the
 * given source, casts it to the field's declared type and stores it on the target. For the
 * clickable views it also installs a listener that forwards every click to target.doClick. unbind
 * later clears the stored view fields. Every lookup is required, so the layout must already be in
 * source when bind runs. All clicks go into one method, so doClick chooses the action from the
 * view id.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.SelView;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn. It is reassigned before every
    // field-and-listener pair, so each listener goes onto the view that was just stored.
    View view;
    view = finder.findRequiredView(source, R.id.img_login_wx, "field 'mTxtWx' and method 'doClick'");
    target.mTxtWx = (TextView) finder.castView(view, R.id.img_login_wx, "field 'mTxtWx'");
    // DebouncingOnClickListener drops clicks that arrive before the previous click has finished
    // being handled, so a quick double tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // v is the clicked view, and doClick switches on v.getId(), so every id bound here needs a
        // matching case there or the click does nothing.
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_login_qq, "field 'mTxtQQ' and method 'doClick'");
    target.mTxtQQ = (TextView) finder.castView(view, R.id.img_login_qq, "field 'mTxtQQ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_login_sina, "field 'mTxtSina' and method 'doClick'");
    target.mTxtSina = (TextView) finder.castView(view, R.id.img_login_sina, "field 'mTxtSina'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_login_tel, "field 'mTxtTel' and method 'doClick'");
    target.mTxtTel = (TextView) finder.castView(view, R.id.img_login_tel, "field 'mTxtTel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_login_email, "field 'mTxtEmail' and method 'doClick'");
    target.mTxtEmail = (TextView) finder.castView(view, R.id.img_login_email, "field 'mTxtEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_login_facebook, "field 'mTxtFaceBook' and method 'doClick'");
    target.mTxtFaceBook = (TextView) finder.castView(view, R.id.img_login_facebook, "field 'mTxtFaceBook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_login_twitter, "field 'mTxtTwitter' and method 'doClick'");
    target.mTxtTwitter = (TextView) finder.castView(view, R.id.img_login_twitter, "field 'mTxtTwitter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    // Views that have no click handling are looked up and cast in a single expression, and no
    // listener is set on them.
    target.mTxtTitleBarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'"), R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    target.mRlroot = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlayout_login_rootView, "field 'mRlroot'"), R.id.rlayout_login_rootView, "field 'mRlroot'");
    target.mTel = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_login_tel, "field 'mTel'"), R.id.edit_login_tel, "field 'mTel'");
    target.mPwd = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_login_pwd, "field 'mPwd'"), R.id.edit_login_pwd, "field 'mPwd'");
    target.mVerCode = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlayout_ver_phone, "field 'mVerCode'"), R.id.rlayout_ver_phone, "field 'mVerCode'");
    target.mEditTelCode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_phone_code, "field 'mEditTelCode'"), R.id.edit_phone_code, "field 'mEditTelCode'");
    // The view at txt_fill_code is cast to ImageView, so the layout must declare an ImageView or a
    // subclass at that id, or castView throws.
    view = finder.findRequiredView(source, R.id.txt_fill_code, "field 'mFillCode' and method 'doClick'");
    target.mFillCode = (ImageView) finder.castView(view, R.id.txt_fill_code, "field 'mFillCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack' and method 'doClick'");
    target.mBack = (ImageButton) finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    // The listener on btn_login is also what runs when initData calls performClick, so the login
    // flow can start without a user tap.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'doClick'");
    target.mBtnLogin = (Button) finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    target.mAreaCodeTex = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_reg_area_code, "field 'mAreaCodeTex'"), R.id.txt_reg_area_code, "field 'mAreaCodeTex'");
    target.mCountryTex = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_reg_country, "field 'mCountryTex'"), R.id.txt_reg_country, "field 'mCountryTex'");
    target.mTipsText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_reg_country_tips, "field 'mTipsText'"), R.id.txt_reg_country_tips, "field 'mTipsText'");
    view = finder.findRequiredView(source, R.id.rlayout_reg_yzsjh, "field 'mAreaRlayut' and method 'doClick'");
    target.mAreaRlayut = (RelativeLayout) finder.castView(view, R.id.rlayout_reg_yzsjh, "field 'mAreaRlayut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    target.mCheckBox = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.check_box_remember_pwd, "field 'mCheckBox'"), R.id.check_box_remember_pwd, "field 'mCheckBox'");
    // The cast to SelView fails if the layout puts any other view type at sel_sv.
    target.mSelView = (SelView) finder.castView((View) finder.findRequiredView(source, R.id.sel_sv, "field 'mSelView'"), R.id.sel_sv, "field 'mSelView'");
    target.mLlOtherLogin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_other_login, "field 'mLlOtherLogin'"), R.id.ll_other_login, "field 'mLlOtherLogin'");
    target.mLlBusinessRegister = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_business_register, "field 'mLlBusinessRegister'"), R.id.ll_business_register, "field 'mLlBusinessRegister'");
    view = finder.findRequiredView(source, R.id.txt_login_reg, "field 'mTxtLoginReg' and method 'doClick'");
    target.mTxtLoginReg = (TextView) finder.castView(view, R.id.txt_login_reg, "field 'mTxtLoginReg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    // From here on, views are bound only for clicks. No field keeps them, so unbind has nothing to
    // clear for these ids.
    view = finder.findRequiredView(source, R.id.txt_login_xy, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_login_zc, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_login_rab_id, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_login_forget_pwd, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register_business, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTxtWx = null;
    target.mTxtQQ = null;
    target.mTxtSina = null;
    target.mTxtTel = null;
    target.mTxtEmail = null;
    target.mTxtFaceBook = null;
    target.mTxtTwitter = null;
    target.mTxtTitleBarTitle = null;
    target.mRlroot = null;
    target.mTel = null;
    target.mPwd = null;
    target.mVerCode = null;
    target.mEditTelCode = null;
    target.mFillCode = null;
    target.mBack = null;
    target.mBtnLogin = null;
    target.mAreaCodeTex = null;
    target.mCountryTex = null;
    target.mTipsText = null;
    target.mAreaRlayut = null;
    target.mCheckBox = null;
    target.mSelView = null;
    target.mLlOtherLogin = null;
    target.mLlBusinessRegister = null;
    target.mTxtLoginReg = null;
  }
}
