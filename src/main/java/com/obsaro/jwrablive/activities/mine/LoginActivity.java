/*
 * Runs the login screen for both personal and shop accounts: the user types an account and
 * password, picks a country area code, or starts a social-network OAuth login. doClick dispatches
 * every bound click. btn_login goes through login(), which hashes the password with md5 and hands
 * it to loginAsUser, loginAsShop or loginByEmail. The social icons go through authListener,
 * profileListener, checkThirdPartyAccount and thirdPartyLogin. Each successful path stores the
 * server result and some credentials in preferences, calls saveUserSwitches and opens MainActivity
 * with an ExitCode extra. verifyErrorCode, verifyCode and isShopLogin are shared state that the
 * mode switch, the text watchers and the failure handlers all read and change.
 */
package com.obsaro.jwrablive.activities.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.web.WebActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.FaceBookBean;
import com.obsaro.jwrablive.bean.QqLoginBean;
import com.obsaro.jwrablive.bean.TwitterBean;
import com.obsaro.jwrablive.bean.UserBean;
import com.obsaro.jwrablive.bean.WebLoginBean;
import com.obsaro.jwrablive.bean.WxLoginBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.account.AccountService;
import com.obsaro.jwrablive.account.LoginService;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.util.StringUtils;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.obsaro.jwrablive.util.KeyboardUtils;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.Code;
import com.obsaro.jwrablive.widgets.SearchWather;
import com.obsaro.jwrablive.widgets.SelView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SelView.OnChangeSelListener so the two-option switch can call leftSel and rightSel,
 * which move the screen between personal and shop login.
 */
public class LoginActivity extends BaseActivity implements SelView.OnChangeSelListener{

    @Bind(R.id.img_login_wx)
    TextView mTxtWx;
    @Bind(R.id.img_login_qq)
    TextView mTxtQQ;
    @Bind(R.id.img_login_sina)
    TextView mTxtSina;
    @Bind(R.id.img_login_tel)
    TextView mTxtTel;
    @Bind(R.id.img_login_email)
    TextView mTxtEmail;
    @Bind(R.id.img_login_facebook)
    TextView mTxtFaceBook;
    @Bind(R.id.img_login_twitter)
    TextView mTxtTwitter;
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;
    @Bind(R.id.rlayout_login_rootView)
    RelativeLayout mRlroot;
    @Bind(R.id.edit_login_tel)
    EditText mTel;
    @Bind(R.id.edit_login_pwd)
    EditText mPwd;
    @Bind(R.id.rlayout_ver_phone)
    RelativeLayout mVerCode;
    @Bind(R.id.edit_phone_code)
    EditText mEditTelCode;
    @Bind(R.id.txt_fill_code)
    ImageView mFillCode;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;
    @Bind(R.id.btn_login)
    Button mBtnLogin;
    @Bind(R.id.txt_reg_area_code)
    TextView mAreaCodeTex;
    @Bind(R.id.txt_reg_country)
    TextView mCountryTex;
    @Bind(R.id.txt_reg_country_tips)
    TextView mTipsText;
    @Bind(R.id.rlayout_reg_yzsjh)
    RelativeLayout mAreaRlayut;
    @Bind(R.id.check_box_remember_pwd)
    CheckBox mCheckBox;

    @Bind(R.id.sel_sv)
    SelView mSelView;
    @Bind(R.id.ll_other_login)
    LinearLayout mLlOtherLogin;
    @Bind(R.id.ll_business_register)
    LinearLayout mLlBusinessRegister;
    @Bind(R.id.txt_login_reg)
    TextView mTxtLoginReg;

    protected LayoutInflater layoutInflater;
    /**
     * Holds the md5 of the trimmed password. login() recomputes it on every call, and on success
     * it is saved under the user or shop MD5 key.
     */
    private String pwdMd5;                           //加密后的密码
    /**
     * Holds the text of the last picture code drawn into mFillCode. Typed input is compared to it
     * ignoring case.
     */
    private String verifyCode;                       //验证码
    /**
     * Holds the trimmed account text from mTel. loginAsUser and loginAsShop rewrite it in place
     * with FolkApplication.number prepended. login() resets it from mTel on every call, so the
     * prefix is never added twice.
     */
    private String mobileAccount;                    //登录的手机号获取邮箱
    private String phoneVersion;                     //版本
    private String phoneImei;                        //唯一标识码
    private String rawPwd;                           //原始密码
    private String phoneModel;                       //手机型号
    /**
     * Holds the account without the area code, so the saved mobile matches what the user typed in
     * mTel.
     */
    private String mobileInput;                      //手机输入的号码
    /**
     * Request code for CountryAreaActivity. onActivityResult checks it before reading the country
     * extras.
     */
    private final int countryRequestCode = 1;        //选择国家区号的requestCode
    private UMShareAPI shareApi;
    private SHARE_MEDIA shareMedia;
    private View popupView = null;
    private PopupWindow forgetPwdPopup = null;
    /**
     * Stays "" until a password login fails with any code other than "-6", then becomes "-7".
     * While it is "-7", the login methods require the picture code whenever mVerCode is visible.
     * It is cleared in the user and email success handlers, and in the shop success handler only
     * when shopStatus is 0.
     */
    private String verifyErrorCode = "";
    private LoginService thirdLoginApi;
    private ApiServiceImpl loginApi = new ApiServiceImpl();   //用户登录 请求接口
    private Intent userMainIntent;                            //普通用户登入首页
    private Intent shopMainIntent;                            //商家登入首页
    private Intent mobileMainIntent;                          //邮箱登入首页
    private Intent thirdPartyMainIntent;                      //三方登入首页
    /**
     * Only thirdPartyLogin assigns this. The other login paths show and dismiss it only when it is
     * non-null.
     */
    private LoadingDialogFragment loadingDialog;
    /**
     * Comes from the "shopRelogin" intent extra. When true, initData switches to shop mode and
     * submits at once, and loginAsShop then passes ExitCode 2 instead of 0 on success.
     */
    private boolean isShopRelogin;      //商家重新登入
    /**
     * Set by switchToUserLogin and switchToShopLogin. It makes login() choose loginAsShop over
     * loginAsUser, hides the email row in the forgot-password popup, and is passed as isShop to
     * ForgetVerPhoneActivity.
     */
    private boolean isShopLogin = false;//是否商家登入
    private RecreationRepository shopLoginApi = new RecreationRepository();
    /**
     * Starts from the stored flag for the current mode and then follows mCheckBox. It decides
     * whether the plain password is saved, or an empty string is stored in its place.
     */
    private boolean rememberPwd;        //是否记住密码
    /**
     * Rebuilt at the start of every doClick, so extras from an earlier agreement or privacy click
     * never carry over.
     */
    private Intent webIntent;

    @Override
    public void initView() {
        setContentView(R.layout.activity_login);
    }

    public boolean hasCustomSetup() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        mSelView.initShowText("个人","商家");
        mSelView.setType(1);
        mSelView.setOnChangeSelListener(this);
        switchToUserLogin();
        initTextWatchers();
        isShopRelogin = getIntent().getBooleanExtra("shopRelogin", false);
        // On a shop relogin the switch moves to its right-hand option, then performClick on
        // btn_login runs doClick just as a tap would, including the permission check and login().
        // Stored shop credentials are submitted only if that selection change has already reached
        // rightSel through the listener registered above.
        if (isShopRelogin) {
            mSelView.selectRight();
            mBtnLogin.performClick();
        }
    }

    @Override
    protected void initWidget() {
        mBack.setVisibility(View.VISIBLE);
        mTxtTitleBarTitle.setText(R.string.text_login);
        mCheckBox.setOnCheckedChangeListener(rememberPwdListener);
        mBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_close_page));
        // The login button starts enabled only when both account and password have non-whitespace
        // text. The watchers keep applying this rule as the user types.
        boolean b = !TextUtils.isEmpty(mTel.getText().toString().trim()) && !TextUtils.isEmpty(mPwd.getText().toString().trim());
        mBtnLogin.setBackgroundResource(b ? R.drawable.selector_login_btn : R.drawable.shape_txt_gray);
        mBtnLogin.setEnabled(b);
        phoneVersion = KeyboardUtils.getPhoneVersion();
        phoneImei = KeyboardUtils.getDeviceId(activity);
        // Falls back to "android_0" when KeyboardUtils returns no device id, so the phoneImei sent
        // with every login is never empty.
        if (TextUtils.isEmpty(phoneImei)) {
            phoneImei = "android_0";
        }
        // Removes every run of spaces from the model name; for example, "Pixel 7 Pro" becomes
        // "Pixel7Pro".
        phoneModel = KeyboardUtils.getPhoneModel().replaceAll(" +", "");
        // shareApi must be set before any social icon is clicked or any activity result arrives,
        // because doClick and onActivityResult use it without a null check.
        shareApi = UMShareAPI.get(this);
        initTextWatchers();
        refreshViews();
    }

    protected void refreshViews() {
        // When the stored language is "en", the WeChat, QQ and Sina icons are hidden. Any other
        // value, including the "" default when nothing is stored, hides the email, Facebook and
        // Twitter icons instead, so each language shows one set of three.
        if (("en").equals(PrefsUtil.get(activity, "key_switch_language", ""))) {
            mTxtWx.setVisibility(View.GONE);
            mTxtQQ.setVisibility(View.GONE);
            mTxtSina.setVisibility(View.GONE);
        } else {
            mTxtEmail.setVisibility(View.GONE);
            mTxtFaceBook.setVisibility(View.GONE);
            mTxtTwitter.setVisibility(View.GONE);
        }
    }

    /**
     * Registers four watchers, all acting in onTextChanged. The mTel and mPwd watchers keep the
     * login button's enabled state and background in step with both fields. The mEditTelCode
     * watcher does the same but also requires a picture code. A second mTel watcher restores or
     * clears a remembered password. The enable rules read the fields afresh each time instead of
     * relying only on the CharSequence passed in.
     */
    private void initTextWatchers() {
        //输入手机号添加监听
        mTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both trimmed values must be non-empty; for example, a password of only spaces
                // counts as empty and greys the button.
                if (!TextUtils.isEmpty(mTel.getText().toString().trim()) && !TextUtils.isEmpty(mPwd.getText().toString().trim())) {
                    mBtnLogin.setBackgroundResource(R.drawable.selector_login_btn);
                    mBtnLogin.setEnabled(true);
                } else {
                    mBtnLogin.setEnabled(false);
                    mBtnLogin.setBackgroundResource(R.drawable.shape_txt_gray);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //输入验证码添加监听
        mEditTelCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The keyboard is hidden only when the code reaches exactly 4 characters; shorter
                // or longer input leaves it open.
                if (s.toString().length()==4){
                    StringUtils3.hideKeyboard(activity,mEditTelCode);
                }
                // This watcher also needs the code field filled, so while the code is empty it
                // greys the button even when account and password are present.
                if ((!TextUtils.isEmpty(mTel.getText().toString().trim()) && !TextUtils.isEmpty(mPwd.getText().toString().trim())) && !TextUtils.isEmpty(mEditTelCode.getText().toString().trim())) {
                    mBtnLogin.setBackgroundResource(R.drawable.selector_login_btn);
                    mBtnLogin.setEnabled(true);
                } else {
                    mBtnLogin.setEnabled(false);
                    mBtnLogin.setBackgroundResource(R.drawable.shape_txt_gray);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //输入密码添加监听
        mPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = mPwd.getText().toString();
                // SearchWather.stringFilter gives the allowed form of the text. When that differs
                // from the field, the filtered text replaces it and the cursor moves to the end.
                // setText calls back into this same watcher, and the equality check stops the
                // rewriting once filtering leaves the text unchanged.
                String passoword = SearchWather.stringFilter(str.toString());
                if (!str.equals(passoword)) {
                    mPwd.setText(passoword);
                    mPwd.setSelection(passoword.length());
                }
                if (!TextUtils.isEmpty(mTel.getText().toString().trim()) && !TextUtils.isEmpty(mPwd.getText().toString().trim())) {
                    mBtnLogin.setBackgroundResource(R.drawable.selector_login_btn);
                    mBtnLogin.setEnabled(true);
                } else {
                    mBtnLogin.setEnabled(false);
                    mBtnLogin.setBackgroundResource(R.drawable.shape_txt_gray);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //输入手机号 监听
        mTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // tel is read from key_user_pwd. If a password is remembered and the typed account
                // differs from the stored mobile, the password field is cleared. Typing exactly
                // the stored mobile puts the remembered password back. Example: with stored mobile
                // "5550100" and password "abc", typing "5550101" empties mPwd, and correcting it
                // to "5550100" refills "abc".
                String tel = PrefsUtil.get(activity, "key_user_pwd", "");
                String mobile = PrefsUtil.get(activity, "key_user_mobile", "");
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(tel) && !TextUtils.isEmpty(mobile) && !s.toString().equals(mobile)) {
                    mPwd.setText("");
                } else if (s.toString().equals(mobile) && !TextUtils.isEmpty(mobile)) {
                    mPwd.setText(tel);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The single handler for every bound click, dispatched on v.getId(). It first hides the
     * keyboard and checks whether the language is "en", which picks the English or Chinese
     * agreement and privacy pages. A social login starts an OAuth request through shareApi only
     * when none of the three authing flags is set. A second tap during a pending authorization is
     * therefore ignored until a listener clears the flags.
     */
    @OnClick({R.id.btn_login, R.id.txt_login_reg,R.id.txt_login_xy,
            R.id.txt_login_forget_pwd, R.id.img_login_wx, R.id.img_login_qq, R.id.img_login_sina, R.id.img_login_tel,
            R.id.img_login_email, R.id.img_login_facebook, R.id.img_login_twitter, R.id.img_login_rab_id, R.id.titlebar_imgBtn_back, R.id.rlayout_reg_yzsjh, R.id.txt_fill_code,
            R.id.btn_register_business,R.id.txt_login_zc})
    public void doClick(View v) {
        StringUtils3.hideKeyboard(activity, v);
        boolean isEn = "en".equals(PrefsUtil.get(activity, "key_switch_language" , ""));
        webIntent = new Intent(activity,WebActivity.class);
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back://返回
                finish();
                break;
            case R.id.btn_register_business://商业注册
                Bundle bunlder = new Bundle();
                // Business registration opens VerifyPhoneActivity with VerifyPhone set to 10. The
                // plain register link, txt_login_reg, passes an empty Bundle instead.
                bunlder.putInt("VerifyPhone", 10);
                ActivityNavigator.startActivity(activity, VerifyPhoneActivity.class, bunlder);
                break;
            case R.id.txt_login_xy://用户协议页面
                webIntent.putExtra(HttpUrls.urlKey,isEn?HttpUrls.agreementEnPage:HttpUrls.agreementCnPage);
                startActivity(webIntent);
                break;
            case R.id.txt_login_zc://注册协议
                webIntent.putExtra(HttpUrls.urlKey,isEn?HttpUrls.privacyEnPage:HttpUrls.privacyCnPage);
                startActivity(webIntent);
                break;
            case R.id.rlayout_reg_yzsjh://国家区号选择
                //进行页面跳转
                Intent intent = new Intent(activity, CountryAreaActivity.class);
                // The chosen country comes back through onActivityResult, which matches
                // countryRequestCode.
                startActivityForResult(intent, countryRequestCode);
                break;
            case R.id.txt_fill_code://刷新
                // Draws a new picture code and reads the code text from the same Code instance
                // into verifyCode, so the next comparison uses the code now on screen.
                mFillCode.setImageBitmap(Code.getInstance().createBitmap());
                verifyCode = Code.getInstance().getCode();
                break;
            case R.id.btn_login://登入
                // Login needs READ_PHONE_STATE. Without it, the permission is requested with one
                // Runnable that calls login() and one that shows toast_qx. With it, login() runs
                // at once.
                if(!hasPermission(Manifest.permission.READ_PHONE_STATE)) {
                    requestPermission(23, new String[]{Manifest.permission.READ_PHONE_STATE}, new Runnable() {
                        @Override
                        public void run() {
                            login();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(activity,getString(R.string.toast_qx));
                        }
                    });
                } else {
                    login();
                }
                break;
            case R.id.txt_login_reg://没有账号 去注册
                Bundle bundle = new Bundle();
                ActivityNavigator.startActivity(activity, VerifyPhoneActivity.class,bundle);
                break;
            case R.id.txt_login_forget_pwd://忘记密码
                showForgetPwdPopup();
                break;
            case R.id.img_login_wx://微信登入
                // Only WeChat checks that its app is installed first. WeChat sets isWeixinAuthing
                // and QQ sets isQqAuthing, while Sina, Facebook and Twitter share isOtherAuthing.
                if (!shareApi.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtil.show(activity, getString(R.string.toast_waz));
                } else {
                    //提示用户目前进行的操作
                    ToastUtil.show(activity, getString(R.string.toast_qdwx));
                    if (!isWeixinAuthing && !isQqAuthing && !isOtherAuthing) {
                        isWeixinAuthing = true;
                        shareMedia = SHARE_MEDIA.WEIXIN;
                        //授权开始
                        shareApi.doOauthVerify(this, shareMedia, authListener);
                    }
                }
                break;
            case R.id.img_login_qq://qq登入
                if (!isWeixinAuthing && !isQqAuthing && !isOtherAuthing) {
                    isQqAuthing = true;
                    shareMedia = SHARE_MEDIA.QQ;
                    //授权开始
                    shareApi.doOauthVerify(this, shareMedia, authListener);
                }
                break;
            case R.id.img_login_sina://新浪登入
                if (!isWeixinAuthing && !isQqAuthing && !isOtherAuthing) {
                    isOtherAuthing = true;
                    shareMedia = SHARE_MEDIA.SINA;
                    shareApi.doOauthVerify(this, shareMedia, authListener);
                }
                break;
            case R.id.img_login_tel://电话登入
                // The phone, email and rab_id icons all open LoginToMobileActivity. They differ
                // only in the loginFlag extra: none, "Email" or "RabId".
                Intent intent2PhoneLogin = new Intent(activity, LoginToMobileActivity.class);
                startActivity(intent2PhoneLogin);
                break;
            case R.id.img_login_email://邮箱登入
                Intent intent2EmailLogin = new Intent(activity, LoginToMobileActivity.class);
                intent2EmailLogin.putExtra("loginFlag", "Email");
                startActivity(intent2EmailLogin);
                break;
            case R.id.img_login_facebook://facebook
                if (!isWeixinAuthing && !isQqAuthing && !isOtherAuthing) {
                    isOtherAuthing = true;
                    shareMedia = SHARE_MEDIA.FACEBOOK;
                    //授权开始
                    shareApi.doOauthVerify(this, shareMedia, authListener);
                }
                break;
            case R.id.img_login_twitter://twitter
                if (!isWeixinAuthing && !isQqAuthing && !isOtherAuthing) {
                    isOtherAuthing = true;
                    shareMedia = SHARE_MEDIA.TWITTER;
                    //授权开始
                    shareApi.doOauthVerify(this, shareMedia, authListener);
                }
                break;
            case R.id.img_login_rab_id://rabid
                Intent rabIntent = new Intent(activity, LoginToMobileActivity.class);
                rabIntent.putExtra("loginFlag", "RabId");
                startActivity(rabIntent);
                break;
        }
    }

    /**
     * Reads and trims both fields and hashes the password, then picks a login path. An empty
     * account or password only shows a toast. An account that equals the text "Email" goes to
     * loginByEmail; otherwise isShopLogin chooses between loginAsShop and loginAsUser.
     */
    private void login() {
        mobileAccount = mTel.getText().toString().trim();
        rawPwd = mPwd.getText().toString().trim();
        pwdMd5 = StringUtils3.md5(rawPwd);
        if (StringUtils.isEmpty((CharSequence) mobileAccount)|| StringUtils.isEmpty((CharSequence) rawPwd)) {
            // Example: the account "Email" with an empty password shows toast_sjh_not_data, while
            // an empty account shows toast_email_pwd_null.
            ToastUtil.show(activity, "Email".equals(mobileAccount) ? getString(R.string.toast_sjh_not_data) : getString(R.string.toast_email_pwd_null));
        } else {
            if ("Email".equals(mobileAccount)) {
                loginByEmail();
            } else {
                if(!isShopLogin) {
                    loginAsUser();
                } else if (isShopLogin) {
                    loginAsShop();
                }
            }
        }
    }

    /**
     * Handles the three rows of the forgot-password popup, which initPopupListeners points at this
     * activity. Each row first dismisses the popup, and the popup's dismiss listener restores the
     * window alpha.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.txt_dialog_cancel://取消
                forgetPwdPopup.dismiss();
                break;
            case R.id.txt_dialog_phone://忘记密码 => 电话验证
                forgetPwdPopup.dismiss();
                Intent checkByPhone = new Intent(activity, ForgetVerPhoneActivity.class);
                checkByPhone.putExtra("isShop",isShopLogin);
                startActivity(checkByPhone);
                break;
            case R.id.txt_dialog_email://忘记密码 => 邮箱验证
                forgetPwdPopup.dismiss();
                startActivity(new Intent(activity, ForgetVerEmailActivity.class));
                break;
        }
    }

    /**
     * Sends a personal-account password login. After an earlier failure has set verifyErrorCode to
     * "-7", the typed picture code must be non-empty and match verifyCode ignoring case, but only
     * while mVerCode is visible. Switching mode hides mVerCode, which skips the check. The account
     * is then prefixed with FolkApplication.number; for example, area code "44" and typed
     * "7700900123" send mobile "447700900123", together with the md5 password, device details and
     * the JPush registration id.
     */
    private void loginAsUser() {
        //验证码登录
        if (verifyErrorCode.equals("-7")) {
            String telyzm = mEditTelCode.getText().toString().trim();
            mobileInput = mTel.getText().toString().trim();
            if ("".equals(telyzm) && mVerCode.getVisibility() == View.VISIBLE) {
                ToastUtil.show(activity, getString(R.string.toast_yzm_not_data));
                return;
            } else if (!telyzm.equalsIgnoreCase(verifyCode) && mVerCode.getVisibility() == View.VISIBLE) {//输入的验证码不正确
                ToastUtil.show(activity, getString(R.string.toast_yzmcw));
                return;
            }
        }
        // mobileInput keeps the text without the prefix, so key_user_mobile later holds exactly
        // what was typed. That keeps it equal to mTel's text for the password-restore watcher.
        mobileInput = mobileAccount;
        mobileAccount = FolkApplication.number + mobileAccount;
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobileAccount);
        map.put("password", pwdMd5);
        map.put("phoneVersion", phoneVersion);
        map.put("phoneType", "1");
        map.put("phoneImei", phoneImei);
        map.put("phoneModel", phoneModel);
        map.put("token", "");
        map.put("code", "");
        map.put("deviceToken", JPushInterface.getRegistrationID(this));

        LogUtil.debug("deviceToken-------------------------" + JPushInterface.getRegistrationID(this));

        if (loadingDialog != null && !loadingDialog.isAdded()) {
            loadingDialog.show(getFragmentManager(), "dialogFragment");
        }
        loginApi.login(map, this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                //登录成功返回的json
                PrefsUtil.put(activity, "key_user_info", result);
                // The response is stored under key_user_info before FolkApplication.getUser() and
                // saveUserSwitches run. The values saved below are then read from
                // FolkApplication.ub.
                FolkApplication.getUser();
                UserBean userBean = FolkApplication.ub;
                saveUserSwitches();
                PrefsUtil.put(activity, "key_user_mobile_new", userBean.mobile);
                // Falls back to the prefixed account when mobileInput is empty.
                PrefsUtil.put(activity, "key_user_mobile", TextUtils.isEmpty(mobileInput) ? mobileAccount : mobileInput);
                PrefsUtil.put(activity, "key_user_MD5", pwdMd5);
                // The plain password is kept only when rememberPwd is set; otherwise an empty
                // string overwrites any earlier one. The flag itself is also stored, so
                // switchToUserLogin can restore the checkbox.
                PrefsUtil.put(activity, "key_user_pwd", rememberPwd ? rawPwd : "");
                PrefsUtil.put(activity, "key_user_pwd_flag", rememberPwd);
                PrefsUtil.put(activity, "flag", userBean.userRegisterWay);
                ToastUtil.show(activity, getString(R.string.toast_login_sueccess));
                verifyErrorCode = "";
                /**
                 * 打开普通用户主界面
                 */
                userMainIntent = new Intent(activity, MainActivity.class);
                userMainIntent.putExtra("ExitCode", 0);
                activity.startActivity(userMainIntent);
                sendLoginBroadcasts();
                finish();
            }
            @Override
            public void onFailure(String code, String msg) {
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                // The code "-6" opens AgainVerifyActivity with the prefixed account and the md5
                // password. Any other code shows the picture-code row, draws a fresh code, greys
                // the button and sets verifyErrorCode to "-7", so the next attempt must pass the
                // code check. The server's msg is shown in both cases.
                if (code.equals("-6")) {//手机还未验证
                    Intent verifyIntent = new Intent(activity, AgainVerifyActivity.class);
                    verifyIntent.putExtra("tel", mobileAccount);
                    verifyIntent.putExtra("pwd", pwdMd5);
                    startActivity(verifyIntent);
                } else {//需要验证码
                    // mVerCode is null after unbind, so a response that arrives after the views
                    // are released returns here without touching views or showing the toast.
                    if (mVerCode == null) {
                        return;
                    }
                    mVerCode.setVisibility(View.VISIBLE);
                    mFillCode.setImageBitmap(Code.getInstance().createBitmap());
                    verifyCode = Code.getInstance().getCode();
                    mBtnLogin.setEnabled(false);
                    mBtnLogin.setBackgroundResource(R.drawable.shape_txt_gray);
                    verifyErrorCode = "-7";
                }
                ToastUtil.show(activity, msg);
            }
        });
    }

    /**
     * Follows the same steps as loginAsUser, except the prefixed account is sent as shopId through
     * shopLoginApi. On success the credentials are saved under the key_user_shop_* keys, which
     * switchToShopLogin reads back.
     */
    private void loginAsShop() {
        if (verifyErrorCode.equals("-7")) {
            String telyzm = mEditTelCode.getText().toString().trim();
            mobileInput = mTel.getText().toString().trim();
            if ("".equals(telyzm) && mVerCode.getVisibility() == View.VISIBLE) {
                ToastUtil.show(activity, getString(R.string.toast_yzm_not_data));
                return;
            } else if (!telyzm.equalsIgnoreCase(verifyCode) && mVerCode.getVisibility() == View.VISIBLE) {//输入的验证码不正确
                ToastUtil.show(activity, getString(R.string.toast_yzmcw));
                return;
            }
        }

        mobileInput = mobileAccount;
        mobileAccount = FolkApplication.number + mobileAccount;
        Map<String, String> map = new HashMap<>();
        map.put("shopId", mobileAccount);
        map.put("password", pwdMd5);
        map.put("phoneVersion", phoneVersion);
        map.put("phoneType", "1");
        map.put("phoneImei", phoneImei);
        map.put("phoneModel", phoneModel);
        map.put("token", "");
        map.put("code", "");
        map.put("deviceToken", JPushInterface.getRegistrationID(this));

        LogUtil.debug("deviceToken-------------------------" + JPushInterface.getRegistrationID(this));

        if (loadingDialog != null && !loadingDialog.isAdded()) {
            loadingDialog.show(getFragmentManager(), "dialogFragment");
        }
        shopLoginApi.shopLogin(map, this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                //登录成功返回的json
                PrefsUtil.put(activity, "key_user_info", result);
                FolkApplication.getUser();
                UserBean userBean = FolkApplication.ub;
                saveUserSwitches();
                PrefsUtil.put(activity, "key_user_shop_mobile_new", userBean.mobile);
                PrefsUtil.put(activity, "key_user_shop_mobile", TextUtils.isEmpty(mobileInput) ? mobileAccount : mobileInput);
                PrefsUtil.put(activity, "key_user_shop_MD5", pwdMd5);
                PrefsUtil.put(activity, "key_user_shop_pwd", rememberPwd ? rawPwd : "");
                PrefsUtil.put(activity, "key_user_shop_pwd_flag", rememberPwd);
                PrefsUtil.put(activity, "flag", userBean.userRegisterWay);
                //如果商家审核已通过
                if (userBean.shopStatus == 0) {
                    ToastUtil.show(activity, getString(R.string.toast_login_sueccess));
                    verifyErrorCode = "";
                    /**
                     * 打开商家主界面
                     */
                    shopMainIntent = new Intent(activity, MainActivity.class);
                    shopMainIntent.putExtra("ExitCode", isShopRelogin ? 2 : 0);
                    activity.startActivity(shopMainIntent);
                    sendLoginBroadcasts();
                    finish();
                } else if(userBean.shopStatus == -3){
                    ToastUtil.show(activity, getString(R.string.txt_shop_frezing));
                } else {
                    /** 商家还未审核通过 进入普通模版 */
                    Intent intent = new Intent(activity,MainActivity.class);
                    intent.putExtra("ExitCode",1);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                if (code.equals("-6")) {//手机还未验证
                    Intent verifyIntent = new Intent(activity, AgainVerifyActivity.class);
                    verifyIntent.putExtra("tel", mobileAccount);
                    verifyIntent.putExtra("pwd", pwdMd5);
                    startActivity(verifyIntent);
                } else {//需要验证码
                    if (mVerCode == null) {
                        return;
                    }
                    mVerCode.setVisibility(View.VISIBLE);
                    mFillCode.setImageBitmap(Code.getInstance().createBitmap());
                    verifyCode = Code.getInstance().getCode();
                    mBtnLogin.setEnabled(false);
                    mBtnLogin.setBackgroundResource(R.drawable.shape_txt_gray);
                    verifyErrorCode = "-7";
                }
                ToastUtil.show(activity, msg);
            }
        });
    }

    /**
     * Applies the same picture-code check, then calls AccountService.fetchRegister with the
     * account unprefixed. verifyErrorCode is passed as an argument, so the request carries "-7"
     * after a failure and "" otherwise. On success it stores "4" as the flag rather than the
     * server's register way, and it does not save key_user_mobile. An exception thrown while
     * starting the call is printed and the dialog is dismissed.
     */
    private void loginByEmail() {
        if (verifyErrorCode.equals("-7")) {
            String telyzm = mEditTelCode.getText().toString().trim();
            if ("".equals(telyzm) && mVerCode.getVisibility() == View.VISIBLE) {
                ToastUtil.show(activity, getString(R.string.toast_yzm_not_data));
                return;
            } else if (!telyzm.equalsIgnoreCase(verifyCode) && mVerCode.getVisibility() == View.VISIBLE) {//输入的验证码不正确
                ToastUtil.show(activity, getString(R.string.toast_yzmcw));
                return;
            }
        }
        //登录中...
        if (loadingDialog != null && !loadingDialog.isAdded()) {
            loadingDialog.show(getFragmentManager(), "loadingDialogFragment");
            FragmentUtil.removeFragment(activity, "loadingDialogFragment");
        }
        AccountService accountService = new AccountService();
        try {
            accountService.fetchRegister("", "", mobileAccount, pwdMd5, "", phoneImei, phoneVersion,
                    phoneModel, JPushInterface.getRegistrationID(this), verifyErrorCode, "", "1", activity, new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            //登录成功返回的json
                            PrefsUtil.put(activity, "key_user_info", result);
                            FolkApplication.getUser();
                            UserBean userBean = FolkApplication.ub;
                            saveUserSwitches();
                            PrefsUtil.put(activity, "key_user_mobile_new", userBean.mobile);
                            PrefsUtil.put(activity, "key_user_MD5", pwdMd5);
                            PrefsUtil.put(activity, "flag", "4");
                            PrefsUtil.put(activity, "key_user_pwd", rememberPwd?rawPwd:"");
                            PrefsUtil.put(activity, "key_user_pwd_flag", rememberPwd);
                            ToastUtil.show(activity, getString(R.string.toast_login_sueccess));
                            verifyErrorCode = "";
                            mobileMainIntent = new Intent(activity, MainActivity.class);
                            mobileMainIntent.putExtra("ExitCode", 0);
                            activity.startActivity(mobileMainIntent);
                            sendLoginBroadcasts();
                            finish();
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            if (code.equals("-6")) {
                                //手机还未验证
                                Intent verifyIntent = new Intent(activity, AgainVerifyActivity.class);
                                verifyIntent.putExtra("tel", mobileAccount);
                                verifyIntent.putExtra("pwd", pwdMd5);
                                startActivity(verifyIntent);
                            } else {
                                //需要验证码
                                if (mVerCode == null || mVerCode == null) {
                                    return;
                                }
                                mVerCode.setVisibility(View.VISIBLE);
                                mFillCode.setImageBitmap(Code.getInstance().createBitmap());
                                verifyCode = Code.getInstance().getCode();
                                mBtnLogin.setEnabled(false);
                                mBtnLogin.setBackgroundResource(R.drawable.shape_txt_gray);
                                verifyErrorCode = "-7";
                            }
                            ToastUtil.show(activity, msg);
                        }
                    });
        } catch (Exception e) {

            e.printStackTrace();
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Builds the popup once and reuses it; later calls only update the email row and show the
     * popup again. The email row is hidden in shop mode, leaving only phone recovery. Showing the
     * popup dims the window to 0.7 alpha, and the dismiss listener restores 1.0 whether the popup
     * closes from a row click or an outside touch.
     */
    private void showForgetPwdPopup() {
        if (popupView == null) {
            layoutInflater = LayoutInflater.from(this);
            popupView = layoutInflater.inflate(R.layout.dialog_login_forget_pwd, null);
            initPopupListeners(popupView);
            forgetPwdPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置进入退出动画效果
            forgetPwdPopup.setAnimationStyle(R.style.PopupAnimation);
            forgetPwdPopup.setTouchable(true);
            //设置PopupWindow获取焦点
            forgetPwdPopup.setFocusable(true);
            //使PopupWindow区域之外的地方可以被点击
            forgetPwdPopup.setOutsideTouchable(true);
            forgetPwdPopup.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false lets every touch continue to the popup's normal handling,
                    // including dismissal on an outside touch.
                    return false;
                }
            });
            forgetPwdPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1.0f);
                }
            });
            ColorDrawable dw = new ColorDrawable(0x90000000);
            forgetPwdPopup.setBackgroundDrawable(dw);
        }
        popupView.findViewById(R.id.txt_dialog_email).setVisibility(isShopLogin?View.GONE:View.VISIBLE);
        forgetPwdPopup.showAtLocation(mRlroot, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.7f);
    }

    private void initPopupListeners(View view) {
        TextView tvPhoneFind = (TextView) view.findViewById(R.id.txt_dialog_phone);
        TextView tvEmailFind = (TextView) view.findViewById(R.id.txt_dialog_email);
        TextView tvCancel = (TextView) view.findViewById(R.id.txt_dialog_cancel);
        tvPhoneFind.setOnClickListener(this);
        tvEmailFind.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

    }

    /**
     * Changes the alpha of the whole activity window, which is how the screen behind the popup is
     * dimmed and then restored.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 检查三方账户是否已绑定
     */
    private void checkThirdPartyAccount(final String nickName, final String openId, final String photo, final String unionId, final int flag) {
        // Asks the server whether this openId is already linked for the given platform flag. A
        // "code" of "0" in the JSON reply logs in directly. Any other code opens RegisterActivity
        // with the profile data and finishes this screen. A reply that is not JSON or has no
        // "code" is only printed, leaving the user here with no message.
        AccountService accountService = new AccountService();
        try {
            accountService.fetchOpenIdFlag(openId, flag + "", activity, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        String rc_result = object.getString("code");
                        if ("0".equals(rc_result)) {
                            //直接登入
                            thirdPartyLogin(unionId, openId, flag);
                        } else {
                            //进入第一次注册界面
                            Intent registerIntent = new Intent(activity, RegisterActivity.class);
                            registerIntent.putExtra("nickName", nickName);
                            registerIntent.putExtra("openID", openId);
                            registerIntent.putExtra("photo", photo);
                            registerIntent.putExtra("flag", flag);
                            registerIntent.putExtra("unionid", unionId);
                            startActivity(registerIntent);
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    ToastUtil.show(activity, msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 三方账号登录
     *
     * @param flag    1-微信 2-QQ 3-微博
     */
    private void thirdPartyLogin(final String unionId, final String openId, final int flag) {
        //登录中...
        loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.dialog_logining));
        // A new loading dialog is created on every call. Any fragment already tagged
        // "dialogFragment" is removed before showing it, so two dialogs with the same tag do not
        // stack. The request carries unionId, openId and the platform flag, which profileListener
        // sets from 1 for WeChat to 5 for Twitter.
        FragmentUtil.removeFragment(activity, "dialogFragment");
        if (loadingDialog != null && !loadingDialog.isAdded()) {
            loadingDialog.show(getFragmentManager(), "dialogFragment");
        }
        try {
            thirdLoginApi = new LoginService();
            thirdLoginApi.loginThirdParty("", unionId, "", "", phoneImei, phoneVersion,
                    phoneModel, JPushInterface.getRegistrationID(this), ""
                    , openId, flag, activity, "", activity, new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            if (loadingDialog != null && loadingDialog.isAdded()) {
                                loadingDialog.dismiss();
                            }
                            //登录成功返回的json
                            PrefsUtil.put(LoginActivity.this, "key_user_info", result);
                            FolkApplication.getUser();
                            UserBean userBean = FolkApplication.ub;
                            saveUserSwitches();
                            //保存openid 和 unionid
                            PrefsUtil.put(LoginActivity.this, "openid", openId);
                            PrefsUtil.put(LoginActivity.this, "unionid", unionId);
                            // No password or remember flag is saved on this path. openid, unionid
                            // and flag are kept instead, and key_set_pwd is stored as "0".
                            PrefsUtil.put(LoginActivity.this, "flag", flag + "");
                            //保存手机号
                            PrefsUtil.put(activity, "key_user_mobile_new", userBean.mobile);
                            PrefsUtil.store(activity, "key_set_pwd", "0");
                            ToastUtil.show(LoginActivity.this, getString(R.string.toast_login_sueccess));
                            thirdPartyMainIntent = new Intent(LoginActivity.this, MainActivity.class);
                            thirdPartyMainIntent.putExtra("ExitCode", 0);
                            startActivity(thirdPartyMainIntent);
                            sendLoginBroadcasts();
                            finish();
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            if (loadingDialog != null && loadingDialog.isAdded()) {
                                loadingDialog.dismiss();
                            }
                            ToastUtil.show(activity, msg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Guards shared by all social buttons. The one matching the platform is set when an OAuth
     * request starts. Every auth error or cancel, and every profile result, clears all three so
     * another login can begin.
     */
    private boolean isWeixinAuthing = false;
    private boolean isQqAuthing = false;
    private boolean isOtherAuthing = false;



    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Authorization success is not the last step: the profile is requested next, and the
            // authing flags stay set until profileListener answers.
            shareApi.getPlatformInfo(LoginActivity.this, platform, profileListener);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.show(getApplicationContext(), getString(R.string.toast_sq_fail));
            isWeixinAuthing = false;
            isOtherAuthing = false;
            isQqAuthing = false;
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.show(getApplicationContext(), getString(R.string.toast_sq_cancel));
            isWeixinAuthing = false;
            isOtherAuthing = false;
            isQqAuthing = false;
        }
    };

    private UMAuthListener profileListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            isWeixinAuthing = false;
            isOtherAuthing = false;
            isQqAuthing = false;
            // The flags are cleared before parsing, so a parse failure still allows a retry. The
            // data map is turned into JSON and parsed by Gson into the bean for the platform. Each
            // branch takes openid, nickname and photo from that bean's own field names, and only
            // WeChat supplies a unionId. A null map, or a platform outside these five, does
            // nothing further.
            if (data != null) {
                try {
                    String openid, nickName, photo, unionId;
                    String loginData = StringUtils3.mapToJson(data);
                    LogUtil.debug("loginData :" + loginData);
                    Gson gson = new Gson();
                    JSONObject obj = new JSONObject(loginData);
                    if (platform == SHARE_MEDIA.WEIXIN) {
                        WxLoginBean wxLoginBean = gson.fromJson(obj.toString(), WxLoginBean.class);
                        openid = wxLoginBean.openid;
                        nickName = wxLoginBean.screen_name;
                        photo = wxLoginBean.profile_image_url;
                        unionId = wxLoginBean.unionid;
                        checkThirdPartyAccount(nickName, openid, photo, unionId, 1);
                    } else if (platform == SHARE_MEDIA.QQ) {
                        QqLoginBean qqLoginBean = gson.fromJson(obj.toString(), QqLoginBean.class);
                        openid = qqLoginBean.openid;
                        nickName = qqLoginBean.screen_name;
                        photo = qqLoginBean.profile_image_url;
                        checkThirdPartyAccount(nickName, openid, photo, "", 2);
                    } else if (platform == SHARE_MEDIA.SINA) {
                        WebLoginBean sinaLoginBean = gson.fromJson(obj.toString(), WebLoginBean.class);
                        openid = sinaLoginBean.id;
                        nickName = sinaLoginBean.screen_name;
                        photo = sinaLoginBean.profile_image_url;
                        checkThirdPartyAccount(nickName, openid, photo, "", 3);
                    } else if (platform == SHARE_MEDIA.FACEBOOK) {
                        FaceBookBean faceBookBean = gson.fromJson(obj.toString(), FaceBookBean.class);
                        openid = faceBookBean.id;
                        nickName = faceBookBean.name;
                        photo = faceBookBean.profilePictureUri;
                        checkThirdPartyAccount(nickName, openid, photo, "", 4);
                    } else if (platform == SHARE_MEDIA.TWITTER) {
                        TwitterBean twitterBean = gson.fromJson(obj.toString(), TwitterBean.class);
                        openid = twitterBean.usid;
                        nickName = twitterBean.username;
                        photo = "";
                        checkThirdPartyAccount(nickName, openid, photo, "", 5);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            isWeixinAuthing = false;
            isOtherAuthing = false;
            isQqAuthing = false;
            // Shows two toasts in a row: the fixed text "get fail" and then toast_login_fail.
            ToastUtil.show(getApplicationContext(), "get fail");
            ToastUtil.show(activity, getString(R.string.toast_login_fail));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            isWeixinAuthing = false;
            isOtherAuthing = false;
            isQqAuthing = false;
            ToastUtil.show(getApplicationContext(), getString(R.string.toast_cancel_login));
        }
    };

    /**
     * Sends two broadcasts, on the select and tips actions, each with IsMoreThanFive set to "3".
     * Every path that opens MainActivity with ExitCode 0 or 2 sends them; the ExitCode 1 shop path
     * does not.
     */
    private void sendLoginBroadcasts() {
        Intent selectintent = new Intent();
        selectintent.setAction("com.obsaro.select.SENDBROADCAST");
        selectintent.putExtra("IsMoreThanFive", "3");
        sendBroadcast(selectintent);
        Intent tipsIntent = new Intent();
        tipsIntent.setAction("com.obsaro.tips.SENDBROADCAST");
        tipsIntent.putExtra("IsMoreThanFive", "3");
        sendBroadcast(tipsIntent);
    }

    /**
     * Copies setting flags from FolkApplication.ub into preferences. All keys but the first
     * include FolkApplication.tokenCustomerId, as a suffix or in one case a prefix, so each
     * account keeps its own values. It is called only from success handlers, right after
     * FolkApplication.getUser().
     */
    private void saveUserSwitches() {
        UserBean userBean = FolkApplication.ub;
        PrefsUtil.store(activity, "key_msghighlines_switchs", userBean.sendGoddess);
        PrefsUtil.store(activity, "goddessFlag" + FolkApplication.tokenCustomerId, userBean.goddessFlag);
        PrefsUtil.store(activity, "giftFlag" + FolkApplication.tokenCustomerId, userBean.giftFlag);
        PrefsUtil.store(activity, "work_place" + FolkApplication.tokenCustomerId, userBean.workplaceFlag);
        PrefsUtil.store(activity, "key_shopmsg_switch" + FolkApplication.tokenCustomerId, userBean.sendActionFlag);
        PrefsUtil.store(activity, "key_shopservice_switch" + FolkApplication.tokenCustomerId, userBean.sendServiceFlag);
        PrefsUtil.store(activity, FolkApplication.tokenCustomerId + PrefsUtil.PREFS_ISCHARGEFLAG, userBean.isChargeFlag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to shareApi before the country check, so the OAuth SDK gets
        // its callbacks through this activity.
        shareApi.onActivityResult(requestCode, resultCode, data);
        // The country result is used only for RESULT_OK with countryRequestCode. The area code
        // goes into FolkApplication.number, which the next loginAsUser or loginAsShop prefixes to
        // the account. The tips text is then hidden in favour of the code and country labels.
        if (Activity.RESULT_OK == resultCode && requestCode == countryRequestCode) {
            if (data.getExtras() != null) {
                mTipsText.setVisibility(View.GONE);
                mAreaCodeTex.setVisibility(View.VISIBLE);
                mCountryTex.setVisibility(View.VISIBLE);
                String name = data.getExtras().getString("name");
                FolkApplication.number = data.getExtras().getString("number");
                mAreaCodeTex.setText("+" + FolkApplication.number);
                mCountryTex.setText(name + "");
            }
        }
    }

    @Override
    public void leftSel() {
        switchToUserLogin();
    }

    @Override
    public void rightSel() {
        switchToShopLogin();
    }

    /**
     * 选中普通 切换为普通登入
     */
    private void switchToUserLogin() {
        // Loads the stored personal credentials. The remember flag defaults to true when nothing
        // was saved, and the password is filled only when a mobile is stored. A visible
        // picture-code row is hidden, which turns off the code check in loginAsUser even if
        // verifyErrorCode is still "-7". The password is set before the account, so the mTel
        // restore watcher sees the stored mobile and writes the same password back.
        String tel = PrefsUtil.get(activity, "key_user_pwd", "");
        String mobile = PrefsUtil.get(activity, "key_user_mobile", "");
        boolean remove = PrefsUtil.get(activity,"key_user_pwd_flag",true);
        mPwd.setText(TextUtils.isEmpty(mobile) ? "" : tel);
        mTel.setText(mobile);
        mCheckBox.setChecked(remove);
        rememberPwd = remove;
        isShopLogin = false;
        if (mVerCode != null && mVerCode.getVisibility() == View.VISIBLE) {
            mVerCode.setVisibility(View.GONE);
        }
        mLlBusinessRegister.setVisibility(View.GONE);
        mLlOtherLogin.setVisibility(View.VISIBLE);
        mTxtLoginReg.setVisibility(View.VISIBLE);
        mTel.setHint(R.string.txt_input_phone_tl_num);
        mTel.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * 选中商家 切换为商家登入
     */
    private void switchToShopLogin() {
        // Mirrors switchToUserLogin using the key_user_shop_* keys, and shows business
        // registration instead of the social and register links. Here mTel is set before mPwd. The
        // mTel restore watcher compares against the personal mobile and may empty the password, so
        // setting mPwd afterwards puts the shop password back.
        String tel = PrefsUtil.get(activity, "key_user_shop_pwd" , "");
        String mobile = PrefsUtil.get(activity, "key_user_shop_mobile" , "");
        boolean remove = PrefsUtil.get(activity,"key_user_shop_pwd_flag",true);
        mTel.setText(mobile);
        mPwd.setText(tel);
        mCheckBox.setChecked(remove);
        rememberPwd = remove;
        isShopLogin = true;
        if (mVerCode != null && mVerCode.getVisibility() == View.VISIBLE) {
            mVerCode.setVisibility(View.GONE);
        }
        mLlBusinessRegister.setVisibility(View.VISIBLE);
        mLlOtherLogin.setVisibility(View.GONE);
        mTxtLoginReg.setVisibility(View.GONE);
        mTel.setHint(R.string.txt_input_phone_shop_id);
        mTel.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * Keeps rememberPwd in step with the checkbox. The switch methods set the checkbox from
     * preferences and also set rememberPwd directly.
     */
    private CompoundButton.OnCheckedChangeListener rememberPwdListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            rememberPwd = isChecked;
        }
    };
}
