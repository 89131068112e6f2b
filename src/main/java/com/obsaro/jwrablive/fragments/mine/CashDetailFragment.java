/*
 * Lets the user withdraw money to a bank card. On every start it reads payee, card, bank and the
 * maximum amount from its arguments. The next button validates the typed amount and shows a
 * ConvertDialogFragment with feeAmount; on confirmation it sends the withdrawal through
 * ApiServiceImpl, then opens CashDetailActivity with the result and finishes the activity. Two
 * watchers share the amount field: moneyWatcher normalises the text and recomputes feeAmount, and
 * the second enables the next button only while the field is non-empty. A card picked elsewhere
 * arrives as a CashPayEvent over EventBus, which is registered in initData and unregistered in
 * onDestroy.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.mine.CashDetailActivity;
import com.obsaro.jwrablive.api.BeanParser;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.bean.ActualBean;
import com.obsaro.jwrablive.bean.EventMessage.CashPayEvent;
import com.obsaro.jwrablive.common.DecimalInputFilter;
import com.obsaro.jwrablive.dialogs.ConvertDialogFragment;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.StringUtils;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.obsaro.jwrablive.util.ToastUtil;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 提现详情页面
 *
 */
public class CashDetailFragment extends BaseFragment {

    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;          // 标题
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;                   // 返回

    @Bind(R.id.btn_next)
    Button nextBtn;

    @Bind(R.id.layout_cash_add_card)
    LinearLayout mAddCard;
    @Bind(R.id.txt_cash_detail_choose_card)
    TextView mTxtChooseCard;

    @Bind(R.id.txt_cash_num)
    TextView mTxtNum;
    @Bind(R.id.txt_cash_details_num)
    EditText mEditMoney;              //提现金额

    private String cardNo;
    private String extraValue;//额外的参数
    private String payeeAddress; //持卡人住址
    private String payeeName;
    /**
     * Read from the money argument; submitWithdraw parses it as a float to cap the amount, and the
     * hint shows it as text.
     */
    private String maxMoney;    //最大提现金额
    private String bankName;
    /**
     * Written only by moneyWatcher as (amount - 400) / 100 rounded to two places, then handed to
     * the confirmation dialog; it keeps the last value computed for any amount up to 500000.
     */
    private float feeAmount;
    private String isRecharge;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_cash_detail, null);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        mTxtTitleBarTitle.setText(R.string.title_yhktx);
        mBack.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        mAddCard.setOnClickListener(this);
        mBack.setVisibility(View.VISIBLE);
        // moneyWatcher is added before the button watcher, so it sees each change first and may
        // rewrite the text before the button state is decided.
        mEditMoney.addTextChangedListener(moneyWatcher);

        bindNextButtonState();
    }

    private void bindNextButtonState() {
        mEditMoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Reads the field rather than s, so the decision uses the text as it stands after
                // any rewrite by moneyWatcher.
                if (!TextUtils
                        .isEmpty(mEditMoney.getText().toString().trim())) {
                    nextBtn.setBackgroundResource(R.drawable.selector_login_btn);
                    nextBtn.setEnabled(true);
                } else {
                    nextBtn.setEnabled(false);
                    nextBtn.setBackgroundResource(R.drawable.shape_txt_gray);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle bun = getArguments();
        payeeName = bun.getString("name");
        extraValue = bun.getString("");
        payeeAddress = bun.getString("address");
        cardNo = bun.getString("card");
        maxMoney = bun.getString("money");
        isRecharge = bun.getString("isRechar");
        bankName = bun.getString("openBank");
        // Shows the bank name with the card's last four characters, e.g. a card ending in 1234
        // becomes bank(1234). cardNo must hold at least four characters or substring throws.
        mTxtChooseCard.setText(bankName + "(" + cardNo.substring((cardNo.length() - 4), cardNo.length()) + ")");
        mEditMoney.setHint(getString(R.string.hint_zdtx) + maxMoney + getString(R.string.txt_cashd));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        FragmentManager fm = getFragmentManager();
        Bundle bd = null;

        switch (view.getId()) {
            case R.id.layout_cash_add_card://添加银行卡
                // The add-card fragment gets the same maximum and recharge flag. It is added over
                // this one in content_container with this one hidden, and it goes on the back
                // stack, so back returns here with the form intact.
                bd = new Bundle();
                CashAddCardFragment addCardFragment = new CashAddCardFragment();
                bd.putString("money", maxMoney);
                bd.putString("isRechar", isRecharge);
                addCardFragment.setArguments(bd);
                fm.beginTransaction().add(R.id.content_container, addCardFragment, "CashAddCardFragment").
                        hide(CashDetailFragment.this).addToBackStack("").commit();
                break;
            case R.id.titlebar_imgBtn_back: // 返回
                // Back finishes the whole host activity instead of popping a fragment.
                getActivity().finish();
                break;
            case R.id.btn_next: // 下一步提交
                submitWithdraw();
                break;
            default:
                break;
        }
    }

    private void submitWithdraw() {
        String fMoney = mEditMoney.getText().toString().trim();
        // Spaces are stripped only for the request and the result label; cardNo keeps its
        // displayed form.
        final String cardNumber = cardNo.replace(" ", "");
        if (StringUtils.isBlank(fMoney)) {
            ToastUtil.show(getActivity(), getString(R.string.txt_input_credit_amount));
            return;
        }
        if (StringUtils.isBlank(maxMoney)) {
            maxMoney = "";
        }

        float totalMoney = Float.valueOf(fMoney);
        float maxAmount = Float.valueOf(maxMoney);
        // The range check comes before the cap. With maxMoney 8000, typing 3000 gives the range
        // toast, 9000 gives the cap toast, and 6000 reaches the dialog.
        if (totalMoney < 5000 || totalMoney > 500000) {
            ToastUtil.show(getActivity(), getString(R.string.toast_txje));
        } else if (totalMoney > maxAmount) {
            ToastUtil.show(getActivity(), getString(R.string.hint_zdtx) + maxMoney + getString(R.string.text_mine_money_lable));
        } else {
            final String amount = fMoney;
            // The dialog shows feeAmount as last set by moneyWatcher. It matches the amount
            // because every edit up to 500000 recomputes it, and larger amounts never reach here.
            final ConvertDialogFragment convertDialog = ConvertDialogFragment.newInstance(feeAmount + "", amount);
            String tag = "regDialog";
            // Removing any fragment already tagged regDialog first keeps a repeated tap from
            // stacking two dialogs.
            FragmentUtil.removeByTag(getActivity(), tag);
            if (convertDialog != null && !convertDialog.isAdded()) {
                convertDialog.show(getActivity().getFragmentManager(), tag);
            }
            // The withdrawal request is sent only from onConfirm.
            convertDialog.setCallback(new ConvertDialogFragment.Callback2() {
                @Override
                public void onConfirm() {
                    requestWithdraw(amount, cardNumber);
                }
            });
        }
    }

    private void requestWithdraw(final String amount, final String cardNumber) {
        final LoadingDialogFragment loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.text_dengdai));
        String tag = "dialogFragment";
        if (!loadingDialog.isAdded()) {
            loadingDialog.show(getActivity().getFragmentManager(), tag);
            FragmentUtil.removeByTag(getActivity(), tag);
        }

        ApiServiceImpl apiService = new ApiServiceImpl();
        // Sends the customer token id, bank name, amount, card number without spaces, payee name
        // and recharge flag; the reply comes back through the ResultCallback.
        apiService.addWithdraw(FolkApplication.tokenCustomerId, bankName, amount, "0", cardNumber, payeeName, isRecharge, getActivity(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The reply can arrive after the fragment is detached, when getActivity and
                // getString are unusable, so both callbacks stop early.
                if (!isAdded()) return;
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                ActualBean actualBean = BeanParser.parseActual(data);

                Intent intent = new Intent(getActivity(), CashDetailActivity.class);
                // Labels the card as bank name, then the text_weihao string, then the last four
                // digits of the space-free number.
                intent.putExtra("name", bankName + getString(R.string.text_weihao) + cardNumber.substring((cardNumber.length() - 4), cardNumber.length()));
                intent.putExtra("price", amount);
                intent.putExtra("actualAmt", actualBean.actualAmt);
                intent.putExtra("serve_fee", actualBean.serve_fee + "");
                intent.putExtra("flag", "2");
                startActivity(intent);
                // Finishing the host activity means back from the result screen does not return to
                // this form.
                getActivity().finish();
            }

            @Override
            public void onFailure(String code, String message) {
                if (!isAdded()) return;
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                // On failure the form stays as it was, so the user can retry.
                ToastUtil.show(getActivity(), message);
            }
        });
    }

    @Subscribe
    public void onEventThreadrePay(CashPayEvent cashPayEvent) {
        String eventCardNo = cashPayEvent.getCardNo();
        mTxtChooseCard.setText(cashPayEvent.getBankOpen() + "(" + eventCardNo.substring((eventCardNo.length() - 4), eventCardNo.length()) + ")");

        payeeName = cashPayEvent.getName();
        cardNo = eventCardNo;
        bankName = cashPayEvent.getBankOpen();
        // onStart reads the card from the arguments on every start, so the chosen one goes there too.
        getArguments().putString("name", payeeName);
        getArguments().putString("card", cardNo);
        getArguments().putString("openBank", bankName);
    }

    /**
     * Normalises the amount as it is typed. Each setText call here fires the watchers again with
     * the new text, so a nested run handles the corrected value.
     */
    private TextWatcher moneyWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            //小数点后面只能两位
            if (s.toString().contains(".")) {
                // Counts the digits after the dot. For 12.345, length 6 minus 1 minus index 2 is
                // 3, so the text is cut to 12.34 and the cursor moves to the end.
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                    mEditMoney.setText(s);
                    mEditMoney.setSelection(s.length());
                }
            }
            //第一位不能是“.”
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                mEditMoney.setText(s);
                mEditMoney.setSelection(2);
            }
            //第一位是0，第二位不是小数点的情况
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1
                    && !s.toString().substring(1, 2).equals(".")) {
                mEditMoney.setText(s.subSequence(0, 1));
                mEditMoney.setSelection(1);
            } else if (!"".equals(mEditMoney.getText().toString().trim())) {
                // Parses the field's current text rather than s, since an earlier step may have
                // replaced it.
                float applyMoney = Float.valueOf(mEditMoney.getText().toString().trim());
                InputFilter[] filters = new InputFilter[1];
                // A fresh DecimalInputFilter is built on each change, with the money argument as
                // maximum and 0.0 as minimum, and it replaces every filter on the field.
                filters[0] = new DecimalInputFilter(getActivity(), Double.parseDouble(getArguments().getString("money")), 0.0);
                mEditMoney.setFilters(filters);
                // Above 500000 only a toast is shown, and feeAmount keeps its previous value.
                if (applyMoney > 500000) {
                    ToastUtil.show(getActivity(), getString(R.string.toast_tize));
                } else {
                    // new BigDecimal takes the float's exact binary value before rounding half up.
                    // For example, 5400 gives (5400 - 400) / 100 = 50.00. The label changes only
                    // for a positive fee, so at 400 or less it keeps its last text.
                    BigDecimal b = new BigDecimal((applyMoney - 400) / 100);
                    feeAmount = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();//转化成2位小数
                    if (feeAmount > 0)
                        mTxtNum.setText(getString(R.string.text_dzje2) + feeAmount + getString(R.string.text_income_yuan));
                }
            } else {
                // An empty field resets the label to its default text.
                mTxtNum.setText(getString(R.string.text_dzje));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onDestroy() {
        // Unregisters to match initData, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
