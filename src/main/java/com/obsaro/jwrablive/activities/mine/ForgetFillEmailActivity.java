/*
 * Screen where the user types a code received by email, then moves on to ForgetNewPwdActivity with
 * the email and the code. initData takes the email and, when present, a flag from the intent. The
 * next button is enabled by a text watcher only for non-blank input, and sends the code down one
 * of two paths chosen by that flag. With no flag, the code is checked through ApiServiceImpl with
 * specifier "2". With a flag, it is sent through AccountService.fetchAccountLogin behind the
 * loading dialog created in initListeners. On success, both paths start the next screen and then
 * finish this one.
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
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.account.AccountService;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.FragmentUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 输入邮箱获取验证码
 */
public class ForgetFillEmailActivity extends BaseActivity{

    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;
    @Bind(R.id.txt_fill_verify)
    TextView mTxtFillVerify;
    @Bind(R.id.btn_next)
    Button mBtnNext;
    @Bind(R.id.edit_phone)
    EditText mEditEmailCode;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;

    /**
     * Defaults to an empty string, so the prompt shows nothing when no extras arrive. If a bundle
     * arrives without an email key, getString replaces this with null, and the prompt then shows
     * the text "null".
     */
    private String email = "";
    private String flag;
    /**
     * Kept as a field so the callback in submitCodeWithFlag can read the code entered at submit
     * time. submitCode uses its own final local of the same name instead.
     */
    private String code;
    private LoadingDialogFragment loadingDialog;
    private ApiServiceImpl api = new ApiServiceImpl();

    @Override
    public void initView() {
        setContentView(R.layout.activity_foget_fill_email);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent().getExtras()!=null){
            email = getIntent().getExtras().getString("email");
            if (getIntent().getExtras().containsKey("flag")){
                // flag is set only when the key is present; otherwise it stays null and the
                // checkVerifyCode path is taken.
                flag = getIntent().getExtras().getString("flag");
            }

        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mTxtTitleBarTitle.setText(R.string.title_fill_code);
        // HTML prompt that puts the email in a colored font tag between two string resources.
        mTxtFillVerify.setText(Html.fromHtml(getString(R.string.text_send_code34)+"<font color='#ff9794'>"+
                email +"</font>"+getString(R.string.text_send_code4)));
        // This single dialog instance is shown by submitCodeWithFlag; the submitCode path shows no
        // dialog at all.
        loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.dialog_submit));

        //设置监听事件
        mBtnNext.setOnClickListener(this);
        //返回键
        mBack.setOnClickListener(this);
        mBack.setVisibility(View.VISIBLE);
        initTextWatcher();
    }
    private void initTextWatcher() {
        mEditEmailCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tests the trimmed text, so input made only of spaces leaves the button disabled
                // and gray.
                if(!TextUtils.isEmpty(mEditEmailCode.getText().toString().trim())){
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
        StringUtils3.hideKeyboard(activity, v);
        switch (v.getId()) {
            //下一步
            case R.id.btn_next:
                // A non-empty flag uses AccountService.fetchAccountLogin; a null or empty flag
                // uses checkVerifyCode with specifier "2".
                if (!TextUtils.isEmpty(flag)){
                    submitCodeWithFlag();
                }else {
                    submitCode();
                }
                break;
            //返回按钮
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
        }

    }

    private void submitCode() {

        // Trimmed so that spaces around the code are not sent as part of it.
        final String code =mEditEmailCode.getText().toString().trim();

        Map<String, String> params = new HashMap<>();
        params.put("specifier", "2");
        params.put("account", email);
        params.put("code", code);
        // On success, passes the email under the "phone" key plus specifier "2" and finishes this
        // screen, so pressing back from ForgetNewPwdActivity skips it. On failure, only the server
        // message is shown and the input stays for another try.
        api.checkVerifyCode(params,this,new ResultCallback<String>() {
            @Override
            public void onSuccess(String res) {
               Intent intent = new Intent(ForgetFillEmailActivity.this, ForgetNewPwdActivity.class);
               intent.putExtra("phone",email);
                intent.putExtra("code",code);    //验证码
                intent.putExtra("specifier", "2");
                startActivity(intent);

                finish();
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                //显示Toast提示消息
                ToastUtil.showToast(ForgetFillEmailActivity.this, errMsg);
            }
        });

    }
    /**
     * Stores the code in the field, shows the shared dialog if it is not already attached, and
     * calls fetchAccountLogin with the email and the code plus the fixed arguments "1" and "0".
     */
    private void submitCodeWithFlag() {
        code =mEditEmailCode.getText().toString().trim();
        if (!loadingDialog.isAdded() && loadingDialog != null) {
            loadingDialog.show(getFragmentManager(), "dialogFragment");//显示dialog
            FragmentUtil.recordFragment(activity, "dialogFragment");//当前fragment
        }

        AccountService accountService = new AccountService();
        // The try block only covers starting the call. An exception thrown while fetchAccountLogin
        // is being invoked is printed and the dialog is dismissed, and no toast is shown.
        try {
            accountService.fetchAccountLogin("1", email, "0", code, activity,
                    new ResultCallback<String>() {

                        @Override
                        public void onSuccess(String res) {
                            //取消显示
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            // Passes the flag on as well, but no specifier, unlike the submitCode
                            // path.
                            Intent intent = new Intent(ForgetFillEmailActivity.this, ForgetNewPwdActivity.class);
                            intent.putExtra("phone", email);
                            intent.putExtra("flag",flag);
                            intent.putExtra("code",code);
                            startActivity(intent);
                            //finish跳转
                            finish();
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

        } catch (Exception e) {
            e.printStackTrace();

            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }
}
