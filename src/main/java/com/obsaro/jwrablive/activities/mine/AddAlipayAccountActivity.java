/*
 * Lets the user enter or edit an Alipay account and holder name, and returns them to the calling
 * screen as a result instead of saving them. initData fills the fields from the "account" and
 * "name" extras; setClickListener validates the input and, when it passes, sends both values back
 * with result code 1001 and finishes.
 */
package com.obsaro.jwrablive.activities.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.util.StringUtils;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.CleanableEditText;

public class AddAlipayAccountActivity extends BaseActivity {
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitle;//标题
    @Bind(R.id.edit_cash_name)
    CleanableEditText mTxtCashName;
    @Bind(R.id.edit_cash_zfb)
    CleanableEditText mTxtCashAliPay; //支付宝账号
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mImgBtnBack;//返回

    /**
     * Result code the caller receives with the account and name extras.
     */
    private int resultCode=1001;
    private String alipayAccount,accountName;
    @Override
    public void initView() {
        setContentView(R.layout.activity_add_alipay_account);
    }

    @Override
    protected void initData() {
        super.initData();
        mTxtTitle.setText(R.string.txt_add_alipay);
        // getExtras() is dereferenced directly, so the starting Intent must carry extras; either
        // key may be absent, which yields null.
        alipayAccount=getIntent().getExtras().getString("account");
        accountName=getIntent().getExtras().getString("name");
        if (!TextUtils.isEmpty(alipayAccount)){
            mTxtCashAliPay.setText(alipayAccount);
        }else {
            // The add title set above is replaced with the update title when no account was passed
            // in.
            mTxtTitle.setText(R.string.txt_update_alipay);
        }
        if (!TextUtils.isEmpty(accountName)){
            mTxtCashName.setText(accountName);
        }
        mImgBtnBack.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.btn_next,R.id.titlebar_imgBtn_back})
    public void setClickListener (View v){
        switch (v.getId()){
            case R.id.btn_next:
                alipayAccount=mTxtCashAliPay.getText().toString().trim();
                accountName=mTxtCashName.getText().toString().trim();
                // Checks run in order name, then account, then format, so only the first failing
                // check shows a toast.
                if (!TextUtils.isEmpty(accountName)){
                    if (!TextUtils.isEmpty(alipayAccount)){
                        // 账号须为合法格式或11位手机号
                        if (StringUtils.isEmail((CharSequence) alipayAccount) || alipayAccount.length()==11) {
                            Intent intent=new Intent();
                            intent.putExtra("account",alipayAccount);
                            intent.putExtra("name",accountName);
                            // The same extra keys as the incoming Intent are used, so the caller
                            // can pass the result back in when reopening this screen.
                            setResult(resultCode,intent);
                            finish();
                        }else {
                            ToastUtil.show(activity,getString(R.string.toast_zfbgscw));
                        }
                    }else {
                        ToastUtil.show(this,getString(R.string.txt_alipay_not_null));
                    }
                }else {
                    ToastUtil.show(this,getString(R.string.txt_name_not_null));
                }
                break;
            case R.id.titlebar_imgBtn_back:
                finish();
                break;

        }
    }
}
