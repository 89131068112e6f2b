/*
 * Binds the views of a LoginActivity: 25 fields, plus 17 clickable views. Every click handler
 * calls the activity's single doClick method with the clicked view. In the constructor, each
 * clickable view is found by id, cast and stored in its field where it has one. The view is also
 * kept in a private field of this binding so unbind can later remove its listener. unbind first
 * clears the 25 activity fields, then detaches and drops every kept view, and a second call
 * throws. Because all handlers share one method, doClick must tell clicks apart from the view it
 * receives.
 */
package com.obsaro.jwrablive.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.SelView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind, and its nulling is what
   * makes a repeated unbind throw.
   */
  private LoginActivity target;

  /**
   * This and the following view fields hold, one for each, the 17 views given a click listener.
   * They exist so unbind can set each listener back to null. A new clickable view needs its own
   * field here and a matching release in unbind.
   */
  private View wxView;

  private View qqView;

  private View sinaView;

  private View telView;

  private View emailView;

  private View faceBookView;

  private View twitterView;

  private View fillCodeView;

  private View backView;

  private View loginView;

  private View areaView;

  private View loginRegView;

  private View loginXyView;

  private View rabIdView;

  private View forgetPwdView;

  private View loginZcView;

  private View registerBusinessView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Looks views up from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // Also keeps the activity reachable from the anonymous listeners below, which capture the
    // final parameter.
    this.target = target;

    // Reused for each clickable view in turn: it is found, optionally cast into a field, recorded
    // in its private field, and then given a listener.
    View view;
    // The first seven views here are all cast to TextView whatever their id prefix, so the layout
    // must supply a TextView, or a subclass, at each of these ids.
    view = Utils.findRequiredView(source, R.id.img_login_wx, "field 'mTxtWx' and method 'doClick'");
    target.mTxtWx = Utils.castView(view, R.id.img_login_wx, "field 'mTxtWx'", TextView.class);
    wxView = view;
    // The debouncing listener drops a click that follows another too soon. This helps keep one tap
    // from running doClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_login_qq, "field 'mTxtQQ' and method 'doClick'");
    target.mTxtQQ = Utils.castView(view, R.id.img_login_qq, "field 'mTxtQQ'", TextView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_login_sina, "field 'mTxtSina' and method 'doClick'");
    target.mTxtSina = Utils.castView(view, R.id.img_login_sina, "field 'mTxtSina'", TextView.class);
    sinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_login_tel, "field 'mTxtTel' and method 'doClick'");
    target.mTxtTel = Utils.castView(view, R.id.img_login_tel, "field 'mTxtTel'", TextView.class);
    telView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_login_email, "field 'mTxtEmail' and method 'doClick'");
    target.mTxtEmail = Utils.castView(view, R.id.img_login_email, "field 'mTxtEmail'", TextView.class);
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_login_facebook, "field 'mTxtFaceBook' and method 'doClick'");
    target.mTxtFaceBook = Utils.castView(view, R.id.img_login_facebook, "field 'mTxtFaceBook'", TextView.class);
    faceBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_login_twitter, "field 'mTxtTwitter' and method 'doClick'");
    target.mTxtTwitter = Utils.castView(view, R.id.img_login_twitter, "field 'mTxtTwitter'", TextView.class);
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    // These six views are bound without listeners. A missing id still throws IllegalStateException
    // naming the field.
    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    target.mRlroot = Utils.findRequiredViewAsType(source, R.id.rlayout_login_rootView, "field 'mRlroot'", RelativeLayout.class);
    target.mTel = Utils.findRequiredViewAsType(source, R.id.edit_login_tel, "field 'mTel'", EditText.class);
    target.mPwd = Utils.findRequiredViewAsType(source, R.id.edit_login_pwd, "field 'mPwd'", EditText.class);
    target.mVerCode = Utils.findRequiredViewAsType(source, R.id.rlayout_ver_phone, "field 'mVerCode'", RelativeLayout.class);
    target.mEditTelCode = Utils.findRequiredViewAsType(source, R.id.edit_phone_code, "field 'mEditTelCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_fill_code, "field 'mFillCode' and method 'doClick'");
    // This click target is stored as an ImageView, so the layout element at this id must be an
    // ImageView or a subclass.
    target.mFillCode = Utils.castView(view, R.id.txt_fill_code, "field 'mFillCode'", ImageView.class);
    fillCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack' and method 'doClick'");
    target.mBack = Utils.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'doClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    // The area code, country and tips views are read only. Clicks on the surrounding area layout,
    // bound next, go to doClick.
    target.mAreaCodeTex = Utils.findRequiredViewAsType(source, R.id.txt_reg_area_code, "field 'mAreaCodeTex'", TextView.class);
    target.mCountryTex = Utils.findRequiredViewAsType(source, R.id.txt_reg_country, "field 'mCountryTex'", TextView.class);
    target.mTipsText = Utils.findRequiredViewAsType(source, R.id.txt_reg_country_tips, "field 'mTipsText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayout_reg_yzsjh, "field 'mAreaRlayut' and method 'doClick'");
    target.mAreaRlayut = Utils.castView(view, R.id.rlayout_reg_yzsjh, "field 'mAreaRlayut'", RelativeLayout.class);
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    // mSelView must be the app's SelView widget, and the two LinearLayouts at the end must exist
    // even when they are hidden, because every lookup is required.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box_remember_pwd, "field 'mCheckBox'", CheckBox.class);
    target.mSelView = Utils.findRequiredViewAsType(source, R.id.sel_sv, "field 'mSelView'", SelView.class);
    target.mLlOtherLogin = Utils.findRequiredViewAsType(source, R.id.ll_other_login, "field 'mLlOtherLogin'", LinearLayout.class);
    target.mLlBusinessRegister = Utils.findRequiredViewAsType(source, R.id.ll_business_register, "field 'mLlBusinessRegister'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_login_reg, "field 'mTxtLoginReg' and method 'doClick'");
    target.mTxtLoginReg = Utils.castView(view, R.id.txt_login_reg, "field 'mTxtLoginReg'", TextView.class);
    loginRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    // From here on, the views have listeners but no activity field. The activity never holds them,
    // and only the binding's private fields keep them for unbind.
    view = Utils.findRequiredView(source, R.id.txt_login_xy, "method 'doClick'");
    loginXyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_login_zc, "method 'doClick'");
    loginZcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_login_rab_id, "method 'doClick'");
    rabIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_login_forget_pwd, "method 'doClick'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    // The last clickable view. After this point, all 17 listeners call the same doClick.
    view = Utils.findRequiredView(source, R.id.btn_register_business, "method 'doClick'");
    registerBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind on an already cleared binding throws, so the activity must call it at most
    // once for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases all 25 field references the constructor set, including the ones on views that also
    // have listeners.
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

    // Each kept view gets a null listener before its field is dropped. The listener object
    // captured the activity, so leaving it attached would keep the activity reachable through the
    // view.
    wxView.setOnClickListener(null);
    wxView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    sinaView.setOnClickListener(null);
    sinaView = null;
    telView.setOnClickListener(null);
    telView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    faceBookView.setOnClickListener(null);
    faceBookView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
    fillCodeView.setOnClickListener(null);
    fillCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    loginRegView.setOnClickListener(null);
    loginRegView = null;
    loginXyView.setOnClickListener(null);
    loginXyView = null;
    loginZcView.setOnClickListener(null);
    loginZcView = null;
    rabIdView.setOnClickListener(null);
    rabIdView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    registerBusinessView.setOnClickListener(null);
    registerBusinessView = null;
  }
}
