/*
 * Confirms an email address with a code sent to it. The address comes from the intent extra
 * "email" and is shown in the message text. When Next is tapped with a non-empty code, the code is
 * checked first and the binding is submitted only if that check succeeds. On success, the user's
 * email and verify mark in FolkApplication.ub are updated and the screen closes.
 */
package com.obsaro.jwrablive.activities.mine;

import android.text.Html;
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
import com.obsaro.jwrablive.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Two steps: the entered code is checked with checkVerifyCode, and only on success is the binding
 * sent with addSafeMail. Both calls use the same specifier and code.
 */
public class EditEmailActivity extends BaseActivity {
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle ;
    @Bind(R.id.btn_next)
    Button mBtnNext;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;
    @Bind(R.id.edit_email_text)
    EditText emailEdit;
    @Bind(R.id.txt_email)
    TextView emailTex;
    /**
     * Created in initListeners and used by both requestVerifyCode and submitEmailBinding.
     */
    private ApiServiceImpl emailApi;
    /**
     * Sent as "account" in the code check and as "mail" in the binding, and written to
     * FolkApplication.ub.email once binding succeeds.
     */
    private String email;
    @Override
    public void initView() {
        setContentView(R.layout.activity_edit_email);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mTxtTitleBarTitle.setText(R.string.title_email_edit);
        mBtnNext.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        email = getIntent().getStringExtra("email");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        emailApi = new ApiServiceImpl();
        // The address is concatenated between two string resources and passed through
        // Html.fromHtml, so markup in those resources is rendered.
        emailTex.setText(Html.fromHtml(getString(R.string.text_send_code5)+email+getString(R.string.text_code6)));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.btn_next:
                // Trimming means input made only of whitespace counts as empty; it is rejected
                // with a toast and no request is sent.
                final String code = emailEdit.getText().toString().trim();
                if("".equals(code)){
                    ToastUtil.showToast( getString(R.string.toast_yzm_not_data), activity);
                    return;
                }
                // 验证验证码
                requestVerifyCode(code);
                break;
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
        }
    }
    /**
     * The success toast is chosen from emailVerifyMark before that mark is overwritten, which is
     * how a change of address is told apart from a first binding.
     */
    private void submitEmailBinding(final String specifier,String code){
        Map<String,String> params = new HashMap<String,String>();
        params.put("customerId", FolkApplication.tokenCustomerId);
        params.put("mail", email);//邮箱地址
        params.put("specifier", specifier);
        params.put("code", code);
        emailApi.addSafeMail( params, this, new ResultCallback<String>() {

            @Override
            public void onSuccess(String map) {
                if ("1".equals(FolkApplication.ub.emailVerifyMark)){
                    ToastUtil.show(activity,getString(R.string.toast_email_sueccess));
                } else {
                    ToastUtil.show(activity,getString(R.string.toast_yx_bind_sueccess));
                }
                // After this, a later visit computes specifier "4" in requestVerifyCode.
                FolkApplication.ub.emailVerifyMark = "1";
                FolkApplication.ub.email = email;
                EditEmailActivity.this.finish();
            }
            @Override
            public void onFailure(String code, String errorMsg) {
                ToastUtil.show(activity,errorMsg);
            }
        });
    }
    //验证验证码
    private void requestVerifyCode(final String code){
        Map<String,String> params = new HashMap<String,String>();
        final String specifier;
        if ("1".equals(FolkApplication.ub.emailVerifyMark)){//已经绑定过邮箱
            specifier="4";//修改邮箱
        } else {
            specifier="3";//绑定邮箱
        }
        params.put("specifier", specifier);
        params.put("account", email);//邮箱地址
        params.put("code", code);
        emailApi.checkVerifyCode( params, this,new ResultCallback<String>() {

            @Override
            public void onSuccess(String map) {
                submitEmailBinding(specifier,code);
            }
            @Override
            public void onFailure(String code, String errorMsg) {
                ToastUtil.show(activity,errorMsg);
            }
        });


    }
}
