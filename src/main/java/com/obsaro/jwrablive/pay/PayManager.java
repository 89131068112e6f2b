/*
 * Starts WeChat or Alipay payments for an order ID. Each path shows a loading dialog, asks the
 * backend for signed order data through ApiServiceImpl, and dismisses the dialog on success or
 * failure. WeChat data fills a PayReq that is sent to the WeChat app, while the Alipay URL is paid
 * on a new thread whose result string is posted to a Handler. That Handler parses the status and
 * reports success or failure through the PayCallback set by setCallback. Only the Alipay path
 * calls the callback in the code shown here.
 */
package com.obsaro.jwrablive.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.api.BeanParser;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.bean.WxPayBean;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayManager {
    private static final int MSG_PAY_RESULT = 1;
    private static final int MSG_PAY_ERROR = 2;

    private Activity activity;
    private IWXAPI wxApi;
    /**
     * Reused across payByWechat calls; startWxPay overwrites every field it sends.
     */
    private PayReq payReq;
    private PayCallback callback;
    /**
     * Holds the most recent dialog, so a newer payment call replaces the reference the older
     * callbacks would dismiss.
     */
    private LoadingDialogFragment loadingDialog;


    public interface PayCallback {
        void onPaySuccess();//支付成功

        void onPayFailure();//支付失败
    }

    public PayManager(Activity activity) {
        this.activity = activity;
        payReq = new PayReq();
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    /**
     * 微信支付
     */
    public void payByWechat(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("ipv4", "127.0.0.1");
        ApiServiceImpl apiService = new ApiServiceImpl();
        loadingDialog = LoadingDialogFragment.newInstance(activity.getString(R.string.dialog_wx_qr));
        // Called with the same tag the new dialog is shown under.
        FragmentUtil.removeByTag(activity,"dialogFragment");
        if (!loadingDialog.isAdded()) {
            loadingDialog.show(activity.getFragmentManager(), "dialogFragment");
        }
        apiService.requestWxPayOrder(params, activity, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // This check uses the client made in the constructor, not the one startWxPay
                // builds later.
                if (!wxApi.isWXAppInstalled()) {
                    ToastUtil.show(activity, activity.getString(R.string.toast_waz));
                } else {
                    ToastUtil.show(activity, activity.getString(R.string.toast_qdwx));
                    // The response is expected to parse into the fields of WxPayBean.
                    startWxPay(response);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                ToastUtil.show(activity,errorMsg);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    private void startWxPay(String response) {
        WxPayBean bean = BeanParser.parseWxPay(response);

        payReq.appId = bean.appid;
        payReq.partnerId = bean.partnerid;
        payReq.prepayId = bean.prepayid;
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = bean.noncestr;
        payReq.timeStamp = bean.timestamp;
        payReq.sign = bean.sign;

        // Replaces the constructor's client with one registered under the app ID from the server
        // response, which is then used for sending the request.
        wxApi = WXAPIFactory.createWXAPI(activity,bean.appid);
        wxApi.registerApp(bean.appid);
        wxApi.sendReq(payReq);
    }


    /**
     * 支付宝支付
     *
     * @param orderId 订单号
     */
    public void payByAlipay(String orderId) {
        loadingDialog = LoadingDialogFragment.newInstance(activity.getString(R.string.dialog_zfb_qr));
        FragmentUtil.removeByTag(activity,"dialogFragment");
        if (!loadingDialog.isAdded()) {
            loadingDialog.show(activity.getFragmentManager(), "dialogFragment");
        }
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        ApiServiceImpl apiService = new ApiServiceImpl();
        apiService.requestAlipayOrder(params, activity, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // The response must hold an object "data" with a "url" entry. A JSONException only
                // prints its stack trace, so neither PayCallback method runs.
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    JSONObject jsonObjectUrl = jsonObject.optJSONObject("data");
                    // Concatenating with "" turns whatever value is stored under "url" into a
                    // String.
                    startAlipay(jsonObjectUrl.get("url") + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtil.show(activity, errorMsg);
            }
        });

    }

    private void startAlipay(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // Called on a separate thread, and the result string is returned to the main flow
                // by message instead of being handled here.
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Built with no Looper argument, so it delivers messages on the thread that constructed
     * PayManager, which needs a Looper.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    AliPayResult payResult = new AliPayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    LogUtil.log("payResult  :" + payResult);
                    // 9000 表示支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (callback != null) {
                            callback.onPaySuccess();
                        }
                    } else {
                        // Any status other than 9000, including 8000, first reports onPayFailure;
                        // for 8000 the extra toast follows.
                        if (callback != null) {
                            callback.onPayFailure();
                        }
                        // 8000 表示支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.show(activity, activity.getString(R.string.toast_zfb_qr));
                        }

                    }
                    break;
                case MSG_PAY_ERROR:
                    // The message object is appended to the toast text through string
                    // concatenation.
                    ToastUtil.show(activity, activity.getString(R.string.toast_zfbqr2) + msg.obj);
                    break;
            }
        }
    };
}
