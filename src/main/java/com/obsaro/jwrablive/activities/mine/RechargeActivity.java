/*
 * Shows a recharge screen where the user picks an amount and a payment channel, then drives that
 * channel's checkout and reports the outcome. initView uses the isbig extra to choose between a
 * normal screen and a smaller centered panel, and registers on EventBus. initWidget wires the
 * amount list, the channel radio group and a throttled pay button. On pay, UnionPay fetches a tn
 * and opens the UnionPay control, while other channels create a server order and then request an
 * Alipay order string or a WeChat prepay. Results come back through onActivityResult, a
 * worker-thread PayTask call or a PayRechageEventMessage, and all end in onPayFinished.
 */
package com.obsaro.jwrablive.activities.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.jakewharton.rxbinding2.view.RxView;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.PayRechargeAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.web.WebActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.BeanParser;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.bean.EventMessage.OnLiveEventMessage;
import com.obsaro.jwrablive.bean.EventMessage.PayRechageEventMessage;
import com.obsaro.jwrablive.bean.WalletBean;
import com.obsaro.jwrablive.bean.WxPayBean;
import com.obsaro.jwrablive.pay.AliPayResult;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends BaseActivity implements AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * The pay flow compares amountAdapter.getMode() against these values: 0 goes to startUnionPay,
     * 2 to the Alipay branch of startPayment, and any other mode to the WeChat prepay.
     */
    public static int PAY_TYPE_UNIONPAY = 0;//支付方式：银联  0：银联支付，2：支付宝支付，3：微信支付

    public static int PAY_TYPE_ALIPAY = 2;//支付宝    支付类型（0:银联支付，2:支付宝支付，3：微信）

    public static int PAY_TYPE_WXPAY = 3;   //微信支付

    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitlebarTitle;

    @Bind(R.id.txt_reg_money)
    TextView mTxtRegMoney;  //人民币余额

    @Bind(R.id.txt_recharge_lable)
    TextView mTxtRechargeLable; //充值标题

    @Bind(R.id.rl_money_container)
    RelativeLayout mRlRedContainer;//人民币余额区域

    @Bind(R.id.rl_chose_title)
    RelativeLayout mChoseContainer;//选择文本

    @Bind(R.id.list_money)
    ListView mListMoney;//充值金额

    @Bind(R.id.rdg_container)
    RadioGroup mRadioGroup;

    @Bind(R.id.rd_btn_alipay)
    RadioButton mRdBtnAlipay;

    @Bind(R.id.rd_btn_wxpay)
    RadioButton mRdBtnWxpay;

    @Bind(R.id.rd_btn_unionpay)
    RadioButton mRdBtnUnionpay;

    @Bind(R.id.title_bar)
    View mTitleView;

    @Bind(R.id.ll_tips_container)
    View mTipsView;

    private PayRechargeAdapter amountAdapter;

    /**
     * Positions in the amount list map straight onto this array, since the adapter is given
     * Arrays.asList of it; picking position 4 charges 98.
     */
    Integer[] rechargeAmounts = {6, 18, 30, 50, 98, 298, 488, 998, 1498,};//充值金额

    /**
     * Set when the pay button passes its checks, then read by the order requests and by
     * onPayFinished to compute the value it posts.
     */
    private Integer selectedAmount;//选择支付的金额



    private PayReq payReq;// 微信支付请求
    private IWXAPI wxApi;//微信支付接口

    /**
     * Kept from startUnionPay so onActivityResult can check that the returned result_data contains
     * this same tn before counting the payment as done.
     */
    private String unionPayTn;//银联支付tn

    private String rechargeBal;

    /**
     * True when launched with the isbig extra; false gives a fullscreen, panel-sized window
     * without the balance, title bar and tips views.
     */
    private boolean isBig;

    @Override
    public void initView() {
        isBig = getIntent().getBooleanExtra("isbig", false);
        // When not big the window is made fullscreen; otherwise AppTheme is applied, which must
        // happen before setContentView to take effect.
        if (!isBig) getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        else setTheme(R.style.AppTheme);
        ViewGroup v = (ViewGroup) View.inflate(this, R.layout.activity_recharge, null);
        setContentView(v);

        // Registered here and released in onDestroy; onEventMainThreadrePay only receives WeChat
        // results while this registration holds.
        EventBus.getDefault().register(this);
        if (!isBig) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
            //设置dialog的高度占比
            if (null != layoutParams) {
                View viewById = findViewById(android.R.id.content);
                if (null != viewById)
                    viewById.setBackground(new ColorDrawable(Color.TRANSPARENT));
                // Sizes the root to 70% of FolkApplication.height and 80% of
                // FolkApplication.width, centered; a 2000 by 1000 screen gives 1400 by 800. The
                // transparent content background leaves only the shape_recharge_bg area visible.
                // If the inflated root has no layout params, sizing is skipped and only the
                // background is set.
                layoutParams.height = (int) (FolkApplication.height * 0.7);
                layoutParams.width = (int) (FolkApplication.width * 0.8);
                layoutParams.gravity = Gravity.CENTER;
                v.setLayoutParams(layoutParams);
            }
            v.setBackground(ContextCompat.getDrawable(this,R.drawable.shape_recharge_bg));
        }
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initWidget() {
        // The compact panel hides the balance, title bar and tips, and shows the choose-amount
        // header instead.
        if (!isBig) {
            mRlRedContainer.setVisibility(View.GONE);
            mTitleView.setVisibility(View.GONE);
            mTipsView.setVisibility(View.GONE);
            mChoseContainer.setVisibility(View.VISIBLE);
        }

        mTxtTitlebarTitle.setText(R.string.title_reg_money);

        mRadioGroup.setOnCheckedChangeListener(this);
        payReq = new PayReq();
        // This instance serves the isWXAppInstalled check; sendWxPayRequest replaces it with one
        // created for the appid the server returns.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxApi.registerApp("YOUR_WX_APP_ID");
        List<Integer> list =  Arrays.asList(rechargeAmounts);
        amountAdapter = new PayRechargeAdapter(mListMoney, list);
        mListMoney.setAdapter(amountAdapter);
        mListMoney.setOnItemClickListener(this);

        mTxtRegMoney.setText("");
        // Clears the balance text so nothing stale shows until the wallet request answers.
        loadBalance();

        // throttleFirst lets the first tap through and drops further taps for 3 seconds, so a
        // quick double tap does not start two orders.
        RxView.clicks(findViewById(R.id.tv_pay_now)).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                LogUtil.log("========onSubscribe======");
            }

            @Override
            public void onNext(Object o) {
                LogUtil.log("=========onNext=====");
                int checkedPos = amountAdapter.getSelectedPosition();
                // -1 means no amount has been picked yet; the toast asks for one and no request is
                // sent.
                if (checkedPos == -1) {
                    ToastUtil.show(activity, R.string.choose_pay_money);
                    return;
                }

                int payType = amountAdapter.getMode();
                selectedAmount = rechargeAmounts[checkedPos];
                ToastUtil.show(activity, getString(R.string.txt_pay_start_tips));
                // UnionPay needs no separate order call, because its request takes the amount
                // directly and returns the tn; other channels first create an order to get an id.
                if (payType == PAY_TYPE_UNIONPAY) {//银联支付
                    startUnionPay();
                } else {
                    createOrder(payType);
                }
                LogUtil.log(checkedPos + "    checkedPos   payType" + payType);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.log("======onError========");
            }

            @Override
            public void onComplete() {
                LogUtil.log("=====onComplete=========");
            }
        });
    }

    /**
     * 请求账户余额
     */
    private void loadBalance() {
        ApiServiceImpl apiService = new ApiServiceImpl();
        Map<String, String> map = new HashMap<>();
        map.put("customerId", FolkApplication.tokenCustomerId);
        // On success the recharge balance fills the label, and the total balance is copied both to
        // FolkApplication.ub and to preferences under key_total_bal; on failure only the server
        // message is shown.
        apiService.loadMyWallet(map, this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                WalletBean walletBean = BeanParser.parseWallet(data);
                rechargeBal = walletBean.rechargeBal;
                mTxtRegMoney.setText(rechargeBal);
                FolkApplication.ub.totalBal = "" +walletBean.totalBal;
                PrefsUtil.put(activity, "key_total_bal", "" + walletBean.totalBal);
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtil.show(RechargeActivity.this, msg);
            }
        });
    }

    @OnClick({R.id.titlebar_imgBtn_back, R.id.txt_income_agreement, R.id.iv_close})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_pay_now://付款
                int checkedPos = amountAdapter.getSelectedPosition();
                if (checkedPos == -1) {
                    ToastUtil.show(this, R.string.choose_pay_money);
                    return;
                }

                int payType = amountAdapter.getMode();
                selectedAmount = rechargeAmounts[checkedPos];
                ToastUtil.show(this, getString(R.string.txt_pay_start_tips));
                if (payType == PAY_TYPE_UNIONPAY) {//银联支付
                    startUnionPay();
                } else {
                    createOrder(payType);
                }
                LogUtil.log(checkedPos + "    checkedPos   payType" + payType);
                break;
            case R.id.txt_income_agreement://充值协议
                //获取协议
                Intent intent = new Intent(activity, WebActivity.class);
                // The English agreement page opens only when the saved language setting is exactly
                // en; any other or missing value opens the Chinese page.
                if ("en".equals(PrefsUtil.get(activity, "key_switch_language", ""))) {
                    intent.putExtra(HttpUrls.urlKey, HttpUrls.rechargeEnPage);
                } else {
                    intent.putExtra(HttpUrls.urlKey, HttpUrls.rechargeCnPage);
                }
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // The checked button sets the adapter mode, which the pay button later reads back as the
        // payment type; ids outside these three leave the mode unchanged.
        switch (checkedId) {
            case R.id.rd_btn_alipay://支付宝
                amountAdapter.setMode(PayRechargeAdapter.MODE_SPLIT);
                break;
            case R.id.rd_btn_wxpay://微信
                amountAdapter.setMode(PayRechargeAdapter.MODE_FULL);
                break;
            case R.id.rd_btn_unionpay://银联
                amountAdapter.setMode(PayRechargeAdapter.MODE_NONE);
                break;
        }
    }

    /**
     * 金额列表点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only records the position in the adapter; the amount itself is looked up in
        // rechargeAmounts when paying.
        amountAdapter.setSelectedPosition(position);
    }


    /**
     * 银联支付获取tn
     */
    private void startUnionPay() {
        ApiServiceImpl apiService = new ApiServiceImpl();
        // The amount is sent as text, so 30 becomes "30". The returned data is kept as the tn and
        // passed to UPPayAssistEx.startPay, whose result comes back through onActivityResult.
        apiService.requestUnionPay(FolkApplication.tokenCustomerId, "" + selectedAmount, this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LogUtil.log("00=========tn=" + data);
                unionPayTn = data;
                UPPayAssistEx.startPay(activity, null, null, data, "00");
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtil.show(activity, msg);
            }
        });
    }

    private void createOrder(final int payType) {

        ApiServiceImpl apiService = new ApiServiceImpl();
        Map map = new HashMap();
        map.put("customerId", FolkApplication.tokenCustomerId);
        map.put("amt", "" + selectedAmount);
        // sourceType is the payType value as text, for example "2" for Alipay.
        map.put("sourceType", "" + payType);
        apiService.recharge(map, this, new ResultCallback<String>() {

            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject json = jsonObject.optJSONObject("data");
                    // The order id is read from data.cashInId. A JSONException is only printed, so
                    // the user sees no message and no payment starts.
                    String orderId = "" + json.get("cashInId");
                    // 开始支付
                    startPayment(payType, orderId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtil.show(activity, msg);
            }
        });
    }


    private void startPayment(int payType, String orderId) {
        // UnionPay never reaches this method, so any payType other than Alipay goes to the WeChat
        // prepay.
        if (payType == PAY_TYPE_ALIPAY) {
            Map<String, String> map = new HashMap<>();
            map.put("orderId", orderId);

            ApiServiceImpl apiService = new ApiServiceImpl();
            apiService.requestAlipayOrder(map, this, new ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        JSONObject json = jsonObject.optJSONObject("data");
                        // The server's data.url string is passed unchanged to PayTask as the order
                        // info.
                        startAliPay("" + json.get("url"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    ToastUtil.show(activity, msg);
                }
            });

        } else {
            requestWxPrepay(orderId);
        }
    }


    /**
     * 请求微信预支付订单
     */
    public void requestWxPrepay(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("ipv4", "127.0.0.1");

        ApiServiceImpl apiService = new ApiServiceImpl();
        apiService.requestWxPayOrder(map, this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // If WeChat is not installed, a toast is shown and the request is dropped;
                // otherwise a second toast announces the launch before the request is sent.
                if (!wxApi.isWXAppInstalled()) {
                    ToastUtil.show(activity, activity.getString(R.string.toast_waz));
                    return;
                }
                ToastUtil.show(activity, activity.getString(R.string.toast_qdwx));

                sendWxPayRequest(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtil.show(activity, msg);
            }
        });
    }


    /**
     * 支付宝支付
     *
     * @param payInfo 支付宝支付参数
     */
    private void startAliPay(final String payInfo) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread;
        // handleAliPayResult is then called on that same worker thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(payInfo, true);
                handleAliPayResult(result);
            }
        };
        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void sendWxPayRequest(String data) {
        WxPayBean wxPayBean = BeanParser.parseWxPay(data);
        payReq.appId = wxPayBean.appid;
        payReq.partnerId = wxPayBean.partnerid;
        payReq.prepayId = wxPayBean.prepayid;
        // packageValue is a fixed string, while every other field comes from the server's parsed
        // reply.
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = wxPayBean.noncestr;
        payReq.timeStamp = wxPayBean.timestamp;
        payReq.sign = wxPayBean.sign;
        // The API is rebuilt and registered with the appid from the reply before sending, so the
        // request goes out under that appid rather than the one set in initWidget.
        wxApi = WXAPIFactory.createWXAPI(this, wxPayBean.appid);
        wxApi.registerApp(wxPayBean.appid);
        wxApi.sendReq(payReq);
    }


    /**
     * A lastPayTime of 0 means no successful WeChat event has been handled yet; the two times
     * together drop repeated success events.
     */
    private long lastPayTime = 0;
    private long currentPayTime;

    //微信支付
    @Subscribe
    public void onEventMainThreadrePay(PayRechageEventMessage resp) {
        LogUtil.log("微信支付  成功 :?" + resp.isState() + "金额 人民币:    " + selectedAmount);
        // The first success finishes at once. A later success within 5000 ms of the last recorded
        // time only moves lastPayTime forward and returns. With events at 0 s, 3 s and 10 s, the
        // first finishes, the one at 3 s is dropped, and the one at 10 s (7 s after 3 s) finishes
        // again. A failure event always reports failure.
        if (resp.isState()) {
            LogUtil.log("resp.errCode  : ");
            if (lastPayTime == 0) {
                lastPayTime = System.currentTimeMillis();
            } else {
                LogUtil.log("resp.errCode1  : ---222---currentTime:---" + currentPayTime + "---mPreTime---" + lastPayTime);
                currentPayTime = System.currentTimeMillis();
                if ((currentPayTime - lastPayTime) < 5000) {
                    lastPayTime = currentPayTime;
                    return;
                }
            }
            LogUtil.log("resp.errCode2  : ---222---currentTime:---" + currentPayTime + "---mPreTime---" + lastPayTime);
            onPayFinished(true, PAY_TYPE_WXPAY);
        } else {
            onPayFinished(false, PAY_TYPE_WXPAY);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 处理银联支付控件返回的支付结果
        if (data == null) {
            return;
        }

        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        String str = data.getExtras().getString("pay_result");

        // success reports completion only when result_data exists, unionPayTn is set and
        // result_data contains that tn; otherwise only the toast shows. fail reports failure,
        // cancel only shows a toast, and any other string is ignored.
        if (str.equalsIgnoreCase("success")) {
            ToastUtil.show(activity, " 支付success！ ");
            // 支付成功后，extra中如果存在result_data，取出校验
            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                if (TextUtils.isEmpty(unionPayTn)) {
                    return;
                }
                if (result.contains(unionPayTn)) {
                    //付款成功
                    onPayFinished(true, PAY_TYPE_UNIONPAY);
                }
                LogUtil.log(result);
            }
        } else if (str.equalsIgnoreCase("fail")) {
            onPayFinished(false, PAY_TYPE_UNIONPAY);
        } else if (str.equalsIgnoreCase("cancel")) {
            ToastUtil.show(activity, getString(R.string.txt_union_cancel));
        }
    }


    private void handleAliPayResult(String result) {
        AliPayResult aliPayResult = new AliPayResult(result);
        String resultStatus = aliPayResult.getResultStatus();
        LogUtil.log("aliPayResult  :" + aliPayResult);
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            onPayFinished(true, PAY_TYPE_ALIPAY);
        } else if (TextUtils.equals(resultStatus, "8000")) {
            ToastUtil.show(activity, getString(R.string.toast_zfb_qr));
        } else {
            onPayFinished(false, PAY_TYPE_ALIPAY);
        }
    }


    /**
     * Failure only shows a toast and keeps the screen open. Success posts the amount as text,
     * scaled by 100 for Alipay and by 70 for the other channels, then finishes. For 30 that is
     * "3000" through Alipay, or "2100" through WeChat or UnionPay.
     */
    private void onPayFinished(boolean isSuccess, int payType) {
        if (!isSuccess) {
            ToastUtil.show(this, R.string.txt_pay_failed);

        } else {
            int money;
            if (payType == PAY_TYPE_ALIPAY) {
                money = selectedAmount * 100;
            } else {
                money = selectedAmount * 70;
            }

            ToastUtil.show(this, R.string.toast_reg_sucess);
            EventBus.getDefault().post(new OnLiveEventMessage(false, "" + money));
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters so EventBus stops delivering WeChat results to this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
