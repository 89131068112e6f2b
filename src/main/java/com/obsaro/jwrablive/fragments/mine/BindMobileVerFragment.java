/*
 * Runs a two-stage mobile rebinding screen. The exchange flag from the arguments picks which
 * stored number is shown and which specifier ("12" or "3") is sent. The first tap on next with
 * non-empty input checks the typed code against the server. On success the same views are reused
 * to ask for the new number and codeSent is set. A later tap opens BindMobileDialogFragment with
 * the typed number. When that dialog reports success, BindMobileFillVerFragment is pushed with the
 * new number, the earlier code and the specifier.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.dialogs.BindMobileDialogFragment;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.CleanableEditText;

import java.util.HashMap;
import java.util.Map;

public class BindMobileVerFragment extends BaseFragment {
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitlebarTitle;
    @Bind(R.id.tv_phone_numb)
    TextView mTvPhoneNumb;
    @Bind(R.id.txt_bind_mobile_t)
    TextView mTvPhoneTips;
    @Bind(R.id.edit_bind_mobile)
    CleanableEditText mEditBindMobile;
    /**
     * Read in initData and used only to fill the phone-number text.
     */
    private String phoneNumber;
    /**
     * True selects the shop exchange number and specifier "12"; false selects the user's new
     * number and specifier "3".
     */
    private boolean exchange;
    /**
     * Holds the code from the first stage, because the edit text is cleared once it succeeds and
     * the next screen still needs it.
     */
    private String verifyCode;

    /**
     * Runs after the bind dialog succeeds; by then the edit text holds the new mobile number
     * rather than the code.
     */
    private BindMobileDialogFragment.OnBindListener dialogListener = new BindMobileDialogFragment.OnBindListener() {
        @Override
        public void onBindSucceeded() {
            showFillVerFragment();
        }
    };

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle saveInstance) {
        return inflater.inflate(R.layout.fragment_bind_mobile_ver, null);
    }

    @Override
    protected void initData() {
        // The key "excharge" must match the spelling written in newInstance, or the flag silently
        // falls back to false.
        exchange = getArguments().getBoolean("excharge", false);
        if (exchange) {
            phoneNumber = PrefsUtil.getShopString(getActivity(), "key_shop_mobile_exchange", "");
        } else {
            phoneNumber = PrefsUtil.getString(getActivity(), "key_user_mobile_new", "");
        }
        mTxtTitlebarTitle.setText(R.string.title_bind_mobile_ver);
        mTvPhoneNumb.setText(String.format(getString(R.string.txt_ver_phone), phoneNumber));
    }

    private void showFillVerFragment() {
        // The specifier has to match the one sent in sendVerifyCode so both steps refer to the
        // same kind of change.
        BindMobileFillVerFragment fragment = BindMobileFillVerFragment.newInstance(mEditBindMobile.getText().toString().trim(), verifyCode, exchange ? "12" : "3",exchange);
        // Hiding this fragment and adding to the back stack lets back return here with codeSent
        // and the entered state intact.
        getFragmentManager().beginTransaction().add(R.id.content_container, fragment, "BindMobileFillVerFragment").hide(this).addToBackStack(null).commit();
    }

    public static BindMobileVerFragment newInstance(boolean exchange) {
        BindMobileVerFragment fragment = new BindMobileVerFragment();
        Bundle args = new Bundle();
        args.putBoolean("excharge", exchange);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    @OnClick({R.id.titlebar_imgBtn_back, R.id.btn_bind_mobile_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
                getActivity().onBackPressed();
                break;

            case R.id.btn_bind_mobile_next:
                String code = mEditBindMobile.getText().toString().trim();
                // Empty input in either stage only shows a toast; no request is sent and no dialog
                // opens.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast(context, getString(R.string.txt_please_input_code));
                    return;
                } else if (!codeSent){
                    sendVerifyCode(code);
                } else {
                    BindMobileDialogFragment dialogFragment = BindMobileDialogFragment.newInstance(code, exchange);
                    dialogFragment.show(getActivity().getFragmentManager(), "dialogFragment");
                    dialogFragment.setOnBindListener(dialogListener);
                }

                break;
        }
    }
    private LoadingDialogFragment loadingDialog;
    /**
     * Stays false until a code check succeeds, so a failed check lets the next tap resend; nothing
     * shown resets it.
     */
    private boolean codeSent;
    private void sendVerifyCode(final String code) {
        verifyCode = code;
        Map<String, String> params = new HashMap<>();
        params.put("specifier", exchange ? "12" : "3");
        params.put("customerId", FolkApplication.tokenCustomerId);
        params.put("code", code);
        loadingDialog = LoadingDialogFragment.newInstance("正在加载...");
        if (!loadingDialog.isAdded() && loadingDialog != null) {
            loadingDialog.show(getActivity().getFragmentManager(), "dialogFragment");
        }

        new ApiServiceImpl().checkVerifyCode(params, this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String model) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // The screen is rebuilt for the second stage: the title, tip and hint switch to
                // asking for the new number, and the input is emptied for it.
                mTxtTitlebarTitle.setText(R.string.hint_new_mobile_tips);
                mTvPhoneTips.setText(R.string.fragment_bind_mobile_ver_tips1);
                mEditBindMobile.setText("");
                mEditBindMobile.setHint(R.string.hint_new_mobile_tips);
                mTvPhoneNumb.setText(String.format( BindMobileVerFragment
                        .this.getString(R.string.txt_bind_change_mobile_city)));
                codeSent = true;
            }

            @Override
            public void onFailure(String code, String msg) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // Shows the server message and leaves codeSent false, so the user can fix the code
                // and tap next again.
                ToastUtil.showToast(context, msg);
            }
        });
    }
}
