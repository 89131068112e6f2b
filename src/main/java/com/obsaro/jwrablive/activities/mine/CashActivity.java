/*
 * Runs the Alipay withdrawal form: it preloads the saved account, lets the user request a
 * verification code, previews the net income as the amount is typed, and then submits the request.
 * The balance and a recharge marker come in through the intent extras in onStart. Submitting
 * happens in stages: confirmWithdraw validates the fields and checks the code with the server, a
 * ConvertDialogFragment shows the income computed by amountWatcher, and its confirm callback calls
 * submitWithdraw, which opens CashDetailActivity and finishes. The fields amountText, fee and
 * income are shared between the watcher and these stages.
 */
package com.obsaro.jwrablive.activities.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.ApiService;
import com.obsaro.jwrablive.api.BeanParser;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.ActualBean;
import com.obsaro.jwrablive.bean.AlipayBean;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.common.DecimalInputFilter;
import com.obsaro.jwrablive.dialogs.ConvertDialogFragment;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.util.StringUtils;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class CashActivity extends BaseActivity {
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;
    @Bind(R.id.btn_next)
    Button nextBtn;
    @Bind(R.id.edit_cash_name)
    EditText mCashName;
    @Bind(R.id.edit_cash_zfb)
    EditText mCashAli;
    @Bind(R.id.edit_cash_zfb_again)
    EditText mCashAliAgain;
    @Bind(R.id.edit_cash_account)
    EditText mCashAccount;
    @Bind(R.id.edit_cash_ver)
    EditText mCashVer;
    @Bind(R.id.txt_cash_num)
    TextView mTexNum;
    @Bind(R.id.txt_fill_time)
    TextView mCashFillVer;
    @Bind(R.id.txt_add_account)
    TextView mTxtAddAccount;
    @Bind(R.id.txt_titlebar_send_moment)
    TextView mTxtChangeMobile;
    @Bind(R.id.txt_credit_amount)
    TextView mTxtTotalMoney;

    /**
     * Trimmed amount text, set by confirmWithdraw. It is later passed both to the preview dialog
     * and, as price, to submitWithdraw.
     */
    private String amountText;
    /**
     * Fee and net income are in the units of the typed amount divided by 100 and are recomputed on
     * each text change. income is what the confirm dialog shows, and it keeps its last value if
     * the amount later becomes empty or too large.
     */
    private float fee;
    private float income;
    /**
     * Available balance as a string from the "money" extra. confirmWithdraw caps the amount by it,
     * and the watcher builds its input filter from it.
     */
    private String money;
    private String unusedText;
    private LoadingDialogFragment loadingDialog;

    private ApiServiceImpl transferApi = new ApiServiceImpl();
    /**
     * Assigned in initData, so loadAlipayAccount must not run before that method.
     */
    private ApiService accountApi;

    /**
     * Request code used to start AddAlipayAccountActivity. onActivityResult compares the result
     * code against it.
     */
    private int  requestCode  = 1001; //修改支付宝信息
    /**
     * Starts empty so the account editor receives empty strings rather than null if it opens
     * before the saved account has loaded.
     */
    private String account = "";
    private String accountName = "";

    /**
     * Read from the "isRechar" extra and forwarded unchanged as the from argument of the
     * withdrawal request.
     */
    private String isRecharge;

    private String mobile;

    @Override
    public void initView() {
        setContentView(R.layout.fragment_cash);
    }

    @Override
    protected void initData() {
        accountApi = new ApiServiceImpl();
        mTxtTitleBarTitle.setText(R.string.title_zfbtx);

        // In shop mode the title bar's right-hand text becomes a change-mobile action, handled by
        // requestBindMobileCode.
        if (ErrorMessages.isShopMode()) {
            mTxtChangeMobile.setVisibility(View.VISIBLE);
            mTxtChangeMobile.setText(R.string.txt_change_mobile_excharge);
            mTxtChangeMobile.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mTxtChangeMobile.setOnClickListener(this);
        }

        mBack.setOnClickListener(this);
        mTxtAddAccount.setOnClickListener(this);
        mCashFillVer.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        mBack.setVisibility(View.VISIBLE);

        // Shop mode reads a different stored mobile. The hint names the number only when more than
        // three characters are stored.
        if (ErrorMessages.isShopMode()) {
             mobile = PrefsUtil.getString(activity, "key_shop_mobile_exchange", "");
        } else {
             mobile = PrefsUtil.getString(activity, "key_user_mobile_new", "");
        }

        if (!TextUtils.isEmpty(mobile) && mobile.length() > 3) {
            mCashVer.setHint(getString(R.string.text_yzmfs) + mobile);
        }
        // Name and account fields are display only. They are filled by loadAlipayAccount or
        // onActivityResult, not by typing.
        mCashName.setFocusable(false);
        mCashName.setFocusableInTouchMode(false);
        mCashAli.setFocusable(false);
        mCashAli.setFocusableInTouchMode(false);
        mCashAccount.addTextChangedListener(amountWatcher);


        initTextWatchers();

        loadAlipayAccount();
    }


    private void loadAlipayAccount() {

        // Fills the name and account from the server's saved Alipay record when code is 0. A
        // failure leaves both empty, so confirmWithdraw will ask the user to add an account.
        accountApi.loadAliPayInfo(FolkApplication.tokenCustomerId, this, new ResultCallback<BaseUrlBean<AlipayBean>>() {
            @Override
            public void onSuccess(BaseUrlBean<AlipayBean> object) {
                if (object != null && object.code == 0 && object.data != null) {
                    AlipayBean accountBean = object.data;
                    // A saved name also relabels the add-account link as an update link.
                    if (!TextUtils.isEmpty(accountBean.name)) {
                        accountName = accountBean.name;
                        // The views are null-checked because the response can arrive after unbind
                        // has cleared them.
                        if (mCashName != null)
                            mCashName.setText(accountBean.name);
                        if (mTxtAddAccount != null) {
                            mTxtAddAccount.setText(R.string.txt_update_account);
                        }
                    }

                    if (!TextUtils.isEmpty(accountBean.account)) {
                        account = accountBean.account;
                        if (mCashAli != null)
                            mCashAli.setText(accountBean.account);
                    }
                }

            }

            @Override
            public void onFailure(String errorCode, String msg) {

            }
        });
    }

    private void initTextWatchers(){

        mCashVer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }



    /**
     * Runs on every start, including the return from the account editor, and re-reads the balance
     * and recharge marker each time. The extras bundle must be present.
     */
    @Override public void onStart() {
        super.onStart();
        Bundle args = getIntent().getExtras();
        money = args.getString("money");
        isRecharge = args.getString("isRechar");
        mTxtTotalMoney.setText(money);
        mCashAccount.setHint(R.string.txt_input_credit_amount);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_next:
                confirmWithdraw();
                break;
            case R.id.txt_fill_time:
                requestVerifyCode();
                break;
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            // Opens the account editor with the current values. Its result is handled in
            // onActivityResult.
            case R.id.txt_add_account: {

                Bundle bundle = new Bundle();
                bundle.putString("account", account);
                bundle.putString("name", accountName);

                Intent intent = new Intent(this, AddAlipayAccountActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, requestCode);
                break;
            }
            case R.id.txt_titlebar_send_moment:
                requestBindMobileCode();
                break;
            default:
                break;
        }
    }

    /**
     * Sends a code of type "12" for the customer. Once it is sent, this opens BindActivity on the
     * mobile-binding verification step. Failures show the server message.
     */
    private void requestBindMobileCode(){

        ApiServiceImpl apiService = new ApiServiceImpl();
        Map<String, String> map = new HashMap<>();
        map.put("specifier", "12");
        map.put("customerId", FolkApplication.tokenCustomerId);
        apiService.sendVerifyCode(map, this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String object) {
                    Intent intent = new Intent();
                    intent.setClass(activity, BindActivity.class);
                    intent.putExtra("class", "BindMobileVerFragment");
                    activity.startActivity(intent);
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                    ToastUtil.showToast(activity,msg);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When the result code equals 1001, takes the edited account and name from the returned
        // extras and shows them in the read-only fields. In that case data must carry both extras.
        if (this.requestCode == resultCode) {
            account = data.getExtras().getString("account");
            accountName = data.getExtras().getString("name");
            mCashName.setText(accountName);
            mCashAli.setText(account);
        }
    }


    /**
     * Validates in a fixed order and stops at the first failure with a toast: account present,
     * amount present, account format, amount range and balance, then code entered. Only after all
     * of these pass does it check the code with the server.
     */
    private void confirmWithdraw() {

        final String name = mCashName.getText().toString().trim();
        final String ali = mCashAli.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(ali)) {
            ToastUtil.showToast(CashActivity.this, getString(R.string.txt_add_account_info));
            return;
        }

        String userVer = mCashVer.getText().toString().trim();
        amountText = mCashAccount.getText().toString().trim();

        if (StringUtils.isEmpty(amountText)) {
            ToastUtil.showToast(activity, getString(R.string.txt_input_credit_amount));
            return;
        }

        if (StringUtils.isEmpty(money)) {
            money = "";
        }
        // The account passes if StringUtils.isMobile accepts it or it is exactly 11 characters
        // long. It is rejected only when both tests fail.
        if (!StringUtils.isMobile(ali) && !(ali.length() == 11)) {
            ToastUtil.showToast(activity, getString(R.string.toast_zfbgscw));
            return;
        }

        // Compares the raw typed amount with the balance. For example, 6000 with balance "8000"
        // passes, 6000 with "5500" fails the balance check, and 4000 fails the range check first.
        float amountData = Float.valueOf(amountText);
        float resData = Float.valueOf(money);

        if (amountData < 5000 || amountData > 500000) {
            ToastUtil.showToast(activity, getString(R.string.toast_zdtx));
            return;
        } else if (amountData > resData) {
            ToastUtil.showToast(activity, getString(R.string.hint_zdtx) + money + getString(R.string.txt_yuan));
            return;
        } else if(TextUtils.isEmpty(userVer)) {
            ToastUtil.showToast(CashActivity.this, getString(R.string.txt_get_msg_code));
            return;
        }

        loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.dialog_jz));
        loadingDialog.setCancelable(true);
        // Any earlier loading dialog with this tag is removed first, so only one is shown.
        FragmentUtil.removeFragment(activity, "loadingDialogFragment");
        if (loadingDialog != null && !loadingDialog.isAdded()) {
            loadingDialog.show(getFragmentManager(), "loadingDialogFragment");
        }

        Map<String, String> params = new HashMap<>();
        // Type "6" matches the code sent by requestVerifyCode, so the entered code is checked
        // against that send.
        params.put("specifier", "6");
        params.put("customerId", FolkApplication.tokenCustomerId);
        params.put("code", userVer);
        transferApi.checkVerifyCode(params, this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String object) {

                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }

                // Shows the income last computed by amountWatcher next to the typed amount. The
                // callback is attached after show, and confirming starts the actual withdrawal.
                ConvertDialogFragment regDialog = ConvertDialogFragment.newInstance("" + income, amountText);
                FragmentUtil.removeFragment(activity, "regDialog");
                if (regDialog != null && !regDialog.isAdded()) {
                    regDialog.show(activity.getFragmentManager(), "regDialog");
                }

                regDialog.setCallback(new ConvertDialogFragment.Callback2() {
                    @Override
                    public void onConfirm() {
                        submitWithdraw(name, ali, amountText, isRecharge);
                    }
                });

            }

            @Override
            public void onFailure(String errorCode, String msg) {

                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }

                ToastUtil.showToast(activity, msg);
            }
        });
    }

        /**
         * Reformats the amount as it changes and previews the net income. Because setText
         * re-enters this watcher with the new text, each correction passes back through the same
         * checks.
         */
        private TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {

        // Keeps at most two digits after the point. For example, "12.345" has three, so it becomes
        // "12.34" and the cursor moves to the end.
        if (sequence.toString().contains(".")) {
                    if (sequence.length() - 1 - sequence.toString().indexOf(".") > 2) {
                        sequence = sequence.toString().subSequence(0, sequence.toString().indexOf(".") + 3);
                        mCashAccount.setText(sequence);
                        mCashAccount.setSelection(sequence.length());
                    }
                }
                // A lone "." becomes "0." with the cursor placed after it.
                if (sequence.toString().trim().substring(0).equals(".")) {
                    sequence = "0" + sequence;
                    mCashAccount.setText(sequence);
                    mCashAccount.setSelection(2);
                }

                // A leading zero may only be followed by a point. So "05" is cut back to "0", and
                // nothing else runs for that change.
                if (sequence.toString().startsWith("0")
                        && sequence.toString().trim().length() > 1) {
                    if (!sequence.toString().substring(1, 2).equals(".")) {
                        try {
                            mCashAccount.setText(sequence.subSequence(0, 1));
                            mCashAccount.setSelection(1);
                        } catch (Exception ex) {

                        }
                        return;
                    }
                }

                // The amount is divided by 100 before the fee is computed. The filter is replaced
                // on every change and is built from the balance and a floor of 0.00, so money must
                // parse as a number here.
                if(!"".equals(mCashAccount.getText().toString().trim())) {
                    float amountData = Float.valueOf(mCashAccount.getText().toString().trim())/100;
                    InputFilter[] amountFilter = new InputFilter[1];
                    amountFilter[0] = new DecimalInputFilter(CashActivity.this.activity, Double.parseDouble(money), 0.00);
                    mCashAccount.setFilters(amountFilter);

                    // Above 50000 after the division, which is a typed value above 5000000, only a
                    // toast is shown and the previous preview stays.
                    if (amountData > 50000) {
                        ToastUtil.showToast(activity, getString(R.string.toast_bddy));
                        return;
                    }
                    // 手续费按 0.5% 计算，最低 2
                    fee = amountData * (0.005f);

                    // For a typed 10000, amountData is 100, the fee of 0.5 is raised to 2, and
                    // income is 98.0. A typed 100000 gives a fee of 5 and income of 995.0.
                    if (fee <= 2) {
                        fee = 2;
                    }
                    income = amountData - fee;
                    // Rounds half up to two places through a BigDecimal of the float's exact
                    // value, then converts back to float.
                    BigDecimal b = new BigDecimal(income);
                    income = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

                    // Zero or negative income, as for amounts up to 2 after the division, leaves
                    // the preview unchanged.
                    if (income > 0) {
                        mTexNum.setText(income + getString(R.string.text_income_yuan));
                    }
                }else{
                    // Clearing the field clears the preview.
                    mTexNum.setText("");
                }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

         /**
          * Submits the withdrawal with the fixed type "2", the account name and number, the amount
          * text and the recharge marker. On success it opens CashDetailActivity with the amounts
          * the server returned and finishes this screen. On failure it shows the message and
          * stays.
          */
         private void submitWithdraw(String name, String ali, String price, String from) {

        // This dialog is a local variable, separate from the loadingDialog field, so both
        // callbacks dismiss exactly the one shown here.
        final LoadingDialogFragment loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.dialog_dd));
        if (!loadingDialog.isAdded()) {
            loadingDialog.show(getFragmentManager(), "dialogFragment");
            FragmentUtil.removeFragment(activity, "dialogFragment");
        }

        transferApi.addAliPayWithdraw(FolkApplication.tokenCustomerId, "2", name, ali, price,from, activity, new ResultCallback<String>() {
            @Override
            public void onSuccess(String object) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                // ActualBean supplies actualAmt and serve_fee, which CashDetailActivity parses and
                // subtracts. The "name" extra carries the account number, and flag "1" keeps the
                // detail screen's default label.
                ActualBean bean = BeanParser.parseActual(object);
                Intent send_moment_intent = new Intent(activity, CashDetailActivity.class);
                send_moment_intent.putExtra("name", ali);
                send_moment_intent.putExtra("price", price);
                send_moment_intent.putExtra("actualAmt", bean.actualAmt);
                send_moment_intent.putExtra("serve_fee", bean.serve_fee);
                send_moment_intent.putExtra("flag", "1");

                CashActivity.this.startActivity(send_moment_intent);
                CashActivity.this.finish();

            }

            @Override
            public void onFailure(String errorCode, String msg) {

                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                ToastUtil.showToast(activity, msg);
            }
        });

    }

    /**
     * Sends a type "6" code to the customer's mobile. On success, mCashFillVer becomes a countdown
     * through StringUtils3; on failure, the server message is shown. The loading dialog shares its
     * tag and field with confirmWithdraw's dialog.
     */
    private void requestVerifyCode() {

        loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.dialog_jz));
        loadingDialog.setCancelable(true);
        FragmentUtil.removeFragment(activity, "loadingDialogFragment");
        if (loadingDialog != null && !loadingDialog.isAdded()) {
            loadingDialog.show(getFragmentManager(), "loadingDialogFragment");
        }

        Map<String, String> map = new HashMap<>();
        map.put("specifier", "6");
        map.put("customerId", FolkApplication.tokenCustomerId);
        transferApi.sendVerifyCode(map, this, new ResultCallback<String>() {

            @Override
            public void onSuccess(String object) {

                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                StringUtils3.startCountdown(mCashFillVer);
            }

            @Override
            public void onFailure(String errorCode, String msg) {

                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }

                ToastUtil.showToast(CashActivity.this.activity, msg);
            }
        });
    }


  }
