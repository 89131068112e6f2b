/*
 * Runs a login screen that signs in by phone number by default, or by email or a numeric id when
 * the launching intent's "loginFlag" extra says so. All taps from the bound views arrive in
 * doClick. For login, doClick first gets the phone-state permission and then calls login(), which
 * checks the input, hashes the password and picks loginByPhone or loginByEmail. Both request paths
 * share verifyState: after a failure other than "-6" it becomes "-7", the captcha row appears, and
 * every later attempt must match a locally drawn captcha code. On success the account, the hashed
 * password and the server response go to preferences and MainActivity starts. A bottom popup is
 * built once, reused, and its recovery options are handled in onClick.
 */
package com.obsaro.jwrablive.activities.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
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

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.account.AccountService;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.util.StringUtils;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.KeyboardUtils;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.obsaro.jwrablive.widgets.Code;
import com.obsaro.jwrablive.widgets.SearchWather;

import java.util.HashMap;
import java.util.Map;

/**
 * Email或手机号码登录界面
 */
public class LoginToMobileActivity extends BaseActivity {
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;
    @Bind(R.id.rlayout_login_rootView)
    LinearLayout mRlroot;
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
    RelativeLayout mAreaRlayout;

    /**
     * Holds the trimmed input text. loginByPhone overwrites it with the area-code-prefixed value
     * before sending, and both of its callbacks read that prefixed form.
     */
    private String account;
    private String password;
    /**
     * Set in login() from the trimmed password. This hash is what gets sent, saved to preferences
     * and passed to AgainVerifyActivity; the raw password goes nowhere else.
     */
    private String md5Password;
    /**
     * Null when the intent has no extras. Only "Email" changes the request path and the
     * registration target; "RabId" only changes the UI in initWidget and otherwise follows the
     * phone path.
     */
    private String loginFlag;
    /**
     * Reassigned each time a captcha bitmap is drawn. Both login paths compare the typed code
     * against it without regard to case.
     */
    private String verifyCode; //验证码
    private LoadingDialogFragment loadingDialog;
    private String phoneVersion;
    private String phoneImei;
    private String phoneModel;
    private Intent phoneMainIntent;
    private Intent emailMainIntent;
    private final int mode = 1;
    private View forgetPwdView = null; //忘记密码
    protected LayoutInflater inflater;
    private PopupWindow forgetPwdPopup = null;
    /**
     * Keeps the number as typed, without the area code. The success preference therefore stores
     * what initData later puts back into the field.
     */
    private String savedPhone; //本地存储的手机号码
    /**
     * Empty until a login fails with a code other than "-6", then "-7", which turns on the captcha
     * check in both login paths. It is reset to empty on success and is also sent as an argument
     * of fetchRegister.
     */
    private String verifyState = "";
    private ApiServiceImpl loginRequester = new ApiServiceImpl();

    @Override
    public void initView() {
        setContentView(R.layout.activity_ver_login);
    }

    @Override
    public boolean useButterKnife() {
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Reads the language preference. It matters only in the plain phone mode, where the
        // area-code row is made visible for English.
        boolean isEn = "en".equals(PrefsUtil.getString(activity, "key_switch_language", ""));
        if (getIntent().getExtras() != null) {
            loginFlag = getIntent().getExtras().getString("loginFlag");
            // Extras that carry neither known flag leave the hint, the title and the area row as
            // the layout defines them.
            if ("Email".equals(loginFlag)) {
                mTel.setHint(R.string.text_login_email);
                mTel.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                // Email and id logins send the text without an area code, so the country picker
                // row is hidden.
                mAreaRlayout.setVisibility(View.GONE);
                mTxtTitleBarTitle.setText(R.string.title_email);
            } else if ("RabId".equals(loginFlag)) {  //如果是RabId登录
                mTel.setHint(R.string.text_login_rabid_tips);
                // Number-only input for the id. login() still routes this mode through
                // loginByPhone, because only "Email" is treated specially.
                mTel.setInputType(InputType.TYPE_CLASS_NUMBER);
                mAreaRlayout.setVisibility(View.GONE);
                mTxtTitleBarTitle.setText(R.string.title_rab_id_login);
            }
        } else {
            if (isEn) {
                mAreaRlayout.setVisibility(View.VISIBLE);
            }
            mTxtTitleBarTitle.setText(R.string.title_tel_login);
        }
        // The back button is shown in every mode and handled by doClick.
        mBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        initTextWatchers();
        // Device details are read once here and reused in every login request on this screen.
        phoneVersion = KeyboardUtils.getPhoneVersion();
        phoneImei = KeyboardUtils.getPhoneImei(activity);
        phoneModel = KeyboardUtils.getPhoneModel();
        // Removes runs of spaces from the model name; for example "Pixel 7  Pro" becomes
        // "Pixel7Pro".
        phoneModel = phoneModel.replaceAll(" +", "");

        // Refills the last account that logged in successfully, which both success callbacks write
        // under this key. An email address saved by the email path comes back here as well.
        String telOld = PrefsUtil.getString(activity, "key_user_mobile_new", "");
        if (!"".equals(telOld)) {
            mTel.setText(telOld);
        }
    }


    /**
     * Adds two watchers, each of which recomputes whether the login button is enabled. The captcha
     * watcher requires account, password and captcha; the password watcher requires only account
     * and password, so whichever fired last decides. Typing in the account field alone does not
     * re-evaluate the button.
     */
    private void initTextWatchers() {
        mEditTelCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hides the keyboard as soon as the captcha text reaches exactly four characters.
                if (s.toString().length() == 4) { //输满4位时隐藏输入法
                    StringUtils3.hideKeyboard(activity, mEditTelCode);
                }
                if (!TextUtils.isEmpty(mTel.getText().toString().trim()) && !TextUtils.isEmpty(mPwd.getText().toString().trim())
                        && !TextUtils.isEmpty(mEditTelCode.getText().toString().trim())) {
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
        mPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The field is re-read instead of using s, so the filter always works on the
                // current full text.
                String editable = mPwd.getText().toString();
                String str = SearchWather.stringFilter(editable.toString());
                if (!editable.equals(str)) {
                    // setText re-enters this watcher with text that is already filtered. That pass
                    // finds it unchanged, so the recursion stops after one level.
                    mPwd.setText(str);
                    //设置新的光标所在位置
                    mPwd.setSelection(str.length());
                }
                // The captcha field is not considered here. When captcha checking is on, it is
                // enforced later in loginByPhone or loginByEmail.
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
    }

    /**
     * Receives every tap bound in the view binder. The keyboard is hidden before dispatching,
     * whichever view was tapped.
     */
    @OnClick({R.id.titlebar_imgBtn_back, R.id.rlayout_reg_yzsjh, R.id.txt_fill_code, R.id.btn_login, R.id.txt_login_reg, R.id.txt_login_forget_pwd})
    public void doClick(View v) {
        //隐藏输入法
        StringUtils3.hideKeyboard(activity, v);
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back: //返回
                this.finish();
                break;
            case R.id.rlayout_reg_yzsjh: //选择国际区号(目前只有英语语言可以看见)
                // Request code 1 must match the check in onActivityResult, which reads the chosen
                // country and area code.
                startActivityForResult(new Intent(activity, CountryAreaActivity.class), 1);
                break;
            case R.id.txt_fill_code: //验证码刷新
                // getCode is called after createBitmap, the same order the failure callbacks use,
                // so verifyCode tracks the image just shown.
                mFillCode.setImageBitmap(Code.getInstance().createBitmap());
                verifyCode = Code.getInstance().getCode(); //获取当前验证码
                break;
            case R.id.btn_login: //登录
            {
                // Login proceeds only after READ_PHONE_STATE is granted. Otherwise it is requested
                // with code 23: granting calls login(), denying shows a toast and sends nothing.
                if (hasPermission(Manifest.permission.READ_PHONE_STATE)) {  //判断权限
                    login();
                } else {
                    requestPermission(23, new String[]{Manifest.permission.READ_PHONE_STATE}, new Runnable() {
                        @Override
                        public void run() { //用户允许读取手机状态
                            login();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() { //用户拒绝读取手机状态
                            ToastUtil.showToast(activity, getString(R.string.toast_qx));
                        }
                    });
                }
                break;
            }
            case R.id.txt_login_reg: //注册
            {
                // Phone and id modes both lead to phone registration; only "Email" picks email
                // registration.
                if ("Email".equals(loginFlag)) { //邮箱注册
                    startActivity(activity, VerifyEmailActivity.class);
                } else {  //手机号码注册
                    startActivity(new Intent(activity, VerifyPhoneActivity.class));
                }
                break;
            }
            case R.id.txt_login_forget_pwd: //忘记密码
            {
                showForgetPwdPopup();
                break;
            }
            default:
                break;
        }
    }


    private void login() {
        // Both fields are trimmed, so input that is only spaces counts as blank. The hash is
        // computed before the blank check but is used only if the check passes.
        account = mTel.getText().toString().trim();
        password = mPwd.getText().toString().trim();
        md5Password = StringUtils3.md5(password);
        if (StringUtils.isBlank(account) || StringUtils.isBlank(password)) {
            // Blank input stops here with a toast chosen by mode, and no request is made.
            if ("Email".equals(loginFlag)) {
                ToastUtil.showToast(activity, getString(R.string.toast_sjh_not_data));
            } else {
                ToastUtil.showToast(activity, getString(R.string.toast_email_pwd_null));
            }
            return;
        } else {
            if ("Email".equals(loginFlag)) {
                loginByEmail();
            } else {
                loginByPhone();
            }
        }
    }

    /**
     * Handles the three popup options registered in initPopupView. Those views exist only after
     * the popup is built, so forgetPwdPopup is non-null whenever these cases run.
     */
    @Override
    public void onClick(View v) {
        // The base class gets the click first, and the switch then handles only the popup ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.txt_dialog_cancel: //取消
                forgetPwdPopup.dismiss();//关闭对话框
                break;
            case R.id.txt_dialog_phone: //手机找回
                forgetPwdPopup.dismiss();//关闭对话框
                startActivity(new Intent(activity, ForgetVerPhoneActivity.class));
                break;
            case R.id.txt_dialog_email: //邮箱找回
                forgetPwdPopup.dismiss();//关闭对话框
                startActivity(new Intent(activity, ForgetVerEmailActivity.class));
                break;
        }
    }

    /**
     * 手机号码登录
     */
    private void loginByPhone() {
        //手机号登录
        if (verifyState.equals("-7")) {
            String telCode = mEditTelCode.getText().toString().trim(); //获取验证码
            savedPhone = mTel.getText().toString().trim();
            // An empty captcha is rejected before the comparison, so a missing code gets its own
            // message.
            if ("".equals(telCode)) {
                ToastUtil.showToast(activity, getString(R.string.toast_yzm_not_data));
                return;
            }
            // The match ignores case; for example a captcha showing "aB3d" accepts "AB3D".
            // verifyCode was set in the same failure callback that set verifyState.
            if (!telCode.equalsIgnoreCase(verifyCode)) {
                ToastUtil.showToast(activity, getString(R.string.toast_yzmcw));
                return;
            }
        }
        // savedPhone keeps the bare number while account gains the area code prefix; for example
        // "44" and "7700900000" become "447700900000". login() re-reads the field on every
        // attempt, so retries never add the prefix twice.
        savedPhone = account;
        account = FolkApplication.number + account;
        Map<String, String> urlMap = new HashMap<>();
        urlMap.put("mobile", account);
        urlMap.put("password", md5Password);
        urlMap.put("phoneVersion", phoneVersion);
        urlMap.put("phoneType", "1");
        urlMap.put("phoneImei", phoneImei);
        urlMap.put("phoneModel", phoneModel);
        urlMap.put("token", "");
        urlMap.put("code", "");
        // The JPush registration id is sent as the device token and read again for the debug log.
        urlMap.put("deviceToken", JPushInterface.getRegistrationID(this));
        LogUtil.d("deviceToken-------------------------" + JPushInterface.getRegistrationID(this));

        //打开加载提示框
        loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.dialog_logining));
        FragmentUtil.setTag(activity, "dialogFragment");
        if (loadingDialog != null && !loadingDialog.isAdded()) {
            loadingDialog.show(getFragmentManager(), "dialogFragment");
        }
        // The request completes through the callback. The loading dialog stays up until one of the
        // two branches dismisses it.
        loginRequester.login(urlMap, this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String content) {
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                // Saves the bare number when there is one, otherwise the prefixed account, so the
                // field can be refilled next time.
                PrefsUtil.putString(activity, "key_user_mobile_new", TextUtils.isEmpty(savedPhone) ? account : savedPhone);
                PrefsUtil.putString(activity, "key_user_MD5", md5Password);
                PrefsUtil.putString(activity, "key_user_info", content);
                // Called only after key_user_info holds the fresh response.
                FolkApplication.getUser();
                ToastUtil.showToast(activity, getString(R.string.toast_login_sueccess)); //登录成功
                verifyState = "";
                phoneMainIntent = new Intent(activity, MainActivity.class);
                // The login screen is finished after MainActivity starts, so back does not return
                // to it.
                phoneMainIntent.putExtra("ExitCode", 0);
                activity.startActivity(phoneMainIntent);
                finish();
            }

            @Override
            public void onFailure(String jsonCode, String message) {
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                // This code opens AgainVerifyActivity with the prefixed account and the hash, and
                // leaves the login screen open beneath it.
                if (jsonCode.equals("-6")) {//未验证
                    Intent intent = new Intent(activity, AgainVerifyActivity.class);
                    intent.putExtra("tel", account);
                    intent.putExtra("pwd", md5Password);
                    startActivity(intent);
                } else {
                    if (mVerCode == null || mVerCode == null) {
                        return;
                    }
                    // Shows the captcha row, draws a new captcha on each failure, and disables the
                    // button until the captcha watcher sees all three fields filled. Setting
                    // verifyState makes the next attempt check the code.
                    mVerCode.setVisibility(View.VISIBLE);
                    mFillCode.setImageBitmap(Code.getInstance().createBitmap());//一加载就显示验证码
                    verifyCode = Code.getInstance().getCode();//获取验证码
                    mBtnLogin.setEnabled(false);
                    mBtnLogin.setBackgroundResource(R.drawable.shape_txt_gray);
                    verifyState = "-7";
                }
                // The server's message is shown in both branches unless the early return was
                // taken.
                ToastUtil.showToast(activity, message); //提示错误信息
            }
        });
    }

    /**
     * 邮箱登录
     */
    private void loginByEmail() {
        // Uses the same captcha gate as the phone path, but the account is sent exactly as typed,
        // with no area-code prefix.
        if (verifyState.equals("-7")) {
            String telCodes = mEditTelCode.getText().toString().trim();
            if ("".equals(telCodes)) {
                ToastUtil.showToast(activity, getString(R.string.toast_yzm_not_data));
                return;
            }
            if (!telCodes.equalsIgnoreCase(verifyCode)) {
                ToastUtil.showToast(activity, getString(R.string.toast_yzmcw));
                return;
            }
        }
        //打开加载提示框
        loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.dialog_jz));
        if (!loadingDialog.isAdded()) {
            loadingDialog.show(getFragmentManager(), "loadingDialogFragment");
            FragmentUtil.setTag(activity, "loadingDialogFragment");
        }
        // A new AccountService is made for each attempt. Email login goes through its
        // fetchRegister call.
        AccountService service = new AccountService();
        try {
            // Passes account, the hash, the device details, the JPush id and verifyState in these
            // positions; the other arguments are fixed empty strings or "1".
            service.fetchRegister("", "", account, md5Password, "", phoneImei, phoneVersion, phoneModel, JPushInterface.getRegistrationID(this), verifyState, "", "1", activity, new ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    if (loadingDialog != null) loadingDialog.dismiss();
                    // Unlike the phone path, the stored account is the email itself, so initData
                    // puts the address back into the field.
                    PrefsUtil.putString(activity, "key_user_mobile_new", account);
                    PrefsUtil.putString(activity, "key_user_MD5", md5Password);
                    PrefsUtil.putString(activity, "key_user_info", data);
                    PrefsUtil.putString(activity, "flag", "4");
                    FolkApplication.getUser(); //初始化user
                    ToastUtil.showToast(activity, getString(R.string.toast_login_sueccess)); //登录成功
                    verifyState = "";
                    emailMainIntent = new Intent(activity, MainActivity.class);
                    emailMainIntent.putExtra("ExitCode", 0);
                    activity.startActivity(emailMainIntent);
                    finish();
                }

                @Override
                public void onFailure(String jsonCode, String paramErrorMessage) {
                    if (loadingDialog != null) loadingDialog.dismiss();
                    if (jsonCode.equals("-6")) {//未验证
                        Intent intent = new Intent(activity, AgainVerifyActivity.class);
                        intent.putExtra("tel", account);
                        intent.putExtra("pwd", md5Password);
                        startActivity(intent);
                    } else {
                        // Like the phone path, any failure other than "-6" turns on the captcha
                        // with a fresh code.
                        if (mVerCode == null || mVerCode == null) {
                            return;
                        }
                        mVerCode.setVisibility(View.VISIBLE);
                        mFillCode.setImageBitmap(Code.getInstance().createBitmap());//一加载就显示验证码
                        verifyCode = Code.getInstance().getCode();//获取验证码
                        mBtnLogin.setEnabled(false);
                        mBtnLogin.setBackgroundResource(R.drawable.shape_txt_gray);
                        verifyState = "-7";
                    }
                    //提示错误信息
                    ToastUtil.showToast(activity, paramErrorMessage); //提示错误信息
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while starting the request land here. The dialog is closed,
            // no toast is shown and verifyState is left unchanged.
            e.printStackTrace();
            if (loadingDialog != null) loadingDialog.dismiss();
        }
    }

    /**
     * 忘记密码对话框
     */
    private void showForgetPwdPopup() {
        // The popup is built on first use only; later taps reuse the same view and window.
        if (forgetPwdView == null) {
            inflater = LayoutInflater.from(this);
            forgetPwdView = inflater.inflate(R.layout.dialog_login_forget_pwd, null);
            initPopupView(forgetPwdView);
            // Full screen width, with height taken from the inflated content.
            forgetPwdPopup = new PopupWindow(forgetPwdView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // 设置动画效果
            forgetPwdPopup.setAnimationStyle(R.style.PopupAnimation);
            // 使其聚集
            forgetPwdPopup.setTouchable(true);
            // Focusable together with outside-touchable lets a tap outside the popup dismiss it.
            forgetPwdPopup.setFocusable(true);
            // 设置允许在外点击消失
            forgetPwdPopup.setOutsideTouchable(true);
            // Returning false means no touch is consumed here, so normal popup handling still
            // runs.
            forgetPwdPopup.setTouchInterceptor(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View arg0, MotionEvent arg1) {
                    return false;
                }
            });
            // Every way of dismissing the popup restores full opacity, undoing the 0.7 dimming set
            // when it opens.
            forgetPwdPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1f);
                }
            });
            // 半透明背景
            ColorDrawable dw = new ColorDrawable(0x90000000);
            forgetPwdPopup.setBackgroundDrawable(dw);
        }
        // 显示在底部
        forgetPwdPopup.showAtLocation(mRlroot, Gravity.BOTTOM, 0, 0);
        //灰化背景
        setWindowAlpha(0.7f);
    }

    /**
     * 初始化popupView
     *
     * @param view
     */
    private void initPopupView(View view) {
        TextView phoneTxt = (TextView) view.findViewById(R.id.txt_dialog_phone);
        TextView emailTxt = (TextView) view.findViewById(R.id.txt_dialog_email);
        TextView cancelTxt = (TextView) view.findViewById(R.id.txt_dialog_cancel);
        // All three options call this activity's onClick, which dismisses the popup before acting.
        phoneTxt.setOnClickListener(this);
        emailTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
    }

    /**
     * 灰化背景
     *
     * @param alpha
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        // The changed alpha takes effect only when the attributes are written back to the window.
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the area picker with request code 1 are handled. data is read without
        // a null check once the result is OK.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data.getExtras() != null)  //如果用户选择了区号和国家
            {
                mTipsText.setVisibility(View.GONE);    //隐藏提示语
                mAreaCodeTex.setVisibility(View.VISIBLE);
                mCountryTex.setVisibility(View.VISIBLE);
                String countryName = data.getExtras().getString("name"); //获取国家
                // Writes the shared FolkApplication.number, which loginByPhone adds in front of
                // every later account; it is displayed as, for example, "+44".
                FolkApplication.number = data.getExtras().getString("number");
                mAreaCodeTex.setText("+" + FolkApplication.number); //显示国家区号
                mCountryTex.setText("" + countryName); //显示国家名称
            }
        }
    }

}
