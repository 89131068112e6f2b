/*
 * Shows the signed-in customer's wallet gains and lets them start a withdrawal once the balance
 * reaches 5000. The wallet is requested on every resume and on a tap of the empty layout. On
 * success the callback stores the balance string, fills the amount, converted and button views,
 * and dismisses the empty layout. On failure it sets error type 1 and toasts the server message.
 * onClick reads the stored balance to guard withdrawal, and showCashDialog then opens the cash
 * dialog or sends the user to phone binding.
 */
package com.obsaro.jwrablive.activities.mine;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.BeanParser;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.WalletBean;
import com.obsaro.jwrablive.dialogs.CachDialogFragment;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 *收入页面
 *
 */
public class IncomeActivity extends BaseActivity {

    @Bind(R.id.txt_income_num)
    TextView amountTex;
    @Bind(R.id.txt_income_tixian)
    Button tixianTex;
    @Bind(R.id.txt_titlebar_send_moment)
    TextView mTxtIncome;
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;

    @Bind(R.id.txt_income)
    TextView mIncome;
    @Bind(R.id.txt_income_yuan)
    TextView mIncomeYuan;

    @Bind(R.id.txt_credit_notify)
    TextView mTxtCreditNotify;

    private String customerId = "";
    @Bind(R.id.emptyLayout_income)
    EmptyLayout mEmptyLayout;

    @Override
    public void initView()
    {
        setContentView(R.layout.activity_income);
    }

    @Override
    public boolean isStatusBarTranslucent(){return true;}

    @Override
    protected void initListeners(){
        super.initListeners();

        mTxtTitleBarTitle.setText(R.string.btn_next);
        mTxtIncome.setText(R.string.txt_income_rule);
        mTxtIncome.setVisibility(View.VISIBLE);

        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               // Retries the wallet request from the empty layout, then sets its error type to 2.
               loadWallet();
                mEmptyLayout.setErrorType(2);
            }
        });

        // Colors characters 0 to 2 of the trimmed notice text pink, so the notice must hold at
        // least three characters for this range.
        SpannableString spannableString = new SpannableString(mTxtCreditNotify.getText().toString().trim());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#fa829e"));
        spannableString.setSpan(colorSpan, 0, 3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTxtCreditNotify.setText(spannableString);

    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mBack.setOnClickListener(this);
        tixianTex.setOnClickListener(this);
        mTxtIncome.setOnClickListener(this);
        mBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        if (FolkApplication.ub != null) {
            // customerId stays empty when the application has no user object, and that value is
            // what loadWallet sends.
            customerId = FolkApplication.ub.customerId;
        }
    }

    /**
     * Posts customerId to the wallet endpoint and renders the result. Because onResume calls it,
     * the page refreshes whenever the activity comes back, for example after the rules or
     * phone-binding screen.
     */
    private void loadWallet() {
        ApiServiceImpl service = new ApiServiceImpl();
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId);
        service.loadMyWallet(params,this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) { // 成功
                wallet = com.obsaro.jwrablive.api.BeanParser.parseWallet(result);
                balance = wallet.gainsBal;
                // An empty gainsBal is treated as zero so the parsing and comparisons below have a
                // number.
                if ("".equals(balance)) {
                    balance = "0";
                }
                amountTex.setText(balance);

                // Example: balance "12345" shows 12345.0 in mIncome and " = 123.45" in
                // mIncomeYuan, which is divided by 100 with two decimals. Zero or a negative value
                // shows the fixed 0.0 and 0.00 texts.
                float dff=Float.valueOf(balance);
                if (dff>0){
                    DecimalFormat decimalFormat=new DecimalFormat("0.0");
                    DecimalFormat decimalFormat1=new DecimalFormat("0.00");
                    //format 返回的是字符串

                    mIncome.setText(""+decimalFormat.format(dff) );
                    mIncomeYuan.setText(" = "+decimalFormat1.format(dff/100));
                }else{
                    mIncome.setText("0.0" );
                    mIncomeYuan.setText(" = 0.00");
                }

                // Below 5000 the button shows the btn_shouyi2 text, the same string onClick toasts
                // when withdrawal is refused.
                if (dff < 5000) {
                    tixianTex.setText(getString(R.string.btn_shouyi2));
                }

                if (mEmptyLayout != null) {
                    mEmptyLayout.dismiss();
                }

            }

            @Override
            public void onFailure(String code, String msg) { // 失败

                if (mEmptyLayout != null) {
                    mEmptyLayout.setErrorType(1);
                }

                ToastUtil.show(IncomeActivity.this, msg);
            }
        });
    }

    /**
     * Set by the wallet callback; balance stays null until the first successful response, and
     * onClick treats that as too low to withdraw.
     */
    private WalletBean wallet;
    private String balance;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.txt_income_tixian:
                // Withdrawal needs a loaded balance of at least 5000. For example, 4999.5 or a
                // balance not yet loaded toasts and returns before the dialog.
                if (balance == null || Float.valueOf(balance)<5000) {
                    ToastUtil.show(IncomeActivity.this, StringUtils2.getString(activity,R.string.btn_shouyi2));
                    return;
                }
                showCashDialog();
                break;
            case R.id.txt_titlebar_send_moment:
                Intent intent = new Intent(IncomeActivity.this, IncomeRuleActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void showCashDialog() {
       String number = "";
       // Merchants read the phone number from one preferences key and other users from another;
       // with no number stored, the user goes to BindTelVerActivity instead of the dialog.
       if (ErrorMessages.isMerchant()) {
           number = PrefsUtil.getString(activity, "key_shop_mobile_exchange", "");
       }else {
           number = PrefsUtil.getString(activity, "key_user_mobile_new", "");
       }
       if (!TextUtils.isEmpty(number)) {
           // The dialog gets the balance and the type string "2". removeFragment and show use the
           // same tag, so the two must stay identical.
           CachDialogFragment cashDialogFragment = CachDialogFragment.newInstance(balance +"","2");
           FragmentUtil.removeFragment(activity,"CachDialogFragment");
           cashDialogFragment.show(getFragmentManager(), "CachDialogFragment");

       } else {
           startActivity(new Intent(activity,BindTelVerActivity.class));
       }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadWallet();
    }
}
