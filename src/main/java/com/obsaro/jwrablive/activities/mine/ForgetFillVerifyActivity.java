/*
 * Forgot-password screen that requests a verification code for a phone number and checks the
 * entered code before opening ForgetNewPwdActivity. initData reads the phone and an isShop flag,
 * and puts FolkApplication.number in front of a non-empty phone. It then requests the first code
 * and installs the watcher that enables the next button only for non-blank input. The send and
 * check calls both use specifier "2" with the phone field as the account, so both see the prefixed
 * value.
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
import com.obsaro.jwrablive.util.StringUtils;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.FragmentUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码获取短信验证码
 */
public class ForgetFillVerifyActivity extends BaseActivity{

    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;
    @Bind(R.id.txt_fill_verify)
    TextView mTxtFillVerify;
    @Bind(R.id.btn_next)
    Button mBtnNext;
    @Bind(R.id.txt_fill_time)
    TextView mTexTime;
    @Bind(R.id.edit_phone)
    EditText mEditPhone;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;


    /**
     * After initData this holds the prefixed number. That prefixed form is used as the account and
     * is passed on to ForgetNewPwdActivity.
     */
    private String phone = "";
    /**
     * Read with getBooleanExtra, so it is false when the extra is missing. It is only passed on to
     * the next screen.
     */
    private boolean isShop;

    private ApiServiceImpl api = new ApiServiceImpl();

    @Override
    public void initView() {
        //设置界面xml
        setContentView(R.layout.activity_foget_fill_ver_2);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mTxtTitleBarTitle.setText(R.string.title_yzyzm);
        mTxtFillVerify.setText(Html.fromHtml(getString(R.string.text_send_code_tel)+
                "<font color='#ff9794'>"+phone+"</font>"+getString(R.string.text_dx)));

        //设置监听事件
        mBtnNext.setOnClickListener(this);
        mTexTime.setOnClickListener(this);
        //返回键
        mBack.setOnClickListener(this);
        mBack.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initData() {
        super.initData();
        phone = getIntent().getExtras().getString("phone");
        isShop = getIntent().getBooleanExtra("isShop", false);
        // A null or empty phone is left as it is. For example, "5551234" becomes
        // FolkApplication.number followed by "5551234".
        if (!StringUtils.isEmpty(phone)){
            phone = FolkApplication.number + phone;
        }
        // The first code request is made here in initData, not on a tap. The resend label calls it
        // again.
        requestVerifyCode();
        initTextWatcher();
    }

    private void initTextWatcher() {
        mEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!TextUtils.isEmpty(mEditPhone.getText().toString().trim())){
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
        switch (v.getId()){
            case R.id.btn_next:
                //提交验证码
                submitCode(v);
                break;
            case R.id.txt_fill_time:
                requestVerifyCode();
                break;
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
        }
    }

    private void requestVerifyCode() {
        // Each request gets its own local dialog captured by its callbacks, so each response
        // dismisses the dialog that its own request opened.
        final LoadingDialogFragment loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.dialog_dd));
        if (!loadingDialog.isAdded()) {
            loadingDialog.show(getFragmentManager(), "dialogFragment");//显示dialog
            FragmentUtil.recordFragment(activity, "dialogFragment");//当前fragment
        }
        Map<String,String> params = new HashMap<>();
        params.put("specifier","2");
        params.put("account",phone);

        api.sendVerifyCode(params,this, new ResultCallback<String>(){

            @Override
            public void onSuccess(String res) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                // The countdown on the resend label starts only after the server accepts the send.
                StringUtils3.startCountdown(mTexTime);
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
    /**
     * The keyboard is hidden only on this submit path. Back and resend clicks leave it open.
     */
    private void  submitCode(View v){
        StringUtils3.hideKeyboard(activity, v);
        final String code = mEditPhone.getText().toString().trim();
        Map<String,String> params = new HashMap<>();
        params.put("specifier","2");
        params.put("account",phone);
        params.put("code",code);
        // On success, hands the prefixed phone, the code, specifier "2" and isShop to
        // ForgetNewPwdActivity and finishes this screen. On failure, shows the server message as a
        // toast and stays here.
        api.checkVerifyCode(params,this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String res) {
                Intent intent = new Intent(ForgetFillVerifyActivity.this,ForgetNewPwdActivity.class);
                intent.putExtra("phone",phone);
                intent.putExtra("code",code);
                intent.putExtra("specifier","2");
                intent.putExtra("isShop", isShop);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                ToastUtil.showToast(ForgetFillVerifyActivity.this, errMsg);
            }
        });

    }
}
