/*
 * Last step of changing the bound mobile number: the user types the code sent to the new number,
 * and verifyCode checks it against that number. On success, submitExchangeMobile or
 * submitChangeMobile updates the number on the server, chosen by the excharge argument. Both
 * methods save the new number to preferences and finish the activity. newInstance packs the
 * arguments that onStart copies into fields, so onStart must have run before the buttons are used.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.util.StringUtils;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class BindMobileFillVerFragment extends BaseFragment {


    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;
    @Bind(R.id.edit_bind_mobile)
    EditText mEditMobile;

    @Bind(R.id.txt_mobile)
    TextView mTxtMobile;

    /**
     * Filled from the arguments in onStart; mobile holds the number without the
     * FolkApplication.number prefix and is the value both submit methods send.
     */
    private String bindSpecifier;
    private String oldCode;
    private boolean isExchange;
    private String mobile;

    private ApiServiceImpl apiService = new ApiServiceImpl();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bind_mobile_fill_ver, null);
    }

    /**
     * @param mobile  新手机号
     */
    public static BindMobileFillVerFragment newInstance(String mobile, String oldCode, String
            specifier, boolean isExchange) {
        BindMobileFillVerFragment fragment = new BindMobileFillVerFragment();

        Bundle args = new Bundle();

        args.putString("mobile", mobile);
        args.putString("oldCode", oldCode);
        args.putString("specifier", specifier);
        // The key is spelled "excharge" here and in onStart, so both places must change together.
        args.putBoolean("excharge", isExchange);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        bindSpecifier = getArguments().getString("specifier");
        oldCode = getArguments().getString("oldCode");
        isExchange = getArguments().getBoolean("excharge", false);
        mobile = getArguments().getString("mobile");
    }

    @Override
    protected void initData() {
        mTxtTitleBarTitle.setText(R.string.title_fillver);
        mTxtMobile.setText(getArguments().getString("mobile"));
        mBack.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.titlebar_imgBtn_back, R.id.btn_bind_mobile_next})
    public void doEvent(View v) {

        FragmentManager manager = getFragmentManager();
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back://就是 返回  
                // Returns to the fragment tagged "BindMobileVerFragment" by showing it and hiding
                // this one, without a back stack entry; when no such fragment exists, the activity
                // is finished instead.
                Fragment fragment = manager.findFragmentByTag("BindMobileVerFragment");

                if (fragment == null) {
                    getActivity().finish();
                    return;
                }
                manager.beginTransaction().show(fragment).hide(this).commit();

                break;
            case R.id.btn_bind_mobile_next:

                String verCode = mEditMobile.getText().toString().trim();
                verifyCode(verCode);

                break;
            default:
                break;
        }
    }

    private void verifyCode(String verCode) {//验证验证码

        // The text was trimmed in doEvent, so whitespace-only input arrives as "" and is rejected
        // here without a request.
        if (TextUtils.isEmpty(verCode)) {

            ToastUtil.show(getActivity(), getString(R.string.toast_sryzm));

            return;
        }
        Map<String, String> params = new HashMap<>();

        // isExchange selects one of two specifier values and, after the check, also picks which
        // submit method runs.
        params.put("specifier", isExchange ? "12" : "3");
        // This local mobile shadows the field, so only the value sent as account gets the prefix:
        // "5551234" is checked as FolkApplication.number followed by "5551234", while both submit
        // methods still send "5551234".
        String mobile = getArguments().getString("mobile");
        if (!StringUtils.isBlank(mobile)) {
            mobile = FolkApplication.number + mobile;
        }
        params.put("account", mobile);
        params.put("code", verCode);

        apiService.checkVerifyCode(params, this, new ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                if (isExchange) {
                    submitExchangeMobile();
                } else {
                    submitChangeMobile();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // A failed check leaves the screen as it is, so the user can correct the code and
                // retry.
                ToastUtil.show(getActivity(), msg);
            }
        });

    }

    /**
     * Sends oldCode, the new unprefixed mobile and bindSpecifier through RecreationRepository; on
     * success it stores the number under "key_shop_mobile_exchange" and finishes the activity.
     */
    private void submitExchangeMobile() {//提交正在的换绑手机
        new RecreationRepository().updateBoundMobile(FolkApplication.tokenCustomerId, //用户id
                oldCode, //原手机验证码
                mobile, //新手机号
                bindSpecifier,
                this,//回调的外部fragment
                new ResultCallback<String>() {

                    @Override
                    public void onSuccess(String result) {

                        ToastUtil.show(getActivity(), getString(R.string.toast_mobile_sueccess));
                        PrefsUtil.putString(getActivity(), "key_shop_mobile_exchange",
                                mobile);

                        getActivity().finish();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        ToastUtil.show(getActivity(), msg);
                    }
                });
    }

    /**
     * Works like submitExchangeMobile but goes through ApiServiceImpl.changeMobile and stores the
     * number under "key_user_mobile_new", the preference that BindChangeFragment displays.
     */
    public void submitChangeMobile() {//更换手机

        String customerId = FolkApplication.tokenCustomerId;

        apiService.changeMobile(oldCode, bindSpecifier, customerId, mobile,
                getActivity(), new ResultCallback<String>() {

                    @Override
                    public void onSuccess(String result) {

                        ToastUtil.show(getActivity(), getString(R.string.toast_mobile_sueccess));
                        PrefsUtil.putString(getActivity(), "key_user_mobile_new", mobile);

                        getActivity().finish();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        ToastUtil.show(getActivity(), msg);
                    }
                });
    }
}
