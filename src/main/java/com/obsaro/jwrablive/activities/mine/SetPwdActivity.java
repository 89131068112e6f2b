/*
 * Collects a new password typed twice after phone verification and checks that both entries match,
 * are 6 to 16 characters long and pass StringUtils3.isValidPassword. The phone, code and
 * "VerifyPhone" intent extras are read in initData before any click can use them. When
 * "VerifyPhone" is 0, the password, phone and code are forwarded to RegisterActivity. Otherwise
 * the activity registers the account directly through RecreationRepository.shopRegister, sending
 * hashed credentials and device details. On success it stores the returned user JSON in prefs, may
 * bind a stored invite code, and then opens MainActivity.
 */
package com.obsaro.jwrablive.activities.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.net.invite.InviteCodeApi;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.dialogs.CommonOneBtnAlertDialogFragment;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.KeyboardUtils;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.ChannelUtil;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.obsaro.jwrablive.widgets.SearchWather;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPwdActivity extends BaseActivity {

    @Bind(R.id.btn_next)
    Button mBtnNext;

    @Bind(R.id.edit_phone)
    EditText mEditPwd;

    //再次输入密码
    @Bind(R.id.edit_again_phone)
    EditText mEdit2Pwd;

    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;

    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;

    /**
     * Holds the "VerifyPhone" extra: 0 makes Next open RegisterActivity, and any other value
     * submits the registration from this screen.
     */
    private int verifyType;

    /**
     * A new dialog is created for each submission and is dismissed in both the success and failure
     * callbacks.
     */
    private LoadingDialogFragment loadingDialog;

    /**
     * The code from the intent extras; it is sent as a parameter and also feeds the sign hash.
     */
    private String code;

    private String phone;

    /**
     * Holds the stored share id with "0" mapped to an empty string, so the request sends "" in
     * both cases.
     */
    private String shareId;

    /**
     * Created in initData and used only for the shopRegister request.
     */
    private RecreationRepository apiService;

    @Override
    public void initView() {
        setContentView(R.layout.activity_setting_pwd);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        String shareIdStr = PrefsUtil.getString(activity, "key_share_id", "");
        // For example, a stored "0" becomes "", a stored "57" stays "57", and a missing key gives
        // the default "".
        shareId = "0".equals(shareIdStr) ? "" : shareIdStr;
        apiService = new RecreationRepository();
        phone = getIntent().getExtras().getString("phone");
        code = getIntent().getExtras().getString("code");
        // Bundle.getInt returns 0 when the key is absent, so a missing extra takes the
        // RegisterActivity path.
        verifyType = getIntent().getExtras().getInt("VerifyPhone");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mTxtTitleBarTitle.setText(R.string.title_set_pwd);
        mBtnNext.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mBack.setVisibility(View.VISIBLE);
        // The first field is filtered by SearchWather, while the second field gets its own watcher
        // from initTextWatcher.
        mEditPwd.addTextChangedListener(new SearchWather(mEditPwd));
        initTextWatcher();
    }

    private void initTextWatcher() {
        mEdit2Pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters the text with the same SearchWather.stringFilter. The setText call fires
                // this callback again, but the already-filtered text equals its own filtered form,
                // so the recursion stops after one pass.
                String editable = mEdit2Pwd.getText().toString();
                String str = SearchWather.stringFilter(editable.toString());
                if (!editable.equals(str)) {
                    mEdit2Pwd.setText(str);
                    // Moves the cursor to the end, because setText would otherwise reset its
                    // position.
                    mEdit2Pwd.setSelection(str.length());
                }
                // Next is enabled or disabled only when the second field changes. Both fields are
                // trimmed, so a field holding only spaces counts as empty.
                if (!TextUtils.isEmpty(mEdit2Pwd.getText().toString().trim()) && !TextUtils.isEmpty(mEditPwd.getText().toString().trim())) {
                    mBtnNext.setBackgroundResource(R.drawable.selector_login_btn);
                    mBtnNext.setEnabled(true);
                } else {
                    mBtnNext.setEnabled(false);
                    mBtnNext.setBackgroundResource(R.drawable.shape_txt_gray);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The keyboard is hidden on every click before dispatching, including the back button.
        StringUtils3.hideKeyboard(activity, v);
        switch (v.getId()) {
            case R.id.btn_next:
                if (verifyType == 0) {
                    //跳转注册页
                    goToRegister(v);
                } else {
                    //提交密码
                    submitPassword(v);
                }
                break;
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
        }
    }


    private void submitPassword(View v) {
        StringUtils3.hideKeyboard(activity, v);
        final String password = mEditPwd.getText().toString().trim();
        String password2 = mEdit2Pwd.getText().toString().trim();
        //验证两次密码是否一致
        if (StringUtils2.isEmpty(password) || StringUtils2.isEmpty(password2)) {
            ToastUtil.showMessage(activity, getString(R.string.toast_pwd_not_data));
        } else {
            if (!password.equals(password2)) {
                ToastUtil.showMessage(activity, getString(R.string.toast_pwd_2));
            } else {

                // The length must fall between 6 and 16 inclusive: "abc12" (5 characters) or a
                // 17-character entry shows the hint dialog, and the return keeps the request from
                // being sent.
                if (password.length() > 16 || password.length() < 6 || !StringUtils3.isValidPassword(password)) {
                    CommonOneBtnAlertDialogFragment commonOneBtnAlertDialogFragment = CommonOneBtnAlertDialogFragment.newInstance(getResources().getString(R.string.pwd_hint3));
                    // The tag is recorded under the same name that show uses below.
                    FragmentUtil.recordTag(activity, "commonOneBtnAlertDialogFragment");
                    commonOneBtnAlertDialogFragment.show(getFragmentManager(), "commonOneBtnAlertDialogFragment");
                    return;
                }
                //MD5加密
                final String md5 = StringUtils3.md5(getResources().getString(R.string.md5_register) + "YHCJ" + code);
                // The sign is a double MD5: first over the resource string, the literal and the
                // code, then over that digest. Only this second digest is sent as "sign".
                String registrySign = StringUtils3.md5(md5);
                // Falls back to "default_channel" as the download source name.
                final String downloadource = ChannelUtil.getChannel(this, "default_channel");
                String imei = KeyboardUtils.getImei(activity);
                if (TextUtils.isEmpty(imei)) {
                    // When no IMEI is returned, the MAC address is sent in "phoneImei" instead.
                    imei = KeyboardUtils.getMacAddress(activity);
                }
                String osVison = KeyboardUtils.getPhoneVersion();
                // Removes every run of spaces, so a model of "A B  C" becomes "ABC".
                String phoneModel = KeyboardUtils.getPhoneModel().replaceAll(" +", "");

                Map<String, String> params = new HashMap<>();
                params.put("shareId", shareId);
                params.put("downloadSource", downloadource);
                params.put("mobile", phone);
                // Only the MD5 of the trimmed password is sent. The same digest is saved to prefs
                // after success.
                params.put("password", StringUtils3.md5(password));
                params.put("phoneImei", imei);
                params.put("phoneType", "1"); //设备类型
                params.put("phoneVersion", osVison); //系统版本
                params.put("phoneModel", phoneModel); //设备型号
                // Sends the JPush registration id as the push device token.
                params.put("deviceToken", JPushInterface.getRegistrationID(this));
                params.put("code", code);
                params.put("specifier", "0");
                params.put("sign", registrySign);//验证码加密后的sign
                loadingDialog = LoadingDialogFragment.newInstance("正在加载...");
                // Not cancelable, so the user cannot dismiss the loading state while the request
                // is pending. The isAdded check avoids showing a dialog that is already attached.
                loadingDialog.setCancelable(false);
                if (!loadingDialog.isAdded()) {
                    loadingDialog.show(getFragmentManager(), "");
                }
                apiService.shopRegister(params, this, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String serverString) {
                        // The dialog is dismissed first in both callbacks, so it closes whatever
                        // the response holds.
                        if (loadingDialog.isAdded()) {
                            loadingDialog.dismiss();
                        }
                        JSONObject data2JsonObject= null;
                        try {
                            // optJSONObject yields null when "data" is absent or is not an object.
                            // A parse failure also leaves the value null.
                            data2JsonObject = new JSONObject(serverString).optJSONObject("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (data2JsonObject == null) {
                            // Without a data object, the method returns with nothing saved and no
                            // navigation, so the user stays on this screen.
                            return;
                        }
                        PrefsUtil.putString(activity, "key_user_info", data2JsonObject.toString());
                        // Called after the user JSON is written and before
                        // FolkApplication.ub.inviteStatus is read below.
                        FolkApplication.getUser();
                        PrefsUtil.putString(activity, "key_user_mobile_new", phone);//将手机号写进sp
                        PrefsUtil.putString(activity,"key_user_MD5",StringUtils3.md5(password));
                        // The share id is cleared only after a successful registration, so a
                        // failed attempt keeps it for the next try.
                        PrefsUtil.putString(activity, "key_share_id","");//清空key_share_id

                        String inviteCode = StringUtils3.getInviteCode(activity);
                        //inviteStatus为0且邀请码长度为8时，自动向服务器绑定邀请码
                        if ("0".equals(FolkApplication.ub.inviteStatus) &&
                                inviteCode.length() == 8) {
                            // Requires inviteStatus to be the string "0" and the code to be
                            // exactly 8 characters. Any other case goes straight to the main
                            // screen.
                            submitInviteCode(inviteCode);
                        } else {
                            goToMain();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (loadingDialog.isAdded()) {
                            loadingDialog.dismiss();
                        }
                        ToastUtil.showMessage(activity, errorMessage);
                    }
                });
            }
        }
    }

    private void goToMain() {
        //跳转主界面
        Bundle bundle = new Bundle();
        // MainActivity receives ExitCode 1 in its bundle.
        bundle.putInt("ExitCode", 1);
        ActivityNavigator.startActivityWithBundle(activity, MainActivity.class, bundle);
    }

    /**
     * Applies the same empty, match and 6 to 16 character checks as submitPassword, but makes no
     * request here.
     */
    private void goToRegister(View v) {
        StringUtils3.hideKeyboard(activity, v);
        String password = mEditPwd.getText().toString().trim();
        String password2 = mEdit2Pwd.getText().toString().trim();
        //验证两次密码是否一致
        if (StringUtils2.isEmpty(password) || StringUtils2.isEmpty(password2)) {
            ToastUtil.showMessage(activity, getString(R.string.toast_pwd_not_data));
        } else {
            if (!password.equals(password2)) {
                ToastUtil.showMessage(activity, getString(R.string.toast_pwd_2));
            } else {

                if (password.length() > 16 || password.length() < 6 || !StringUtils3.isValidPassword(password)) {
                    CommonOneBtnAlertDialogFragment commonOneBtnAlertDialogFragment = CommonOneBtnAlertDialogFragment.newInstance(getResources().getString(R.string.pwd_hint3));
                    FragmentUtil.recordTag(activity, "commonOneBtnAlertDialogFragment");
                    commonOneBtnAlertDialogFragment.show(getFragmentManager(), "commonOneBtnAlertDialogFragment");
                    return;
                }
                Intent intent = new Intent(this, RegisterActivity.class);
                // Unlike the direct registration, the plain trimmed password is passed on to
                // RegisterActivity.
                intent.putExtra("password", password);
                intent.putExtra("phone", phone);
                intent.putExtra("code", code);
                startActivity(intent);
            }
        }
    }

    /**
     * 提交邀请码
     */
    private void submitInviteCode(String inviteCode) {
        // Success, failure and any exception thrown by the call all lead to goToMain, so a failed
        // invite binding never blocks entering the app.
        InviteCodeApi inviteCodeApi = new InviteCodeApi();
        try {
            // Binds the code for FolkApplication.tokenCustomerId, the customer id held by the
            // application object.
            inviteCodeApi.bindInviteCode(FolkApplication.tokenCustomerId, inviteCode, this, new ResultCallback<String>() {
                @Override
                public void onSuccess(String serverString) {
                    goToMain();
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    goToMain();
                }
            });
        } catch (Exception e) {
            goToMain();
        }
    }
}
