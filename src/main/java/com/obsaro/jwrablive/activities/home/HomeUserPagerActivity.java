/*
 * Shows a user's profile page, which may be the viewer's own. It reads the target id from the
 * launch extras, fetches the profile, then fills the header, a square photo banner and a two-page
 * tab pager, and shows or hides buttons by gender, login state and relation. The relation field is
 * parsed from the profile and drives the more-menu items and the chat and call gating. Follow and
 * blacklist requests report back through onRelationUpdated, which changes relation or closes the
 * page. A call passes login and IM checks, camera and microphone permission, a wallet and price
 * request, a call-token request and a confirm dialog before the call screen opens.
 */
package com.obsaro.jwrablive.activities.home;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.avchat.AVChatActivity;
import com.obsaro.jwrablive.activities.base.BaseSwipeActivity;
import com.obsaro.jwrablive.activities.common.ReportActivity;
import com.obsaro.jwrablive.activities.jchat.ConversationActivity;
import com.obsaro.jwrablive.activities.message.ImageDisplayActivity;
import com.obsaro.jwrablive.activities.mine.EditSelfInfoActivity;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.activities.mine.RechargeActivity;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.api.UserApi;
import com.obsaro.jwrablive.api.callback.base.BaseUrlCallback;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.CustomerBean;
import com.obsaro.jwrablive.bean.EncriptBean;
import com.obsaro.jwrablive.bean.GiftBean;
import com.obsaro.jwrablive.bean.PostPriceBean;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.bean.ShareDomainNBean;
import com.obsaro.jwrablive.bean.TokenBean;
import com.obsaro.jwrablive.bean.WallctAndRel;
import com.obsaro.jwrablive.bean.homepager.PersonalDetailBean;
import com.obsaro.jwrablive.request.BillRequest;
import com.obsaro.jwrablive.net.api.CityListApi;
import com.obsaro.jwrablive.request.social.FollowPresenter;
import com.obsaro.jwrablive.request.ReportApi;
import com.obsaro.jwrablive.request.gift.GiftApi;
import com.obsaro.jwrablive.request.user.CallTokenApi;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.dialogs.ChangeNickNameDialogFragment;
import com.obsaro.jwrablive.dialogs.GiftFullScreenDialogFragment;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.dialogs.ShareDialogFragment;
import com.obsaro.jwrablive.dialogs.common.DialogBuilder;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.fragments.home.HomeOfficialDynamicFragment;
import com.obsaro.jwrablive.fragments.home.HomePagerUserProfileFragment;
import com.obsaro.jwrablive.fragments.home.HomePagerUserVideoFragment;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.AutoLoginHelper;
import com.obsaro.jwrablive.util.ResourceUtils;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.dialog.ConfirmDialogUtils;
import com.obsaro.jwrablive.util.dialog.DialogCallback;
import com.obsaro.jwrablive.util.crypto.CryptoUtil;
import com.obsaro.jwrablive.widgets.AutoScrollViewPager;
import com.obsaro.jwrablive.widgets.CustomViewPager;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.roundconner.BlurTransformation;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Implements BaseUrlCallback so results of FollowPresenter requests arrive in onRelationUpdated
 * and onRequestError. Items in the more popup call back into onClick, because bindMoreMenu
 * registers this activity as their listener.
 */
public class HomeUserPagerActivity extends BaseSwipeActivity implements BaseUrlCallback<BaseUrlBean> {
    @BindView(R.id.txt_feed_verification)
    TextView txtFeedVerification;
    @BindView(R.id.img_detail_self)
    ImageView mImgCertify;
    @BindView(R.id.img_home_pager_more)
    ImageView mImgMore;
    @BindView(R.id.ll_home_pager_bottom_bar)
    LinearLayout mLlHomePagerBtmBar;
    @BindView(R.id.activity_home_user_pager)
    RelativeLayout mRlRoot;
    @BindView(R.id.txt_cancel_black)
    TextView mTxtCancelBlack;
    @BindView(R.id.txt_pic_mount)
    TextView mTxtPicMount;
    @BindView(R.id.vp_home_pager)
    CustomViewPager vpHomePager;
    @BindView(R.id.tab_home_pager)
    TabLayout tabHomePager;
    @BindView(R.id.img_home_pager_bg)
    ImageView imgHomePagerBg;
    @BindView(R.id.txt_home_pager_user_name)
    TextView txtUserName;
    @BindView(R.id.txt_official_rab_num)
    TextView txtOfficialRabNum;
    @BindView(R.id.txt_home_pager_edit)
    TextView txtHomePagerEdit;
    @BindView(R.id.txt_customer_id)
    TextView txtCustomerId;
    @BindView(R.id.ll_common_title_bar)
    LinearLayout llCommonTitleBar;
    @BindView(R.id.ll_official_title_bar)
    LinearLayout llOfficialTitleBar;
    @BindView(R.id.ll_dot)
    LinearLayout layoutDot;
    @BindView(R.id.asv_home_page)
    AutoScrollViewPager asvHomePage;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.rl_audio_chat)
    RelativeLayout rlAudioChat;
    @BindView(R.id.rl_video_chat)
    RelativeLayout rlVideoChat;
    @BindView(R.id.fl_home_bg)
    FrameLayout flHomeBg;
    @BindView(R.id.view_gray_bg)
    View viewGrayBg;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.fl_edit_data)
    FrameLayout flEditData;
    /**
     * Set in setupTabs and passed to the pager adapter.
     */
    private FragmentManager fragmentManager;
    private TabPagerAdapter pagerAdapter;
    /**
     * Holds the two pager pages built by initFragments. TabPagerAdapter reads this list by index,
     * so it must be filled before the adapter is set.
     */
    private List<BaseFragment> fragments;
    /**
     * Items of the more popup, looked up again on every bindMoreMenu call. onClick changes their
     * visibility for the blacklist confirm step.
     */
    private TextView reportText;
    private TextView addBlackText;
    private TextView changeNameText;
    private TextView shareText;
    private TextView ensureBlackText;
    private TextView tipsText;
    private UserApi userApi;
    /**
     * Id of the profile being shown, read from the "customerId" extra and sent in the profile
     * request. It stays null when the activity is started without extras.
     */
    private String customerId;
    /**
     * Null until the profile has loaded. unblockUser, openChat and startCall return early while it
     * is null.
     */
    private CustomerBean customer;
    private BlurTransformation blurTransform;
    private PersonalDetailBean personalDetail;
    /**
     * A value of 1 opens the pager on the second page, the small-video tab. It is read from the
     * "SkipType" extra and defaults to 0.
     */
    private int skipType;
    /**
     * Always page 1 of the pager; initFragments creates it for every profile.
     */
    private HomePagerUserVideoFragment videoFragment;
    private String[] tabTitles;
    /**
     * The popup and its view are built once in showMoreMenu and reused on each later show.
     */
    private PopupWindow morePopup;
    /**
     * Banner images in display order: the main photo first, then the album entries. The image
     * viewer receives the whole list.
     */
    private ArrayList<String> photoUrls;
    private View morePopupView;
    /**
     * Sends follow and blacklist requests; its results come back to this activity as the callback.
     */
    private FollowPresenter followPresenter;
    /**
     * Built in bindUserInfo from the profile. The share dialog and the report screen both receive
     * it.
     */
    private PostingBean postingInfo;
    private ShareDialogFragment shareDialog;
    private HomeOfficialDynamicFragment officialFragment;
    /**
     * Replaced by TabPagerAdapter.instantiateItem with the instance the pager returns. Price and
     * background updates go to this instance.
     */
    private HomePagerUserProfileFragment profileFragment;
    private String fromPath;//数据来源类型
    /**
     * Given to the share dialog. Its callbacks fire only because onActivityResult forwards results
     * to UMShareAPI.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {


        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtil.log("platplatform" + platform);

            // The share dialog is closed only on a successful share. An error or a cancel leaves
            // it open.
            if (shareDialog != null)
                shareDialog.dismiss();
            ToastUtil.show(FolkApplication.mAppContext, getString(R.string.share_success));

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtil.log(t.getMessage().toString() + "platform" + platform);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtil.log("platplatform" + platform);
            // A cancel on these two platforms only writes a log line. A cancel on any other
            // platform shows the share-cancelled toast.
            if (platform.equals(SHARE_MEDIA.QQ)||platform.equals(SHARE_MEDIA.QZONE)){
                LogUtil.log("-------------platplatform-----"+platform);
            }else{
                ToastUtil.show(FolkApplication.mAppContext, getString(R.string.share_cancel));
            }
        }
    };
    /**
     * Two separate instances: callApi requests call tokens and shareApi requests the share domain.
     */
    private CityListApi callApi;
    private boolean isFromChat;
    /**
     * Ids from the customer_service string array. bindUserInfo fills it, and it must be set before
     * setupTabs, which checks membership to pick the official page and tab titles.
     */
    private List<String> customerServiceIds;

    /**
     * Relation codes parsed from customerInfo.relation. After a successful follow request,
     * onRelationUpdated moves between them.
     */
    private static final int RELATION_NONE = 0;
    private static final int RELATION_FOLLOWED = 1;
    private static final int RELATION_FOLLOWING = 2;
    private static final int RELATION_BLACKLISTED = 3;
    private static final int RELATION_BOTH = 4;
    /**
     * Starts at RELATION_NONE (0). It keeps its last value when the server string is missing or
     * not a number.
     */
    private int relation;
    /**
     * Set just before a blacklist add. On a successful result, onRelationUpdated then closes the
     * page instead of stepping the follow state.
     */
    private boolean blackAddPending;
    /**
     * Same role as blackAddPending, for removing the target from the blacklist.
     */
    private boolean blackCancelPending;
    private LoadingDialogFragment loadingDialog;
    /**
     * Theme string from the call-token response, passed on to the call screen.
     */
    private String chatTheme;
    /**
     * Prices and trade id decrypted from the call-token response. The confirm dialog and
     * startAVChat read it.
     */
    private PostPriceBean priceInfo;
    private SpannableString priceSpannable;
    private String priceTips;
    private double totalWallet;
    /**
     * Balances from the decrypted wallet response. Their sum decides between the recharge dialog
     * and the call confirm.
     */
    private double rechargeBalance;
    private double giftBalance;
    /**
     * Set while a wallet request is in flight, so that repeated call taps do nothing. The response
     * handlers clear it.
     */
    private boolean isRequesting;
    /**
     * Millisecond timestamp sent with the wallet request. The decrypted response must carry a time
     * field equal to this value plus 7, or it is ignored.
     */
    private long requestTime;
    private LoadingDialogFragment giftLoadingDialog;
    private GiftFullScreenDialogFragment giftDialog;
    private CityListApi shareApi;
    private DialogBuilder rechargeDialog;


    @Override
    public void setRootView() {
        setContentView(R.layout.activity_home_user_pager);
    }

    @Override
    protected void initData() {
        // Order matters. initApis reads customerId from the extras and loadUserInfo sends it, so
        // the request must come after.
        super.initData();

        applyScreenSize();

        initApis();

        loadUserInfo();
    }

    /**
     * Makes the background frame, banner, background image and app bar square at the screen width.
     * For example, a screen 1080 pixels wide gives four 1080×1080 views.
     */
    private void applyScreenSize() {
        flHomeBg.getLayoutParams().width = ScreenUtil.getScreenWidth(aty);
        flHomeBg.getLayoutParams().height = ScreenUtil.getScreenWidth(aty);
        asvHomePage.getLayoutParams().width = ScreenUtil.getScreenWidth(aty);
        asvHomePage.getLayoutParams().height = ScreenUtil.getScreenWidth(aty);
        imgHomePagerBg.getLayoutParams().width = ScreenUtil.getScreenWidth(aty);
        imgHomePagerBg.getLayoutParams().height = ScreenUtil.getScreenWidth(aty);
        appBarLayout.getLayoutParams().width = ScreenUtil.getScreenWidth(aty);
        appBarLayout.getLayoutParams().height = ScreenUtil.getScreenWidth(aty);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Created once and reused by the call flow. It is not cancelable, so it stays up while a
        // wallet or call-token request is pending.
        loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.notice_msg_loading));
        loadingDialog.setCancelable(false);

    }

    /**
     * Creates the request helpers and reads the launch extras. With no extras, customerId and
     * fromPath stay null, skipType stays 0 and isFromChat stays false.
     */
    private void initApis() {
        followPresenter = new FollowPresenter();
        followPresenter.setCallback(this);
        callApi = new CityListApi();
        shareApi = new CityListApi();
        userApi = new BillRequest();
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            customerId = bundle.getString("customerId");
            fromPath = bundle.getString("fromPath");
            skipType = bundle.getInt("SkipType", 0);
            isFromChat = bundle.getBoolean("isjchat", false);
        }
    }

    /**
     * Needs personalDetail, customer and customerServiceIds to be set already. Service accounts
     * get the notice page as page 0 and others get the profile page; page 1 is always the video
     * page. All three fragments are created either way.
     */
    private void initFragments() {
        profileFragment = HomePagerUserProfileFragment.newInstance(this.personalDetail, "10");
        videoFragment = HomePagerUserVideoFragment.newInstance(personalDetail.customerInfo.customerId, "11");
        officialFragment = HomeOfficialDynamicFragment.newInstance(customer.customerId, false);
        fragments = new ArrayList<>();
        if (customerServiceIds.contains(customer.customerId)) {
            fragments.add(officialFragment);
        } else {
            fragments.add(profileFragment);
        }
        fragments.add(videoFragment);
    }

    /**
     * Builds the pages and their titles, then links the pager to the tab strip. The video tab
     * title carries the count: smallVideoCount "7" gives "(7)" after the label, and an empty count
     * shows "(0)".
     */
    private void setupTabs() {
        initFragments();
        String videoCount = personalDetail.smallVideoCount;
        if (TextUtils.isEmpty(videoCount)) {
            videoCount = "0";
        }
        if (customerServiceIds.contains(customer.customerId)) {//是官方，改变tab文字
            tabTitles = new String[]{getString(R.string.mine_txt_img_text_aty_notic), getString(R.string.txt_small_video) + "(" + videoCount + ")"};
        } else {
            tabTitles = new String[]{getString(R.string.txt_personal_profile), getString(R.string.txt_small_video) + "(" + videoCount + ")"};
        }
        fragmentManager = getSupportFragmentManager();
        tabHomePager.setTabMode(TabLayout.MODE_FIXED);
        pagerAdapter = new TabPagerAdapter(fragmentManager);
        vpHomePager.setAdapter(pagerAdapter);
        // Page 1 is selected before setupWithViewPager, so the tab strip picks up the current item
        // when it attaches.
        if (skipType == 1) {
            selectTab(1);
            vpHomePager.setCurrentItem(1);
        }
        tabHomePager.setupWithViewPager(vpHomePager);
        vpHomePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        selectTab(0);
                        break;
                    case 1:
                        selectTab(1);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void selectTab(int index) {

    }


    /**
     * Receives follow and blacklist results. With code 0, a pending blacklist add or remove shows
     * its toast and closes the page. Otherwise relation steps FOLLOWING→NONE, FOLLOWED→BOTH,
     * NONE→FOLLOWED, BOTH→FOLLOWED, and BLACKLISTED stays as it is. A non-zero code only shows the
     * network-error toast.
     */
    @Override
    public void onRelationUpdated(BaseUrlBean response) {
        if (response.code == 0) {
            if (blackAddPending) {
                ToastUtil.toast(ResourceUtils.getString(aty, R.string.add_black_suc), this);
                List<String> customerIds = new ArrayList<>();
                customerIds.add(customer.customerId);
                finish();
            } else if (blackCancelPending) {
                ToastUtil.toast(ResourceUtils.getString(aty, R.string.cancel_black_suc), this);
                List<String> customerIds = new ArrayList<>();
                customerIds.add(customer.customerId);
                finish();
            } else if (relation == RELATION_FOLLOWING) {
                relation = RELATION_NONE;

            } else if (relation == RELATION_FOLLOWED) {
                relation = RELATION_BOTH;

            } else if (relation == RELATION_NONE) {
                relation = RELATION_FOLLOWED;

            } else if (relation == RELATION_BOTH) {
                relation = RELATION_FOLLOWED;

            }
            if (relation == RELATION_FOLLOWED || relation == RELATION_FOLLOWING) {
                if (FolkApplication.ub != null) {
                }
            }
            if (FolkApplication.ub == null) {
            }
            if (relation == RELATION_NONE) {
            } else if (relation == RELATION_BOTH) {
            }
        } else {
            ToastUtil.toast(ResourceUtils.getString(aty, R.string.toast_net_error_txt), this);
        }
    }

    @Override
    public void onRequestError(Call call, Exception e) {
        ToastUtil.toast(ResourceUtils.getString(aty, R.string.toast_net_error_txt), this);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Tapping the error or no-data view sends the profile request again.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadUserInfo();
            }
        });
    }

    /**
     * ButterKnife routes these header and bottom-bar views here. Items of the more popup go to
     * onClick instead.
     */
    @OnClick({R.id.txt_to_send_gift, R.id.img_home_pager_back, R.id.img_home_pager_more, R.id.txt_home_pager_edit, R.id.txt_cancel_black, R.id.fl_edit_data, R.id.rl_msg_chat, R.id.rl_audio_chat, R.id.rl_video_chat})
    public void setClickListener(View view) {
        switch (view.getId()) {
            case R.id.txt_to_send_gift:
                if (FolkApplication.ub == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // Each tap builds a new gift dialog. Its listener is attached after show, and
                    // isFastClick lets through at most one pick per 500 ms.
                    giftDialog = GiftFullScreenDialogFragment.newInstance("", 1);
                    if (giftDialog != null && !giftDialog.isAdded()) {
                        giftDialog.show(getFragmentManager(), "");
                    }
                    giftDialog.setListener(bean -> {
                        if (!ActivityNavigator.isFastClick(500L)) {
                            try {
                                sendGift(bean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                break;
            case R.id.img_home_pager_back:
                finish();
                break;
            case R.id.img_home_pager_more:
                showMoreMenu();
                break;
            case R.id.txt_home_pager_edit:
                ActivityNavigator.launch(aty, EditSelfInfoActivity.class, null);
                break;
            // bindUserInfo shows this view for a blacklisted target. blackCancelPending makes
            // onRelationUpdated close the page once the unblock succeeds. For any other relation
            // the tap opens profile editing.
            case R.id.txt_cancel_black:
                if (FolkApplication.ub == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else if (relation == RELATION_BLACKLISTED) {
                    blackCancelPending = true;
                    unblockUser();
                } else {
                    ActivityNavigator.launch(aty, EditSelfInfoActivity.class, null);
                }
                break;
            case R.id.fl_edit_data:
                ActivityNavigator.launch(aty, EditSelfInfoActivity.class, null);
                break;
            case R.id.rl_msg_chat:
                openChat();
                break;
            // Audio passes source 2 and video passes source 1; showCallConfirm later maps these to
            // the audio and video call types. Taps within 1000 ms of the last one are ignored.
            case R.id.rl_audio_chat:
                if (!ActivityNavigator.isFastClick(1000L)) {
                    startCall(2);
                }
                break;
            case R.id.rl_video_chat:
                if (!ActivityNavigator.isFastClick(1000L)) {
                    startCall(1);
                }
                break;
        }
    }

    /**
     * Sends the chosen gift from the logged-in user to the profile owner, with a non-cancelable
     * progress dialog shown during the request. Success closes both dialogs. Failure closes only
     * the progress dialog and shows the server message.
     */
    private void sendGift(GiftBean bean) throws Exception {
        giftLoadingDialog = LoadingDialogFragment.newInstance("正在发送,请稍后...");
        if (!giftLoadingDialog.isAdded())
            giftLoadingDialog.show(getFragmentManager(), "");
        giftLoadingDialog.setCancelable(false);
        new GiftApi().sendGift(FolkApplication.tokenCustomerId, customer.customerId, bean.id, bean.giftPrice, bean.updateTime, this, new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.show(aty, "赠送成功");
                if (giftLoadingDialog != null && giftLoadingDialog.isAdded())
                    giftLoadingDialog.dismiss();
                if (giftDialog != null && giftDialog.isAdded()) {
                    giftDialog.dismiss();
                }
            }

            @Override
            public void onFailure(String errCode, String message) {
                if (giftLoadingDialog != null && giftLoadingDialog.isAdded())
                    giftLoadingDialog.dismiss();
                ToastUtil.show(aty, message);
                // Only these two error codes call onSendFailed on the gift dialog. Any other code
                // leaves the dialog as it is.
                if ("-14".equals(errCode)||"-6".equals(errCode)){
                    giftDialog.onSendFailed();
                }
            }
        });

    }

    /**
     * Does nothing before the profile has loaded. The result arrives in onRelationUpdated, and the
     * caller has already set blackCancelPending.
     */
    private void unblockUser() {
        try {
            if (customer == null)
                return;
            followPresenter.removeFromBlacklist(FolkApplication.tokenCustomerId, customer.customerId + "", this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each show runs bindMoreMenu again, which resets item visibility after the blacklist confirm
     * step has hidden items. The gray overlay appears with the popup, and the popup's dismiss
     * listener hides it.
     */
    private void showMoreMenu() {
        if (morePopupView == null) {
            morePopupView = LayoutInflater.from(aty).inflate(R.layout.detail_more_popwindow_layout, null);
            morePopup = new PopupWindow(morePopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopup.setAnimationStyle(R.style.PopupAnimation);
            morePopup.setTouchable(true);
            morePopup.setFocusable(true);
            morePopup.setOutsideTouchable(true);
            // Returns false, so touches are not consumed here and keep the popup's default
            // handling.
            morePopup.setTouchInterceptor((v, event) -> false);
            morePopup.setOnDismissListener(() -> viewGrayBg.setVisibility(View.GONE));
            ColorDrawable dw = new ColorDrawable(0x90000000);
            morePopup.setTouchable(true);
            morePopup.setFocusable(true);
            // An empty background drawable is set so the popup has a background and outside
            // touches can dismiss it.
            morePopup.setBackgroundDrawable(new BitmapDrawable());
        }
        bindMoreMenu(morePopupView);
        morePopup.showAtLocation(mRlRoot, Gravity.BOTTOM, 0, 0);
        viewGrayBg.setVisibility(View.VISIBLE);
    }

    /**
     * Registers this activity as the click listener of each item and picks the visible items by
     * relation; it does nothing until customer is loaded. For example, RELATION_BLACKLISTED hides
     * rename and block and leaves report and share.
     */
    private void bindMoreMenu(View view) {
        if (customer != null) {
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
            switch (relation) {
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
                case RELATION_FOLLOWING:
                case RELATION_BOTH:
                    changeNameText.setVisibility(View.VISIBLE);
                    addBlackText.setVisibility(View.VISIBLE);
                    reportText.setVisibility(View.VISIBLE);
                    shareText.setVisibility(View.VISIBLE);
                    break;
                case RELATION_BLACKLISTED:
                    changeNameText.setVisibility(View.GONE);
                    addBlackText.setVisibility(View.GONE);
                    reportText.setVisibility(View.VISIBLE);
                    shareText.setVisibility(View.VISIBLE);
                    break;
            }
            // On the viewer's own profile, report, block and rename are hidden whatever the
            // relation.
            if (FolkApplication.tokenCustomerId.equals(customer.customerId)) {
                reportText.setVisibility(View.GONE);
                addBlackText.setVisibility(View.GONE);
                changeNameText.setVisibility(View.GONE);

            }
            // The warning and confirm items start hidden. They appear only after the block item is
            // tapped.
            tipsText.setVisibility(View.GONE);
            ensureBlackText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.txt_more_share:
                dismissMoreMenu();
                showLoadingDialog("正在请求中...");
                // Fetches the share domain first. The share dialog is then built from that domain
                // and postingInfo, and the loading dialog closes in either outcome.
                shareApi.requestShareDomain(this, new ApiCallback<ShareDomainNBean>() {

                    @Override
                    public void onSuccess(ShareDomainNBean result) {
                        shareDialog = ShareDialogFragment.newInstance("0", postingInfo, result.shareDomainName);
                        shareDialog.show(getFragmentManager(), "");
                        shareDialog.setShareListener(shareListener);
                        hideLoadingDialog();
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        ToastUtil.show(aty, message);
                        hideLoadingDialog();
                    }
                });
                break;
            case R.id.txt_more_changename:
                if (!redirectIfNotLoggedIn()) {
                    showChangeNameDialog();
                    dismissMoreMenu();
                }
                break;
            // The first tap turns the popup into a confirm step. The gender-specific warning and
            // the confirm item show, all other items hide, and the popup stays open. Sex "0" picks
            // the she-variant text.
            case R.id.txt_add_black:
                if (!redirectIfNotLoggedIn()) {
                    if (customer != null) {
                        if ("0".equals(customer.sex)) {
                            tipsText.setText(getString(R.string.contact_she_black_tips));
                        } else {
                            tipsText.setText(getString(R.string.contact_he_black_tips));
                        }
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
                if (!redirectIfNotLoggedIn()) {
                    // Setting the flag before the request lets onRelationUpdated close the page
                    // once the add succeeds.
                    blackAddPending = true;
                    addBlack();
                    dismissMoreMenu();
                }
                break;
            case R.id.txt_more_report:
                if (!redirectIfNotLoggedIn()) {
                    reportUser();
                    dismissMoreMenu();
                }
                break;
            case R.id.txt_more_cancel:
                dismissMoreMenu();
                break;
        }
    }

    /**
     * The result comes back through onRelationUpdated.
     */
    private void addBlack() {
        try {
            followPresenter.addToBlacklist(FolkApplication.tokenCustomerId, customer.customerId + "", this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the shown name, the stored nickname, the target id and the viewer id to the rename
     * dialog.
     */
    private void showChangeNameDialog() {
        ChangeNickNameDialogFragment nameDialogFragment = new ChangeNickNameDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", txtUserName.getText().toString());
        bundle.putString("nickName", customer.nickName);
        bundle.putString("targetcustomerId", customer.customerId + "");
        bundle.putString("customerId", FolkApplication.tokenCustomerId);
        nameDialogFragment.setArguments(bundle);
        // Removes any earlier dialog with the same tag, so repeated taps don't stack two copies.
        FragmentUtil.removeByTag(this, "nameDialogFragment");
        nameDialogFragment.show(getFragmentManager(), "nameDialogFragment");
        // A new name appears in the header at once; an error is shown as a toast.
        nameDialogFragment.setOnNickNameListener(new ChangeNickNameDialogFragment.NickNameCallback() {
            @Override
            public void onNickNameChanged(String newNickName) {
                if (txtUserName != null) {
                    txtUserName.setText(newNickName);
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.show(aty, error);
            }
        });
    }

    /**
     * Picks the request from the current relation: FOLLOWING unfollows, FOLLOWED follows back, and
     * NONE or BOTH follow. RELATION_BLACKLISTED sends nothing. onRelationUpdated sets the new
     * relation once the server answers with code 0.
     */
    private void followUser() {
        if (FolkApplication.ub == null) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            if (FolkApplication.tokenCustomerId.equals(customer.customerId)) {
                ToastUtil.show(aty, "亲，自己不能关注自己。");
            } else {
                try {
                    if (relation == RELATION_FOLLOWING) {
                        followPresenter.unfollow(FolkApplication.tokenCustomerId, customer.customerId + "", this);
                    } else if (relation == RELATION_FOLLOWED) {
                        followPresenter.followBack(FolkApplication.tokenCustomerId, customer.customerId + "", this);
                    } else if (relation == RELATION_NONE || relation == RELATION_BOTH) {
                        followPresenter.follow(FolkApplication.tokenCustomerId, customer.customerId + "", this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Asks the server whether a report is allowed, using channel "2", and opens ReportActivity
     * with postingInfo only on success. A report on the viewer's own profile is refused with a
     * toast.
     */
    private void reportUser() {
        if (FolkApplication.ub == null) {

            ActivityNavigator.launch(aty, LoginActivity.class, null);
        } else {
            if (FolkApplication.tokenCustomerId.equals(customer.customerId)) {
                ToastUtil.show(aty, ResourceUtils.getString(aty, R.string.txt_no_report_self));
            } else {
                try {
                    new ReportApi().checkReport(FolkApplication.tokenCustomerId, customer.customerId, customer.postId, "2", this, new ApiCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            Intent intent = new Intent(aty, ReportActivity.class);
                            intent.putExtra("postInfo", HomeUserPagerActivity.this.postingInfo);
                            intent.putExtra("channel", "2");
                            startActivity(intent);
                        }

                        @Override
                        public void onFailure(String errCode, String message) {
                            ToastUtil.show(aty, message);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private void dismissMoreMenu() {
        if (morePopup != null) {
            morePopup.dismiss();
        }
    }

    /**
     * Gates the chat. It requires login; a blacklisted relation or an unloaded profile returns
     * without a message. The viewer's own profile gets a toast, and blackNameOff "3" shows a
     * gender-specific toast instead of opening the chat.
     */
    private void openChat() {
        if (!redirectIfNotLoggedIn()) {
            if (HomeUserPagerActivity.this.relation == RELATION_BLACKLISTED) {
                return;
            }
            if (customer == null) {
                return;
            }
            if (FolkApplication.tokenCustomerId.equals(customer.customerId)) {
                ToastUtil.show(aty, ResourceUtils.getString(aty, R.string.txt_no_to_self));
            } else {
                if ("3".equals(customer.blackNameOff)) {
                    if ("0".equals(customer.sex)) {
                        ToastUtil.showRes(aty, R.string.txt_you_her_black);
                    } else {
                        ToastUtil.showRes(aty, R.string.txt_you_his_black);
                    }
                } else {
                    openConversation();
                }
            }
        }
    }

    private void openConversation() {
        // When launched with the isjchat extra, this page finishes before the chat screen starts,
        // so it does not stay on the back stack. The steps below still run.
        if (isFromChat) {
            finish();
        }
        // Without an IM login, a relogin starts and a toast asks the user to retry. No chat opens
        // on this tap.
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            new AutoLoginHelper(this).login();
            ToastUtil.show(aty, getString(R.string.unlog_im_tips));
        } else {
            Intent intent = new Intent(aty, ConversationActivity.class);
            intent.putExtra("target_id", customer.customerId);
            intent.putExtra("is_pay", true);
            LogUtil.log(customer.sex + "是男的?" + "1".equals(customer.sex));
            // True only for sex "1"; any other value, including null, gives false.
            intent.putExtra("target_ismale", "1".equals(customer.sex));
            aty.startActivity(intent);
        }
    }

    /**
     * Returns true after starting LoginActivity, so callers run their action only on false.
     */
    private boolean redirectIfNotLoggedIn() {
        if (FolkApplication.ub == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends the target id, the viewer id, the stored coordinates and a fixed versionFlag "1".
     * fromPath is added only when that extra was present. The empty layout also calls this to
     * retry.
     */
    private void loadUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("myCustomerId", FolkApplication.tokenCustomerId);
        params.put("longitude", AppConfig.longitude + "");
        params.put("latitude", AppConfig.latitude + "");
        params.put("versionFlag", "1");
        if (!TextUtils.isEmpty(fromPath)) {
            params.put("fromPath", fromPath);
        }
        userApi.getPersonalDetail(params, this, new ApiCallback<BaseUrlBean<PersonalDetailBean>>() {

            @Override
            public void onSuccess(BaseUrlBean<PersonalDetailBean> result) {
                if (mImgMore != null) {
                    mImgMore.setVisibility(View.VISIBLE);
                }
                // Code 0 with data binds the profile. Any other result shows the no-data view and
                // hides the more button. The view shows the server message, or the deleted-user
                // text when the message is empty.
                if (result.code == 0 && result.data != null) {
                    if (emptyLayout != null) {
                        emptyLayout.dismiss();
                    }
                    personalDetail = result.data;
                    bindUserInfo();
                } else {
                    if (emptyLayout != null) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setInfoImg(R.drawable.jmui_send_error);
                        if (!TextUtils.isEmpty(result.message)) {
                            emptyLayout.setNotifyInfo(result.message);
                        } else {
                            emptyLayout.setNotifyInfo(getString(R.string.txt_user_be_deleted));
                        }
                    }
                    if (mImgMore != null) {
                        mImgMore.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(String errCode, String message) {
                // A network failure only switches the empty layout to its error state, and a tap
                // on it retries.
                if (emptyLayout != null) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * Fills the page from personalDetail, then builds the tabs and the banner. Those two calls
     * come last because they read customer, customerServiceIds and postingInfo, which are set
     * here. Nothing is bound when txtUserName or customerInfo is null.
     */
    private void bindUserInfo() {
        customer = personalDetail.customerInfo;
        if (txtUserName != null) {
            try {
                // A missing or non-numeric relation keeps the previous value, which is
                // RELATION_NONE on the first load.
                relation = Integer.parseInt(personalDetail.customerInfo.relation);
            } catch (Exception ex) {
            }
            // A blacklisted target swaps the bottom bar for the unblock button.
            if (relation == RELATION_BLACKLISTED) {
                mLlHomePagerBtmBar.setVisibility(View.GONE);
                mTxtCancelBlack.setVisibility(View.VISIBLE);
            }
            customer = personalDetail.customerInfo;
            if (customer != null) {
                // On the viewer's own profile, the bottom bar and the unblock button hide and the
                // edit entry shows.
                if (FolkApplication.ub != null && customer.customerId.equals(FolkApplication.tokenCustomerId)) {
                    mTxtCancelBlack.setText(R.string.txt_edit);
                    mLlHomePagerBtmBar.setVisibility(View.GONE);
                    mTxtCancelBlack.setVisibility(View.GONE);
                    flEditData.setVisibility(View.VISIBLE);
                }
                // Share and report both read postingInfo, so it is built here before any menu
                // action can run.
                postingInfo = new PostingBean();
                postingInfo.postType = "1";
                postingInfo.customerId = customer.customerId;
                postingInfo.postId = customer.postId;
                postingInfo.postTitle = customer.postTitle;
                postingInfo.videoFrame = customer.videoFrame;
                postingInfo.shareCode = customer.code;
                // Must be set before setupTabs and initFragments, which call contains on this
                // list.
                customerServiceIds = Arrays.asList(getResources().getStringArray(R.array.customer_service));
                // For sex "0" profiles, isOnline sets the video button: "2" shows it, any other
                // non-empty value hides it, and empty leaves the layout default. voiceOpenFlag "1"
                // shows the audio button. hideChatButtons then hides both when the viewer's own
                // sex is "0". Every other profile goes through showMaleLayout.
                if ("0".equals(customer.sex)) {
                    if (!TextUtils.isEmpty(customer.isOnline) && customer.isOnline.equals("2")) {
                        rlVideoChat.setVisibility(View.VISIBLE);
                    } else if (!TextUtils.isEmpty(customer.isOnline)) {
                        rlVideoChat.setVisibility(View.GONE);
                    }
                    if ("1".equals(customer.voiceOpenFlag)) {
                        rlAudioChat.setVisibility(View.VISIBLE);
                    } else {
                        rlAudioChat.setVisibility(View.GONE);
                    }
                    hideChatButtons();
                } else {
                    showMaleLayout();
                }
                if (!TextUtils.isEmpty(customer.nickName)) {
                    txtUserName.setText(customer.nickName);
                }
                String officialNum = aty.getString(R.string.official_num);
                // Name and id get the official color only when the id equals the official_num
                // string.
                if (!TextUtils.isEmpty(customer.nickName) && customer.customerId.equals(officialNum)) {
                    txtUserName.setTextColor(aty.getResources().getColor(R.color.official_color));
                    txtCustomerId.setTextColor(aty.getResources().getColor(R.color.official_color));
                }
                // Accounts in customer_service lose the more button. All but the one matching
                // txt_system_num_for_msg switch to the official title bar. That one keeps the
                // common bar, hides its id and shows the notice title in place of its name.
                if (customerServiceIds.contains(customer.customerId)) {//是官方
                    mImgMore.setVisibility(View.GONE);
                    if (!getString(R.string.txt_system_num_for_msg).equals(customer.customerId)) {
                        llOfficialTitleBar.setVisibility(View.VISIBLE);
                        llCommonTitleBar.setVisibility(View.GONE);
                    } else {//系统消息
                        txtCustomerId.setVisibility(View.GONE);
                        txtUserName.setText(R.string.txt_offcial_notice);
                    }
                } else {
                    mImgMore.setVisibility(View.VISIBLE);
                    llOfficialTitleBar.setVisibility(View.GONE);
                    llCommonTitleBar.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(customer.customerId)) {
                    txtCustomerId.setText(customer.customerId);
                }
                if ("1".equals(customer.isCertified)) {
                    mImgCertify.setImageResource(R.drawable.ic_feed_jb_self);
                    txtFeedVerification.setText("本人");
                    txtFeedVerification.setBackgroundResource(R.drawable.shape_verification_bg);
                } else {
                    txtFeedVerification.setText("待认证");
                    txtFeedVerification.setBackgroundResource(R.drawable.shape_unverication_bg);
                }
                // The certification badge and label are hidden for sex "1" and for service
                // accounts, although their text was set just above.
                if ("1".equals(customer.sex) || customerServiceIds.contains(customer.customerId)) {
                    mImgCertify.setVisibility(View.GONE);
                    txtFeedVerification.setVisibility(View.GONE);
                }
                // On the viewer's own profile, the edit entry shows and the more button hides.
                // This overrides the visibility set above for service accounts.
                if (FolkApplication.tokenCustomerId.equals(customer.customerId)) {
                    txtHomePagerEdit.setVisibility(View.VISIBLE);
                    mImgMore.setVisibility(View.GONE);
                } else {
                    txtHomePagerEdit.setVisibility(View.GONE);
                }
                setupTabs();
                setupPhotoBanner();
            }
        }
    }

    /**
     * Hides both call buttons and shows the tab strip. The pager also gets setScanScroll(false).
     */
    private void showMaleLayout() {
        rlVideoChat.setVisibility(View.GONE);
        rlAudioChat.setVisibility(View.GONE);
        tabHomePager.setVisibility(View.VISIBLE);
        vpHomePager.setScanScroll(false);
    }

    /**
     * Runs after the sex "0" button setup, so a viewer whose own sex is "0" never sees either call
     * button on such a profile.
     */
    private void hideChatButtons() {
        if (FolkApplication.ub != null && "0".equals(FolkApplication.ub.sex)) {
            rlVideoChat.setVisibility(View.GONE);
            rlAudioChat.setVisibility(View.GONE);
        }
    }

    /**
     * Builds photoUrls. With an album, the main photo (if any) comes first, then each
     * comma-separated entry: photo "a" and album "b,c" give [a, b, c]. With no album only the
     * photo is used; with neither, the banner hides and the static background shows. The first URL
     * also becomes the profile page's bottom background.
     */
    private void setupPhotoBanner() {
        asvHomePage.setFocusable(true);
        asvHomePage.setFocusableInTouchMode(true);
        asvHomePage.requestFocus();
        this.photoUrls = new ArrayList<>();
        String mAlbum = this.customer.album;
        blurTransform = new BlurTransformation(aty, 20f, 0, 180f);
        blurTransform.setBlurType(1);


        if (!TextUtils.isEmpty(mAlbum)) {
            if (!TextUtils.isEmpty(customer.photo)) {
                photoUrls.add(customer.photo);
            }
            // split drops trailing empty entries, so "b,c," gives [b, c]. An inner empty entry, as
            // in "b,,c", is kept.
            String[] album = mAlbum.split(",");
            if (album != null) {
                for (int i = 0; i < album.length; i++) {
                    photoUrls.add(album[i]);
                }
            }
            showPhotos(photoUrls);
        } else {
            if (!TextUtils.isEmpty(customer.photo)) {
                photoUrls.add(customer.photo);
                showPhotos(photoUrls);
            } else {
                asvHomePage.setVisibility(View.GONE);
                imgHomePagerBg.setVisibility(View.VISIBLE);
            }
        }
        if (photoUrls.size() > 0 && profileFragment != null) {
            profileFragment.loadBottomBackground(photoUrls.get(0));
        }

    }

    /**
     * Sets the banner up for manual paging: looping and auto-scroll are off and the built-in dots
     * are hidden. The counter text takes their place and starts at "1/n".
     */
    private void showPhotos(List<String> photoUrls) {
        mTxtPicMount.setVisibility(View.VISIBLE);
        asvHomePage.setType(1);
        asvHomePage.setImgUrl(photoUrls);
        asvHomePage.init(photoUrls.size(), layoutDot);
        asvHomePage.setDotInVisible();
        asvHomePage.setLooping(false);
        asvHomePage.stopScroll();
        mTxtPicMount.setText("1/" + photoUrls.size());
        // Opens the full-screen viewer at the tapped index with the whole list.
        asvHomePage.setOnItemClickListener((position) -> {
            Intent intent = new Intent(aty, ImageDisplayActivity.class);
            intent.putStringArrayListExtra("imageUrls", this.photoUrls);
            intent.putExtra("index", position);
            // Scene transitions exist from API 21. Newer devices pass transition options, and
            // older ones start the viewer without them.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(aty);
                aty.startActivity(intent, options.toBundle());
            } else {
                aty.startActivity(intent);
            }
        });
        // The index is zero-based, so page 0 of 3 shows "1/3". The profile page's bottom
        // background follows the current photo.
        asvHomePage.setOnPageChangeClickListener((index) -> {
            mTxtPicMount.setText((index + 1) + "/" + photoUrls.size());
            if (profileFragment != null) {
                profileFragment.loadBottomBackground(HomeUserPagerActivity.this.photoUrls.get(index));
            }
        });
        imgHomePagerBg.setVisibility(View.GONE);
    }


    /**
     * Source 1 is video and 2 is audio. The checks run in order: login, loaded profile, blacklist,
     * viewer sex "0" (refused with a toast) and IM login. If camera or microphone permission is
     * missing, both are requested together with code 51, and requestCallPrice runs only when they
     * are granted.
     */
    private void startCall(int source) {
        if (FolkApplication.ub == null) {
            startActivity(new Intent(this, LoginActivity.class));
        } else if (customer != null) {
            if (HomeUserPagerActivity.this.relation == RELATION_BLACKLISTED) {
                ToastUtil.showRes(aty, R.string.txt_you_black);
            } else {
                if ("0".equals(FolkApplication.ub.sex)) {
                    ToastUtil.show(HomeUserPagerActivity.this, getString(R.string.txt_male_video_tips));
                } else {
                    if (NIMClient.getStatus() != StatusCode.LOGINED) {
                        new AutoLoginHelper(this).login();
                        ToastUtil.show(aty, getString(R.string.unlog_im_tips));
                    } else {
                        if (!hasPermission(Manifest.permission.CAMERA) || !hasPermission(Manifest.permission.RECORD_AUDIO)) {
                            requestPermission(51, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, new Runnable() {
                                @Override
                                public void run() {
                                    requestCallPrice(source);
                                }
                            }, () -> ToastUtil.show(aty, "获取摄像头权限失败"));
                        } else {
                            requestCallPrice(source);
                        }
                    }
                }
            }
        }
    }

    /**
     * Requests the viewer's balances and the target's prices, stamped with requestTime, then
     * chooses between the recharge dialog and the call confirm. isRequesting ignores repeat taps
     * until a handler clears it. On the confirm path the loading dialog stays up until
     * showCallConfirm gets its response.
     */
    private void requestCallPrice(int source) {
        if (!isRequesting) {
            isRequesting = true;
            if (!loadingDialog.isAdded())
                loadingDialog.show(getFragmentManager(), "Loading");
            CallTokenApi callTokenApi = new CallTokenApi();
            try {
                requestTime = new Date().getTime();
                callTokenApi.requestWallet(FolkApplication.tokenCustomerId, customer.customerId, requestTime + "", this, new ApiCallback<EncriptBean>() {
                    @Override
                    public void onSuccess(EncriptBean jb) {
                        try {
                            // The payload arrives encrypted. CryptoUtil decrypts it to JSON, which
                            // Gson maps to WallctAndRel; any decrypt or parse error goes to the
                            // catch below.
                            String decode = CryptoUtil.decrypt(jb.encript);
                            Type mainMight = new TypeToken<WallctAndRel>() {
                            }.getType();
                            WallctAndRel wallctAndRel = new Gson().fromJson(decode, mainMight);
                            // The response is accepted only when its time field minus 7 equals
                            // requestTime. On a mismatch the loading dialog closes and nothing
                            // else is shown.
                            if (wallctAndRel.time - 7 == requestTime) {
                                rechargeBalance = Double.parseDouble(wallctAndRel.rBal);
                                giftBalance = Double.parseDouble(wallctAndRel.gBal);
                                double total = rechargeBalance + giftBalance;
                                String callPrice = wallctAndRel.Price;
                                // Video uses Price and audio (source 2) uses voicePrice.
                                if (source == 2) {
                                    callPrice = wallctAndRel.voicePrice;
                                }
                                // An empty price stops the flow with a toast and stores "0" as the
                                // target's postPrice.
                                if (TextUtils.isEmpty(callPrice)) {
                                    customer.postPrice = "0";
                                    ToastUtil.show(HomeUserPagerActivity.this, "对方价格异常，请稍后重试");
                                    if (loadingDialog.isAdded()) {
                                        loadingDialog.dismiss();
                                    }
                                    isRequesting = false;
                                } else {
                                    // The combined balance must cover at least three times the
                                    // price. With price 10 and balances 20 and 5, 30 > 25 shows
                                    // the recharge dialog; with price 8, 24 ≤ 25 goes on to the
                                    // confirm.
                                    if (Double.parseDouble(callPrice) * 3 > total) {
                                        showRechargeDialog();
                                        if (loadingDialog.isAdded()) {
                                            loadingDialog.dismiss();
                                            isRequesting = false;
                                        }
                                    } else {
                                        showCallConfirm(source);
                                    }
                                }

                            } else {
                                if (loadingDialog.isAdded()) {
                                    loadingDialog.dismiss();
                                }
                                isRequesting = false;
                            }
                        } catch (Exception e) {
                            // A decrypt, parse or number-format failure closes the dialog and
                            // shows the data-error toast.
                            if (loadingDialog.isAdded()) {
                                loadingDialog.dismiss();
                                isRequesting = false;
                            }
                            ToastUtil.toast(ErrorMessages.DATA_ERROR, aty);
                        }
                    }

                    @Override
                    public void onFailure(String errCode, String message) {
                        if (loadingDialog.isAdded()) {
                            loadingDialog.dismiss();
                            isRequesting = false;
                        }
                        ToastUtil.toast(message, aty);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                isRequesting = false;
                ToastUtil.toast(ResourceUtils.getString(aty, R.string.toast_net_error_txt), aty);
            }
        }
    }

    /**
     * Shows a non-cancelable dialog at 80% of the screen width, for example 864 px on a 1080 px
     * screen. Cancel closes it and confirm opens RechargeActivity.
     */
    public void showRechargeDialog() {
        rechargeDialog = new DialogBuilder.Builder(aty).setLayout(R.layout.dialog_title_content_btn).setText(R.id.txt_dialog_title, "").setText(R.id.btn_common_dialog_confirm, aty.getString(R.string.dialog_recharge_txt)).setText(R.id.tv_dialog_content, aty.getString(R.string.wd_less)).setSize((int) (ScreenUtil.getScreenWidth(aty) * 0.80), ViewGroup.LayoutParams.WRAP_CONTENT).setVisible(R.id.txt_dialog_confirm, false).setVisible(R.id.btn_common_dialog_container, true).setVisible(R.id.txt_dialog_title, false).setBackground(R.drawable.shape_dialog_bg).setOnClickListener(R.id.btn_common_dialog_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rechargeDialog.dismiss();
            }
        }).setOnClickListener(R.id.btn_common_dialog_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.launch(aty, RechargeActivity.class, null);
                rechargeDialog.dismiss();
            }
        }).setCancelable(false).show();
        // The content view is styled after show, because it is looked up in the built dialog.
        TextView contentTv = (TextView) rechargeDialog.findViewById(R.id.tv_dialog_content);
        contentTv.setGravity(Gravity.CENTER);
        contentTv.setTextColor(Color.BLACK);
    }

    /**
     * Requests a call token with fromId, toId and type set from source, and decrypts the response
     * into priceInfo. It then shows a confirm dialog with the price highlighted and starts the
     * call on confirm. An empty target id only shows the network-error toast.
     */
    private void showCallConfirm(final int source) {

        Map<String, String> params = new HashMap<>();
        params.put("fromId", FolkApplication.tokenCustomerId);
        if (customer == null || TextUtils.isEmpty(customer.customerId)) {
            ToastUtil.show(aty, getString(R.string.toast_net_error_txt));
        } else {
            params.put("toId", customer.customerId);
            params.put("type", source + "");
            callApi.requestCallToken(params, this, new ApiCallback<TokenBean>() {
                @Override
                public void onSuccess(TokenBean jb) {
                    try {
                        // The loading dialog from requestCallPrice closes here, and isRequesting
                        // is cleared so a new call attempt can start.
                        if (loadingDialog != null && loadingDialog.isAdded()) {
                            loadingDialog.dismiss();
                            isRequesting = false;
                        }
                        String decode = CryptoUtil.decrypt(jb.encript);
                        chatTheme = jb.chatTheme;
                        LogUtil.log("decode-----" + decode);
                        Type mainMight = new TypeToken<PostPriceBean>() {
                        }.getType();
                        priceInfo = new Gson().fromJson(decode, mainMight);
                        String title;
                        if (source == 1) {
                            // The spans assume the formatted tips text puts the price at index 4.
                            // Price "120" spans characters [4, 7).
                            int spaceSize = 4;
                            String price = TextUtils.isEmpty(priceInfo.postPrice) ? "0" : priceInfo.postPrice;

                            // The fraction is cut off, so "12.9" becomes 12, and an empty price
                            // counts as 0.
                            int power = (int) Double.parseDouble(price);

                            String mPrice = power + "";
                            priceTips = String.format(getString(R.string.im_live_tips1), mPrice);
                            priceSpannable = new SpannableString(priceTips);
                            priceSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#faac22")), spaceSize, mPrice.length() + spaceSize, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            priceSpannable.setSpan(new AbsoluteSizeSpan(80), spaceSize, spaceSize + mPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            priceSpannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), spaceSize, spaceSize + mPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            title = "立即视频";
                            if (profileFragment != null) {
                                // The profile page also shows the fetched price.
                                profileFragment.setVideoPrice(mPrice);
                            }
                        } else {
                            int spaceSize = 4;
                            String price = TextUtils.isEmpty(priceInfo.voicePrice) ? "0" : priceInfo.voicePrice;
                            int curPrice =  (int)Double.parseDouble(price);
                            String mPrice = curPrice + "";
                            priceTips = String.format(getString(R.string.im_live_tips2), mPrice);
                            priceSpannable = new SpannableString(priceTips);
                            priceSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#faac22")), spaceSize, mPrice.length() + spaceSize, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            priceSpannable.setSpan(new AbsoluteSizeSpan(80), spaceSize, mPrice.length() + spaceSize, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            priceSpannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), spaceSize, mPrice.length() + spaceSize, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            if (profileFragment != null) {
                                profileFragment.setAudioPrice(mPrice);
                                title = "立即语音";
                            } else {
                                title = "立即语音";

                            }
                        }
                        ConfirmDialogUtils.show(aty, priceSpannable, title, getString(R.string.text_cancel), new DialogCallback() {
                            @Override
                            public void onPositive(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Sums the balances stored by requestCallPrice and passes the
                                // total to the call screen.
                                totalWallet = rechargeBalance + giftBalance;
                                String name;
                                // The call screen shows the remark name when one is set, otherwise
                                // the nickname.
                                if (!TextUtils.isEmpty(customer.remarkName)) {
                                    name = customer.remarkName;
                                } else {
                                    name = customer.nickName;
                                }
                                // Both call types pass source 1 to startAVChat. Only the call type
                                // and the price differ between audio and video.
                                if (source == 2) {
                                    startAVChat(aty, customer.customerId, AVChatType.AUDIO.getValue(), 1, customer.photo, totalWallet, name, priceInfo.voicePrice, chatTheme, priceInfo.selfTradeId);
                                } else if (source == 1) {
                                    startAVChat(aty, customer.customerId, AVChatType.VIDEO.getValue(), 1, customer.photo, totalWallet, name, priceInfo.postPrice, chatTheme, priceInfo.selfTradeId);
                                }
                            }

                            @Override
                            public void onNegative(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            }
                        });
                    } catch (Exception e) {
                        // A decrypt, parse or number-format failure closes the loading dialog and
                        // shows the network-error toast; no confirm dialog appears.
                        if (loadingDialog != null && loadingDialog.isAdded()) {
                            loadingDialog.dismiss();
                            isRequesting = false;
                        }
                        ToastUtil.show(aty, getString(R.string.toast_net_error_txt));

                    }
                }

                @Override
                public void onFailure(String errCode, String message) {
                    if (loadingDialog != null && loadingDialog.isAdded()) {
                        loadingDialog.dismiss();
                        isRequesting = false;
                    }
                    // Every error code, including these two, ends in a toast with the server
                    // message.
                    if (errCode.equals("10008")) {
                        ToastUtil.show(aty, message);
                    } else if (errCode.equals("10005")) {
                        ToastUtil.show(aty, message);
                    } else {
                        ToastUtil.show(aty, message);
                    }
                }
            });
        }
    }

    /**
     * Packs the call parameters as extras and starts AVChatActivity from the given context, with
     * KEY_IN_CALLING set to false.
     */
    public void startAVChat(Context context, String account, int type, int source, String photo, double totalWallet, String customerName, String postPrice, String chatTheme, String selfTradeId) {
        Intent intent = new Intent();
        intent.setClass(context, AVChatActivity.class);
        intent.putExtra("KEY_ACCOUNT", account);
        intent.putExtra("KEY_IN_CALLING", false);
        intent.putExtra("KEY_CALL_TYPE", type);
        intent.putExtra("source", source);
        intent.putExtra("KEY_PHOTO", photo);
        intent.putExtra("KEY_TOTAL_WALLET", totalWallet);
        intent.putExtra("KEY_POST_NAME", customerName);
        intent.putExtra("KEY_POST_PRICE", postPrice);
        intent.putExtra("KEY_CHAT_THEME", chatTheme);
        intent.putExtra("KEY_SELF_TRAIDE_ID", selfTradeId);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK, so shareListener receives its callbacks after the
        // user returns from a share target.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Serves the fragments list and tabTitles by index. Both must be filled with the same length,
     * two, before the adapter is set.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes each notifyDataSetChanged rebuild the pages instead of reusing
            // the old ones.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Keeps profileFragment pointing at the instance the pager returns, so later price and
            // background calls reach the page on screen.
            Object item = super.instantiateItem(container, position);
            if (item instanceof HomePagerUserProfileFragment) {
                profileFragment = (HomePagerUserProfileFragment) item;
            }
            return item;
        }
    }
}
