/*
 * Shows a finished service order: the service time, the amount, the fee and the net income, over a
 * blurred background made from the other customer's photo. initData and onNewIntent read the
 * intent extras through readArguments. initListeners loads the background, hides views by
 * serviceType (0 to 3) and calls prepareFinishRequest. That method builds encrypted request
 * parameters and shows a loading dialog, and after three seconds loadFinishStatus sends them and
 * fills in or hides the details. setClickListener handles all taps. It opens the report or
 * evaluate screens, retries the request, or re-sends the posting through one of two endpoints,
 * limited by the resendSent flag.
 */
package com.obsaro.jwrablive.activities.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.google.gson.Gson;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.common.EvaluateActivity;
import com.obsaro.jwrablive.activities.common.ReportActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.CustomerBean;
import com.obsaro.jwrablive.bean.FinishTopicBean;
import com.obsaro.jwrablive.bean.OrderBean;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.bean.UserBean;
import com.obsaro.jwrablive.notification.EndTopicCache;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.dialogs.RechargeTipsDialogFragment;
import com.obsaro.jwrablive.jpush.PushSender;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.content.RequestCallback;
import com.obsaro.jwrablive.content.service.ContentApi;
import com.obsaro.jwrablive.data.recreation.PostingApiImpl;
import com.obsaro.jwrablive.request.ReportApi;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.crypto.CryptoUtil;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropTransformation;

public class ServiceInfoActivity extends BaseActivity {

    @Bind(R.id.rlayout_play_end_dialog_root)
    RelativeLayout mRlayoutPlayEndDialogRoot;
    @Bind(R.id.img_root_bg)
    ImageView mImageRoot;
    @Bind(R.id.imgBtn_service_report)
    ImageButton mImgBtnServiceReport;
    @Bind(R.id.imgBtn_service_close)
    ImageButton mImgBtnServiceClose;
    @Bind(R.id.img_service_user_icon)
    ImageView mImgIcon;
    @Bind(R.id.server_detail_container)
    LinearLayout mDetailContainer;
    @Bind(R.id.txt_service_time)
    TextView mTxtServiceTime;
    @Bind(R.id.txt_service_time_label)
    TextView mTxtServiceTimeLabel;
    @Bind(R.id.txt_service_consumption)
    TextView mTxtServiceConsumption;
    @Bind(R.id.txt_service_consumption_label)
    TextView mTxtServiceConsumptionLabel;

    @Bind(R.id.tv_detail_fail)
    TextView mTvFail;

    @Bind(R.id.txt_consumption_money)
    TextView mTxtConsumptionMoney;
    @Bind(R.id.txt_consumption_money_label)
    TextView mTxtConsumptionMoneyLabel;
    @Bind(R.id.txt_actual_income)
    TextView mTxtActualIncome;
    @Bind(R.id.txt_actual_income_label)
    TextView mTxtActualIncomeLabel;
    @Bind(R.id.btn_service_to_evaluate)
    Button mBtnEvaluteOrReSend;
    @Bind(R.id.btn_service_to_reonline)
    Button mBtnReOnline;
    /**
     * Read from the "CustomBean" extra. openReport and openEvaluate read its customerId without a
     * null check, so the screen depends on this being present.
     */
    private CustomerBean customer;
    private String orderId;
    private UserBean currentUser;
    private ApiServiceImpl sessionHelper;
    private PostingBean posting;

    /**
     * Chooses, across the whole class, which views are hidden, the "sex" request value, the
     * evaluate type and which re-send endpoint runs. Only values 0 to 3 have branches; other
     * values leave every view visible and skip the request.
     */
    private int serviceType;
    /**
     * Replaced on each prepareFinishRequest call and read three seconds later by loadFinishStatus.
     * A retry during that wait swaps in the newer map before the older delayed call sends it.
     */
    private Map<String, String> requestParams;

    @Override
    public void initView() {
        //顶层布局
        setupStatusBar();
        // setupStatusBar changes the window's status-bar flags before the layout is inflated into
        // the window.
        setContentView(R.layout.activity_service_info);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity receives a new intent, it reloads the arguments, the background and
        // the request through initListeners, which hides views per type. The switch below then
        // applies the same per-type hiding to the current views.
        readArguments(intent.getExtras());
        initListeners();
        switch (serviceType) {
            case 0://普通服务者订单信息页面
                //隐藏举报按钮
                mImgBtnServiceReport.setVisibility(View.GONE);
                break;
            case 1://返单服务者订单信息页面
                //隐藏 消费金额和消费者获得
                mTxtConsumptionMoney.setVisibility(View.GONE);
                mTxtActualIncome.setVisibility(View.GONE);
                //隐藏重新上线按钮
                mBtnReOnline.setVisibility(View.GONE);
                break;
            case 2://普通消费者订单信息页面
                //隐藏举报按钮和重新发送按钮
                mImgBtnServiceReport.setVisibility(View.GONE);
                mBtnReOnline.setVisibility(View.GONE);
                break;
            case 3://返单消费者订单信息页面
                //隐藏 消费金额和消费者获得
                mTxtConsumptionMoney.setVisibility(View.GONE);
                mTxtActualIncome.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * postingApi must exist before any request runs, because loadFinishStatus calls it without a null
     * check.
     */
    @Override
    protected void initData() {
        super.initData();
        //初始化服务信息请求api
        postingApi = new PostingApiImpl();
        //获取传递值
        this.readArguments(getIntent().getExtras());
    }

    /**
     * Needs the views to be bound already, because it sets padding on the two top buttons. It also
     * clears resendSent, so each new set of arguments allows the re-send button to work once more.
     */
    private void readArguments(Bundle arguments) {
        resendSent = false;

        //获取交易号
        orderId = arguments.getString("OrderId");
        // A fresh PostingBean for each set of arguments. openReport and the evaluate branch fill
        // in its postType, ids and title later.
        posting = new PostingBean();
        sessionHelper = new ApiServiceImpl();
        //获取订单类型
        serviceType = arguments.getInt("atyType");
        isLogout = arguments.getBoolean("isLogout");
        if (arguments.getString("timeLong") != null) {
            // serveSeconds stays at its "" default unless the extra is present, and is then sent
            // as OrderBean.serveSecond.
            serveSeconds = arguments.getString("timeLong");
        }
        // KitKat 及以上版本为透明状态栏留出顶部空隙
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            mImgBtnServiceReport.setPadding(0, 60, 0, 0);
            mImgBtnServiceClose.setPadding(0, 60, 0, 0);
        }
        // finish() only asks for the activity to close. The rest of this method still runs, and
        // onDestroy later clears FolkApplication.ub because isLogout is true.
        if (isLogout) {
            finish();
        }
        LogUtil.log(isLogout + "-------------------");
        if (arguments.getString("postId") != null)
            postId = arguments.getString("postId");
        customer = (CustomerBean) arguments.getSerializable("CustomBean");
        if (customer == null) {
            this.finish();
        }
        // Created with the "data getting" text and shown by prepareFinishRequest. resendPosting
        // and resendPostingList later replace it with a "resending" dialog.
        loadingDialog = LoadingDialogFragment.newInstance(StringUtils2.getString(activity, R.string.txt_data_getting));
    }

    //个人信息的获取路径
    private String photoUrl;
    private int counter = 0;
    private String postId;
    private LoadingDialogFragment loadingDialog;
    private boolean isLogout;

    @Override
    protected void initListeners() {
        super.initListeners();

        //判断个人信息是否存在
        if (customer == null)
            ;
        // With no customer, photoUrl is "", so Glide loads only the resize suffix as the URL.
        if (customer != null)
            photoUrl = customer.photo + "";
        else
            photoUrl = "";
        //个人的头像显示
        Glide.with(this)
                .load(photoUrl + HttpUrls.imageResize200Suffix)
                .bitmapTransform(new Transformation[]{new BlurTransformation(this, 25), new CropTransformation(this)})
                .into(mImageRoot);

        // Hidden views per type: 0 hides report; 1 hides the consumption-money and actual-income
        // values and re-online; 2 hides report and re-online; 3 hides the consumption-money and
        // actual-income values. Each type then starts the delayed detail request.
        switch (serviceType) {
            case 0://普通服务者订单信息页面
                //隐藏举报按钮
                mImgBtnServiceReport.setVisibility(View.GONE);
                //请求网络数据
                prepareFinishRequest();
                break;
            case 1://返单服务者订单信息页面
                //隐藏 消费金额和消费者获得
                mTxtConsumptionMoney.setVisibility(View.GONE);
                mTxtActualIncome.setVisibility(View.GONE);
                //隐藏重新上线按钮
                mBtnReOnline.setVisibility(View.GONE);
                //请求网络数据
                prepareFinishRequest();
                break;
            case 2://普通消费者订单信息页面
                //隐藏举报按钮和重新发送按钮
                mImgBtnServiceReport.setVisibility(View.GONE);
                mBtnReOnline.setVisibility(View.GONE);
                //请求网络数据
                prepareFinishRequest();
                break;
            case 3://返单消费者订单信息页面
                //隐藏 消费金额和消费者获得
                mTxtConsumptionMoney.setVisibility(View.GONE);
                mTxtActualIncome.setVisibility(View.GONE);
                //请求网络数据
                prepareFinishRequest();
                break;
            default:
                break;
        }
    }

    /**
     * Created in initData. loadFinishStatus, resendPosting and resendPostingList all send their
     * calls through it.
     */
    ContentApi postingApi;

    private String encodedData;
    private String jsonData;
    private boolean resendSent = false;

    /**
     * Builds the parameters for the end-service request and shows the loading dialog. It does not
     * call the server itself; the call runs three seconds later. It is also the retry path when
     * the failure text is tapped.
     */
    private void prepareFinishRequest() {
        //结束订单请求参数
        requestParams = new HashMap<>();

        requestParams.put("orderId", orderId);

        // Only orderId and serveSecond go into the encrypted JSON. orderId is also sent in plain
        // form as its own parameter.
        OrderBean reqBean = new OrderBean();
        reqBean.orderId = orderId;
        reqBean.serveSecond = serveSeconds;

        // Types 1 and 3 send sex "1" and types 0 and 2 send "0"; an unknown type also sends "0".
        if (serviceType == 1 || serviceType == 3)
            requestParams.put("sex", "1");
        else
            requestParams.put("sex", "0");
        // If serialising or encrypting throws, the exception is only printed and "encode" is left
        // out of the map. The delayed request still goes out with orderId and sex.
        try {
            jsonData = new Gson().toJson(reqBean);
            encodedData = CryptoUtil.encrypt(jsonData);
            LogUtil.log("endsService toJson---" + jsonData + "---encode---" + encodedData);
            // Turns a null result from encrypt into "", so the "encode" key always holds a
            // non-null value when it is put.
            if (TextUtils.isEmpty(encodedData)) {
                encodedData = "";
            }
            requestParams.put("encode", encodedData);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The isAdded check stops the same dialog instance being shown twice when a retry happens
        // while it is still up.
        if (loadingDialog != null && !loadingDialog.isAdded())
            loadingDialog.show(getFragmentManager(), "loadingDialogFragment");
        // 延迟 3 秒后再请求结束订单数据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The Handler was created on the calling (UI) thread, so loadFinishStatus runs
                // there after 3000 ms. Nothing cancels it if the activity closes during the wait.
                loadFinishStatus();
            }
        }, 3000);
    }

    /**
     * Sends requestParams to endServiceInfo. On success it either shows the failure text (when
     * serveSecond is empty) or formats the time and amounts per serviceType. On failure it shows
     * the failure text, with a special message for error code 10002.
     */
    private void loadFinishStatus() {
        postingApi.endServiceInfo(requestParams, this, new com.obsaro.jwrablive.api.ResultCallback<BaseUrlBean<FinishTopicBean>>() {
            @Override
            public void onSuccess(BaseUrlBean<FinishTopicBean> response) {
                // mTvFail is null once the binding's unbind has run. In that case the response
                // only dismisses the dialog and touches no views.
                if (mTvFail == null) {
                    if (loadingDialog != null && loadingDialog.isAdded()) {
                        loadingDialog.dismiss();
                    }
                } else {
                    // Resets to the details-visible state first, so an earlier failure display is
                    // cleared before this response is applied.
                    mTvFail.setVisibility(View.GONE);
                    mDetailContainer.setVisibility(View.VISIBLE);

                    // An empty serveSecond means there is no data. The failure text is shown, and
                    // tapping it retries through prepareFinishRequest.
                    if (TextUtils.isEmpty(response.data.serveSecond)) {
                        //未获取到服务时长 显示信息无法获取
                        if (loadingDialog != null && loadingDialog.isAdded()) {
                            loadingDialog.dismiss();
                        }
                        mTvFail.setVisibility(View.VISIBLE);
                        mDetailContainer.setVisibility(View.GONE);
                    } else {
                        if (loadingDialog != null && loadingDialog.isAdded()) {
                            loadingDialog.dismiss();
                        }

                        // Seconds are shown as a time of day in UTC. For example, serveSecond
                        // "3725" gives 3725000 ms, which formats as "01:02:05". Durations of 24
                        // hours or more wrap, so 90000 seconds shows "01:00:00".
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                        String serveTime = "";

                        if (response.data.serveSecond != null) {
                            long value = Long.parseLong(response.data.serveSecond);
                            serveTime = simpleDateFormat.format(value * 1000);
                        }

                        //数据获取完毕 显示信息
                        mTxtServiceTimeLabel.setText(StringUtils2.getString(activity, R.string.txt_service_time));
                        mTxtServiceTime.setText(serveTime);

                        // Net income is tradeAmt minus serveFee, worked out in BigDecimal and then
                        // turned into a double for display. For example, 10.5 minus 1.5 gives 9.0,
                        // which shows as "9.0" followed by the txt_lb unit.
                        BigDecimal tradeAmount = new BigDecimal(response.data.tradeAmt);
                        BigDecimal serveFee = new BigDecimal(response.data.serveFee);
                        final double actualIncome = tradeAmount.subtract(serveFee).doubleValue();
                        // Types 0 and 2 fill all three rows: amount, fee and net income. Types 1
                        // and 3 fill only the amount row with the consumption label, because their
                        // fee and income values were hidden earlier.
                        switch (serviceType) {
                            case 0://普通服务者订单信息页面
                                //或者服务金额和消费金额
                                mTxtServiceConsumptionLabel.setText(StringUtils2.getString(activity, R.string.txt_service_income));
                                mTxtServiceConsumption.setText(response.data.tradeAmt + StringUtils2.getString(activity, R.string.txt_lb));

                                mTxtConsumptionMoneyLabel.setText(StringUtils2.getString(activity, R.string.txt_service_fee));


                                mTxtConsumptionMoney.setText(response.data.serveFee + StringUtils2.getString(activity, R.string.txt_lb));
                                mTxtActualIncomeLabel.setText(StringUtils2.getString(activity, R.string.txt_service_actual_income));
                                mTxtActualIncome.setText(actualIncome + StringUtils2.getString(activity, R.string.txt_lb));
                                break;
                            case 1://返单服务者订单信息页面
                                mTxtServiceConsumptionLabel.setText(StringUtils2.getString(activity, R.string.txt_service_consumption));
                                mTxtServiceConsumption.setText(response.data.tradeAmt + StringUtils2.getString(activity, R.string.txt_lb));
                                break;
                            case 2://普通消费者订单信息页面
                                mTxtServiceConsumptionLabel.setText(StringUtils2.getString(activity, R.string.txt_service_income));
                                mTxtServiceConsumption.setText(response.data.tradeAmt + StringUtils2.getString(activity, R.string.txt_lb));

                                mTxtConsumptionMoneyLabel.setText(StringUtils2.getString(activity, R.string.txt_service_fee));
                                mTxtConsumptionMoney.setText(response.data.serveFee + StringUtils2.getString(activity, R.string.txt_lb));
                                mTxtActualIncomeLabel.setText(StringUtils2.getString(activity, R.string.txt_service_actual_income));
                                mTxtActualIncome.setText(actualIncome + StringUtils2.getString(activity, R.string.txt_lb));
                                break;
                            case 3://返单消费者订单信息页面
                                mTxtServiceConsumptionLabel.setText(StringUtils2.getString(activity, R.string.txt_service_consumption));
                                mTxtServiceConsumption.setText(response.data.tradeAmt + StringUtils2.getString(activity, R.string.txt_lb));
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            // Unlike onSuccess, this checks mDetailContainer for null, then updates mTvFail and
            // the container together.
            @Override
            public void onFailure(String errorCode, String errorMessage) {
                //隐藏加载提示框
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                if (mDetailContainer != null) {
                    mTvFail.setVisibility(View.VISIBLE);
                    mDetailContainer.setVisibility(View.GONE);
                    // Only this error code changes the failure text and hides the evaluate button.
                    // Other codes keep the layout's default failure text, and tapping it starts a
                    // retry.
                    if (errorCode.equals("10002")) {
                        mTvFail.setText(StringUtils2.getString(activity, R.string.txt_no_cost));
                        mBtnEvaluteOrReSend.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private String serveSeconds = "";

    /**
     * 信息界面点击事件
     */
    @OnClick({R.id.imgBtn_service_close, R.id.btn_service_to_evaluate, R.id.btn_service_to_reonline, R.id.imgBtn_service_report, R.id.tv_detail_fail})
    public void setClickListener(View view) {
        // One handler for the five views wired in the view binder, told apart by view id.
        switch (view.getId()) {
            case R.id.imgBtn_service_close:
                this.finish();
                break;
            case R.id.imgBtn_service_report:
                openReport();
                break;
            case R.id.btn_service_to_evaluate:
                //评价
                switch (serviceType) {
                    case 0://普通服务者
                        openEvaluate(0, postId, this.activity);
                        break;
                    case 1://返单服务者
                        openEvaluate(1, postId, this.activity);
                        posting.postType = "1";
                        break;
                    case 2://普通消费者
                        openEvaluate(2, postId, this.activity);
                        break;
                    case 3://返单消费者s
                        openEvaluate(3, postId, this.activity);
                        posting.postType = "2";
                        break;
                    default:
                        break;
                }
                break;
            case R.id.btn_service_to_reonline:
                //重新发送
                if (resendSent) {
                    ToastUtil.show(this, StringUtils2.getString(activity, R.string.txt_you_have_send));
                    return;
                }
                // Only types 0 and 3 build parameters and send a request; any other type leaves
                // the map unused and does nothing.
                Map<String, String> reSendParams = new HashMap<>();
                // Type 0 sends postType "1" to findPostingDetail through resendPosting. Type 3
                // sends no postType and goes through resendPostingList to updateRequestStatus.
                switch (serviceType) {
                    case 0://普通服务者
                        reSendParams.put("postType", "1");
                        reSendParams.put("postId", postId);
                        reSendParams.put("shopStatus", "1");
                        resendPosting(reSendParams);
                        break;
                    case 3://返单消费者s
                        reSendParams.put("postId", postId);
                        reSendParams.put("shopStatus", "1");
                        resendPostingList(reSendParams);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tv_detail_fail:
                prepareFinishRequest();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到举报页面
     */
    private void openReport() {
        // Fills the posting with type, customer and title. It then asks checkReport whether this
        // user may report this customer and post, and opens ReportActivity only on success.
        switch (serviceType) {
            case 1:
                posting.postType = "1";
                break;
            case 3:
                posting.postType = "2";
                break;
        }
        currentUser = FolkApplication.ub;
        posting.customerId = customer.customerId;
        posting.postId = postId;
        posting.postTitle = customer.title;
        try {
            ReportApi reportApi = new ReportApi();
            // currentUser comes from FolkApplication.ub. A null value there throws inside the try
            // and is only printed, so no report screen opens.
            reportApi.checkReport(currentUser.customerId, customer.customerId, postId, this, new ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    final Intent intent = new Intent(ServiceInfoActivity.this, ReportActivity.class);
                    intent.putExtra("postInfo", posting);
                    startActivity(intent);
                    // The info screen closes once the report screen has been started, so going
                    // back from the report screen does not return here.
                    ServiceInfoActivity.this.finish();
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    ToastUtil.show(ServiceInfoActivity.this, errorMessage);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-sends an ordinary posting. The order id comes from the cached end-topic record for the
     * token customer, not from this screen's orderId. A successful response is pushed through
     * PushSender.
     */
    private void resendPosting(Map<String, String> params) {
        loadingDialog = LoadingDialogFragment.newInstance(StringUtils2.getString(activity, R.string.txt_resend_ing));
        // Removes any fragment already tagged "loadingDialogFragment" before the new dialog is
        // shown under the same tag.
        FragmentUtil.removeFragment(activity, "loadingDialogFragment");
        if (loadingDialog != null && !loadingDialog.isAdded()) {
            loadingDialog.show(getFragmentManager(), "loadingDialogFragment");
            loadingDialog.setCancelable(false);
        }
        EndTopicCache endTopicCache = new EndTopicCache(this);
        String customerId = FolkApplication.tokenCustomerId;
        // getEndTopic's result is used without a null check, so a cache entry must exist for
        // tokenCustomerId.
        params.put("orderId", endTopicCache.getEndTopic(customerId).tradeId);
        params.put("customerId", customerId);
        postingApi.findPostingDetail(params, this, new RequestCallback<BaseUrlBean<PostingBean>>() {
            @Override
            public void onSuccess(BaseUrlBean<PostingBean> response) {
                // Set only after the server accepts the re-send, so a failed attempt still lets
                // the button be tapped again.
                resendSent = true;
                PushSender pushSender = new PushSender();
                pushSender.sendPosting(response.data, null);
                ToastUtil.show(activity, StringUtils2.getString(activity, R.string.txt_resend_success));
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resendSent = false;
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                // Error 10006 shows the server message and the recharge dialog. Error 10005 counts
                // as a success and blocks further re-sends. Any other code shows the network-error
                // toast and leaves re-sending allowed.
                if (errorCode.equals("10006")) {
                    ToastUtil.showMessage(errorMessage, ServiceInfoActivity.this);
                    showRechargeTips();
                } else if (errorCode.equals("10005")) {
                    resendSent = true;
                    ToastUtil.show(ServiceInfoActivity.this, StringUtils2.getString(activity, R.string.txt_resend_success));
                } else {
                    ToastUtil.show(ServiceInfoActivity.this, getResources().getString(R.string.toast_net_error_txt));
                }
            }
        });
    }

    /**
     * The return-order variant: it calls updateRequestStatus, receives a list and pushes only its
     * first posting. An empty or null list still counts as success and sets resendSent.
     */
    private void resendPostingList(Map<String, String> params) {
        //进度对话框，不可取消
        loadingDialog = LoadingDialogFragment.newInstance(StringUtils2.getString(activity, R.string.txt_resend_ing));
        if (loadingDialog != null && !loadingDialog.isAdded()) {
            loadingDialog.show(getFragmentManager(), "loadingDialogFragment");
        }
        loadingDialog.setCancelable(false);
        //获取订单id
        EndTopicCache endTopicCache = new EndTopicCache(this);
        String customerId = FolkApplication.tokenCustomerId;
        params.put("orderId", endTopicCache.getEndTopic(customerId).tradeId);
        params.put("customerId", customerId);
        postingApi.updateRequestStatus(params, this, new RequestCallback<BaseUrlBean<List<PostingBean>>>() {
            @Override
            public void onSuccess(BaseUrlBean<List<PostingBean>> response) {
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                resendSent = true;
                PushSender pushSender = new PushSender();
                // Only the first element is sent, and nothing is pushed when the list is null or
                // empty.
                if (response.data != null && response.data.size() > 0) {
                    pushSender.sendPosting(response.data.get(0), null);
                }
                ToastUtil.show(activity, StringUtils2.getString(activity, R.string.txt_resend_success));
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resendSent = false;
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                // Unlike resendPosting, there is no branch for error 10005 here, so that code gets
                // the network-error toast.
                if (errorCode.equals("10006")) {
                    ToastUtil.showMessage(errorMessage, ServiceInfoActivity.this);
                    showRechargeTips();
                } else {
                    ToastUtil.show(ServiceInfoActivity.this, getResources().getString(R.string.toast_net_error_txt));
                }
            }
        });
    }

    /**
     * 显示充值提示框
     */
    private void showRechargeTips() {
        // Builds a new dialog each time, with its content text passed through the arguments bundle
        // under "content".
        RechargeTipsDialogFragment rechargeTips = new RechargeTipsDialogFragment();
        Bundle args = new Bundle();
        args.putString("content", getResources().getString(R.string.wd_less_content));
        rechargeTips.setArguments(args);
        if (!rechargeTips.isAdded())
            rechargeTips.show(getFragmentManager(), "RechargeTipsDialogFragment");
    }

    /**
     * 打开评价页面
     */
    private void openEvaluate(int requestType, String postId, Activity activity) {
        // EvaluateActivity receives type, postId, customerId and this screen's orderId as
        // "tradeId". postId can be null if the extra was never supplied.
        Bundle arguments = new Bundle();
        arguments.putInt("type", requestType);
        arguments.putString("postId", postId);
        arguments.putString("customerId", customer.customerId);
        arguments.putString("tradeId", orderId);
        ActivityNavigator.start(activity, EvaluateActivity.class, arguments);
    }

    /**
     * 沉浸式状态栏
     */
    private void setupStatusBar() {
        // The translucent status-bar flag exists only from KitKat on. The tint manager is then set
        // to transparent, so the blurred background shows behind the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(layoutParams);
        }
        //通知栏所需颜色
        SystemBarTintManager mTintManager = new SystemBarTintManager(this);
        // 激活状态栏颜色
        mTintManager.setStatusBarTintEnabled(true);
        // 设置一个状态栏颜色
        mTintManager.setStatusBarTintColor(Color.TRANSPARENT);
    }


    @Override
    protected void onDestroy() {
        // Only a logout launch clears the shared user before the usual teardown.
        if (isLogout) {
            FolkApplication.ub = null;
        }
        super.onDestroy();
    }
}
