/*
 * Shows a dialog-styled screen, driven by intent extras, that either announces a freeze with a
 * single confirm button or offers a choice between cancelling and logging in again. Confirm and
 * cancel both remove the stored user info and passwords, start MainActivity with ExitCode 0 and
 * then LoginActivity, and finish. Logging in again replays the saved mobile number and password
 * hash through ApiServiceImpl.login, then goes to MainActivity on success or LoginActivity on
 * failure. Every click clears the push notification whose id came in the msgId extra.
 */
package com.obsaro.jwrablive.jpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.util.StringUtils;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.KeyboardUtils;

import java.util.HashMap;
import java.util.Map;

public class ForceLogoutActivity extends Activity implements View.OnClickListener {
    private TextView contentText;
    private TextView cancelButton;
    private TextView loginButton, titleText, sureButton;
    /**
     * Notification id from the msgId extra, 0 when the extra is absent.
     */
    private int msgId;
    private View btnContainer;
    /**
     * Saved mobile number without the prefix; it is written back to prefs after a successful
     * re-login.
     */
    private String mobile;
    private Intent exitIntent, mainIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.force_logout_dialog);
        initViews();

    }

    protected void initViews() {
        contentText = (TextView) findViewById(R.id.force_log_content);
        cancelButton = (TextView) findViewById(R.id.force_log_cancel);
        loginButton = (TextView) findViewById(R.id.force_log_login);
        titleText = (TextView) findViewById(R.id.force_log_title);
        btnContainer = findViewById(R.id.force_log_btn_container);
        sureButton = (TextView) findViewById(R.id.force_log_sure);
        cancelButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        Intent intent = getIntent();
        String content = intent.getStringExtra("noticeContent");
        // isFreeze picks the buttons: true shows only the confirm button, and false shows the
        // cancel and login pair.
        boolean isFreeze = intent.getBooleanExtra("isFreeze", false);
        if (isFreeze) {
            titleText.setText(R.string.tex_about_notice);
            sureButton.setVisibility(View.VISIBLE);
            btnContainer.setVisibility(View.GONE);
        } else {
            titleText.setText(R.string.force_logout_dialog_tips1);
            sureButton.setVisibility(View.GONE);
            btnContainer.setVisibility(View.VISIBLE);
        }
        msgId = intent.getIntExtra("msgId", 0);
        // Empty or missing noticeContent keeps the layout's default text.
        if (!TextUtils.isEmpty(content)) {
            contentText.setText(content);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.force_log_login:
                loginAgain();
                break;
            case R.id.force_log_cancel:
                PrefsUtil.remove(this, "key_user_info");
                PrefsUtil.remove(this, "key_user_pwd");
                PrefsUtil.remove(this, "key_user_MD5");
                // MainActivity is started first with ExitCode 0 and LoginActivity after it, so the
                // login screen ends up on top.
                exitIntent = new Intent(this, MainActivity.class);
                exitIntent.putExtra("ExitCode", 0);
                startActivity(exitIntent);
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.force_log_sure:
                PrefsUtil.remove(this, "key_user_info");
                PrefsUtil.remove(this, "key_user_pwd");
                PrefsUtil.remove(this, "key_user_MD5");
                exitIntent = new Intent(this, MainActivity.class);
                exitIntent.putExtra("ExitCode", 0);
                startActivity(exitIntent);
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            default:
                break;
        }
        // Runs after every branch, default included, so the notification is cleared whichever view
        // was tapped.
        JPushInterface.clearNotificationById(this, msgId);

    }

    @Override
    public void onBackPressed() {

    }

    public void loginAgain() {


        // The number is stored without its prefix; the prefix from FolkApplication.number is added
        // below only when the number is not blank.
        String number = PrefsUtil.getString(this,
                "key_user_mobile_new", "");
        String version = KeyboardUtils.getPhoneVersion();// 手机的版本号
        String imei = KeyboardUtils.getImei((Context) this);// 手机的imei号
        String model = KeyboardUtils.getPhoneModel();// 手机的型号
        // Removes every run of spaces, so "A B  C" becomes "ABC".
        model = model.replaceAll(" +", "");
        final String pwd = PrefsUtil.getString(this, "key_user_MD5", "");
        // token and code are sent as empty strings in this re-login request.
        String token = "";
        String code = "";
        if (!StringUtils.isBlank(number)) {
            mobile = number;
            number = FolkApplication.number + number;
        }
        Map<String,String> params = new HashMap<>();
        params.put("mobile", number);
        params.put("password", pwd);
        params.put("phoneVersion", version);
        params.put("phoneType", "1");
        params.put("phoneImei", imei);
        params.put("phoneModel", model);
        params.put("token", token);
        params.put("code", code);
        params.put("deviceToken", JPushInterface.getRegistrationID(this));

        // Without both a number and a saved password hash there is nothing to replay, so the user
        // goes straight to LoginActivity.
        if (!"".equals(number) && !"".equals(pwd)) {
            final LoadingDialogFragment loadingDialog = LoadingDialogFragment.newInstance("正在登录中...");
            // The user cannot cancel the dialog while the login request runs.
            loadingDialog.setCancelable(false);
            loadingDialog.show(this.getFragmentManager(), "");
            ApiServiceImpl updateApiService = new ApiServiceImpl();
            updateApiService.login(params, this, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Stores the unprefixed mobile, the same hash and the server result as user
                    // info, and then calls getUser.
                    PrefsUtil.putString(ForceLogoutActivity.this, "key_user_mobile_new", mobile);
                    PrefsUtil.putString(ForceLogoutActivity.this, "key_user_MD5", pwd);
                    PrefsUtil.putString(ForceLogoutActivity.this, "key_user_info", result);
                    FolkApplication.getUser();
                    mainIntent = new Intent(ForceLogoutActivity.this,
                            MainActivity.class);
                    mainIntent.putExtra("ExitCode", 0);
                    startActivity(mainIntent);
                    ForceLogoutActivity.this.finish();
                    loadingDialog.dismiss();
                }

                @Override
                public void onFailure(String code, String message) {
                    // On failure, the stored user info and password hash are removed while the
                    // mobile number is kept, and the login screen is opened.
                    loadingDialog.dismiss();
                    startActivity(new Intent(ForceLogoutActivity.this,
                            LoginActivity.class));
                    PrefsUtil.remove(ForceLogoutActivity.this, "key_user_info");
                    PrefsUtil.remove(ForceLogoutActivity.this, "key_user_MD5");
                    FolkApplication.getUser();
                    ForceLogoutActivity.this.finish();
                }

            });
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            this.finish();
        }

    }
}
