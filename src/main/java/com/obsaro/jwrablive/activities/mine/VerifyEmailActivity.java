/*
 * Screen where the user enters an email address. The Next button is enabled only while the trimmed
 * input is non-empty. Pressing it hides the keyboard, shows a loading dialog and sends the address
 * through AccountService.fetchAccountLogin. On success it opens ForgetFillEmailActivity with the
 * address and the flag "ver"; on failure it shows the returned error as a toast. The account and
 * policy texts open WebActivity with an English or Chinese page, chosen from the stored language
 * preference.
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
import com.obsaro.jwrablive.activities.web.WebActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.account.AccountService;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;

import java.util.HashMap;

/**
 * 功能描述:验证邮箱页面
 */
public class VerifyEmailActivity extends BaseActivity {

    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;
    @Bind(R.id.btn_next)
    Button mBtnNext;
    @Bind(R.id.edit_email)
    EditText mEditEmail;
    @Bind(R.id.txt_reg_account)
    TextView mAccount;
    @Bind(R.id.txt_reg_policy)
    TextView mPolicy;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;

    /**
     * Holds the trimmed address from the latest submitEmail call; the success callback reads it to
     * pass the address on.
     */
    private String email;// 用户邮箱
    /**
     * Created once in initListeners and reused for every submission, so its message is fixed at
     * that point.
     */
    private LoadingDialogFragment loadingDialog;
    private ApiServiceImpl apiService = new ApiServiceImpl();

    @Override
    public void initView() {
        setContentView(R.layout.activity_reg_email);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mTxtTitleBarTitle.setText(R.string.title_ver_email);
        mBtnNext.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mAccount.setOnClickListener(this);
        mPolicy.setOnClickListener(this);
        mBack.setVisibility(View.VISIBLE);
        // The dialog is built here, after the views are set up, and submitEmail only shows it if
        // it is not already added.
        loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.dialog_send_code));
        initTextWatcher();
    }

    /**
     * 功能描述:监听邮箱输入, 有内容时才启用下一步按钮
     */
    private void initTextWatcher() {
        mEditEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads and trims the whole field rather than the changed range. Input of only
                // spaces, such as "   ", therefore counts as empty and leaves the button disabled.
                String integral = mEditEmail.getText().toString().trim();
                if (!TextUtils.isEmpty(integral)) {
                    // The enabled state goes with the selector background, and the disabled state
                    // goes with the gray shape, so the two always change together.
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
        // The intent is built on every click, but it is started only in the account and policy
        // cases.
        Intent intent = new Intent(activity, WebActivity.class);
        // en为英文
        String language = PrefsUtil.getString(activity, "key_switch_language",
                "");
        switch (v.getId()) {

            case R.id.btn_next:
                StringUtils3.hideKeyboard(activity, v);
                submitEmail();
                break;
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.txt_reg_account:
                // Any stored value other than "en", including the empty default when the
                // preference was never set, selects the Chinese page.
                if ("en".equals(language)) {
                    intent.putExtra(HttpUrls.urlKey,HttpUrls.agreementEnPage);

                } else {
                    intent.putExtra(HttpUrls.urlKey,HttpUrls.agreementCnPage);
                }
                startActivity(intent);
                break;
            case R.id.txt_reg_policy:
                if ("en".equals(language)) {
                    intent.putExtra(HttpUrls.urlKey,HttpUrls.privacyEnPage);
                } else {
                    intent.putExtra(HttpUrls.urlKey,HttpUrls.privacyCnPage);
                }
                startActivity(intent);
                break;
        }
    }

    // 提交邮箱, 成功后跳转至填写邮箱验证页面
    private void submitEmail() {
        // Only trimming is applied; the address format is not checked here, since the button only
        // requires non-empty text.
        email = mEditEmail.getText().toString().trim();
        if (!loadingDialog.isAdded() && loadingDialog != null) {
            loadingDialog.show(getFragmentManager(), "dialogFragment");
            FragmentUtil.onDialogShown(activity, "dialogFragment");
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("email", email);
        AccountService accountService = new AccountService();
        try {
            // Each submission uses a new AccountService. The outcome arrives through the
            // ResultCallback, and both of its branches dismiss the dialog before doing anything
            // else.
            accountService.fetchAccountLogin("0", email, "0", "", activity, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {

                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }

                    // This activity is not finished, so going back from the next screen returns
                    // here with the address still entered.
                    Intent intent = new Intent(VerifyEmailActivity.this, ForgetFillEmailActivity.class);
                    intent.putExtra("email", email);
                    intent.putExtra("flag", "ver");
                    startActivity(intent);
                }

                @Override
                public void onFailure(String code, String error) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // The error text from the callback is shown as-is; the code argument is not
                    // used.
                    ToastUtil.show(activity,error);

                }
            });
        } catch (Exception e) {
            // A synchronous exception from the call is only printed and the dialog is closed; no
            // toast is shown in this path.
            e.printStackTrace();
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }

    }
}
