/*
 * Final registration screen: the user picks a sex, confirms it in a dialog, and an account is then
 * created. initListeners gathers the device, channel and referral details, and initData reads the
 * values passed in the launching Intent. onConfirm uses those extras to pick one of three
 * requests: email, phone and password, or third party. Every successful request saves the returned
 * user info and related preference keys and reports the location. It then either binds the user's
 * stored eight-character invite code or goes straight to MainActivity.
 */
package com.obsaro.jwrablive.activities.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.account.AccountService;
import com.obsaro.jwrablive.account.LoginService;
import com.obsaro.jwrablive.net.invite.InviteCodeApi;
import com.obsaro.jwrablive.util.StringUtils;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.dialogs.SexDialogFragment;
import com.obsaro.jwrablive.util.ChannelUtil;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.obsaro.jwrablive.util.KeyboardUtils;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * This class is an activity for user to choose her/his sex to finish the
 * registration. It can be reached in three ways: registering by email,
 * registering by phone and password, or logging in by a third party.
 */
public class RegisterActivity extends BaseActivity implements SexDialogFragment.OnConfirmListener {

    /**
     * RegisterActivity$$ViewBinder fills these fields, so they must stay non-private and keep
     * these ids.
     */
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;
    @Bind(R.id.btn_next)
    Button mBtnNext;
    @Bind(R.id.group_choose_sex)
    RadioGroup mChooseSex;

    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;
    @Bind(R.id.edit_reg_invite_code)
    EditText mInviteCodeEdit;

    /**
     * Used only by the third-party flow: it is read from the "flag" extra as an int, sent with the
     * request, and saved as a string afterwards.
     */
    private int registerType;

    /**
     * An empty string means no choice yet; the radio listener sets "1" for man and "0" for woman.
     * registerThirdParty refuses to send while it is empty.
     */
    private String sex = "";

    // 注册所需参数
    private String shareId, hashedPassword, downloadChannel, phoneVersion, phoneModel, inviteCode;
    private String mobile, phoneImei, nickName, openId, photo, phoneNumber, unionId;
    private String email, flowFlag, password;
    /**
     * Created once in initListeners; each flow shows it before its request and dismisses it in the
     * callbacks.
     */
    private LoadingDialogFragment loadingDialog;
    private LoginService registerRequest;

    private ApiServiceImpl userApi = new ApiServiceImpl();

    /**
     * Maps the checked radio button id to the sex code sent to the server.
     */
    private RadioGroup.OnCheckedChangeListener sexChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rbtn_choose_man:
                    sex = "1";
                    break;
                case R.id.rbtn_choose_woman:
                    sex = "0";
                    break;

                // Any other id leaves the previous value of sex unchanged.
                default:
                    break;
            }
        }
    };

    @Override
    public void initView() {
        // This layout must contain every id that the view binder looks up, or binding fails.
        setContentView(R.layout.activity_choose_sex);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The register methods call loadingDialog.isAdded() without a null check, so this must run
        // before any confirm.
        loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.dialog_jz));
        mTxtTitleBarTitle.setText(R.string.title_reg);
        // The activity itself handles clicks; onClick dispatches on the view id.
        mBtnNext.setOnClickListener(this);
        mChooseSex.setOnCheckedChangeListener(sexChangeListener);
        mBack.setOnClickListener(this);
        mBack.setVisibility(View.VISIBLE);
        // 推荐码
        shareId = PrefsUtil.getString(activity, "key_share_id", "");
        // A stored share id of "0" is sent the same way as having none.
        if ("0".equals(shareId)) {
            shareId = "";
        }
        phoneVersion = KeyboardUtils.getSystemVersion();
        // The regex removes every run of spaces, so "Pixel 7 Pro" becomes "Pixel7Pro".
        phoneModel = KeyboardUtils.getModel().replaceAll(" +", "");
        downloadChannel = ChannelUtil.getChannel(this, "default_channel");
        registerRequest = new LoginService();

    }

    @Override
    protected void initData() {
        super.initData();
        // 获取上一个页面传过来的参数
        if (getIntent().getExtras() != null) {
            // Read as a string here for the email check; registerThirdParty reads the same key
            // again as an int.
            if (getIntent().getExtras().containsKey("flag")) {
                flowFlag = getIntent().getExtras().getString("flag");
            }
            // Appending "" turns a missing extra into the literal text "null" rather than a null
            // reference.
            nickName = getIntent().getExtras().getString("nickName") + "";
            openId = getIntent().getExtras().getString("openID") + "";
            photo = getIntent().getExtras().getString("photo") + "";
            // These three stay null when the extra is absent, and no "" is appended to them.
            unionId = getIntent().getExtras().getString("unionid");
            inviteCode = getIntent().getExtras().getString("code");
            password = getIntent().getExtras().getString("password");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The soft keyboard is hidden on every click, before the view id is checked.
        StringUtils3.hideSoftInput(activity, v);
        switch (v.getId()) {
            case R.id.btn_next:// 弹出确认性别对话框
                SexDialogFragment sexDialogFragment = SexDialogFragment.newInstance("");
                // Any earlier dialog with the same tag is removed first, so repeated taps leave
                // only one sex dialog.
                FragmentUtil.removeFragment(activity, "sexDialogFragment");
                if (sexDialogFragment != null && !sexDialogFragment.isAdded()) {
                    sexDialogFragment.show(activity.getFragmentManager(), "sexDialogFragment");
                }
                // The listener is attached after show; confirming the dialog calls back onConfirm
                // on this activity.
                sexDialogFragment.setListener(this);
                break;
            case R.id.titlebar_imgBtn_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onConfirm() {
        // Checks run in this order: a flag of "ver" selects email; otherwise a non-empty password
        // extra selects phone; otherwise third party. The password is read again from the extras,
        // not from the field.
        if (getIntent().getExtras() != null) {
            // The IMEI falls back to the device id. It is fetched here because all three flows
            // send phoneImei.
            phoneImei = KeyboardUtils.getImei(activity);
            if (TextUtils.isEmpty(phoneImei)) {
                phoneImei = KeyboardUtils.getDeviceId(activity);
            }
            if (!TextUtils.isEmpty(flowFlag) && "ver".equals(flowFlag)) {
                //注册验证码;
                registerByEmail();
            } else if (!TextUtils.isEmpty(getIntent().getExtras().getString("password"))) {
                // 手机号密码注册
                registerByPassword();
            } else {
                // 第三方登录
                registerThirdParty();
            }
        }
    }

    private void registerThirdParty() {
        // Bundle.getInt returns 0 when the key is absent or not stored as an int.
        registerType = getIntent().getExtras().getInt("flag");
        if ("".equals(sex)) {
            ToastUtil.show(activity, getString(R.string.toast_select_sex));
        } else {
            // The dialog is shown only when it is not already added, so confirming twice does not
            // stack a second one.
            if (!loadingDialog.isAdded()) {
                loadingDialog.show(getFragmentManager(), "loadingDialogFragment");
                FragmentUtil.removeFragment(activity, "loadingDialogFragment");
            }
            try {
                // The result arrives through the callback. The catch only handles exceptions
                // thrown while the request is being started.
                registerRequest.register(shareId, unionId, downloadChannel, sex, phoneImei, phoneVersion, phoneModel,
                        JPushInterface.getRegistrationID(this), nickName, openId, registerType, activity, photo,
                        activity, new ApiCallback<String>() {
                            @Override
                            public void onSuccess(String userInfos) {
                                if (loadingDialog != null && loadingDialog.isAdded()) {
                                    loadingDialog.dismiss();
                                }
                                // The user info is stored before FolkApplication.getUser() is
                                // called; the invite check below then reads FolkApplication.ub.
                                PrefsUtil.putString(RegisterActivity.this, "key_user_info", userInfos);
                                FolkApplication.getUser();
                                // Third-party accounts clear the stored mobile, whereas the phone
                                // and email flows overwrite it.
                                PrefsUtil.remove(activity, "key_user_mobile_new");
                                PrefsUtil.putString(RegisterActivity.this, "openid", openId);
                                PrefsUtil.putString(RegisterActivity.this, "unionid", unionId);
                                PrefsUtil.putString(RegisterActivity.this, "flag", registerType + "");
                                PrefsUtil.commitString(activity, "key_set_pwd", "0");
                                PrefsUtil.putString(activity, "key_register", "0");
                                ToastUtil.show(RegisterActivity.this, getString(R.string.toast_reg_sueccess));
                                // 清除推荐码
                                PrefsUtil.putString(activity, "key_share_id", "");
                                // The location report is not awaited; navigation below goes ahead
                                // whether or not it finishes.
                                reportLocation(AppConfig.longitude, AppConfig.latitude, AppConfig.positionName);
                                String myInviteCode = StringUtils3.getInviteCode(RegisterActivity.this);
                                // The invite code is bound only when inviteStatus is "0" and the
                                // stored code has exactly 8 characters. For example, "AB12CD34" is
                                // bound, while a 7-character or empty code goes straight to
                                // MainActivity.
                                if ("0".equals(FolkApplication.ub.inviteStatus) && myInviteCode.length() == 8) {
                                    bindInviteCode(myInviteCode);
                                } else {
                                    navigateToMain();
                                }
                            }

                            @Override
                            public void onFailure(String statusCode, String errMsg) {
                                if (loadingDialog != null && loadingDialog.isAdded()) {
                                    loadingDialog.dismiss();
                                }
                                // On failure the activity stays open, so the user can confirm
                                // again.
                                ToastUtil.show(activity, errMsg);
                            }
                        });
            } catch (Exception e) {
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                // An exception here is reported as a generic network error toast, not with its own
                // message.
                e.printStackTrace();
                ToastUtil.show(activity, getString(R.string.net_error_tips));
            }
        }
    }

    private void registerByPassword() {
        // The phone flow sends the MD5 of the raw password, which is also the value saved as
        // key_user_MD5 on success.
        hashedPassword = StringUtils3.md5(password);
        mobile = getIntent().getExtras().getString("phone");
        // The cast picks the CharSequence overload of isBlank. A blank phone leaves mobile as it
        // is.
        if (!StringUtils.isBlank((CharSequence) mobile)) {
            // 能获取到phone 参数，手机号登录
            phoneNumber = getIntent().getExtras().getString("phone");
            // The full mobile is the FolkApplication.number prefix plus the input, while
            // phoneNumber keeps the bare input for storage.
            mobile = FolkApplication.number + mobile;
        }
        // sign is md5(md5(resource string + "YHCJ" + inviteCode)). When inviteCode is null, the
        // concatenation contains the text "null".
        String signcut = StringUtils3.md5(StringUtils3.md5(getResources().getString(R.string.md5_register) + "YHCJ" + inviteCode));
        // The keys are the server's parameter names. phoneType is fixed at "1" and specifier at
        // "0".
        final Map<String, String> params = new HashMap<>();
        params.put("shareId", shareId);
        params.put("downloadSource", downloadChannel);
        params.put("mobile", mobile);
        params.put("password", hashedPassword);
        params.put("sex", sex);
        params.put("phoneImei", phoneImei);
        params.put("phoneType", "1");
        params.put("phoneVersion", phoneVersion);
        params.put("phoneModel", phoneModel);
        params.put("deviceToken", JPushInterface.getRegistrationID(this));
        params.put("code", inviteCode);
        params.put("specifier", "0");
        params.put("sign", signcut);
        if (!loadingDialog.isAdded()) {
            loadingDialog.show(getFragmentManager(), "loadingDialogFragment");
            FragmentUtil.removeFragment(activity, "loadingDialogFragment");
        }
        userApi.register(params, this, new ApiCallback<String>() {
            @Override
            public void onSuccess(String userInfo) {
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                PrefsUtil.putString(activity, "key_user_info", userInfo);
                FolkApplication.getUser();
                // The bare number, without the prefix, is stored as the user's login mobile.
                PrefsUtil.putString(activity, "key_user_mobile_new", phoneNumber);
                PrefsUtil.putString(RegisterActivity.this, "key_user_MD5", hashedPassword);// 文件存储的登陆密碼
                PrefsUtil.putString(activity, "key_register", "0");
                // 清除推荐码
                PrefsUtil.putString(activity, "key_share_id", "");
                // 上报位置，获取基础数据
                reportLocation(AppConfig.longitude, AppConfig.latitude, AppConfig.positionName);
                String myInviteCode = StringUtils3.getInviteCode(RegisterActivity.this);
                if ("0".equals(FolkApplication.ub.inviteStatus) && myInviteCode.length() == 8) {
                    bindInviteCode(myInviteCode);
                } else {
                    navigateToMain();
                }
            }

            @Override
            public void onFailure(String statusCode, String errMsg) {
                // Unlike onSuccess, this dismisses without checking isAdded.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtil.show(activity, errMsg);
            }
        });

    }

    private void registerByEmail() {
        // 获取用户的邮箱
        email = getIntent().getExtras().getString("email");
        // The email flow gets the password already hashed (ForgetNewPwdActivity).
        hashedPassword = password;

        // The sign is computed the same way as in the phone flow.
        String signcut = StringUtils3.md5(StringUtils3.md5(getResources().getString(R.string.md5_register) + "YHCJ" + inviteCode));
        if (!loadingDialog.isAdded()) {
            loadingDialog.show(getFragmentManager(), "loadingDialogFragment");
            FragmentUtil.removeFragment(activity, "loadingDialogFragment");
        }
        AccountService accountService = new AccountService();
        try {
            // The password field is sent as is, and trailing arguments "0" and signcut match the
            // phone flow's specifier and sign.
            accountService.registerByEmail(shareId, downloadChannel, email, password, sex, phoneImei, phoneVersion, phoneModel,
                    JPushInterface.getRegistrationID(this), inviteCode, signcut, "0", activity,
                    new ApiCallback<String>() {
                        @Override
                        public void onSuccess(String user) {
                            if (loadingDialog != null && loadingDialog.isAdded()) {
                                loadingDialog.dismiss();
                            }
                            PrefsUtil.putString(activity, "key_user_info", user);
                            FolkApplication.getUser();
                            PrefsUtil.putString(activity, "key_user_mobile_new", email);
                            PrefsUtil.putString(RegisterActivity.this, "key_user_MD5", hashedPassword);// 文件存储的登陆密碼
                            // Email accounts are marked with flag "4" in preferences.
                            PrefsUtil.putString(RegisterActivity.this, "flag", "4");
                            PrefsUtil.putString(activity, "key_register", "0");
                            // 清除推荐码
                            PrefsUtil.putString(activity, "key_share_id", "");

                            // 上报位置，获取基础数据
                            reportLocation(AppConfig.longitude, AppConfig.latitude, AppConfig.positionName);
                            String myInviteCode = StringUtils3.getInviteCode(RegisterActivity.this);
                            if ("0".equals(FolkApplication.ub.inviteStatus) && myInviteCode.length() == 8) {
                                bindInviteCode(myInviteCode);
                            } else {
                                navigateToMain();
                            }
                        }

                        @Override
                        public void onFailure(String statusCode, String errMsg) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            ToastUtil.show(activity, errMsg);
                        }
                    });
        } catch (Exception e) {
            // A startup exception dismisses the dialog but shows no message to the user.
            e.printStackTrace();
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * 上报位置，获取基础数据
     *
     * @param longitude    地理位置
     * @param latitude     地理位置
     * @param positionName 地理位置名称
     */
    private void reportLocation(double longitude, double latitude, String positionName) {
        // The coordinates become strings through concatenation, so 12.5 is sent as "12.5".
        Map<String, String> params = new HashMap<>();
        params.put("customerId", FolkApplication.tokenCustomerId);
        params.put("longitude", longitude + "");
        params.put("latitude", latitude + "");
        params.put("positionName", positionName);

        ApiServiceImpl apiService = new ApiServiceImpl();
        apiService.initCustomerPosition(params, this, new ApiCallback<BaseUrlBean<String>>() {
            @Override
            public void onSuccess(BaseUrlBean<String> stringBaseUrlBean) {
                // isReportLocation becomes "1" on success. Only status "10002" sets it to "0";
                // other failures leave it unchanged.
                PrefsUtil.commitString(RegisterActivity.this, "isReportLocation", "1");
            }

            @Override
            public void onFailure(String statusCode, String message) {
                if (statusCode.equals("10002")) {
                    PrefsUtil.commitString(RegisterActivity.this, "isReportLocation", "0");
                }
            }
        });

    }

    private void navigateToMain() {
        ToastUtil.show(this, getString(R.string.toast_reg_sueccess2));
        Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
        // finish() below removes this screen, so Back from MainActivity does not return to
        // registration.
        intent.putExtra("ExitCode", 0);
        startActivity(intent);
        finish();
    }

    /**
     * Every outcome, whether success, failure or an exception while starting, ends in
     * navigateToMain, so invite binding never blocks entry. The parameter shadows the inviteCode
     * field.
     */
    private void bindInviteCode(String inviteCode) {
        // 绑定邀请码
        InviteCodeApi inviteCodeApi = new InviteCodeApi();
        try {
            inviteCodeApi.bindInviteCode(FolkApplication.tokenCustomerId, inviteCode,
                    this, new ApiCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            navigateToMain();
                        }

                        @Override
                        public void onFailure(String statusCode, String message) {
                            navigateToMain();
                        }
                    });
        } catch (Exception e) {
            navigateToMain();
        }
    }
}
