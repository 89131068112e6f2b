/*
 * Shows the details of one bill. initData calls loadBillDetail, which sends the customer id and
 * the billId and billType intent extras to the bill-detail API; on success the callback hands the
 * JSON to showDetail. showDetail parses it into a bean and switches on the numeric bill type to
 * set row labels and values and to hide unused rows. It then fills the common amount rows, the
 * amount color and the end time, and ends with per-type amount rules. Left labels, right values
 * and row containers share an index, and amountFormat must exist before any response is shown.
 */
package com.obsaro.jwrablive.activities.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.BeanParser;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.AccountDetailBean;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.util.DateUtil;
import com.obsaro.jwrablive.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 账单详情
 */
public class AccountDetailActivity extends BaseActivity {

    /**
     * Screen title. Every handled bill type writes it, in most cases with the same text it puts in
     * mRightTxt_2.
     */
    @Bind(R.id.txt_titlebar_title)
    TextView mTitleTxt;

    //左side
    @Bind(R.id.txt_account_0)
    TextView mLeftTxt_0;
    /**
     * Label of row 1. Cases switch it between text_account_in_money and text_account_rezhang;
     * cases 8 to 10 use text_duihuan instead.
     */
    @Bind(R.id.txt_account_1)
    TextView mLeftTxt_1;
    @Bind(R.id.txt_account_3)
    TextView mLeftTxt_3;
    @Bind(R.id.txt_account_4)
    TextView mLeftTxt_4;
    /**
     * Label of row 5, changed only by case 7.
     */
    @Bind(R.id.txt_account_5)
    TextView mLeftTxt_5;
    /**
     * Label of row 6, changed only by cases 8, 9 and 10.
     */
    @Bind(R.id.txt_account_6)
    TextView mLeftTxt_6;
    /**
     * Label of row 7, changed only by case 11.
     */
    @Bind(R.id.txt_account_7)
    TextView mLeftTxt_7;

    /**
     * Label of row 9, changed only by case 101. Row 9 is made visible by cases 9, 10, 11 and 101.
     */
    @Bind(R.id.txt_account_9)
    TextView mLeftTxt_9;
    //右Side
    @Bind(R.id.txt_0)
    TextView mRightTxt_0;
    /**
     * Value of row 1. Its text is always set after the switch, and its color follows whether
     * titleAmt contains a minus sign.
     */
    @Bind(R.id.txt_1)
    TextView mRightTxt_1;
    /**
     * Value of row 2, usually a second copy of the bill-type heading shown in the title.
     */
    @Bind(R.id.txt_2)
    TextView mRightTxt_2;
    /**
     * Value of row 3. Depending on the case it holds the message, the price with a times suffix,
     * the payment way, the target name or a payment-method label.
     */
    @Bind(R.id.txt_3)
    TextView mRightTxt_3;
    @Bind(R.id.txt_4)
    TextView mRightTxt_4;
    /**
     * Value of row 5. Only case 7 and the type 11 branch after the switch write it.
     */
    @Bind(R.id.txt_5)
    TextView mRightTxt_5;
    /**
     * Value of row 6. Cases that keep row 6 visible usually fill it with serveFee.
     */
    @Bind(R.id.txt_6)
    TextView mRightTxt_6;
    /**
     * Value of row 7, written only by case 8, with trueAmt.
     */
    @Bind(R.id.txt_7)
    TextView mRightTxt_7;
    /**
     * Value of row 8: the formatted endTime, or empty text when endTime is empty.
     */
    @Bind(R.id.txt_8)
    TextView mRightTxt_8;

    /**
     * Value of row 9: the remark for cases 9, 10, 11 and 101.
     */
    @Bind(R.id.txt_9)
    TextView mRightTxt_9;

    /**
     * Cases hide rows 3 to 7 with GONE and show row 9 with VISIBLE. No code here makes a hidden
     * row visible again.
     */
    @Bind(R.id.rlayout_account_3)
    RelativeLayout mRelayout_3;
    @Bind(R.id.rlayout_account_4)
    RelativeLayout mRelayout_4;
    @Bind(R.id.rlayout_account_5)
    RelativeLayout mRelayout_5;
    @Bind(R.id.rlayout_account_6)
    RelativeLayout mRelayout_6;
    @Bind(R.id.rlayout_account_7)
    RelativeLayout mRelayout_7;
    @Bind(R.id.rlayout_account_9)
    RelativeLayout mRelayout_9;
    //备注
    @Bind(R.id.rl_remark)
    RelativeLayout mRlRemark;
    /**
     * Remark text, filled only by cases 1 and 2, which also show mRlRemark. The "" prefix turns a
     * null remark into the text null.
     */
    @Bind(R.id.txt_10)
    TextView mTxtRemark;
    /**
     * Unit price from the bean with everything from its last dot removed. Cases 1 to 4 show it
     * followed by the times text.
     */
    private String price;//单价
    /**
     * Back button, made visible in initEvents and handled in onClick.
     */
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBackImgBtn;

    /**
     * Only sets the layout; the bound view fields can be used only after it is inflated.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_account_detail);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Formats with exactly two decimals, so 3 is shown as 3.00. showDetail uses it for every
        // amount, so it must be set before a response arrives.
        amountFormat = new DecimalFormat("0.00");
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // The activity itself receives the click and handles it in onClick.
        mBackImgBtn.setOnClickListener(this);
        mBackImgBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the request. The views keep their layout defaults until the success callback
        // fills them.
        loadBillDetail();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the back button is handled here; other ids get nothing beyond the base class
        // handling.
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
        }
    }

    /**
     * 账单详情查询
     */
    public void loadBillDetail() {
        // Request parameters; every value is a string.
        Map<String, String> params = new HashMap<>();
        params.put("customerId", FolkApplication.tokenCustomerId);
        // The "" prefix means a missing extra is sent as the text null rather than as a null
        // value.
        params.put("billId", "" + getIntent().getStringExtra("billId"));
        params.put("billType", "" + getIntent().getStringExtra("billType"));
        // Passes this activity along with the request. The callback calls showDetail on success,
        // or shows the server message as a toast on failure.
        new ApiServiceImpl().findBillDetails(params, this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                showDetail(result);
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtil.showToast(activity, msg);
            }
        });
    }

    private void showDetail(String json) {
        // Everything below reads this bean's fields, mostly as strings that are parsed where they
        // are used.
        AccountDetailBean bean = BeanParser.parseAccountDetail(json);

        price = bean.price;
        // Removes the fractional part as text: 12.50 becomes 12, and a price without a dot stays
        // unchanged.
        if (price != null && price.contains(".")) {//去掉小数点
            price = price.substring(0, price.lastIndexOf("."));
        }
        // Integer.valueOf throws if billType is null or not an integer. A type with no case below
        // skips the switch but still gets the common rows filled afterwards.
        int type = Integer.valueOf(bean.billType);
        // Each case sets the labels and values specific to its bill type and hides the rows it
        // does not use. Any label or value a case does not touch keeps its layout default.
        switch (type) {
            // Types 0, 16 and 27 share one layout: the message fills the title, row 2 and row 3,
            // the target name fills row 4, and rows 5 to 7 are hidden.
            case 0:
            case 16:
            case 27:
                mLeftTxt_1.setText(getString(R.string.text_account_in_money));//入账
                mRightTxt_2.setText(bean.message);
                mTitleTxt.setText(bean.message);//title
                mRightTxt_3.setText(bean.message);
                mLeftTxt_3.setText(getString(R.string.text_account_liuy));//留言

                mRightTxt_4.setText(bean.aimName);
                mLeftTxt_4.setText(getString(R.string.text_account_send_object));//送出对象

                mRelayout_5.setVisibility(View.GONE);
                mRelayout_7.setVisibility(View.GONE);
                mRelayout_6.setVisibility(View.GONE);
                break;
            // Case 1 keeps row 6 visible for the service fee and shows the remark row.
            case 1://1:服务
                mRightTxt_2.setText(R.string.text_account_service);
                mTitleTxt.setText(R.string.text_account_service);
                mLeftTxt_1.setText(R.string.text_account_in_money);//入账
                mRightTxt_3.setText(price + getString(R.string.text_account_times));//次
                // Splits the duration into minutes and seconds. With integer seconds, 125 gives 2
                // and then 5, each followed by its unit string.
                mRightTxt_4.setText(bean.serveSecond / 60 + getString(R.string.text_account_time_min) + bean.serveSecond % 60 + getString(R.string.text_account_time_send));
                mRightTxt_6.setText("" + bean.serveFee);//服务费
                mRelayout_5.setVisibility(View.GONE);//第5行隐藏
                mRelayout_7.setVisibility(View.GONE);
                //备注
                mRlRemark.setVisibility(View.VISIBLE);
                mTxtRemark.setText("" + bean.remark);
                break;
            // Case 2 is like case 1, but uses the rezhang label, also labels row 0, and hides row
            // 6 instead of filling it.
            case 2:
                mRightTxt_2.setText(R.string.text_account_watch);//title
                mTitleTxt.setText(R.string.text_account_watch);//title
                mLeftTxt_1.setText(R.string.text_account_rezhang);
                mLeftTxt_0.setText(R.string.text_benci_zhichu);
                mRightTxt_3.setText(price + getString(R.string.text_account_times));//次
                mRightTxt_4.setText(bean.serveSecond / 60 + getString(R.string.text_account_time_min) + bean.serveSecond % 60 + getString(R.string.text_account_time_send));
                mRelayout_7.setVisibility(View.GONE);
                mRelayout_6.setVisibility(View.GONE);
                mRelayout_5.setVisibility(View.GONE);
                mRlRemark.setVisibility(View.VISIBLE);
                mTxtRemark.setText("" + bean.remark);
                break;
            case 3://3:请我看
                mRightTxt_2.setText(R.string.text_account_req_see);
                mTitleTxt.setText(R.string.text_account_req_see);
                mLeftTxt_1.setText(R.string.text_account_rezhang);//入账
                mLeftTxt_0.setText(R.string.text_benci_zhichu);//本次支出
                mRightTxt_3.setText(price + getString(R.string.text_account_times));//次
                mRightTxt_4.setText(bean.serveSecond / 60 + getString(R.string.text_account_time_min) + bean.serveSecond % 60 + getString(R.string.text_account_time_send));
                mRelayout_6.setVisibility(View.GONE);
                mRelayout_5.setVisibility(View.GONE);
                mRelayout_7.setVisibility(View.GONE);
                break;
            case 4://4:抢单
                mLeftTxt_1.setText(R.string.text_account_in_money);
                mRightTxt_2.setText(R.string.text_account_grab_single);
                mTitleTxt.setText(R.string.text_account_grab_single);
                mRightTxt_3.setText(price + getString(R.string.text_account_times));//次
                mRightTxt_4.setText(bean.serveSecond / 60 + getString(R.string.text_account_time_min) + bean.serveSecond % 60 + getString(R.string.text_account_time_send));
                mRelayout_5.setVisibility(View.GONE);
                mRelayout_7.setVisibility(View.GONE);
                break;
            // Case 5 fills the message, fee and target rows and hides only rows 5 and 7.
            case 5:
                mLeftTxt_1.setText(R.string.text_account_in_money);
                mRightTxt_2.setText(R.string.text_account_red_package);
                mTitleTxt.setText(R.string.text_account_red_package);
                mRightTxt_3.setText(bean.message);
                mLeftTxt_3.setText(R.string.text_account_red_package_msg);
                mRightTxt_6.setText(bean.serveFee);
                mRightTxt_4.setText(bean.aimName);
                mLeftTxt_4.setText(R.string.text_account_send_person);

                mRelayout_5.setVisibility(View.GONE);
                mRelayout_7.setVisibility(View.GONE);
                break;
            case 6://6:发红包
                mRightTxt_2.setText(R.string.text_account_send_red_package);
                mTitleTxt.setText(R.string.text_account_send_red_package);
                mLeftTxt_1.setText(R.string.text_account_rezhang);//入账
                mRightTxt_3.setText(bean.message);
                mLeftTxt_3.setText(R.string.text_account_red_package_msg);//红包留言
                mLeftTxt_0.setText(R.string.text_benci_zhichu);//本次支出

                mRightTxt_4.setText(bean.aimName);
                mLeftTxt_4.setText(R.string.text_account_send_person);
                mRelayout_5.setVisibility(View.GONE);
                mRelayout_6.setVisibility(View.GONE);
                mRelayout_7.setVisibility(View.GONE);
                break;
            case 7://7:充值
                mRightTxt_2.setText(R.string.btn_recharge);
                mTitleTxt.setText(R.string.btn_recharge);
                // sourceType picks the payment-method label for row 3. Values other than 2, 3, 5,
                // 6 and 7 leave row 3 at its layout default.
                if ("2".equals(bean.sourceType)) {
                    mRightTxt_3.setText(R.string.txt_pay_alipay);
                } else if ("3".equals(bean.sourceType)) {
                    mRightTxt_3.setText(R.string.text_login_wx);
                } else if ("5".equals(bean.sourceType)) {
                    mRightTxt_3.setText(R.string.text_account_apple_pay);
                } else if ("6".equals(bean.sourceType)) {
                    mRightTxt_3.setText(R.string.text_account_apple_pay2);
                }else if ("7".equals(bean.sourceType)) {
                    mRightTxt_3.setText(R.string.text_account_apple_reg);
                }

                mLeftTxt_3.setText(R.string.text_account_reg_type);

                mLeftTxt_5.setText(R.string.text_account_here_reg);
                // Row 5 shows the top-up amount with a currency sign while row 4 is hidden. Rows 0
                // and 1 are set again from titleAmt after the switch.
                mRightTxt_5.setText("￥" + bean.tradeAmt);//充值金额
                mRelayout_4.setVisibility(View.GONE);
                mRelayout_6.setVisibility(View.GONE);
                mRelayout_7.setVisibility(View.GONE);
                break;
            // Case 8 fills the account and fee rows like cases 9 and 10, puts trueAmt in row 7 and
            // keeps rows 6 and 7 visible. After the switch it follows the default amount path.
            case 8:
                mRightTxt_2.setText(R.string.btn_next);
                mTitleTxt.setText(R.string.btn_next);
                mRightTxt_3.setText(bean.way);
                mLeftTxt_3.setText(R.string.text_account_dz_type);//到账账户
                mLeftTxt_1.setText(R.string.text_duihuan);
                mLeftTxt_0.setText(R.string.tex_benci_daozs);//本次到账金额
                mLeftTxt_6.setText(R.string.tex_fuwu_fei);//服务费
                mRightTxt_6.setText(bean.serveFee);
                mRightTxt_7.setText(bean.trueAmt);
                mRelayout_4.setVisibility(View.GONE);
                mRelayout_5.setVisibility(View.GONE);
                break;
            case 9://9:提现成功
                mRightTxt_2.setText(R.string.text_account_tx_sucess);
                mTitleTxt.setText(R.string.text_account_tx_sucess);
                mRightTxt_3.setText(bean.way);
                mLeftTxt_3.setText(R.string.text_account_dz_type);//到账账户
                mLeftTxt_1.setText(R.string.text_duihuan);
                mLeftTxt_0.setText(R.string.tex_benci_daozs);//本次到账金额
                mLeftTxt_6.setText(R.string.tex_shouxuf);//手续费
                mRightTxt_6.setText("￥" + bean.serveFee);
                mRelayout_4.setVisibility(View.GONE);
                // Cases 9 and 10 set the same rows here. They differ only in the title text and in
                // how rows 0 and 1 are filled after the switch.
                mRelayout_9.setVisibility(View.VISIBLE);
                mRightTxt_9.setText("" + bean.remark);
                mRelayout_5.setVisibility(View.GONE);
                mRelayout_7.setVisibility(View.GONE);
                break;
            case 10://10:提现申请
                mRightTxt_2.setText(R.string.text_account_txsq);
                mTitleTxt.setText(R.string.text_account_txsq);
                mRightTxt_3.setText(bean.way);
                mLeftTxt_3.setText(R.string.text_account_dz_type);//到账账户
                mLeftTxt_1.setText(R.string.text_duihuan);
                mLeftTxt_0.setText(R.string.tex_benci_daozs);//本次到账金额
                mLeftTxt_6.setText(R.string.tex_shouxuf);//手续费
                mRightTxt_6.setText("￥" + bean.serveFee);

                mRelayout_4.setVisibility(View.GONE);
                mRightTxt_9.setText("" + bean.remark);//备注
                mRelayout_9.setVisibility(View.VISIBLE);//有备注栏目
                mRelayout_5.setVisibility(View.GONE);
                mRelayout_7.setVisibility(View.GONE);
                break;

            case 11://11:提现不通过
                mRightTxt_2.setText(R.string.text_account_txbtg);
                mTitleTxt.setText(R.string.text_account_txbtg);
                mLeftTxt_1.setText(R.string.text_account_in_money);//入账金额
                mRightTxt_3.setText(bean.way);
                mLeftTxt_3.setText(R.string.text_account_dz_type);//到账账户
                mLeftTxt_7.setText(R.string.text_account_sjtk);
                // Case 11 keeps row 5 visible for the signed amount written after the switch, and
                // shows the remark in row 9.
                mRightTxt_9.setText("" + bean.remark);
                mRelayout_4.setVisibility(View.GONE);
                mRelayout_7.setVisibility(View.GONE);
                mRelayout_6.setVisibility(View.GONE);
                mRelayout_9.setVisibility(View.VISIBLE);
                break;
            case 12:
                mLeftTxt_1.setText(R.string.text_account_in_money);
                // Case 12 sets only fixed texts here; row 4's value is computed from tradeAmt
                // after the switch.
                mRightTxt_3.setText(R.string.text_account_lbdh);
                mRightTxt_2.setText(R.string.text_account_sydh);
                mTitleTxt.setText(R.string.text_account_sydh);
                mLeftTxt_3.setText(R.string.text_account_fkfs);//付款方式

                mRelayout_4.setVisibility(View.GONE);
                mRelayout_5.setVisibility(View.GONE);
                mRelayout_6.setVisibility(View.GONE);
                mRelayout_7.setVisibility(View.GONE);
                break;
            case 13://13:圣心捐助支出
                mRightTxt_2.setText(R.string.text_account_sxzc);
                mTitleTxt.setText(R.string.text_account_sxzc);
                mLeftTxt_1.setText(R.string.text_account_rezhang);//入账
                mLeftTxt_4.setText(R.string.text_account_send_person);
                mLeftTxt_0.setText(R.string.text_benci_zhichu);

                mRightTxt_3.setText(bean.message);
                mRightTxt_4.setText(bean.aimName);
                // Cases 13, 14 and 28 are the only ones that hide row 3.
                mRelayout_3.setVisibility(View.GONE);
                mRelayout_6.setVisibility(View.GONE);
                mRelayout_7.setVisibility(View.GONE);
                mRelayout_5.setVisibility(View.GONE);
                break;
            case 14://14:圣心捐助收入
                mRightTxt_2.setText(R.string.text_account_sxsr);
                mTitleTxt.setText(R.string.text_account_sxsr);
                mLeftTxt_1.setText(R.string.text_account_in_money);
                mLeftTxt_4.setText(R.string.text_account_send_object);
                mRightTxt_3.setText(bean.message);
                mRightTxt_6.setText(bean.serveFee);
                mRightTxt_4.setText(bean.aimName);

                mRelayout_3.setVisibility(View.GONE);
                mRelayout_5.setVisibility(View.GONE);
                mRelayout_7.setVisibility(View.GONE);
                break;
            // Case 15 puts the target name in row 3 rather than row 4, and the fee in row 6.
            case 15://15:推荐提成
                mRightTxt_2.setText(R.string.text_tuijian_tic);
                mTitleTxt.setText(R.string.text_tuijian_tic);
                mLeftTxt_3.setText(R.string.text_tuijian_dx);//推荐对象
                mRightTxt_6.setText(bean.serveFee);//金额
                mRightTxt_3.setText(bean.aimName);//推荐对象
                mRelayout_4.setVisibility(View.GONE);
                mRelayout_5.setVisibility(View.GONE);
                mRelayout_4.setVisibility(View.GONE);
                mRelayout_7.setVisibility(View.GONE);
                break;
            case 20://20:送出礼物
                mRightTxt_2.setText(R.string.tex_account_songchu);
                mTitleTxt.setText(R.string.tex_account_songchu);
                mLeftTxt_1.setText(R.string.text_account_rezhang);//入账
                mRightTxt_3.setText(bean.message);//送出礼物
                mLeftTxt_3.setText(R.string.text_account_gift2);//送出礼物
                mLeftTxt_0.setText(R.string.text_benci_zhichu);//本次支出
                mRelayout_7.setVisibility(View.GONE);
                mRelayout_6.setVisibility(View.GONE);
                mRelayout_4.setVisibility(View.GONE);
                mRelayout_5.setVisibility(View.GONE);
                break;
            case 21://21:收到礼物
                mRightTxt_2.setText(R.string.text_account_liwu);
                mTitleTxt.setText(R.string.text_account_liwu);
                mLeftTxt_3.setText(R.string.text_account_gift2);//收到礼物
                mRightTxt_3.setText(bean.message);
                mRightTxt_6.setText(bean.serveFee);
                mRelayout_4.setVisibility(View.GONE);
                mRelayout_7.setVisibility(View.GONE);
                mRelayout_5.setVisibility(View.GONE);
                break;
            case 22://22:点赞支出
                mLeftTxt_1.setText(R.string.text_account_rezhang);//入账
                mRightTxt_2.setText(R.string.text_dzzc);
                mTitleTxt.setText(R.string.text_dzzc);
                mLeftTxt_3.setText(R.string.text_ckdx);//查看对象
                mLeftTxt_0.setText(R.string.text_benci_zhichu);
                mRightTxt_3.setText(bean.aimName);
                // Row 4 shows titleAmt as received, without formatting.
                mRightTxt_4.setText(bean.titleAmt);
                mRelayout_5.setVisibility(View.GONE);
                mRelayout_6.setVisibility(View.GONE);
                mRelayout_4.setVisibility(View.GONE);
                mRelayout_7.setVisibility(View.GONE);
                break;
            case 23://23:点赞收入
                mRightTxt_2.setText(R.string.text_dzsr);
                mTitleTxt.setText(R.string.text_dzsr);
                mLeftTxt_3.setText(R.string.text_ckdx);//查看对象
                mRightTxt_3.setText(bean.aimName);
                mRightTxt_4.setText(bean.trueAmt);//金额
                mRightTxt_6.setText(bean.serveFee);
                mRelayout_4.setVisibility(View.GONE);
                mRelayout_5.setVisibility(View.GONE);
                mRelayout_7.setVisibility(View.GONE);
                break;
            case 24://24:查看圣诗支出
                mLeftTxt_1.setText(R.string.text_account_rezhang);//入账
                mRightTxt_2.setText(R.string.text_ckszzc);
                mTitleTxt.setText(R.string.text_ckszzc);
                mLeftTxt_3.setText(R.string.text_ckdx);//查看对象
                mLeftTxt_0.setText(R.string.text_benci_zhichu);
                mRightTxt_4.setText(bean.tradeAmt);//金额
                mRightTxt_3.setText(bean.aimName);
                mRelayout_4.setVisibility(View.GONE);
                mRelayout_5.setVisibility(View.GONE);
                mRelayout_6.setVisibility(View.GONE);
                mRelayout_7.setVisibility(View.GONE);
                break;
            case 25://25:查看圣诗收入
                mRightTxt_2.setText(R.string.text_ckszsr);
                mTitleTxt.setText(R.string.text_ckszsr);
                mLeftTxt_3.setText(R.string.text_ckdx);//查看对象
                mRightTxt_3.setText(bean.aimName);
                mRightTxt_4.setText(bean.trueAmt);//金额
                mRightTxt_6.setText(bean.serveFee);
                mRelayout_4.setVisibility(View.GONE);
                mRelayout_5.setVisibility(View.GONE);
                mRelayout_7.setVisibility(View.GONE);
                break;
            case 26://26:邀请拿现金
                mRightTxt_2.setText(R.string.text_yaoqing_nanx);
                mTitleTxt.setText(R.string.text_yaoqing_nanx);
                mLeftTxt_3.setText(R.string.text_yaoqing_dx);//邀请对象
                mRightTxt_6.setText(bean.serveFee);
                mRightTxt_3.setText(bean.aimName);
                mRightTxt_4.setText(bean.trueAmt);//金额
                mRelayout_4.setVisibility(View.GONE);
                mRelayout_5.setVisibility(View.GONE);
                mRelayout_7.setVisibility(View.GONE);
                break;
            case 28://28:任务奖励
                mLeftTxt_1.setText(getString(R.string.text_account_in_money));//入账 - 金额
                // Row 2 takes the server's type name here, while the title uses a fixed string.
                mRightTxt_2.setText(bean.billTypeName);//title

                mTitleTxt.setText(getString(R.string.txt_rwjl));

                mRightTxt_4.setText(bean.aimName);
                mLeftTxt_4.setText(getString(R.string.text_account_send_object));//送出对象

                mRelayout_3.setVisibility(View.GONE);
                mRelayout_5.setVisibility(View.GONE);
                mRelayout_7.setVisibility(View.GONE);
                mRelayout_6.setVisibility(View.GONE);
                break;
            case 101://101:扣款
                mRightTxt_2.setText(R.string.text_account_confiscate_money);
                mTitleTxt.setText(R.string.text_account_confiscate_money);
                mLeftTxt_1.setText(R.string.text_account_rezhang);//入账
                mLeftTxt_0.setText(R.string.text_benci_zhichu);//本次支出

                mRightTxt_9.setText("" + bean.remark);
                mRelayout_9.setVisibility(View.VISIBLE);//有备注栏目
                mLeftTxt_3.setText(R.string.text_account_reg_type);
                mLeftTxt_9.setText(R.string.text_account_bz);

                // Row 3 shows sourceType as raw text here, unlike case 7, which maps it to a
                // label.
                mRightTxt_3.setText(bean.sourceType);


                mRelayout_5.setVisibility(View.GONE);
                mRelayout_4.setVisibility(View.GONE);
                mRelayout_6.setVisibility(View.GONE);
                mRelayout_7.setVisibility(View.GONE);
                break;
        }

        // Parsed for every type, so a null or non-numeric tradeAmt throws here before any of the
        // branches below run.
        double f = Double.valueOf(bean.tradeAmt);
        // Shows only the magnitude: -12.5 and 12.5 both appear as 12.50. Types 7, 9 and 10
        // overwrite row 0 below.
        mRightTxt_0.setText(f > 0 ? "" + amountFormat.format(f) : "" + amountFormat.format(-f));
        //金额含“-”时用标题栏颜色，否则用按下颜色
        mRightTxt_1.setTextColor(("" + bean.titleAmt).indexOf("-") != -1 ? getResources().getColor(R.color.bg_title_bar_color) : getResources().getColor(R.color.bg_press_color));
        // endTime is parsed as a long before formatting, so a non-numeric value throws.
        mRightTxt_8.setText(!TextUtils.isEmpty(bean.endTime) ? DateUtil.formatTimestamp(Long.valueOf(bean.endTime)) : "");
        // Types 7, 9, 10, 11 and 12 fill the amount rows in their own way. Every other type shows
        // only the magnitude of titleAmt in row 1.
        if (type == 7) {//充值
            double dd = Double.valueOf(bean.titleAmt);
            mRightTxt_0.setText(dd > 0 ? "" + amountFormat.format(dd) : "" + amountFormat.format(-dd));
            mRightTxt_1.setText(dd > 0 ? "" + amountFormat.format(dd) : "" + amountFormat.format(-dd));
        } else if (type == 9) {//提现成功
            // Row 0 switches to trueAmt with a currency sign, replacing the tradeAmt value written
            // before.
            double dd = Double.valueOf(bean.trueAmt);//本次到账金额
            double d1 = Double.valueOf(bean.titleAmt);
            mRightTxt_0.setText(dd > 0 ? "￥" + amountFormat.format(dd) : "￥" + amountFormat.format(-dd));
            mRightTxt_1.setText(d1 > 0 ? "" + amountFormat.format(d1) : "" + amountFormat.format(-d1));
        } else if (type == 10) {//提现申请
            double dd = Double.valueOf(bean.titleAmt);
            // Reuses the parsed tradeAmt, so row 0 keeps the same number and only gains a currency
            // sign.
            mRightTxt_0.setText(f > 0 ? "￥" + amountFormat.format(f) : "￥" + amountFormat.format(-f));
            mRightTxt_1.setText(dd > 0 ? "" + amountFormat.format(dd) : "" + amountFormat.format(-dd));
        } else if (type == 11) {//提现不通过
            double dd = Double.valueOf(bean.titleAmt);
            // Row 5 keeps the sign of titleAmt, while row 1 shows its magnitude: -8 gives ￥-8.00
            // in row 5 and 8.00 in row 1.
            mRightTxt_5.setText("￥" + amountFormat.format(dd));
            mRightTxt_1.setText(dd > 0 ? "" + amountFormat.format(dd) : "" + amountFormat.format(-dd));
        } else if (type == 12) {
            // Parsed as a float, with an empty tradeAmt read as 0. Row 4 gets a tenth of the
            // amount: 50 gives 5.00, while row 1 shows 50.00.
            float fff = Float.parseFloat(TextUtils.isEmpty(bean.tradeAmt) ? "0" : bean.tradeAmt);
            mRightTxt_4.setText("" + amountFormat.format(fff / 10));
            mRightTxt_1.setText(fff > 0 ? "" + amountFormat.format(fff) : "" + amountFormat.format(-fff));
        } else {
            double dd = Double.valueOf(bean.titleAmt);
            mRightTxt_1.setText(dd > 0 ? "" + amountFormat.format(dd) : "" + amountFormat.format(-dd));
        }


    }

    /**
     * Created in initListeners and used only by showDetail, which needs it to be non-null.
     */
    private DecimalFormat amountFormat;

}
