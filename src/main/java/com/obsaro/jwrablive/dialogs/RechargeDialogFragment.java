/*
 * Lets the user pay the amount given to newInstance through one of three channels. Two rows call
 * startPay. startPay asks the server to create a recharge record and hands the returned cashInId
 * to PayManager. The third row calls needsRuntimePermission, which fetches a trade number,
 * launches UPPayAssistEx with it, and then checks the result in onActivityResult. PayManager
 * callbacks, PayRechageEventMessage events and that activity result all end as MSG_PAY_SUCCESS or
 * MSG_PAY_FAILED on one Handler. On success the handler posts an OnLiveEventMessage and closes the
 * dialog.
 */
package com.obsaro.jwrablive.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.EventMessage.OnLiveEventMessage;
import com.obsaro.jwrablive.bean.EventMessage.PayRechageEventMessage;
import com.obsaro.jwrablive.dialogs.base.BaseDialogFragment;
import com.obsaro.jwrablive.pay.PayManager;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.ToastUtil;
import com.unionpay.UPPayAssistEx;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeDialogFragment extends BaseDialogFragment {
    /**
     * These two codes are the only messages the handler acts on. Every payment path reports
     * through one of them.
     */
    private static final int MSG_PAY_SUCCESS = 1;
    private static final int MSG_PAY_FAILED = 2;
    private PayManager payManager;

    /**
     * Read from the arguments in onStart, so it is null until the dialog has started. Both the
     * recharge request and the trade-number request send it.
     */
    private String amount; // 充值的金额
    private LoadingDialogFragment loadingDialog;
    /**
     * Stays empty until a trade number is received. onActivityResult reports success only when
     * this is non-empty and appears in the returned result data.
     */
    private String tradeNo = "";
    /**
     * A Handler built with no Looper uses the looper of the thread that creates the fragment.
     * Messages sent from the worker threads below are therefore handled back on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_PAY_SUCCESS:
                    // The isAdded check covers messages that arrive after the fragment has
                    // detached, when getString and getResources would throw.
                    if (isAdded()) {
                        ToastUtil.show(getActivity(), getString(R.string.toast_reg_sucess));
                    }
                    // The amount is sent with "0" appended, so an amount of "10" is posted as
                    // "100".
                    EventBus.getDefault().post(new OnLiveEventMessage(false,amount+"0"));
                    // dismissAllowingStateLoss lets the dialog close even if the result arrives
                    // after the activity has saved its state.
                    if (getDialog()!=null && getDialog().isShowing()){
                        try{
                            dismissAllowingStateLoss();
                        }catch (IllegalArgumentException e){
                            LogUtil.log("Error dismissing");
                        }
                    }
                    break;
                case MSG_PAY_FAILED:
                    if (isAdded()) {
                        ToastUtil.show(getActivity(), getResources().getString(R.string.red_package_filed));
                    }
                    break;
            }
        }
    };

    /**
     * Neither callback touches the UI directly. Each spawns a thread only to send a message, and
     * handleMessage does the real work.
     */
    private PayManager.PayCallback payCallback = new PayManager.PayCallback() {
        @Override
        public void onPaySuccess() {
            // 支付成功
            new Thread(new Runnable() {

                @Override
                public void run() {
                    Message m = new Message();
                    m.what = MSG_PAY_SUCCESS;
                    handler.sendMessage(m);
                }
            }).start();

        }

        @Override
        public void onPayFailure() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message m = new Message();
                    m.what = MSG_PAY_FAILED;
                    handler.sendMessage(m);
                }
            }).start();
        }
    };

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recharge_type_dialog_layout, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        // Paired with the unregister in onDestroy, so the subscriber below stays registered for
        // the fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The callback is set here, before any startPay call can reach payManager.
        payManager = new PayManager(getActivity());
        payManager.setCallback(payCallback);
    }

    @Subscribe
    public void onEventMainThreadrePay(PayRechageEventMessage message) {
        Message m = Message.obtain();
        if (message.isState()) {
            m.what = MSG_PAY_SUCCESS;
        } else {
            m.what = MSG_PAY_FAILED;
        }
        handler.sendMessage(m);
    }

    /**
     * @param alertInfo 充值金额
     * */
    public static RechargeDialogFragment newInstance(String alertInfo) {

        // The amount is stored under "alert-info", the same key onStart reads it back from.
        RechargeDialogFragment rechargeDialogFragment = new RechargeDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("alert-info", alertInfo);
        rechargeDialogFragment.setArguments(bundle);

        return rechargeDialogFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        //此处可尽情拉伸
        double pro_H = 0.85;
        int window_h = (int) (ScreenUtil.getScreenWidth(getActivity()) * 0.43);
        setDialogSize(pro_H,window_h);
        Bundle bundle = getArguments();
        // Re-read on every start, so amount is set before any click handler can run.
        amount = bundle.getString("alert-info");
    }
    /**
     * Width is a fraction of the screen width, e.g. 0.85 of 1080 px is 918 px. The height always
     * wraps its content.
     */
    private void setDialogSize(double proportionW, int dialogHeight) {
        Dialog dialog = getDialog();
        if (dialog!=null){
            dialog.getWindow().setLayout((int)(ScreenUtil.getScreenWidth(getActivity()) * proportionW),
                  ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @OnClick({R.id.rlayout_zfb_rechage, R.id.rlayout_wx_rechage, R.id.rlayout_yl_rechage})
    public void setClickListener(View view) {
        // The values 2 and 3 are sent as sourceType and also pick the PayManager branch in
        // startPay's callback.
        switch (view.getId()) {
            case R.id.rlayout_zfb_rechage: // 支付宝
                startPay(2);
                break;
            case R.id.rlayout_wx_rechage: // 微信
                startPay(3);
                break;
            // 银联支付
            case R.id.rlayout_yl_rechage:
                needsRuntimePermission();
                break;
        }
    }

    private void needsRuntimePermission() {
        // The trade number is kept in tradeNo before UPPayAssistEx.startPay is launched with mode
        // "00". The outcome returns later through onActivityResult.
        ApiServiceImpl apiService = new ApiServiceImpl();
        apiService.requestUnionPay(FolkApplication.tokenCustomerId,amount, this,
                new ResultCallback<String>() {
           @Override
           public void onSuccess(String data) {
               LogUtil.log("00=========tn="+data);
               tradeNo = data;
               UPPayAssistEx.startPay(
                       getActivity(), //上下文context
                       null,
                       null,
                       data, // 交易流水号tn
                       "00"
               );
           }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                ToastUtil.show(getActivity(),errorMessage);
            }
        });
    }

    /**
     * Removing any dialog tagged "dialogFragment" before showing the new one under that tag leaves
     * at most one loading dialog on screen.
     */
    private void startPay(final int payType) {
        loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.dialog_pay));
        FragmentUtil.removeDialog(getActivity(),"dialogFragment");
        if (!loadingDialog.isAdded()){
            loadingDialog.show(getActivity().getFragmentManager(),"dialogFragment");
        }
        ApiServiceImpl apiService = new ApiServiceImpl();
        Map<String, String> params = new HashMap<>();
        params.put("customerId", FolkApplication.tokenCustomerId);
        params.put("amt", amount);
        params.put("sourceType", "" + payType);
        apiService.recharge(params, this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (loadingDialog != null){
                    loadingDialog.dismiss();
                }
                try {
                    // With a response like {"data":{"cashInId":123}}, payType 2 calls
                    // payByAlipay("123"). A missing cashInId throws JSONException, which is only
                    // printed, so no payment starts.
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    Object cashInId = dataObject.get("cashInId");
                    switch (payType) {
                        case 2:
                            payManager.payByAlipay("" + cashInId);
                            break;

                        case 3:
                            payManager.payByWechat("" + cashInId);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // On failure the loading dialog is closed and the server's message is shown as is.
                if (loadingDialog != null){
                    loadingDialog.dismiss();
                }
                ToastUtil.show(getActivity(),errorMessage);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        //处理银联手机支付控件返回的支付结果
        if (data == null) {
            // A null intent carries no pay_result, so nothing is reported.
            return;
        }

        String msg = "";
        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        String str = data.getExtras().getString("pay_result");
        if (str.equalsIgnoreCase("success")) {
            msg = " 支付success！ ";
            ToastUtil.show(getActivity(), msg);
            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                // Every string contains the empty string, so the contains check alone would pass
                // before any trade number was received. The isEmpty check blocks that case.
                if (result.contains(tradeNo)) {
                    if (TextUtils.isEmpty(tradeNo)) return;
                    Message m = new Message();
                    m.what = MSG_PAY_SUCCESS;
                    handler.sendMessage(m);
                }
                LogUtil.log(result);
            }

        } else if (str.equalsIgnoreCase("fail")) {
            msg = " 支付失败！ ";
            ToastUtil.show(getActivity(), msg);
        } else if (str.equalsIgnoreCase("cancel")) {
            msg = " 你已取消了本次订单的支付！ ";
            ToastUtil.show(getActivity(), msg);
        }
    }

}
