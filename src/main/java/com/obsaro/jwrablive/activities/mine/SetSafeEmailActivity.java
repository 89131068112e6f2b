/*
 * Lets the user set or change the account's safety email. initEvents picks the mode from the
 * "flag" extra and FolkApplication.ub.emailVerifyMark, and onClick checks the same two values
 * again to choose between sending a code with requestVerifyCode and opening a password dialog for
 * the current email. A successful code request hands the email to EditEmailActivity and closes
 * this screen; confirming the password dialog also closes it through onConfirm.
 */
package com.obsaro.jwrablive.activities.mine;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.dialogs.EmailPwdInputDialogFragment;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.obsaro.jwrablive.util.ToastUtil;

/**
 * 设置安全邮箱
 */
public class SetSafeEmailActivity extends BaseActivity implements EmailPwdInputDialogFragment.ConfirmListener {
    /**
     * Filled by SetSafeEmailActivity$$ViewBinder.bind and set back to null by its unbind.
     */
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;
    @Bind(R.id.btn_next)
    Button mBtnNext;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;
    @Bind(R.id.edit_safe_email)
    EditText emailEdit;

    @Override
    public void initView() {
        setContentView(R.layout.activity_set_safe_email);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mBtnNext.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mBack.setVisibility(View.VISIBLE);
        // A "flag" extra of "1" forces set mode whatever emailVerifyMark holds; with no extras or
        // another flag, emailVerifyMark "1" selects change mode, which locks the field and shows
        // the current email as its hint, because in that mode the button never reads the typed
        // text.
        if (getIntent().getExtras() != null && "1".equals(getIntent().getExtras().getString("flag"))) {
            mTxtTitleBarTitle.setText(R.string.title_set_safe_emali);
        } else {
            if ("1".equals(FolkApplication.ub.emailVerifyMark)) {
                mTxtTitleBarTitle.setText(R.string.title_updata_email);
                emailEdit.setEnabled(false);
                emailEdit.setHint(FolkApplication.ub.email);
                mBtnNext.setText(R.string.title_updata_email);
            } else {
                mTxtTitleBarTitle.setText(R.string.title_set_safe_emali);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_next:
                // Uses the same conditions as initEvents, so the action matches the title shown:
                // set mode sends a code for the typed address, change mode first asks for the
                // password of the current email.
                if (getIntent().getExtras() != null && "1".equals(getIntent().getExtras().getString("flag"))) {
                    // The trimmed text is sent as typed; an empty field still issues a request.
                    requestVerifyCode(emailEdit.getText().toString().trim());
                } else {
                    if ("1".equals(FolkApplication.ub.emailVerifyMark)) {
                        EmailPwdInputDialogFragment dialog = EmailPwdInputDialogFragment.newInstance(FolkApplication.ub.email);
                        dialog.setListener(this);
                        FragmentUtil.logFragment(activity, "pwdInputDialog");
                        dialog.show(getFragmentManager(), "pwdInputDialog");
                    } else {
                        requestVerifyCode(emailEdit.getText().toString().trim());
                    }
                }
                break;
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void requestVerifyCode(final String email) {
        ApiServiceImpl customerApi = new ApiServiceImpl();
        final LoadingDialogFragment customDialogFragment = LoadingDialogFragment.newInstance(getString(R.string.dialog_sd));
        FragmentUtil.logFragment(activity, "loadingDialogFragment");
        customDialogFragment.show(getFragmentManager(), "loadingDialogFragment");
        // Example: with emailVerifyMark "1" the type is "4" even when the flag extra forced set
        // mode; any other mark, including null, gives "3".
        String verifyTye = "1".equals(FolkApplication.ub.emailVerifyMark) ? "4" : "3";
        customerApi.sendBindingEmailCode(FolkApplication.tokenCustomerId, email, verifyTye, this, new ApiCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The loading dialog is dismissed on both outcomes before anything else happens.
                if (customDialogFragment != null) {
                    customDialogFragment.dismiss();
                }
                ToastUtil.showToast(getString(R.string.toast_yzm), activity);
                // The address travels as the "email" extra, and this screen finishes so going back
                // from the next screen skips it.
                Intent intent = new Intent(SetSafeEmailActivity.this, com.obsaro.jwrablive.activities.mine.EditEmailActivity.class);
                intent.putExtra("email", email);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                if (customDialogFragment != null) {
                    customDialogFragment.dismiss();
                }
                ToastUtil.showErrorToast(activity, msg);
            }
        });
    }

    /**
     * When onConfirm is invoked, this screen closes.
     */
    @Override
    public void onConfirm() {
        finish();
    }
}
