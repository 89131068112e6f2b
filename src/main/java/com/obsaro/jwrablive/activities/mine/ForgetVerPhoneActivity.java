/*
 * First step of recovering a password by phone. A locally generated image code must be retyped
 * before the phone number is passed to ForgetFillVerifyActivity, together with the isShop flag
 * received from the caller. No request is made here. The check compares against verifyCode, which
 * initListeners sets and each tap on the image replaces. A watcher shared by both fields enables
 * the next button only while both are filled.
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
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.Code;

public class ForgetVerPhoneActivity extends BaseActivity {

    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;
    @Bind(R.id.edit_ver_code)
    EditText mEditVerCode;
    @Bind(R.id.edit_phone)
    EditText mEditPhone;
    @Bind(R.id.txt_ver_code)
    ImageView mTexVerCode;
    @Bind(R.id.btn_next)
    Button mBtnNext;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;
    // 动态验证码
    private String verifyCode;
    /**
     * Read from the launching intent, false when absent, and forwarded unchanged to the next
     * screen.
     */
    private boolean isShop;
    private ApiServiceImpl userApi = new ApiServiceImpl();

    @Override
    public void initView() {
        setContentView(R.layout.activity_ver_phone);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mTxtTitleBarTitle.setText(R.string.title_yzsjh);
        mBtnNext.setOnClickListener(this);
        mTexVerCode.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mBack.setVisibility(View.VISIBLE);
        // 生成验证码图片
        mTexVerCode.setImageBitmap(Code.getInstance().createBitmap());
        // 验证码的值
        verifyCode = Code.getInstance().getCode();

        isShop = getIntent().getBooleanExtra("isShop", false);
        initTextWatcher();
    }

    private void initTextWatcher() {
        // The same watcher is attached to both fields, so a change in either re-evaluates both
        // trimmed texts before the button is toggled.
        TextWatcher watcher = new TextWatcher() {
            /**
             * 编辑框的内容发生改变之前的回调方法
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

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
        mEditVerCode.addTextChangedListener(watcher);
        mEditPhone.addTextChangedListener(watcher);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Runs on every click before the switch, the back button included.
        StringUtils3.hideSoftInput(activity, v);
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.txt_ver_code:
                // 生成验证码图片
                mTexVerCode.setImageBitmap(Code.getInstance().createBitmap());
                // 验证码的值
                verifyCode = Code.getInstance().getCode();
                break;
            case R.id.btn_next:
                // 输入的电话号码
                String phone = mEditPhone.getText().toString().trim();
                // The phone number is not format-checked here; only the image code decides whether
                // the next screen opens.
                String vCode = mEditVerCode.getText().toString().trim();
                // The match ignores case, so a typed "x7kp" matches an expected "X7KP".
                if (vCode.equalsIgnoreCase(verifyCode)) {
                    Intent intent = new Intent(this, ForgetFillVerifyActivity.class);
                    intent.putExtra("phone", phone);
                    intent.putExtra("isShop", isShop);
                    startActivity(intent);
                    // Finishing removes this step, so going back from the next screen skips it.
                    finish();
                } else {
                    // A wrong code keeps the same image, so the user retries against it.
                    ToastUtil.show(activity, getString(R.string.toast_yzmcw));
                }
                break;

        }

    }

}
