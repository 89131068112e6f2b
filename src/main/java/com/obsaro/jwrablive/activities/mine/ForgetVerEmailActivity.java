/*
 * First step of recovering a password by email. It shows a generated image code, checks the typed
 * code and the email address, then asks the server to send a verification code to that address and
 * opens ForgetFillEmailActivity with it. initListeners draws the first image and stores its
 * expected value in verifyCode. Tapping the image draws a new one and replaces verifyCode, so
 * sendEmailCode compares against the most recently generated code. One watcher shared by both
 * fields enables the next button.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.Code;

import java.util.HashMap;
import java.util.Map;

public class ForgetVerEmailActivity extends BaseActivity {

    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;
    @Bind(R.id.btn_next)
    Button mBtnNext;
    @Bind(R.id.edit_phone)
    EditText mEditPhone;
    @Bind(R.id.edit_ver_code)
    EditText mEditVerCode;
    @Bind(R.id.txt_email_code)
    ImageView mTxtEmailCode;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;
    /**
     * verifyCode holds the expected image code. email keeps the last submitted address so the
     * success callback can forward it.
     */
    private String verifyCode, email;
    private ApiServiceImpl userApi = new ApiServiceImpl();

    @Override
    public void initView() {
        setContentView(R.layout.activity_ver_email);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mTxtTitleBarTitle.setText(R.string.title_email_address);
        mBtnNext.setOnClickListener(this);
        mTxtEmailCode.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mBack.setVisibility(View.VISIBLE);
        // 生成验证码图片
        mTxtEmailCode.setImageBitmap(Code.getInstance().createBitmap());
        // 验证码的值
        verifyCode = Code.getInstance().getCode();
        initTextWatcher();
    }


    private void initTextWatcher() {
        // One watcher is shared by both fields, so editing either one re-checks both. The button
        // is enabled only while both trimmed texts are non-empty.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                String strPhone = mEditPhone.getText().toString().trim();
                String strPwd = mEditVerCode.getText().toString().trim();
                if (!TextUtils.isEmpty(strPhone)
                    && !TextUtils.isEmpty(strPwd)) {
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
        };
        mEditPhone.addTextChangedListener(watcher);
        mEditVerCode.addTextChangedListener(watcher);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            // The image and its expected value are replaced together, so the previous code no
            // longer passes.
            case R.id.txt_email_code:
                // 生成验证码图片
                mTxtEmailCode.setImageBitmap(Code.getInstance().createBitmap());
                // 验证码的值
                verifyCode = Code.getInstance().getCode();
                break;
            case R.id.btn_next:
                sendEmailCode();
                break;
        }

    }

    private void sendEmailCode() {
        // The typed code is trimmed and compared ignoring case. With an expected "aB3d", typing "
        // ab3D " passes.
        String veriyCode = mEditVerCode.getText().toString().trim();
        email = mEditPhone.getText().toString().trim();
        if (!verifyCode.equalsIgnoreCase(veriyCode)) {
            ToastUtil.show(activity, getString(R.string.toast_yzmcw));
            return;
        }
        // The code is checked before the address, so a wrong code is reported even when the
        // address is also malformed.
        if (!StringUtils2.isEmail((CharSequence) email)) {
            ToastUtil.show(activity, getString(R.string.toast_yxgsyw));
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        // specifier is sent as the fixed value "2", with the address as the account.
        params.put("specifier", "2");
        params.put("account", email);
        // On success it shows a toast, opens ForgetFillEmailActivity with the address as 'email',
        // and closes this screen. On failure it shows the server message and keeps the form and
        // the current image code.
        userApi.sendVerifyCode(params, this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ToastUtil.show(ForgetVerEmailActivity.this, getString(R.string.toast_send_email));
                Intent intent = new Intent(ForgetVerEmailActivity.this, ForgetFillEmailActivity.class);
                intent.putExtra("email", email);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                ToastUtil.show(ForgetVerEmailActivity.this, msg);
            }
        });
    }
}
