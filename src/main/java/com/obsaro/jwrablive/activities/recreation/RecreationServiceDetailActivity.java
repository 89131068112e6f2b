/*
 * Shows the details of one recreation service, whose id is read from the launching intent. After
 * the views are bound, initListeners calls loadService, which fetches the service through
 * RecreationRepository. On success, bindServiceData fills the text fields, stores the phone number
 * and builds the picture banner. On failure, emptyLayout shows a network error, and tapping it
 * sends the request again. The reserve button opens a dialog whose confirm action opens the phone
 * dialer with the stored number, and tapping a banner picture opens the full-screen image viewer
 * at that index.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.message.ImageDisplayActivity;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.bean.RecreationServiceBean;
import com.obsaro.jwrablive.dialogs.ReserveDialogFragment;
import com.obsaro.jwrablive.util.DateUtil;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.widgets.AutoScrollViewPager;
import com.obsaro.jwrablive.widgets.EmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RecreationServiceDetailActivity extends BaseActivity {
    //UI控件
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitle;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mImgBtnBack;
    @Bind(R.id.fl_home_bg)
    FrameLayout mFlHomeBg;
    @Bind(R.id.txt_pic_mount)
    TextView mTxtPicMount;
    @Bind(R.id.ll_dot)
    LinearLayout layoutDot;
    @Bind(R.id.asv_recreation_detail)
    AutoScrollViewPager mAsvRecreationDetail;
    @Bind(R.id.txt_title_tab)
    TextView txtTitleTab;
    @Bind(R.id.titlebar_btn_search)
    ImageView titlebarBtnSearch;
    @Bind(R.id.ll_title_tab)
    RelativeLayout llTitleTab;
    @Bind(R.id.txt_recreation)
    TextView txtRecreation;
    @Bind(R.id.txt_recreation_dynamic)
    TextView txtRecreationDynamic;
    @Bind(R.id.ll_recreation_title_bar)
    LinearLayout llRecreationTitleBar;
    @Bind(R.id.txt_titlebar_recorder_again)
    TextView txtTitlebarRecorderAgain;
    @Bind(R.id.img_recreation_detail_bg)
    ImageView imgRecreationDetailBg;
    @Bind(R.id.txt_service_name)
    TextView txtServiceName;
    @Bind(R.id.txt_service_description)
    TextView txtServiceDescription;
    @Bind(R.id.divider_line_one)
    View dividerLineOne;
    @Bind(R.id.txt_service_vacation)
    TextView txtServiceVacation;
    @Bind(R.id.divider_line_two)
    View dividerLineTwo;
    @Bind(R.id.ll_buy_tips_label)
    LinearLayout llBuyTipsLabel;
    @Bind(R.id.txt_service_time_label)
    TextView txtServiceTimeLabel;
    @Bind(R.id.txt_service_time)
    TextView txtServiceTime;
    @Bind(R.id.txt_service_people_label)
    TextView txtServicePeopleLabel;
    @Bind(R.id.txt_service_people)
    TextView txtServicePeople;
    @Bind(R.id.txt_service_rule_label)
    TextView txtServiceRuleLabel;
    @Bind(R.id.txt_service_rule)
    TextView txtServiceRule;
    @Bind(R.id.txt_service_tips_label)
    TextView txtServiceTipsLabel;
    @Bind(R.id.txt_service_tips)
    TextView txtServiceTips;
    @Bind(R.id.sv_home_pager)
    ScrollView svHomePager;
    @Bind(R.id.view_bottom_divider)
    View viewBottomDivider;
    @Bind(R.id.txt_service_price)
    TextView txtServicePrice;
    @Bind(R.id.txt_service_old_price)
    TextView txtServiceOldPrice;
    @Bind(R.id.txt_reserve_service)
    TextView txtReserveService;
    @Bind(R.id.rl_bottom_bar)
    RelativeLayout rlBottomBar;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;

    /**
     * Created in initData. loadService calls it on the first load and on every retry.
     */
    private RecreationRepository recreationApi;
    /**
     * Stays empty until a load succeeds, so confirming the reserve dialog before then dials "tel:"
     * with no number.
     */
    private String telephone = "";

    //自定义变量
    private String serviceId = "";
    private String serviceName;
    /**
     * Filled by bindServiceData and then shared by reference with the banner and with the image
     * viewer intent. Because it is never cleared, each successful load appends to it.
     */
    private ArrayList<String> pictureUrls;

    @Override
    public void initView() {
        setContentView(R.layout.activity_recreation_service_detail);
    }

    @Override
    protected void initData() {
        super.initData();
        // If there are no extras, serviceId stays "". If extras exist but lack the key,
        // Bundle.getString returns null and that null is sent as the request parameter.
        if (getIntent() != null && getIntent().getExtras() != null) {
            serviceId = getIntent().getExtras().getString("ServiceId");
        }
        recreationApi = new RecreationRepository();
        pictureUrls = new ArrayList<String>();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mTxtTitle.setText(R.string.txt_service_detail);
        mImgBtnBack.setVisibility(View.VISIBLE);
        // loadService reads recreationApi and serviceId, so initData must run before this point.
        loadService();
    }

    private void loadService() {
        Map<String, String> param = new HashMap<>();
        param.put("serviceId", serviceId);
        // Passing this as the second argument hands the request the activity. The callback may
        // still arrive after the views are released, which is what the null checks below guard
        // against.
        recreationApi.fetchService(param, this, new ApiCallback<RecreationServiceBean>() {
            @Override
            public void onSuccess(RecreationServiceBean serviceBean) {
                // The fields are bound only while emptyLayout is non-null. A response that arrives
                // after unbind therefore skips both dismissing the layout and binding the data,
                // which would otherwise write to null views.
                if (emptyLayout != null) {
                    emptyLayout.dismiss();
                    bindServiceData(serviceBean);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                // Switching to the error state makes emptyLayout the retry target that initEvents
                // wires up.
                if (emptyLayout != null) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                }
            }
        });
    }

    private void bindServiceData(RecreationServiceBean serviceBean) {
        String picUrl = serviceBean.servicePicture;
        if (!TextUtils.isEmpty(picUrl)) {
            // A value such as "a.jpg,b.jpg" gives two urls. String.split drops trailing empty
            // items, so "a.jpg,b.jpg," also gives two.
            String[] items = picUrl.split(",");
            for (int i = 0; i < items.length; i++) {
                pictureUrls.add(items[i]);
            }
        }
        // setupPictureBanner runs only when there is at least one url, so its counter never shows "/0".
        if (pictureUrls.size() > 0) {
            setupPictureBanner();
        }

        serviceName = serviceBean.serviceName;
        if (TextUtils.isEmpty(serviceName)) {
            serviceName = "";
        }
        txtServiceName.setText(serviceName);

        String serviceDescribe = serviceBean.serviceDescribe;
        if (TextUtils.isEmpty(serviceDescribe)) {
            serviceDescribe = "";
        }
        txtServiceDescription.setText(serviceDescribe);

        int holidayIsUse = serviceBean.holidayIsUse;
        // Only the value 1 marks the service as usable on public holidays. Any other value,
        // including 0 and unexpected codes, shows the not-usable text.
        if (holidayIsUse == 1) {
            txtServiceVacation.setText("法定节假日可用");
        } else {
            txtServiceVacation.setText("法定节假日不可用");
        }

        long start = serviceBean.validPeriodStart;
        long end = serviceBean.validPeriodEnd;
        // Both ends of the validity period are formatted with DateUtil and joined with a separator
        // word, so 0 or a missing value is formatted as a date like any other.
        String time = DateUtil.formatDate(start) + "到" + DateUtil.formatDate(end);
        txtServiceTime.setText(time);

        int count = serviceBean.applyNumber;
        // applyNumber is put in the text as it is, so 0 shows as a limit of zero people.
        txtServicePeople.setText("每张卷最多" + count + "人使用");

        String remind = serviceBean.ruleRemind;
        if (TextUtils.isEmpty(remind)) {
            remind = "暂无规则提醒";
        }
        txtServiceRule.setText(remind);

        String tips = serviceBean.warmTips;
        if (TextUtils.isEmpty(tips)) {
            tips = "暂无温馨提示";
        }
        txtServiceTips.setText(tips);

        double priceCur = serviceBean.servicePriceCur;
        // Java turns the double into text with its default conversion, so 99 shows as "¥99.0" and
        // 12.5 as "¥12.5".
        txtServicePrice.setText("¥" + priceCur);

        double priceOri = serviceBean.servicePriceOri;
        txtServiceOldPrice.setText("原价¥" + priceOri);
        // setFlags sets the strike-through flag so the original price is drawn crossed out next to
        // the current price.
        txtServiceOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        telephone = serviceBean.telephone;
        if (TextUtils.isEmpty(telephone)) {
            telephone = "";
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // The retry shows the loading state first and then repeats the same request with the same
        // serviceId. It can be triggered again after any later failure.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                loadService();
            }
        });
    }

    @OnClick({R.id.titlebar_imgBtn_back, R.id.txt_reserve_service})
    public void setClickListener(View view) {
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.txt_reserve_service:
                // A new dialog is built on each tap with the current telephone value, so a number
                // loaded after an earlier tap is still used.
                final ReserveDialogFragment dialogFragment = ReserveDialogFragment.newInstance(telephone, "");
                if (!dialogFragment.isAdded()) {
                    dialogFragment.show(getFragmentManager(), "");
                }
                // The listener is set after show, but it is read only when the user confirms or
                // cancels, so the dialog is already showing by then.
                dialogFragment.setListener(new ReserveDialogFragment.OnReserveListener() {
                    @Override
                    public void onConfirm() {
                        //拨打电话
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone));
                        // ACTION_DIAL only opens the dialer with the number filled in, and the
                        // user still has to place the call.
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            default:
                break;
        }
    }

    private void setupPictureBanner() {
        // Gives the banner a 2:1 shape, so a screen 1080 pixels wide gets a banner 540 pixels
        // high.
        mFlHomeBg.getLayoutParams().height = ScreenUtil.getScreenWidth(this) / 2;
        mTxtPicMount.setVisibility(View.VISIBLE);
        //轮播图片部分
        mAsvRecreationDetail.setType(1);
        mAsvRecreationDetail.setImgUrl(pictureUrls);
        // The dot row is handed over for indexing and then hidden, so position is shown only by
        // the counter text.
        mAsvRecreationDetail.init(pictureUrls.size(), layoutDot);
        mAsvRecreationDetail.setDotInVisible();
        // Looping and auto-scroll are turned off so that the counter moves only when the user
        // swipes.
        mAsvRecreationDetail.setLooping(false);
        mAsvRecreationDetail.stopScroll();
        // The counter starts on the first picture. Three urls show "1/3".
        mTxtPicMount.setText("1" + "/" + pictureUrls.size());
        mAsvRecreationDetail.setOnItemClickListener(new AutoScrollViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                Intent intent = new Intent(activity, ImageDisplayActivity.class);
                intent.putStringArrayListExtra("imageUrls", pictureUrls);
                intent.putExtra("index", index);
                // Scene transitions exist only above KITKAT_WATCH, that is from API 21, so older
                // devices start the viewer without the animation.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
                } else {
                    startActivity(intent);
                }
            }
        });
        mAsvRecreationDetail.setOnPageChangeClickListener(new AutoScrollViewPager.OnPageChangeClickListener() {
            @Override
            public void onPageSelected(int index) {
                // index starts at 0, so with three pictures the last page shows "3/3".
                mTxtPicMount.setText(String.valueOf(index + 1) + "/" + pictureUrls.size());
            }
        });
    }
}
