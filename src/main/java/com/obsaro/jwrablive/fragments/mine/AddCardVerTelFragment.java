/*
 * Second step of adding a bank card: it sends a verification code to the holder's phone, checks
 * the code the user types, and on success registers the card through ApiServiceImpl. onStart
 * copies the card details from the fragment arguments into fields and sends the first code. The
 * next button runs checkVerifyCode, whose success calls addBankCard, whose success either finishes
 * the activity, opens BindActivity through navigateToBindCard, or pushes CashDetailFragment. The
 * resend text view calls requestVerifyCode again and becomes a countdown once sending succeeds.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.mine.BindActivity;
import com.obsaro.jwrablive.api.BeanParser;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.util.StringUtils;
import com.obsaro.jwrablive.bean.BankCardBean;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddCardVerTelFragment extends BaseFragment {

    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;
    @Bind(R.id.txt_fill_verify)
    TextView mTxtFillVerify;
    @Bind(R.id.btn_next)
    Button mBtnNext;
    @Bind(R.id.txt_fill_time)
    TextView mTexTime;

    @Bind(R.id.edit_phone)
    EditText mEditVer;

    /**
     * Captured in initData and used by showCashDetailFragment to add the next fragment.
     */
    private FragmentManager fragmentManager;

    /**
     * These fields are filled from the arguments in onStart and read by every later request and
     * hand-off; only phoneNumber carries the FolkApplication.number prefix.
     */
    private String holderName;
    private String phoneNumber;
    private String bankAddress;
    private String cardNumber;
    private String cashAmount;
    private String isRecharge;
    private String openBank;

    private ApiServiceImpl apiService = new ApiServiceImpl();

    /**
     * A non-empty flag makes a successful card add go to navigateToBindCard instead of
     * showCashDetailFragment, but only when cashAmount is non-empty.
     */
    private String flag = "";

    /**
     * An instance field, so it survives onStop/onStart cycles of the same fragment and limits the
     * automatic send to one per instance.
     */
    private boolean codeRequested = false;

    private String defaultCardId = "000000000000000000";

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_card_verify, null);
    }

    @Override
    protected void initData() {
        // Listeners are attached here rather than in the view binder, so each of these clicks
        // reaches this fragment's onClick.
        fragmentManager = getFragmentManager();
        mTxtTitleBarTitle.setText(R.string.title_yzsj);
        mBtnNext.setOnClickListener(this);
        mTexTime.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();

        Bundle bundle = this.getArguments();

        // Read on every onStart, not once, so the fields always reflect the current arguments.
        holderName = "" + bundle.getString("name");
        phoneNumber = "" + bundle.getString("tel");

        // The prefix is added to the freshly read argument each time, so repeated starts never
        // stack it; for example, tel "5551234" becomes FolkApplication.number followed by
        // "5551234", and a blank tel is left unprefixed.
        if (!StringUtils.isBlank(phoneNumber)) {
            phoneNumber = FolkApplication.number + phoneNumber;
        }

        bankAddress = "" + bundle.getString("address");
        cardNumber = "" + bundle.getString("card");
        cashAmount = "" + bundle.getString("money");
        isRecharge = "" + bundle.getString("isRechar");
        openBank = "" + bundle.getString("openBank");

        // With "flag" absent or empty, flag stays ""; otherwise it takes the passed text.
        if (bundle.get("flag") != null && !("").equals(bundle.getString("flag"))) {
            flag = "" + bundle.getString("flag");
        }

        mTxtFillVerify.setText(Html.fromHtml(getString(R.string.text_sjhm) + "<font color='#ff9794'>"
                + phoneNumber + "</font>" + getString(R.string.text_send_code3)));

        // Sent on the first onStart only; later codes come from the resend button.
        if (!codeRequested) {
            codeRequested = true;
            requestVerifyCode();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        FragmentManager manager = getFragmentManager();
        // The keyboard is hidden for every click before the id is dispatched.
        StringUtils3.hideKeyboard(getActivity(), v);
        switch (v.getId()) {
            case R.id.btn_next:
                checkVerifyCode();
                break;

            case R.id.txt_fill_time:
                requestVerifyCode();
                break;
            case R.id.titlebar_imgBtn_back:
                manager.popBackStack();
                break;
            default:
                break;
        }
    }

    private void checkVerifyCode() {//校验验证码

        // Surrounding spaces are trimmed first, so a code made only of spaces counts as empty and
        // never reaches the server.
        String verCode = mEditVer.getText().toString().trim();

        if (StringUtils2.isEmpty(verCode)) {

            ToastUtil.show(getActivity(), getString(R.string.toast_yzm_not_data));
            return;
        }

        // The account is the prefixed phoneNumber, the same value requestVerifyCode sent the code
        // to, so both calls refer to one account.
        Map<String, String> params = new HashMap<>();

        params.put("specifier", "5");
        params.put("account", phoneNumber);
        params.put("code", verCode);

        apiService.checkVerifyCode(params, this, new ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {

                // Only a confirmed code leads to adding the card; on failure the server message is
                // shown and the user can try again.
                addBankCard();
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtil.show(getActivity(), msg);
            }
        });

    }

    private void addBankCard() {

        // Spaces are stripped before sending, so "6222 0000 1111" becomes "622200001111"; the
        // spaced form stays in cardNumber for the hand-off to CashDetailFragment.
        String bankCardNo = cardNumber.replace(" ", "");
        apiService.addBankCard(
                FolkApplication.tokenCustomerId,
                bankCardNo,
                "0",
                phoneNumber,
                defaultCardId,
                "0",
                holderName,
                openBank,
                bankAddress,
                getActivity(),
                new ResultCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        // There are three outcomes: an empty cashAmount shows success and closes
                        // the activity; otherwise a non-empty flag goes to navigateToBindCard, and
                        // an empty flag pushes CashDetailFragment over this one.
                        if ("".equals(cashAmount)) {

                            ToastUtil.show(getActivity(), getString(R.string.toast_add_sueccess));
                            getActivity().finish();
                        } else {
                            if (!("").equals(flag)) {
                                navigateToBindCard();
                            } else {
                                showCashDetailFragment();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        ToastUtil.show(getActivity(), msg);
                    }
                });
    }

    /**
     * Fetches the customer's cards again and passes the first card's details, together with
     * cashAmount and isRecharge, to BindActivity. Success always ends with the toast and finishing
     * this activity, even when the list is empty and no BindActivity is started; a failed fetch
     * only shows the message.
     */
    public void navigateToBindCard() {
        new ApiServiceImpl().getBankCards(FolkApplication.tokenCustomerId, getActivity(), new ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {

                ArrayList<BankCardBean> bankcardList = BeanParser.parseBankCards(response);

                if (bankcardList.size() != 0) {
                    Intent intent = new Intent(getActivity(), BindActivity.class);
                    intent.putExtra("class", "cashDetailFragment");
                    intent.putExtra("money", cashAmount);
                    intent.putExtra("name", bankcardList.get(0).name);
                    intent.putExtra("tel", bankcardList.get(0).bankMobile);
                    intent.putExtra("address", bankcardList.get(0).openBankAdr);
                    intent.putExtra("card", bankcardList.get(0).bankCardNo);
                    intent.putExtra("openBank", bankcardList.get(0).openBank);
                    intent.putExtra("isRechar", isRecharge);
                    startActivity(intent);
                }
                ToastUtil.show(getActivity(), getString(R.string.toast_add_sueccess));
                getActivity().finish();

            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtil.show(getActivity(), msg);
            }
        });
    }

    /**
     * Adds CashDetailFragment with the same argument keys that onStart reads, hides this fragment
     * and records the step on the back stack, so pressing back returns here.
     */
    private void showCashDetailFragment() {
        CashDetailFragment detailFragment = new CashDetailFragment();
        Bundle bundle = new Bundle();

        bundle.putString("name", holderName);
        bundle.putString("tel", phoneNumber);
        bundle.putString("address", bankAddress);
        bundle.putString("card", cardNumber);
        bundle.putString("money", cashAmount);
        bundle.putString("isRechar", isRecharge);
        bundle.putString("openBank", openBank);
        detailFragment.setArguments(bundle);
        fragmentManager.beginTransaction().add(
                R.id.content_container, detailFragment, "CashDetailFragment")
                .hide(this).addToBackStack("").commit();
    }

    /**
     * Sends a code to the prefixed phoneNumber; on success the countdown starts on mTexTime, the
     * same view whose click calls this method again.
     */
    private void requestVerifyCode() {
        Map<String, String> params = new HashMap<>();
        params.put("specifier", "5");
        params.put("account", phoneNumber);
        apiService.sendVerifyCode(params, this, new ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                StringUtils3.startCountDown(mTexTime);
            }

            @Override
            public void onFailure(String code, String msg) {

                // isAdded guards the toast because getActivity returns null once the fragment is
                // detached, which can happen before the response arrives.
                if (AddCardVerTelFragment.this.isAdded())
                    ToastUtil.show(getActivity(), msg);
            }
        });

    }

}
