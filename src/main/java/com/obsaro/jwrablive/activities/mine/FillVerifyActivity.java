/*
 * Screen that requests a verification code for a phone number and checks the code the user types
 * before it opens SetPwdActivity. initData reads the phone and a VerifyPhone int from the intent
 * extras. initListeners fills the title and prompt, wires the clicks, installs a watcher that
 * enables the next button only for non-blank input, and at once requests a code. Both network
 * calls send specifier "0" with FolkApplication.number put in front of the phone as the account.
 * Both calls share the loadingDialog field, and each call replaces it with a new instance before
 * showing it.
 */
package com.obsaro.jwrablive.activities.mine;

import android.content.Intent;
import android.text.Editable;
import android.text.Html;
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
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.FragmentUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取短信验证码页面
 */
public class FillVerifyActivity extends BaseActivity{

    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;
    @Bind(R.id.txt_fill_verify)
    TextView mTxtFillVerify;
    @Bind(R.id.btn_next)
    Button mBtnNext;
    @Bind(R.id.txt_fill_time)
    TextView mTexTime;
    @Bind(R.id.edit_phone)
    EditText mEditCode;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;

    /**
     * Phone string from the intent extras, kept without the FolkApplication.number prefix. The
     * prefix is added each time the account parameter is built, and this raw value is what gets
     * passed on to SetPwdActivity.
     */
    private String phone;
    /**
     * Copied unchanged from the incoming VerifyPhone extra to SetPwdActivity. It stays 0 when the
     * bundle has no such key.
     */
    private int verifyPhone;

    private LoadingDialogFragment loadingDialog;

    /**
     * One service instance per activity, used both to send and to check codes.
     */
    private ApiServiceImpl api = new ApiServiceImpl();

    @Override
    public void initView() {
        setContentView(R.layout.activity_fill_verify);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        phone = getIntent().getExtras().getString("phone");
        if (getIntent().getExtras() != null){
            verifyPhone = getIntent().getExtras().getInt("VerifyPhone");
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mTxtTitleBarTitle.setText(getString(R.string.title_fill_code));
        // The prompt is built as HTML so the prefixed phone number sits inside a colored font tag
        // between the two string resources.
        mTxtFillVerify.setText(Html.fromHtml(getString(R.string.text_sjhm)+
                "<font color='#ff9794'>"+ FolkApplication.number+phone+"</font>"+getString(R.string.text_send_code3)));
        //设置监听事件
        mBtnNext.setOnClickListener(this);
        mTexTime.setOnClickListener(this);
        //返回键
        mBack.setOnClickListener(this);
        mBack.setVisibility(View.VISIBLE);
        initTextWatcher();
        // A code is requested as soon as the screen is set up, without any tap. The resend label
        // calls the same method again later.
        requestVerifyCode();
    }
    private void initTextWatcher() {
        mEditCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the field's trimmed text rather than s, so input made only of spaces
                // counts as empty and keeps the button disabled with the gray background.
                if(!TextUtils.isEmpty(mEditCode.getText().toString().trim())){
                    mBtnNext.setBackgroundResource(R.drawable.selector_login_btn);
                    mBtnNext.setEnabled(true);
                }else{
                    //设置不可点击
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
        //隐藏软键盘
        StringUtils3.hideKeyboard(activity,v);
        switch (v.getId()){
            //下一步
            case R.id.btn_next:
                submitCode();
                break;
            //重新获取验证码
            case R.id.txt_fill_time:
                requestVerifyCode();
                break;
            //返回按钮
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
        }
    }

    private void submitCode() {
        final String code = mEditCode.getText().toString().trim();
        // Even with the watcher in place, a blank code is caught here and only shows a toast, so
        // no request is sent.
        if (StringUtils2.isBlank(code)) {
            //显示Toast提示消息
            ToastUtil.showToast(activity, getString(R.string.toast_yzm_not_data));
        }else {
            Map<String, String> params = new HashMap<>();
            params.put("specifier", "0");
            params.put("account", FolkApplication.number+phone);
            params.put("code", code);
            //滚动框显示
            loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.dialog_jz));
            if (!loadingDialog.isAdded() && loadingDialog != null) {
                loadingDialog.show(getFragmentManager(), "dialogFragment");//显示dialog
                FragmentUtil.recordFragment(activity, "dialogFragment");//当前fragment
            }
            api.checkVerifyCode(params, this, new ResultCallback<String>(){
                @Override
                public void onSuccess(String res) {
                    //取消显示
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // This screen is not finished on success, so it stays on the back stack. The
                    // raw phone, the entered code and verifyPhone go to SetPwdActivity.
                    Intent setPwdIntent = new Intent(FillVerifyActivity.this, SetPwdActivity.class);
                    setPwdIntent.putExtra("phone", phone);
                    setPwdIntent.putExtra("code", code);
                    setPwdIntent.putExtra("VerifyPhone", verifyPhone);
                    startActivity(setPwdIntent);
                }

                @Override
                public void onFailure(String errCode, String errMsg) {
                    //取消显示
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    //显示Toast提示消息
                    ToastUtil.showToast(activity, errMsg);
                }
            });
        }

    }

    /**
     * Shows a waiting dialog, then asks the server to send a code to the prefixed phone with
     * specifier "0". On success it dismisses the dialog and starts StringUtils3's countdown on
     * mTexTime. On failure it shows the server's message.
     */
    private void requestVerifyCode() {
        //滚动框显示
        loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.dialog_dd));
        if (!loadingDialog.isAdded() && loadingDialog != null) {
            loadingDialog.show(getFragmentManager(), "dialogFragment");//显示dialog
            FragmentUtil.recordFragment(activity, "dialogFragment");//当前fragment
        }
        Map<String, String> params = new HashMap<>();
        params.put("specifier", "0");
        params.put("account", FolkApplication.number+phone);
        //请求验证码
        api.sendVerifyCode(params,this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String res) {
                //取消显示
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                //控制短信间隔
                StringUtils3.startCountdown(mTexTime);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                // Unlike onSuccess, this also checks isAdded, so dismiss is skipped when the
                // dialog is not attached.
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                //显示Toast提示消息
                ToastUtil.showToast(FillVerifyActivity.this, errMsg);
            }
        });
    }

}
