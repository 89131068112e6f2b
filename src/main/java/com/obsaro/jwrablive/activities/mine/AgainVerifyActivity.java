/*
 * Second login step: it takes a phone number and password handed over by the previous screen,
 * requests a verification code for that number as soon as data is set up, and logs in with the
 * code the user types. initData reads the extras and sends the first request. onClick routes taps
 * on the resend label, the next button and the back button. Both network calls show a loading
 * dialog and dismiss it in their callbacks. A successful login stores the password and the
 * returned user data in preferences, then opens MainActivity and closes this screen.
 */
package com.obsaro.jwrablive.activities.mine;

import android.content.Intent;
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
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.KeyboardUtils;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.FragmentUtil;

import java.util.HashMap;
import java.util.Map;

public class AgainVerifyActivity extends BaseActivity {
	@Bind(R.id.txt_titlebar_title)
	TextView mTxtTitleBarTitle;
	@Bind(R.id.btn_next)
	Button mBtnNext;
	@Bind(R.id.txt_fill_time)
	TextView mTexTime;
	@Bind(R.id.edit_phone)
	EditText mEditCode;
	@Bind(R.id.titlebar_imgBtn_back)
	ImageButton mBack;

	/**
	 * phone is sent by both requests; password is sent only by the login request and is saved
	 * after it succeeds.
	 */
	private String phone;
	private String password;

	private ApiServiceImpl accountApi = new ApiServiceImpl();
	/**
	 * Each request replaces this reference, so a callback dismisses whichever dialog was created
	 * last.
	 */
	private LoadingDialogFragment loadingDialog;

	private Intent mainIntent;

	@Override
	public void initView() {
		setContentView(R.layout.activity_again_verify);
	}

	@Override
	public boolean isStatusBarTranslucent() {
		return true;
	}

	@Override
	protected void initData() {
		super.initData();
		// getExtras returns null when the intent carries no extras, so this screen must be started
		// with "tel" and "pwd" set.
		phone = getIntent().getExtras().getString("tel");
		password = getIntent().getExtras().getString("pwd");
		// A code is requested on entry, before the user taps anything; tapping txt_fill_time
		// requests another.
		requestVerifyCode();
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		mTxtTitleBarTitle.setText(R.string.title_yzdl);
		mBtnNext.setOnClickListener(this);
		mTexTime.setOnClickListener(this);
		mBack.setOnClickListener(this);
		mBack.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The soft keyboard is hidden on every click, before the id is dispatched.
		StringUtils3.hideSoftInput(activity, v);
		switch (v.getId()) {
		case R.id.txt_fill_time:
			requestVerifyCode();
			break;
		case R.id.btn_next:
			loginWithCode();
			break;
		case R.id.titlebar_imgBtn_back:
			finish();
			break;
		default:
			break;
		}
	}

	// Logs in with the phone, password and entered code, then opens the main screen.
	private void loginWithCode() {
		loadingDialog = LoadingDialogFragment
				.newInstance(getString(R.string.dialog_jz));
		if (loadingDialog != null) {
			if (!loadingDialog.isAdded()) {
				loadingDialog.show(getFragmentManager(), "dialogFragment");
				FragmentUtil.registerDialog(activity, "dialogFragment");
			}
		}
		// brand holds the system version string and is sent as phoneVersion.
		String brand = KeyboardUtils.getSystemVersion();
		String imei = KeyboardUtils.getImei(activity);
		// Removes every run of spaces from the model name, so "Pixel 4  XL" becomes "Pixel4XL".
		String model = KeyboardUtils.getModel().replaceAll(" +", "");

		Map<String, String> params = new HashMap<String, String>();
		params.put("mobile", phone);
		params.put("password", password);
		params.put("phoneVersion", brand);
		params.put("phoneType", "1");
		params.put("phoneImei", imei);
		params.put("phoneModel", model);
		params.put("token", "");
		// The typed code is trimmed and sent with no local check on its length or emptiness, so
		// the server's answer decides.
		params.put("code", mEditCode.getText().toString().trim());
		// Sends the JPush registration id of this device under deviceToken.
		params.put("deviceToken", JPushInterface.getRegistrationID(this));
		accountApi.login(params, this, new ResultCallback<String>() {
			@Override
			public void onSuccess(String result) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				// Both preference values are written before FolkApplication.getUser() is called.
				PrefsUtil.putString(activity, "key_user_MD5", password);
				PrefsUtil.putString(activity, "key_user_info", result);
				FolkApplication.getUser();
				ToastUtil.showToast(activity,
						getString(R.string.toast_login_sueccess));
				mainIntent = new Intent(AgainVerifyActivity.this, MainActivity.class);
				// Sets the ExitCode extra to 0 for MainActivity.
				mainIntent.putExtra("ExitCode", 0);
				startActivity(mainIntent);
				// Finishing here means Back from the main screen does not return to this step.
				finish();
			}

			@Override
			public void onFailure(String errorCode, String errorMessage) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				// On failure the screen stays open, so the user can correct the code and tap next
				// again.
				ToastUtil.showToast(activity, errorMessage);
			}
		});
	}

	// Asks the server for a code for this account; on success restarts the timer on mTexTime.
	private void requestVerifyCode() {
		loadingDialog = LoadingDialogFragment
				.newInstance(getString(R.string.dialog_jz));
		if (loadingDialog != null) {
			if (!loadingDialog.isAdded()) {
				loadingDialog.show(getFragmentManager(), "dialogFragment");
				FragmentUtil.registerDialog(activity, "dialogFragment");
			}
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("specifier", "5");
		// The account is the phone number from the "tel" extra.
		params.put("account", phone);
		accountApi.sendVerifyCode(params, this, new ResultCallback<String>() {
			@Override
			public void onSuccess(String result) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				// The countdown on mTexTime starts only after the server accepts the request.
				StringUtils3.startCountDown(mTexTime);
			}

			@Override
			public void onFailure(String errorCode, String errorMessage) {
				if (loadingDialog != null) {
					// Unlike the success path, this path dismisses the dialog only when it is
					// currently added.
					if (loadingDialog.isAdded()) {
						loadingDialog.dismiss();
					}
				}
				ToastUtil.showToast(activity, errorMessage);
			}
		});
	}
}
