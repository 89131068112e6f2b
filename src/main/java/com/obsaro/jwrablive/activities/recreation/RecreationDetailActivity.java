/*
 * Shows the detail page of one shop named by the "ShopId" intent extra. initData sets up the
 * adapters and a one-shot location client, then loadDetail fetches a RecreationDetailBean, and
 * showDetail fills the name, rating, staff and activity photo strips, services, banner and latest
 * evaluation. Follow, block, unblock, report, rename and share run from the bottom bar and a popup
 * menu. Relation calls go through RelationRequest with this activity as listener, and onSuccess
 * uses the addingBlack and cancellingBlack flags plus relationType to read each reply. detailBean
 * and relationType are read by most handlers and are only set once showDetail has run.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.common.ReportActivity;
import com.obsaro.jwrablive.activities.jchat.ConversationActivity;
import com.obsaro.jwrablive.activities.message.ImageDisplayActivity;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.adapter3.RoundPicAdapter;
import com.obsaro.jwrablive.adapter3.ServiceAdapter;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.bean.RecreationDetailBean;
import com.obsaro.jwrablive.bean.RecreationEvaluateBean;
import com.obsaro.jwrablive.bean.RecreationServiceBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.dialogs.ChangeNickNameDialogFragment;
import com.obsaro.jwrablive.dialogs.CommonDialogFragment;
import com.obsaro.jwrablive.dialogs.ShareDialogFragment;
import com.obsaro.jwrablive.request.ReportApi;
import com.obsaro.jwrablive.request.RelationRequest;
import com.obsaro.jwrablive.util.DateUtil;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.AutoScrollViewPager;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.InnerGridView;
import com.obsaro.jwrablive.widgets.ListViewForScrollView;
import com.obsaro.jwrablive.widgets.RatingBar;
import com.obsaro.jwrablive.widgets.recyclerview.widget.SpacesItemDecoration;
import com.obsaro.jwrablive.widgets.springview.utils.DensityUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RecreationDetailActivity extends BaseActivity implements AMapLocationListener, ApiClient.ResponseListener<BaseUrlBean> {
    /**
     * Relation codes compared with the parsed detailBean.relationType. They decide the follow
     * labels, the popup menu entries and the follow request sent.
     */
    private static final int RELATION_NONE = 0;
    private static final int RELATION_FOLLOWED = 1;
    private static final int RELATION_MUTUAL = 2;
    private static final int RELATION_BLACKLISTED = 3;
    private static final int RELATION_FOLLOWED_BY_SHOP = 4;
    /**
     * Request code passed with the app-settings intent when the user leaves the location prompt.
     */
    public static final int REQUEST_CODE_LOCATION_SETTINGS = 0x2537;
    @Bind(R.id.rv_recreation_detail_staff)
    RecyclerView mRecycleStaff;
    @Bind(R.id.img_recreation_detail_back)
    ImageView imgRecreationDetailBack;
    @Bind(R.id.txt_recreation_detail_user_name)
    TextView txtRecreationDetailUserName;
    @Bind(R.id.txt_recreation_detail_id)
    TextView txtRecreationDetailId;
    @Bind(R.id.img_recreation_detail_more)
    ImageView imgRecreationDetailMore;
    @Bind(R.id.rl_recreation_detail_top_bar)
    RelativeLayout rlRecreationDetailTopBar;
    @Bind(R.id.img_recreation_detail_bg)
    ImageView imgRecreationDetailBg;
    @Bind(R.id.txt_recreation_detail_name)
    TextView txtRecreationDetailName;
    @Bind(R.id.rating_bar_recreation)
    RatingBar ratingBarRecreation;
    @Bind(R.id.txt_rating)
    TextView txtRating;
    @Bind(R.id.txt_recreation_detail_location)
    TextView txtRecreationDetailLocation;
    @Bind(R.id.txt_recreation_detail_distance)
    TextView txtRecreationDetailDistance;
    @Bind(R.id.txt_recreation_detail_path)
    TextView txtRecreationDetailPath;
    @Bind(R.id.txt_recreation_detail_photo)
    TextView txtRecreationDetailPhoto;
    @Bind(R.id.txt_recreation_staff_show)
    TextView txtRecreationStaffShow;
    @Bind(R.id.txt_recreation_staff_total_amount)
    TextView txtRecreationStaffTotalAmount;
    @Bind(R.id.rl_recreation_detail_staff)
    RelativeLayout rlRecreationDetailStaff;
    @Bind(R.id.txt_recreation_dynamic)
    TextView txtRecreationDynamic;
    @Bind(R.id.txt_recreation_dynamic_total_amount)
    TextView txtRecreationDynamicTotalAmount;
    @Bind(R.id.rl_recreation_detail_dynamic)
    RelativeLayout rlRecreationDetailDynamic;
    @Bind(R.id.txt_recreation_service)
    TextView txtRecreationService;
    @Bind(R.id.rl_recreation_detail_service)
    RelativeLayout rlRecreationDetailService;
    @Bind(R.id.txt_recreation_detail_evaluate)
    TextView txtRecreationDetailEvaluate;
    @Bind(R.id.txt_recreation_evaluate_total_amount)
    TextView txtRecreationEvaluateTotalAmount;
    @Bind(R.id.divider_evaluate)
    View dividerEvaluate;
    @Bind(R.id.img_recreation_evaluate_head)
    ImageView imgRecreationEvaluateHead;
    @Bind(R.id.txt_recreation_evaluate_name)
    TextView txtRecreationEvaluateName;
    @Bind(R.id.txt_recreation_evaluate_time)
    TextView txtRecreationEvaluateTime;
    @Bind(R.id.txt_da_fen)
    TextView txtDaFen;
    @Bind(R.id.ll_rank)
    LinearLayout llRank;
    @Bind(R.id.txt_recreation_evaluate_content)
    TextView txtRecreationEvaluateContent;
    @Bind(R.id.gv_recreation_evaluate)
    InnerGridView gvRecreationEvaluate;
    @Bind(R.id.txt_recreation_reply)
    TextView txtRecreationReply;
    @Bind(R.id.ll_recreation_net_evaluate)
    RelativeLayout llRecreationNetEvaluate;
    @Bind(R.id.txt_recreation_register_info)
    TextView txtRecreationRegisterInfo;
    @Bind(R.id.txt_register_location)
    TextView txtRegisterLocation;
    @Bind(R.id.txt_personal_location)
    TextView txtPersonalLocation;
    @Bind(R.id.txt_current_location_label)
    TextView txtCurrentLocationLabel;
    @Bind(R.id.txt_current_location)
    TextView txtCurrentLocation;
    @Bind(R.id.sv_home_pager)
    ScrollView svHomePager;
    @Bind(R.id.rl_write_evaluate)
    RelativeLayout rlWriteEvaluate;
    @Bind(R.id.rl_video_view)
    RelativeLayout rlVideoView;
    @Bind(R.id.rv_recreation_detail_dynamic)
    RecyclerView mRecycleDynamic;
    @Bind(R.id.lv_recreation_detail_service)
    ListViewForScrollView mLvService;
    @Bind(R.id.fl_home_bg)
    FrameLayout mFlHomeBg;
    @Bind(R.id.txt_pic_mount)
    TextView mTxtPicMount;
    @Bind(R.id.ll_dot)
    LinearLayout layoutDot;
    @Bind(R.id.asv_recreation_detail)
    AutoScrollViewPager mAsvRecreationDetail;
    @Bind(R.id.rl_root)
    RelativeLayout mRlRoot;
    @Bind(R.id.rv_recreation_detail_no_staff)
    TextView mTxtNoStaff;
    @Bind(R.id.rv_recreation_detail_no_dynamic)
    TextView mTxtNoDynamic;
    @Bind(R.id.lv_recreation_detail_no_service)
    TextView mTxtNoService;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @Bind(R.id.txt_recreation_detail_follow)
    TextView mTxtFollow;
    @Bind(R.id.item_recreation_detail_unfollow)
    TextView mTxtUnFollow;
    @Bind(R.id.txt_cancel_black)
    TextView mTxtCancelBlack;
    @Bind(R.id.ll_bottom_bar)
    LinearLayout mLlHomePagerBtmBar;
    @Bind(R.id.rl_evaluate_info)
    RelativeLayout mRlEvaluateInfo;
    @Bind(R.id.rl_ask_recreation)
    RelativeLayout rlRecreation;
    @Bind(R.id.txt_recreation_service_total_amount)
    TextView txtServiceCount;
    @Bind(R.id.view_divider)
    View divider;
    /**
     * Banner image URLs, with the shop logo first and then the album entries. The same list is
     * handed to ImageDisplayActivity, so a tapped banner index maps straight into it.
     */
    private ArrayList<String> bannerImageUrls = null;
    private PopupWindow morePopup;
    private View morePopupView;
    private TextView reportText;
    private TextView changeNameText;
    private TextView addBlackText;
    private TextView tipsText;
    private TextView ensureBlackText;
    private TextView shareText;
    /**
     * showDetail replaces this with bean.telephone, or with an empty string. callShop shows and
     * dials whatever value is held here.
     */
    private String phoneNumber = "0000-00000000";
    private List<RecreationServiceBean> serviceItems;
    /**
     * Starts empty and is set from the intent and upper-cased. Most requests send it as the target
     * id, and the chat screen gets a lower-cased copy.
     */
    private String shopId = "";
    private String shopName;
    private String distance;
    private RoundPicAdapter dynamicAdapter;
    private LinearLayoutManager dynamicLayoutManager;
    /**
     * The photo URL lists are created once in initData and handed to their adapters. showDetail
     * adds to them in place and then calls notifyDataSetChanged, so they must never be replaced by
     * new lists.
     */
    private List<String> dynamicPhotoUrls;
    private RoundPicAdapter staffAdapter;
    private LinearLayoutManager staffLayoutManager;
    private List<String> staffPhotoUrls;
    private RecreationRepository detailRequest;
    private ServiceAdapter serviceAdapter;
    private LinearLayoutManager serviceLayoutManager;
    private View footerView;
    /**
     * Backing list of serviceAdapter. It holds the first two services while the "more" footer is
     * shown, and every service after the footer is tapped or when there are fewer than three.
     */
    private List<RecreationServiceBean> displayedServices;
    private RecreationDetailBean detailBean;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Written only in onLocationChanged after a successful fix. They are public static, so they
     * remain readable after the activity is gone.
     */
    public static double currentLongitude = 0.0D;
    public static double currentLatitude = 0.0D;
    /**
     * Set by startLocating and cleared by the first accepted fix, so a successful fix is only used
     * while a request is pending.
     */
    private boolean locating;
    private ShareDialogFragment shareDialog;
    private RelationRequest relationApi;
    /**
     * The two flags tell onSuccess that the pending relation reply belongs to a block or an
     * unblock request. Either one makes it finish the activity instead of updating the follow
     * state.
     */
    private boolean addingBlack;
    private boolean cancellingBlack;
    /**
     * Parsed relation code. It stays RELATION_NONE (0) when detailBean.relationType cannot be
     * parsed as an integer.
     */
    private int relationType;
    private String longitudeText;
    private String latitudeText;
    private RecreationEvaluateBean evaluateBean;
    private float evaluateGrade;
    private boolean openedFromChat;
    /**
     * Callbacks for the share dialog. They are attached in onClick after the dialog is shown.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtil.debug("platplatform" + platform);


            // The dialog field is null until the user has opened sharing, so it is checked before
            // dismissing.
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
            ToastUtil.show(FolkApplication.mAppContext, getString(R.string.share_success));
        }

        /**
         * 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtil.debug(t.getMessage() + "platform" + platform);
        }

        /**
         * 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtil.debug("platplatform" + platform);
            // QQ and QZone cancellations are logged without the cancel toast. Every other platform
            // shows the toast.
            if (platform.equals(SHARE_MEDIA.QQ) || platform.equals(SHARE_MEDIA.QZONE)) {
                LogUtil.debug("-------------platplatform-----" + platform);
            } else {
                ToastUtil.show(FolkApplication.mAppContext,getString(R.string.share_cancel));
            }

        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_recreation_detail);
    }

    /**
     * Order matters here. The relation listener is set before any relation call, the URL lists
     * exist before initAdapters hands them to the adapters, and loadDetail starts only once those
     * adapters exist for showDetail to notify. rlRecreation and divider are read here as well, so
     * view binding must have happened before initData runs.
     */
    @Override
    protected void initData() {
        super.initData();
        relationApi = new RelationRequest();
        relationApi.setListener(this);
        initLocation();
        if (getIntent().getExtras() != null) {
            shopId = getIntent().getExtras().getString("ShopId");
            if (!TextUtils.isEmpty(shopId)) {
                // Upper-casing makes the later id comparisons case-consistent. For example "s1001"
                // becomes "S1001".
                shopId = shopId.toUpperCase();
            }
        }
        // Set when the page was opened from a chat. The ask row then returns to that chat instead
        // of opening a new conversation.
        openedFromChat = getIntent().getBooleanExtra("isjchat", false);
        detailRequest = new RecreationRepository();
        staffPhotoUrls = new ArrayList<>();
        serviceItems = new ArrayList<>();
        displayedServices = new ArrayList<>();
        dynamicPhotoUrls = new ArrayList<>();
        bannerImageUrls = new ArrayList<>();
        initAdapters();
        loadDetail();
        // Any id containing S hides the ask row together with its divider. For example, "S1001"
        // hides both and "1001" keeps them.
        if (!TextUtils.isEmpty(shopId) && (shopId.contains("S") || shopId.contains("s"))) {
            rlRecreation.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // Configures a single, address-resolving, high-accuracy fix without preferring GPS, but
        // does not start it; startLocating does that. Any exception is swallowed, which can leave
        // locationClient null.
        try {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            //设置定位模式为高精度模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationListener(this);
            //设置定位参数
            locationOption.setOnceLocation(true);
            locationOption.setNeedAddress(true);
            locationOption.setGpsFirst(false);
        } catch (Exception e) {

        }
    }

    private void loadDetail() {
        // AppConfig's coordinates are sent as text. Before any fix they are 0.0, so the request
        // carries "0.0" for both.
        detailRequest.fetchDetail(shopId, AppConfig.longitude + "", AppConfig.latitude + "", this, new ResultCallback<RecreationDetailBean>() {
            @Override
            public void onSuccess(RecreationDetailBean bean) {

                // On success the page is filled first, then the empty layout is hidden and the
                // more button shown. The button is only visible once detailBean exists for the
                // popup actions.
                showDetail(bean);
                if (emptyLayout != null) {
                    emptyLayout.dismiss();
                }
                if (imgRecreationDetailMore != null) {
                    imgRecreationDetailMore.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String result, String error) {

                // On failure the empty layout shows the network error, and tapping it retries
                // through initEvents. Hiding the more button keeps the popup from opening without
                // a detailBean.
                if (emptyLayout != null) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                }
                if (imgRecreationDetailMore != null) {
                    imgRecreationDetailMore.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Called once per successful load and stores the bean that the click and popup handlers read
     * later. Each section falls back to a placeholder text or hides its list when its data is
     * empty.
     */
    private void showDetail(RecreationDetailBean bean) {
        detailBean = bean;
        try {
            // A null or non-numeric relationType throws here. The catch then leaves relationType
            // unchanged and skips the label and bottom-bar updates.
            relationType = Integer.parseInt(detailBean.relationType);
            // Codes 1 and 2 show the followed label. Every other code shows the follow label.
            if (relationType == RELATION_FOLLOWED || relationType == RELATION_MUTUAL) {
                mTxtFollow.setVisibility(View.VISIBLE);
                mTxtUnFollow.setVisibility(View.GONE);
            } else {
                mTxtUnFollow.setVisibility(View.VISIBLE);
                mTxtFollow.setVisibility(View.GONE);
            }
            if (relationType == RELATION_BLACKLISTED) {
                //在黑名单中隐藏底部按钮布局
                mLlHomePagerBtmBar.setVisibility(View.GONE);
                mTxtCancelBlack.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
        }

        // For the user's own shop, the cancel-black text turns into an edit action and the bottom
        // bar is hidden. setClickListener opens the edit screen for it, because relationType is
        // then not 3.
        if (FolkApplication.ub != null && shopId.equals(FolkApplication.tokenCustomerId)) {
            mTxtCancelBlack.setText(R.string.txt_edit);
            mLlHomePagerBtmBar.setVisibility(View.GONE);
            mTxtCancelBlack.setVisibility(View.VISIBLE);

        }

        // A non-empty remarkName takes precedence over shopName in both the header and the top
        // bar. A missing shopName shows as an empty string.
        if (!TextUtils.isEmpty(detailBean.remarkName)) {
            txtRecreationDetailName.setText(detailBean.remarkName);
            txtRecreationDetailUserName.setText(detailBean.remarkName);
        } else {
            shopName = bean.shopName;
            if (TextUtils.isEmpty(shopName)) {
                shopName = "";
            }
            txtRecreationDetailName.setText(shopName);
            txtRecreationDetailUserName.setText(shopName);
        }

        txtRecreationDetailId.setText(shopId);
        // ludgeLevel drives both the stars and the number beside them, so the two always match.
        ratingBarRecreation.setStar(bean.ludgeLevel);
        txtRating.setText(bean.ludgeLevel + "");
        phoneNumber = bean.telephone;
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = "";
        }
        txtRecreationDetailLocation.setText(bean.shopAddress);

        String staffUrls = bean.shopCustPhoto;

        // The count text is shown even when the photo list is empty. For example, shopCustCount 3
        // displays "共3名".
        txtRecreationStaffTotalAmount.setText("共" + bean.shopCustCount + "名");//设置员工数量
        if (TextUtils.isEmpty(staffUrls)) {
            mRecycleStaff.setVisibility(View.GONE);
            mTxtNoStaff.setText("他还没有设置员工");
        } else {
            // String.split drops trailing empty strings. "a.jpg,b.jpg," gives two URLs, while
            // "a.jpg,,b.jpg" gives three, including an empty middle entry.
            String[] staffUrlsArray = staffUrls.split(",");
            for (int i = 0; i < staffUrlsArray.length; i++) {
                staffPhotoUrls.add(staffUrlsArray[i]);
            }
            // The adapter already holds staffPhotoUrls, so notifying it is enough to show the
            // added URLs.
            staffAdapter.notifyDataSetChanged();
        }


        String dynamicUrls = bean.shopActionPhoto;
        txtRecreationDynamicTotalAmount.setText("共" + bean.shopActionCount + "条");

        txtServiceCount.setText("共" + bean.shopServiceCount + "条");




        if (TextUtils.isEmpty(dynamicUrls)) {
            mRecycleDynamic.setVisibility(View.GONE);
            mTxtNoDynamic.setText("他还没有发布动态");
        } else {
            String[] dynamicUrlsArray = dynamicUrls.split(",");
            for (int i = 0; i < dynamicUrlsArray.length; i++) {
                dynamicPhotoUrls.add(dynamicUrlsArray[i]);
            }
            dynamicAdapter.notifyDataSetChanged();
        }


        List<RecreationServiceBean> shopServiceBeanList = bean.shopServicePhoto;
        // A null or empty service list hides the list view and shows the no-service text instead.
        if (shopServiceBeanList != null && shopServiceBeanList.size() != 0) {
            setupServices(shopServiceBeanList);
        } else {
            mTxtNoService.setText("他还没有发布服务");
            mLvService.setVisibility(View.GONE);

        }
        // Called after the lists above, so the banner count reflects the logo plus every album
        // entry.
        setupHomeBanner(bean.album, bean.shopLogo);
        distance = bean.distance;
        // A missing distance shows as "0.0km".
        if (TextUtils.isEmpty(distance)) {
            distance = "0.0";
        }
        txtRecreationDetailDistance.setText(distance + "km");

        // Runs last because it reads the detailBean stored at the start of this method.
        showEvaluate();

    }

    /**
     * Fills the latest-evaluation block from detailBean.shopJudgement, and hides the block when
     * there is none.
     */
    private void showEvaluate() {

        evaluateBean = detailBean.shopJudgement;
        if (evaluateBean != null) {//用户评价
            int shopJudgementCount = detailBean.shopJudgementCount;
            txtRecreationEvaluateTotalAmount.setText("共" + shopJudgementCount + "条");

            String judgePhoto = evaluateBean.judgePhoto;
            // An empty photo URL still goes through Glide, so the placeholder/error drawable is
            // what appears.
            if (TextUtils.isEmpty(judgePhoto)) {
                judgePhoto = "";
            }
            Glide.with(activity).load(judgePhoto)
                    .placeholder(R.drawable.ic_normal_male)
                    .error(R.drawable.ic_normal_male)
                    .into(imgRecreationEvaluateHead);

            String judgerName = evaluateBean.judgerName;
            if (TextUtils.isEmpty(judgerName)) {
                judgerName = "火星一号";
            }
            txtRecreationEvaluateName.setText(judgerName);
            String judgeTime = evaluateBean.judgeTime;
            if (!TextUtils.isEmpty(judgeTime)) {
                // judgeTime must be numeric text, because it is parsed as a long before
                // formatting.
                String evaluateTime = DateUtil.formatTime(Long.parseLong(judgeTime));
                txtRecreationEvaluateTime.setText(evaluateTime);
            } else {
                txtRecreationEvaluateTime.setText("");
            }

            try {
                evaluateGrade = evaluateBean.judgeGrade;
            }catch (Exception e) {}
            // This runs after showDetail set the star from ludgeLevel. The bar keeps showing
            // ludgeLevel, matching txtRating.
            ratingBarRecreation.setStar(detailBean.ludgeLevel);

            String description = evaluateBean.description;
            if (TextUtils.isEmpty(description)) {
                description = "";
            }
            txtRecreationEvaluateContent.setText(description);

            String picturePath = evaluateBean.picturePath;
            if (!TextUtils.isEmpty(picturePath)) {
                final ArrayList<String> pics = new ArrayList<>();
                // A path made only of commas, such as ",", splits into an empty array. That is why
                // the size check below can hide the grid even for a non-empty string.
                String[] evaluatePhotos = picturePath.split(",");
                for (int i = 0; i < evaluatePhotos.length; i++) {
                    pics.add(evaluatePhotos[i]);
                }

                if (pics.size() > 0) {
                    setupEvaluatePics(pics);
                } else {
                    gvRecreationEvaluate.setVisibility(View.GONE);
                }

            } else {
                gvRecreationEvaluate.setVisibility(View.GONE);
            }

            String reply = evaluateBean.reply;
            if (!TextUtils.isEmpty(reply)) {
                txtRecreationReply.setVisibility(View.VISIBLE);
                // The span covers indexes 0 to 5, exactly the five characters of the "商家回应："
                // prefix, so only that prefix turns blue and the reply text keeps its normal
                // color.
                String shopReply = "商家回应：" + reply;
                SpannableString spBuilder = new SpannableString(shopReply);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLUE);
                spBuilder.setSpan(colorSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                txtRecreationReply.setText(spBuilder);
            } else {
                txtRecreationReply.setVisibility(View.GONE);
            }

        } else {
            mRlEvaluateInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the grid to its content with 40dp cells: 2 columns for exactly four pictures (a 2×2
     * block), 3 columns otherwise. At density 2, one cell is 80px, so four pictures give 160+8 =
     * 168px of width and any other count gives 240+8 = 248px.
     */
    private void setupEvaluatePics(final ArrayList<String> pics) {
        int itemSize = DensityUtil.dip2px(activity, 40);
        gvRecreationEvaluate.setColumnWidth(itemSize);
        if (pics.size() == 4) {
            gvRecreationEvaluate.setNumColumns(2);
            // The cast requires the grid's parent to be a RelativeLayout. Moving it into another
            // container makes this throw.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gvRecreationEvaluate.getLayoutParams();
            params.width = itemSize * 2 + ScreenUtil.dp2px(activity, 4);
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            gvRecreationEvaluate.setLayoutParams(params);
        } else {
            gvRecreationEvaluate.setNumColumns(3);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gvRecreationEvaluate.getLayoutParams();
            params.width = itemSize * 3 + ScreenUtil.dp2px(activity, 4);
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            gvRecreationEvaluate.setLayoutParams(params);
        }

        ImageItemAdapter itemAdapter = new ImageItemAdapter(gvRecreationEvaluate, pics, R.layout.layout_dynamic_img_item);
        gvRecreationEvaluate.setAdapter(itemAdapter);
        // A tap opens the full-screen viewer with all evaluation pictures, starting at the tapped
        // position.
        gvRecreationEvaluate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, ImageDisplayActivity.class);
                intent.putStringArrayListExtra("imageUrls", pics);
                intent.putExtra("index", position);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * With three or more services, only the first two are shown, plus a footer. Tapping the footer
     * swaps in the whole list and removes the footer. For five services, 2 rows and the footer
     * become 5 rows. With fewer than three, every service is shown at once.
     */
    private void setupServices(final List<RecreationServiceBean> serviceBeens) {
        if (serviceBeens.size() >= 3) {
            displayedServices.add(serviceBeens.get(0));
            displayedServices.add(serviceBeens.get(1));
            footerView = LayoutInflater.from(activity).inflate(R.layout.layout_more_service_footer, null);
            TextView txtMore = (TextView) footerView.findViewById(R.id.txt_more_service);
            txtMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    displayedServices.clear();
                    displayedServices.addAll(serviceBeens);
                    // The list reference passed is the same one the adapter already holds. setData
                    // is what refreshes the rows.
                    serviceAdapter.setData(displayedServices);
                    mLvService.removeFooterView(footerView);
                }
            });
            mLvService.addFooterView(footerView);
        } else {
            displayedServices.clear();
            displayedServices.addAll(serviceBeens);
        }
        serviceAdapter.setData(displayedServices);
    }

    /**
     * The adapters keep references to the lists created in initData. That is what lets showDetail
     * and setupServices update them in place.
     */
    private void initAdapters() {
        staffAdapter = new RoundPicAdapter(this, staffPhotoUrls, R.layout.layout_gv_private_pic_item);
        dynamicAdapter = new RoundPicAdapter(this, dynamicPhotoUrls, R.layout.layout_gv_private_pic_item);

        mRecycleStaff.setAdapter(staffAdapter);
        mRecycleDynamic.setAdapter(dynamicAdapter);

        serviceAdapter = new ServiceAdapter(mLvService, displayedServices, R.layout.layout_recreation_service_item);
        serviceAdapter.setStyle(1);
        mLvService.setAdapter(serviceAdapter);

    }

    /**
     * RecyclerViews lay out no items until they have a LayoutManager, so the strips only render
     * once this has run.
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        initLayoutManagers();
    }

    private void initLayoutManagers() {
        staffLayoutManager = new LinearLayoutManager(activity);
        // Both photo strips scroll horizontally.
        staffLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycleStaff.addItemDecoration(new SpacesItemDecoration(10));
        mRecycleStaff.setLayoutManager(staffLayoutManager);

        dynamicLayoutManager = new LinearLayoutManager(activity);
        dynamicLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycleDynamic.addItemDecoration(new SpacesItemDecoration(10));
        mRecycleDynamic.setLayoutManager(dynamicLayoutManager);

        serviceLayoutManager = new LinearLayoutManager(activity);
        serviceLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    }

    /**
     * Builds the banner from the logo followed by the comma-separated album. With a logo and album
     * "a,b" it holds 3 images and the counter starts at "1/3". With neither, the banner setup is
     * skipped entirely.
     */
    private void setupHomeBanner(String album, String shopLogo) {

        if (!TextUtils.isEmpty(shopLogo)) {
            bannerImageUrls.add(shopLogo);
        }

        if (!TextUtils.isEmpty(album)) {
            String[] albumUrls = album.split(",");
            for (int i = 0; i < albumUrls.length; i++) {
                bannerImageUrls.add(albumUrls[i]);
            }
        }

        if (bannerImageUrls.size() != 0) {
            // The banner frame is set to half the screen width in height, for example 540px on a
            // 1080px-wide screen.
            mFlHomeBg.getLayoutParams().height = ScreenUtil.getScreenWidth(this) / 2;
            mTxtPicMount.setVisibility(View.VISIBLE);
            mAsvRecreationDetail.setType(1);
            mAsvRecreationDetail.setImgUrl(bannerImageUrls);
            mAsvRecreationDetail.init(bannerImageUrls.size(), layoutDot);
            mAsvRecreationDetail.setDotInVisible();
            // The pager is set not to loop and auto-scrolling is stopped, so pages change only by
            // swiping.
            mAsvRecreationDetail.setLooping(false);
            mAsvRecreationDetail.stopScroll();
            mTxtPicMount.setText("1" + "/" + bannerImageUrls.size());
            mAsvRecreationDetail.setOnItemClickListener(new AutoScrollViewPager.OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    Intent intent = new Intent(activity, ImageDisplayActivity.class);
                    intent.putStringArrayListExtra("imageUrls", bannerImageUrls);
                    intent.putExtra("index", i);
                    // KITKAT_WATCH is API 20, so the scene transition is used from API 21 on,
                    // where ActivityOptions.makeSceneTransitionAnimation is available.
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
                    // Pager indexes start at 0, so page 0 of 3 shows "1/3".
                    mTxtPicMount.setText(index + 1 + "/" + bannerImageUrls.size());
                }
            });
        }

    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mLvService.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle args = new Bundle();
                // position indexes displayedServices, so it only matches while the list holds the
                // rows currently shown. The footer row sits past the end of the list.
                if (position >= displayedServices.size()) {
                    return;
                }
                args.putString("ServiceId", displayedServices.get(position).serviceId);
                ActivityNavigator.start(activity, RecreationServiceDetailActivity.class, args);
            }
        });

        // Tapping the error state shows loading again and repeats the detail request.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                loadDetail();
            }
        });
    }

    @OnClick({
            R.id.txt_cancel_black,
            R.id.img_recreation_detail_back,
            R.id.img_recreation_detail_more,
            R.id.rl_ask_recreation,
            R.id.rl_write_evaluate,
            R.id.rl_video_view,
            R.id.txt_recreation_detail_path,
            R.id.txt_recreation_detail_photo,
            R.id.rl_recreation_detail_staff,
            R.id.rl_recreation_detail_dynamic,
            R.id.ll_recreation_net_evaluate,
            R.id.rl_recreation_detail_follow})
    public void setClickListener(View view) {
        // Single handler for every clickable id bound by the ViewBinder, chosen by view id. Most
        // branches that start screens pass shopId in the arguments.
        Bundle args;
        switch (view.getId()) {

            case R.id.txt_cancel_black:

                // The same text either unblocks (relation 3) or opens the shop editor (own shop).
                // Logged-out users are sent to login instead.
                if (FolkApplication.ub == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    //取消拉黑
                    if (relationType == RELATION_BLACKLISTED) {
                        // The flag is set before the request, so onSuccess recognises the reply as
                        // an unblock.
                        cancellingBlack = true;
                        cancelBlack();
                    } else {
                        //编辑
                        ActivityNavigator.start(activity, RecreationEditShopActivity.class, null);


                    }


                }

                break;
            case R.id.img_recreation_detail_back:
                finish();
                break;

            case R.id.img_recreation_detail_more:
                showMorePopup();
                break;
            case R.id.rl_ask_recreation:
                // isNotLoggedIn starts the login screen itself, so the caller only has to return.
                if (isNotLoggedIn()) {
                    return;
                }
                //来自聊天，关闭页面回到聊天界面
                if (openedFromChat) {
                    finish();
                    return;
                }
                Intent intent = new Intent(activity, ConversationActivity.class);
                // Reads detailBean, so this assumes the detail has loaded. The chat target id is
                // lower-cased: "S1001" becomes "s1001".
                intent.putExtra("target_id", shopId.toLowerCase());
                intent.putExtra("target_name", detailBean.shopName);
                intent.putExtra("target_photo", detailBean.shopLogo);
                intent.putExtra("target_ismale", true);
                intent.putExtra("target_age", "0");
                intent.putExtra("is_pay", false);
                activity.startActivity(intent);
                break;
            case R.id.rl_write_evaluate:
                if (isNotLoggedIn()) {
                    return;
                }
                intent = new Intent(activity, RecreationScoreActivity.class);
                intent.putExtra("targetShopId", shopId);
                intent.putExtra("businessItems", detailBean.businessItems);
                intent.putExtra("shopName", detailBean.shopName);
                startActivity(intent);
                break;
            case R.id.rl_video_view:
                args = new Bundle();
                args.putString("EnvType", "1");
                args.putString("ShopId", shopId);
                ActivityNavigator.start(activity, RecreationEnvShowActivity.class, args);
                break;
            case R.id.rl_recreation_detail_follow:

                if (isNotLoggedIn()) {
                    return;
                }

                if (FolkApplication.tokenCustomerId.equals(shopId)) {
                    ToastUtil.show(activity, "亲，自己不能关注自己哦");
                }

                // Only relations other than 1 and 2 reach followShop. Of those, followShop sends a
                // request for 0 and 4 but not for 3.
                if (relationType != RELATION_FOLLOWED && relationType != RELATION_MUTUAL) {
                    //关注
                    followShop();
                }
                break;
            case R.id.txt_recreation_detail_path:


                openNavigation();

                break;
            case R.id.txt_recreation_detail_photo:
                callShop();
                break;
            case R.id.rl_recreation_detail_staff:
                args = new Bundle();
                args.putString("ShopId", shopId);
                ActivityNavigator.start(activity, StaffDisplayActivity.class, args);
                break;
            case R.id.rl_recreation_detail_dynamic:
                args = new Bundle();
                args.putString("ShopId", shopId);
                ActivityNavigator.start(activity, RecreationDynamicActivity.class, args);
                break;

            case R.id.ll_recreation_net_evaluate:
                args = new Bundle();
                args.putString("ShopId", shopId);
                ActivityNavigator.start(activity, RecreationEvaluateActivity.class, args);
                break;
        }
    }


    /**
     * Builds the popup once and reuses it on later taps. The views are rebound on every show so
     * the entries match the current relationType.
     */
    private void showMorePopup() {
        if (morePopupView == null) {
            morePopupView = LayoutInflater.from(activity).inflate(R.layout.detail_more_popwindow_layout, null);
            morePopup = new PopupWindow(morePopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopup.setAnimationStyle(R.style.PopupAnimation);
            morePopup.setTouchable(true);
            morePopup.setFocusable(true);
            morePopup.setOutsideTouchable(true);
            // Returning false lets every touch go on to the popup's normal handling.
            morePopup.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    return false;
                }
            });

            // The activity is dimmed to 0.7 when the popup opens and restored here on any
            // dismissal, including a tap outside.
            morePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ActivityNavigator.setBackgroundAlpha(1f, activity);
                }
            });
            //半透明黑背景
            ColorDrawable dw = new ColorDrawable(0x90000000);
            morePopup.setBackgroundDrawable(dw);
        }

        bindPopupViews(morePopupView);//初始化popupwindow
        morePopup.showAtLocation(mRlRoot, Gravity.BOTTOM, 0, 0);
        ActivityNavigator.setBackgroundAlpha(0.7f, activity);
    }

    /**
     * Wires the popup texts to this activity's onClick and resets the menu to its normal state,
     * with the block tip and confirmation hidden. Relations 3 and 4 have no case, so those entries
     * keep the visibility left from the previous show. For the user's own shop, only share stays
     * visible.
     */
    private void bindPopupViews(View view) {
        reportText = (TextView) view.findViewById(R.id.txt_more_report);
        TextView cancelText = (TextView) view.findViewById(R.id.txt_more_cancel);
        changeNameText = (TextView) view.findViewById(R.id.txt_more_changename);
        addBlackText = (TextView) view.findViewById(R.id.txt_add_black);
        tipsText = (TextView) view.findViewById(R.id.txt_more_tips);

        ensureBlackText = (TextView) view.findViewById(R.id.txt_ensure_black);
        shareText = (TextView) view.findViewById(R.id.txt_more_share);

        reportText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        addBlackText.setOnClickListener(this);
        changeNameText.setOnClickListener(this);
        ensureBlackText.setOnClickListener(this);
        shareText.setOnClickListener(this);

        tipsText.setVisibility(View.GONE);
        ensureBlackText.setVisibility(View.GONE);
        switch (relationType) {
            case RELATION_NONE:
                changeNameText.setVisibility(View.GONE);
                addBlackText.setVisibility(View.VISIBLE);
                reportText.setVisibility(View.VISIBLE);
                shareText.setVisibility(View.VISIBLE);
                break;
            case RELATION_FOLLOWED:
                changeNameText.setVisibility(View.VISIBLE);
                addBlackText.setVisibility(View.VISIBLE);
                reportText.setVisibility(View.VISIBLE);
                shareText.setVisibility(View.VISIBLE);
                break;
            case RELATION_MUTUAL:
                changeNameText.setVisibility(View.VISIBLE);
                addBlackText.setVisibility(View.VISIBLE);
                reportText.setVisibility(View.VISIBLE);
                shareText.setVisibility(View.VISIBLE);
                break;
        }
        if (FolkApplication.tokenCustomerId.equals(shopId)) {
            reportText.setVisibility(View.GONE);
            addBlackText.setVisibility(View.GONE);
            changeNameText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class's onClick runs first, and the popup entries are then handled by id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.txt_more_share:
                if (FolkApplication.ub == null) {
                    ActivityNavigator.start(activity, LoginActivity.class, null);
                    return;
                }
                // The share payload carries the shop as the customer, the shop name as title and
                // the logo as image. shareCode needs a logged-in user, hence the login check
                // above.
                PostingBean detail = new PostingBean();
                detail.postType = "1";
                detail.customerId = shopId;
                detail.postId = "";
                detail.postTitle = detailBean.shopName;
                detail.videoFrame = detailBean.shopLogo;
                detail.shareCode = FolkApplication.ub.code;
                shareDialog = ShareDialogFragment.newInstance("0", detail);
                shareDialog.show(getFragmentManager(), "");

                // The listener is attached after show(), so results only reach shareListener once
                // the dialog exists.
                shareDialog.setShareListener(shareListener);
                dismissMorePopup();
                break;
            case R.id.txt_more_changename:
                if (!isNotLoggedIn()) {
                    showChangeNameDialog();
                }
                dismissMorePopup();
                break;

            // Blocking takes two steps: the first tap turns the menu into a tip and a confirmation
            // entry, and the confirm tap sends the request.
            case R.id.txt_add_black:
                if(isNotLoggedIn()) {
                    dismissMorePopup();
                }else {
                    if (detailBean != null) {
                        tipsText.setText("0".equals("1") ? getString(R.string.contact_she_black_tips)
                                : getString(R.string.contact_he_black_tips));
                        tipsText.setVisibility(View.VISIBLE);
                        ensureBlackText.setVisibility(View.VISIBLE);

                        changeNameText.setVisibility(View.GONE);
                        addBlackText.setVisibility(View.GONE);
                        shareText.setVisibility(View.GONE);
                        reportText.setVisibility(View.GONE);
                    }

                }

                break;
            case R.id.txt_ensure_black:
                if (!isNotLoggedIn()) {
                    // Marks the next relation reply as a block, so onSuccess finishes the page
                    // after a successful reply.
                    addingBlack = true;
                }
                addBlack();
                dismissMorePopup();
                break;
            case R.id.txt_more_report:
                if (!isNotLoggedIn()) {

                    reportShop();
                }
                dismissMorePopup();
                break;
            case R.id.txt_more_cancel:

                dismissMorePopup();
                break;
        }
    }

    /**
     * Runs a report request first, and only when it succeeds opens ReportActivity with the shop as
     * the reported customer. A failure shows the server's error text. Reporting one's own shop is
     * refused with a toast.
     */
    private void reportShop() {
        if (FolkApplication.ub == null) {
            ActivityNavigator.start(activity, LoginActivity.class, null);
        } else {
            if (FolkApplication.tokenCustomerId.equals(shopId)) {
                ToastUtil.show(activity, StringUtils2.getString(activity, R.string.txt_no_report_self));
            } else {
                try {
                    new ReportApi().requestReport(FolkApplication.tokenCustomerId, shopId, "", this, new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            Intent report = new Intent(activity, ReportActivity.class);
                            PostingBean info = new PostingBean();
                            info.postType = "1";
                            info.customerId = shopId;
                            info.postId = "";
                            info.postTitle = "";
                            info.videoFrame = "";
                            info.shareCode = "";
                            report.putExtra("postInfo", info);
                            startActivity(report);
                        }

                        @Override
                        public void onFailure(String result, String error) {
                            ToastUtil.show(activity, error);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 取消拉黑
     */
    private void cancelBlack() {
        // The reply comes back through this activity's onSuccess or onFailure. cancellingBlack
        // must already be set when this is called.
        try {
            relationApi.cancelBlock(FolkApplication.tokenCustomerId, "" + shopId, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拉黑
     */
    private void addBlack() {
        // Sends the block request. Like cancelBlack, its reply goes to this activity's
        // onSuccess/onFailure.
        try {
            relationApi.blockCustomer(FolkApplication.tokenCustomerId, "" + shopId, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes any dialog still registered under the tag before showing a new one, so two rename
     * dialogs never stack. A successful rename only updates the header name, not the top-bar name.
     */
    private void showChangeNameDialog() {
        ChangeNickNameDialogFragment dialog = new ChangeNickNameDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", detailBean.shopName);
        bundle.putString("nickName", detailBean.shopName);
        bundle.putString("targetcustomerId", "" + shopId);
        bundle.putString("customerId", FolkApplication.tokenCustomerId);
        dialog.setArguments(bundle);
        FragmentUtil.removeFragment(this, "nameDialogFragment");
        dialog.show(getFragmentManager(), "nameDialogFragment");
        dialog.setListener(new ChangeNickNameDialogFragment.NickNameChangeListener() {
            @Override
            public void onChanged(String name) {

                txtRecreationDetailName.setText(name);
            }

            @Override
            public void onFailed(String error) {
                ToastUtil.show(activity, error);
            }
        });
    }

    /**
     * 判断用户是否登录
     * @return false 已登录，true 未登录
     */
    private boolean isNotLoggedIn() {
        // Has a side effect: when no user is logged in it starts LoginActivity before returning
        // true.
        boolean notLoggedIn = false;
        if (FolkApplication.ub == null) {
            notLoggedIn = true;
            Intent login = new Intent(this, LoginActivity.class);
            startActivity(login);
        }
        return notLoggedIn;
    }

    private void dismissMorePopup() {
        if (morePopup != null) {
            morePopup.dismiss();
        }
    }

    private void callShop() {
        final CommonDialogFragment fragment = CommonDialogFragment
                .newInstance("是否拨打" + phoneNumber, "18", "");
        if (!fragment.isAdded()) {
            fragment.show(getFragmentManager(), "");
        }

        fragment.setCallback(new CommonDialogFragment.Callback2() {
            @Override
            public void onConfirm() {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed. An empty phoneNumber opens it blank.
                Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                startActivity(it);
            }

            @Override
            public void onCancel(String content, String type) {

            }
        });
    }

    /**
     * A latitude of exactly 0 is treated as having no location fix. In that case the location
     * prompt is shown instead of the route.
     */
    private void openNavigation() {
        // 没有定位结果时先提示定位
        if (AppConfig.latitude == 0) {
            requestLocationPermission();
        } else {
            //打开底部导航Dialog
            MapNavigationDialog dialog = new MapNavigationDialog(this, R.style.testDialog);
            latitudeText = detailBean.latitude;
            longitudeText = detailBean.longitude;
            // Missing shop coordinates become "0", so the route ends at 0,0. The values must be
            // numeric text for parseDouble.
            if (TextUtils.isEmpty(latitudeText)) {
                latitudeText = "0";
            }
            if (TextUtils.isEmpty(longitudeText)) {
                longitudeText = "0";
            }
            dialog.setRoute(AppConfig.latitude, AppConfig.longitude, Double.parseDouble(latitudeText), Double.parseDouble(longitudeText), detailBean.shopAddress);
            dialog.show();


        }
    }

    /**
     * 提示请求定位权限
     */
    private void requestLocationPermission() {
        // The prompt cannot be dismissed by back or by an outside tap, so the user must choose.
        // Confirm starts a fix, and cancel opens this app's system settings page.
        CommonDialogFragment fragment = CommonDialogFragment
                .newInstance(StringUtils2.getString(activity, R.string.txt_location_permission_failed), "16", "");
        fragment.setCancelable(false);
        if (!fragment.isAdded()) {
            // Any earlier dialog under the same tag is removed first, so repeated failures do not
            // stack prompts.
            FragmentUtil.removeFragment(this, "dialog");
            fragment.show(getFragmentManager(), "dialog");
        }

        fragment.setCallback(new CommonDialogFragment.Callback2() {
            @Override
            public void onConfirm() {
                startLocating();
            }

            @Override
            public void onCancel(String content, String type) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                openAppSettings(null, intent);
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void openAppSettings(Object object, Intent intent) {
        startActivityForResult(intent, REQUEST_CODE_LOCATION_SETTINGS);
    }

    /**
     * 开始定位
     */
    private void startLocating() {
        // locating is raised before the client starts, so the first successful fix is accepted.
        // The option must be applied before startLocation for the one-shot and address settings to
        // take effect.
        try {
            locating = true;
            LogUtil.debug("开始定位");
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        } catch (Exception e) {

        }
    }

    /**
     * 停止定位
     */
    private void stopLocating() {
        locationClient.stopLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A fix is stored only while locating is set. The flag is then cleared, so later fixes are
        // ignored until startLocating runs again.
        if (amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                if (!locating) {
                    return;
                }
                currentLatitude = amapLocation.getLatitude();
                currentLongitude = amapLocation.getLongitude();
                locating = false;
                // 定位成功回调信息，设置相关消息
                AppConfig.cityDistrict = amapLocation.getCity() + "-" + amapLocation.getDistrict();
                AppConfig.latitude = currentLatitude;
                AppConfig.longitude = currentLongitude;
                AppConfig.city = amapLocation.getCity();
                AppConfig.province = amapLocation.getProvince();
                AppConfig.district = "";
                PrefsUtil.putString(this, "latitude", amapLocation.getLatitude() + "");
                PrefsUtil.putString(this, "longitude", amapLocation.getLongitude() + "");
            } else {
                //定位失败
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                LogUtil.debug("AmapErr" + errText);
                requestLocationPermission();
            }
        }
    }

    /**
     * Chooses the relation request from relationType. The reply is read by onSuccess, which then
     * moves relationType to its next value.
     */
    private void followShop() {
        if (FolkApplication.ub == null) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            if (FolkApplication.tokenCustomerId.equals(shopId)) {
                ToastUtil.show(activity, "亲，自己不能关注自己！");
            } else {
                try {
                    if (relationType == RELATION_MUTUAL) {
                        //取消关注
                        relationApi.unfollowCustomer(FolkApplication.tokenCustomerId, shopId + "", this);
                    } else if (relationType == RELATION_FOLLOWED) {
                        relationApi.unblockCustomer(FolkApplication.tokenCustomerId, shopId + "", this);
                    } else if (relationType == RELATION_NONE || relationType == RELATION_FOLLOWED_BY_SHOP) {
                        //关注
                        relationApi.followCustomer(FolkApplication.tokenCustomerId, shopId + "", this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onSuccess(BaseUrlBean result) {
        // A code other than 0 is reported as a network error and leaves the relation state
        // unchanged.
        if (result.code == 0) {
            if (addingBlack) {
                ToastUtil.showText(StringUtils2.getString(activity, R.string.add_black_suc), this);
                List<String> blacklist = new ArrayList<>();
                blacklist.add(shopId);
                finish();
            } else if (cancellingBlack) {
                ToastUtil.showText(StringUtils2.getString(activity, R.string.cancel_black_suc), this);
                List<String> blacklist = new ArrayList<>();
                blacklist.add(shopId);
                finish();
            } else {
                // State changes after a follow-type reply: 2→0, 1→4, 0→1 and 4→1. For example,
                // following from 0 moves to 1, which switches to the followed label and shows the
                // success toast.
                if (relationType == RELATION_MUTUAL) {
                    relationType = RELATION_NONE;
                } else if (relationType == RELATION_FOLLOWED) {
                    relationType = RELATION_FOLLOWED_BY_SHOP;
                } else if (relationType == RELATION_NONE) {
                    relationType = RELATION_FOLLOWED;
                } else if (relationType == RELATION_FOLLOWED_BY_SHOP) {
                    relationType = RELATION_FOLLOWED;
                }
                try {

                    // The labels and toast change only when the new state is 1 or 2. Moving to 0
                    // or 4 leaves the current labels as they are.
                    if (relationType != RELATION_NONE && relationType != RELATION_FOLLOWED_BY_SHOP) {
                        //设置成已关注
                        mTxtUnFollow.setVisibility(View.GONE);
                        mTxtFollow.setVisibility(View.VISIBLE);
                        ToastUtil.show(activity, activity.getString(R.string.txt_follow_success));
                    }
                } catch (Exception e) {
                }
            }
        } else {
            ToastUtil.showText(StringUtils2.getString(activity, R.string.toast_net_error_txt), this);
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
        ToastUtil.showText(StringUtils2.getString(activity, R.string.toast_net_error_txt), this);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI so it can finish a share started from this
        // page and invoke shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Grid adapter for the evaluation pictures. Each cell is forced to a 40dp square, and the URL
     * with the thumbnail suffix appended is loaded center-cropped at that size.
     */
    private class ImageItemAdapter extends BaseListAdapter<String> {
        private int itemSize = 0;

        public ImageItemAdapter(AbsListView view, List<String> list, int layoutId) {
            super(view, list, layoutId);
            itemSize = DensityUtil.dip2px(activity, 40);
        }

        @Override
        public void bindItem(ListViewHolder holder, String item, boolean isChecked, int position) {
            super.bindItem(holder, item, isChecked, position);
            holder.findView(R.id.img_dynamic_pic_item).getLayoutParams().width = itemSize;
            holder.findView(R.id.img_dynamic_pic_item).getLayoutParams().height = itemSize;
            // The lock overlay of the shared item layout is always hidden here.
            holder.findView(R.id.img_dynamic_pic_lock).setVisibility(View.GONE);
            // override makes Glide decode at cell size, and dontAnimate skips the fade when the
            // cell is rebound.
            Glide.with(context).load(item + HttpUrls.thumbnailSuffix)
                    .asBitmap()
                    .override(itemSize, itemSize)
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.ic_feed_load_failed)
                    .error(R.drawable.ic_feed_load_failed)
                    .into((ImageView) holder.findView(R.id.img_dynamic_pic_item));
        }
    }
}
