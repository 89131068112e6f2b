/*
 * Lets the signed-in user change their password. onClick sends the back button to finish and the
 * confirm button to submitForm. submitForm trims and checks the three inputs and, if they pass,
 * hashes both passwords with MD5 and passes them to changePassword. changePassword sends them with
 * the customer id through ApiServiceImpl behind a loading dialog that cannot be cancelled. On
 * success it stores the new hash in preferences and closes the screen; on failure it shows the
 * server message and leaves the form as it is.
 */
package com.obsaro.jwrablive.activities.mine;

import android.text.TextUtils;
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
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.dialogs.CommonOneBtnAlertDialogFragment;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.obsaro.jwrablive.widgets.SearchWather;

import java.util.HashMap;
import java.util.Map;

public class ModifyPwdActivity extends BaseActivity {

	@Bind(R.id.edit_modify_old_pwd)
	EditText oldPwdEdit;

	@Bind(R.id.edit_modify_new_pwd)
	EditText newPwdEdit;

	@Bind(R.id.edit_modify_new_pwd2)
	EditText newPwd2Edit;

	@Bind(R.id.btn_modify_ok)
	Button okBtn;

	@Bind(R.id.txt_titlebar_title)
	TextView titleTex;

	@Bind(R.id.titlebar_imgBtn_back)
	ImageButton backImgBtn;

	private ApiServiceImpl passwordApi;

	private String pendingPwd = "";

	/**
	 * Created once in initListeners and reused for every submit.
	 */
	private LoadingDialogFragment loadingDialog;

	@Override
	public void initView() {
		setContentView(R.layout.activity_modify_pwd);
	}

	@Override
	public boolean isStatusBarTranslucent() {
		return true;
	}

	@Override
	protected void initListeners() {
		super.initListeners();

		loadingDialog = LoadingDialogFragment.newInstance(activity
				.getString(R.string.notice_msg_loading));

	}

	@Override
	protected void initData() {
		super.initData();
		titleTex.setText(R.string.title_modify_pwd);

		passwordApi = new ApiServiceImpl();
	}

	@Override
	protected void initEvents() {
		super.initEvents();

		// The activity itself is the click listener, so both buttons end up in onClick.
		backImgBtn.setOnClickListener(this);
		okBtn.setOnClickListener(this);

		backImgBtn.setVisibility(View.VISIBLE);

		oldPwdEdit.addTextChangedListener(new SearchWather(oldPwdEdit));
		newPwdEdit.addTextChangedListener(new SearchWather(newPwdEdit));
		newPwd2Edit.addTextChangedListener(new SearchWather(newPwd2Edit));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.titlebar_imgBtn_back:
			finish();
			break;

		case R.id.btn_modify_ok:
			submitForm(v);
			break;
		default:
			break;
		}
	}

	private void submitForm(View v) {
		StringUtils3.hideKeyboard(activity, v);
		String oldPwd = oldPwdEdit.getText().toString().trim();
		String newPwd = newPwdEdit.getText().toString().trim();
		String newPwd2 = newPwd2Edit.getText().toString().trim();

		// The checks run in order and stop at the first failure: empty old password, then empty
		// new or confirm field, then a mismatch, then length and character rules. Values are
		// trimmed first, so "  abc123 " counts as six characters.
		if (TextUtils.isEmpty(oldPwd)) {
			ToastUtil.showToast(
					activity, getString(R.string.toast_ymm));
		} else if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(newPwd2)) {
			ToastUtil.showToast(activity,
					getString(R.string.toast_ymm3));
		} else {
			// A mismatch is shown in a one-button dialog. Removing any dialog with the same tag
			// first keeps two from stacking.
			if (!newPwd.equals(newPwd2)) {
				CommonOneBtnAlertDialogFragment commonOneBtnAlertDialogFragment = CommonOneBtnAlertDialogFragment
						.newInstance(getResources().getString(R.string.pwd_hint2));
				FragmentUtil.removeDialog(activity,
						"commonOneBtnAlertDialogFragment");
				commonOneBtnAlertDialogFragment.show(getFragmentManager(),
						"commonOneBtnAlertDialogFragment");
			} else {
				// The new password must be 6 to 16 characters after trimming and pass
				// isPasswordValid. For example, "abc12" fails on its length of 5 before
				// isPasswordValid is ever called.
				if (newPwd.length() > 16 || newPwd.length() < 6 || !StringUtils3.isPasswordValid(newPwd)) {
					CommonOneBtnAlertDialogFragment commonOneBtnAlertDialogFragment = CommonOneBtnAlertDialogFragment
							.newInstance(getResources().getString(R.string.pwd_hint3));

					FragmentUtil.removeDialog(
							activity, "commonOneBtnAlertDialogFragment");

					commonOneBtnAlertDialogFragment.show(getFragmentManager(),
							"commonOneBtnAlertDialogFragment");
				} else {
					// Both values are replaced by their MD5 hashes, so changePassword and the
					// stored preference only ever see hashes.
					newPwd = StringUtils3.md5(newPwd);
					oldPwd = StringUtils3.md5(oldPwd);

					changePassword(newPwd, oldPwd);
				}
			}
		}
	}

	private void changePassword(final String newPwd, String oldPwd) {

		// setCancelable(false) stops the user from dismissing the dialog while the request is
		// running.
		if (null != loadingDialog && !loadingDialog.isAdded()) {
			loadingDialog.show(activity.getFragmentManager(), "");
			loadingDialog.setCancelable(false);
		}
		Map<String, String> param = new HashMap<>();
		// The request carries three parameters: account, newpwd and oldpwd.
		param.put("account", FolkApplication.tokenCustomerId);
		param.put("newpwd", newPwd);
		param.put("oldpwd", oldPwd);

		passwordApi.changePassword(param, this, new ResultCallback<String>() {
			@Override
			public void onSuccess(String data) {
				if (null != loadingDialog && loadingDialog.isAdded()) {
					loadingDialog.dismiss();
				}
				// The new hash replaces the one kept under key_user_MD5, so the stored value
				// matches the password just set.
				PrefsUtil.putString(activity, "key_user_MD5", newPwd);
				ToastUtil.showToast(
						activity,
						getString(R.string.toast_ymm_success));
				finish();
			}

			@Override
			public void onFailure(String code, String desc) {
				if (null != loadingDialog && loadingDialog.isAdded()) {
					loadingDialog.dismiss();
				}
				// On failure the screen stays open with its input, so the user can correct it and
				// submit again.
				ToastUtil.showToast(activity, desc);
			}
		});

	}

}
