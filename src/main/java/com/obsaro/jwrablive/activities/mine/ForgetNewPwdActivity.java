/*
 * Takes a new password typed twice and sends it down one of three paths, chosen from the launching
 * intent's extras: setting a password for the signed-in customer, passing it to RegisterActivity
 * to register, or resetting a forgotten password with a code received earlier. initView sets the
 * layout, initListeners wires the clicks and the watcher that enables the button, and initData
 * reads the extras and picks the title. validateAndNext checks the password, encodes it and then
 * branches. Two loading dialogs are created once and are shown and dismissed around the network
 * calls.
 */
package com.obsaro.jwrablive.activities.mine;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.dialogs.CommonOneBtnAlertDialogFragment;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.account.LoginService;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.SearchWather;

import java.util.HashMap;
import java.util.Map;

public class ForgetNewPwdActivity extends BaseActivity {

    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;
    @Bind(R.id.btn_next)
    Button mBtnNext;
    @Bind(R.id.edit_phone)
    EditText mEditPhone;
    @Bind(R.id.edit_again_phone)
    EditText mEditAgainPhone;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;
    /**
     * The account passed in from the previous screen. It is sent as the account on reset and as
     * the 'email' extra on registration. It starts empty and is replaced by the 'phone' extra when
     * extras are present.
     */
    private String phone = "";
    // 非空时为设置密码
    private String tag;
    // 注册标志
    private String flag;
    /**
     * Code forwarded to RegisterActivity. It is read only when the 'flag' key exists, from the
     * same 'code' extra as resetCode.
     */
    private String registerCode;
    private String newPassword;
    /**
     * Sent as the 'code' parameter when retrieving a forgotten password.
     */
    private String resetCode;
    /**
     * Passed through unchanged as the 'specifier' request parameter.
     */
    private String specifier;
    /**
     * Chooses the 'type' parameter: "1" when true and "0" otherwise. It is false when the extra is
     * absent.
     */
    private boolean isShop;
    private ApiServiceImpl userApi = new ApiServiceImpl();
    /**
     * waitDialog covers resetPassword and loadingDialog covers submitNewPassword. Both are created
     * once and reused, so each show first checks isAdded.
     */
    private LoadingDialogFragment waitDialog, loadingDialog;

    @Override
    public void initView() {
        setContentView(R.layout.activity_foeget_new_pwd);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mBtnNext.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mBack.setVisibility(View.VISIBLE);
        loadingDialog = LoadingDialogFragment.newInstance(activity.getString(R.string.notice_msg_loading));
        // Only the second field gets the watcher from initTextWatchers, so the button state is
        // re-checked only when that field changes.
        mEditPhone.addTextChangedListener(new SearchWather(mEditPhone));
        initTextWatchers();
    }

    @Override
    protected void initData() {
        super.initData();
        waitDialog = LoadingDialogFragment.newInstance(getString(R.string.dialog_wait2));
        if (getIntent().getExtras() != null) {
            phone = getIntent().getExtras().getString("phone");
        }
        // resetCode and registerCode both read the 'code' extra. Which of them is used depends on
        // the branch taken in validateAndNext.
        resetCode = getIntent().getExtras().getString("code");
        specifier = getIntent().getExtras().getString("specifier");
        tag = getIntent().getExtras().getString("tag");

        // registerCode is read only when the flag key is present; otherwise it stays null.
        if (getIntent().getExtras().containsKey("flag")) { // 注册标志
            flag = getIntent().getExtras().getString("flag");
            registerCode = getIntent().getExtras().getString("code");
        }

        // A non-empty tag or a non-empty flag shows the set-password title. The new-password title
        // appears only when both are empty.
        if (!TextUtils.isEmpty(tag)) { // 标题
            mTxtTitleBarTitle.setText(getString(R.string.title_set_pwd2));
        } else {
            mTxtTitleBarTitle.setText(TextUtils.isEmpty(flag) ? getString(R.string.title_new_pwd) : getString(R.string.title_set_pwd2));
        }

        isShop = getIntent().getBooleanExtra("isShop", false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_next:
                validateAndNext(v);
                break;
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
        }

    }

    private void initTextWatchers() {
        mEditAgainPhone.addTextChangedListener(new TextWatcher() {
            /**
             * 编辑框的内容发生改变之前的回调方法
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Both fields are read fresh on each change. The button is enabled only while both
                // trimmed texts are non-empty, so a field holding only spaces counts as empty and
                // keeps the gray disabled state.
                String oldPhone = mEditPhone.getText().toString().trim();
                String newPhone = mEditAgainPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(oldPhone) && !TextUtils.isEmpty(newPhone)) {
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

    private void validateAndNext(View v) {
        // Hides the keyboard before any toast or dialog appears.
        StringUtils3.hideSoftInput(activity, v);
        String oldPwd = mEditPhone.getText().toString().trim();
        String newPwd = mEditAgainPhone.getText().toString().trim();
        // 两次密码不一致
        if (!oldPwd.equals(newPwd)) {
            ToastUtil.show(activity, getString(R.string.toast_pwd_not));
            return;
        }
        // 位数和字母数字合法
        if (oldPwd.length() <= 16 && oldPwd.length() >= 6 && StringUtils3.isValidPassword(oldPwd)) {
            // Only the encoded form leaves this screen, whichever branch runs.
            String md5Pwd = StringUtils3.encodePassword(oldPwd);
            // tag wins over flag. When both are set, the password is set for the signed-in
            // customer and no registration screen opens.
            if (!TextUtils.isEmpty(tag)) { // 重置密码
                resetPassword(md5Pwd);
            } else if (!TextUtils.isEmpty(flag)) {
                // 跳转到注册页面
                Intent intent = new Intent(activity, RegisterActivity.class);
                // phone is forwarded under the 'email' key.
                intent.putExtra("password", md5Pwd);
                intent.putExtra("email", phone);
                intent.putExtra("flag", flag);
                intent.putExtra("code", registerCode);
                // This branch does not call finish, so this screen stays below RegisterActivity.
                startActivity(intent);
            } else {
                // 忘记密码
                submitNewPassword(md5Pwd);
            }
        } else {
            CommonOneBtnAlertDialogFragment commonOneBtnAlertDialogFragment = CommonOneBtnAlertDialogFragment.newInstance(getResources().getString(R.string.pwd_hint3));
            // Removes any earlier alert with the same tag before showing the new one.
            FragmentUtil.removeFragmentByTag(activity, "commonOneBtnAlertDialogFragment");
            commonOneBtnAlertDialogFragment.show(getFragmentManager(), "commonOneBtnAlertDialogFragment");
        }

    }

    private void submitNewPassword(String password) {
        // The dialog is shown only if it is not already added. setCancelable(false) keeps a back
        // press from closing it while the request runs.
        if (loadingDialog != null && !loadingDialog.isAdded()) {
            loadingDialog.show(activity.getFragmentManager(), "");
            loadingDialog.setCancelable(false);
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", phone);
        params.put("password", password);
        params.put("code", resetCode);
        params.put("specifier", specifier);
        params.put("type", isShop ? "1" : "0");
        // Both callbacks dismiss loadingDialog first, whatever the outcome.
        userApi.retrievePassword(params, this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                ToastUtil.show(ForgetNewPwdActivity.this, getString(R.string.toast_pwd_login));
                // On success the user is sent to LoginActivity and this screen finishes.
                startActivity(ForgetNewPwdActivity.this,
                    LoginActivity.class);
                finish();
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                // The server's message is shown as it is, and the screen stays open for another
                // try.
                ToastUtil.show(ForgetNewPwdActivity.this, msg);
            }
        });
    }

    /**
     * Sets the password for the customer held in FolkApplication.ub, not for the phone extra. The
     * encoded password is kept in newPassword before the call.
     */
    public void resetPassword(String password) {
        newPassword = password;
        if (waitDialog != null && !waitDialog.isAdded()) {
            waitDialog.show(getFragmentManager(), "loadingDialogFragment");
        }
        LoginService loginService = new LoginService();
        String loginName = FolkApplication.ub.customerId;
        try {
            loginService.setNewPassword(loginName, newPassword,
                activity, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        if (waitDialog != null) {
                            waitDialog.dismiss();
                        }
                        ToastUtil.show(activity, getString(R.string.toast_pwd_success));
                        // Shared user state changes only on success; a failure leaves
                        // FolkApplication.ub untouched.
                        FolkApplication.ub.isSetedPwd = "";
                        finish();
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        if (waitDialog != null) {
                            waitDialog.dismiss();
                        }
                        ToastUtil.show(activity, msg);

                    }
                });
        } catch (Exception e) {
            // Only exceptions thrown while starting the call reach this point. The dialog is
            // dismissed so it does not stay on screen.
            e.printStackTrace();
            if (waitDialog != null)
                waitDialog.dismiss();
        }
    }
}
