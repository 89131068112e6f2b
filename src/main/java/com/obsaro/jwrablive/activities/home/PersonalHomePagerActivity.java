/*
 * Shows a user's profile page, which can be another user's or the signed-in user's own. From it
 * the viewer can follow, add the user to the goddess list, block or unblock, chat, place a paid
 * voice or video call, send gifts, share and report. initData creates the request helpers, reads
 * the target id from the intent and calls loadDetail; its reply fills personalDetail and customer
 * through applyPersonalDetail and builds the header helper. The relation field is shared by the
 * click handlers, the popup menu and the common onSuccess reply of relationApi, which updates it
 * after follow requests. A call passes through four steps in order: checkAndStartCall checks
 * permissions, checkPriceAndCall checks the wallet, requestChatToken fetches the price and shows a
 * confirm dialog, and startAvChat opens the call screen.
 */
package com.obsaro.jwrablive.activities.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.avchat.AVChatActivity;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.common.ReportActivity;
import com.obsaro.jwrablive.activities.jchat.ConversationActivity;
import com.obsaro.jwrablive.activities.mine.EditSelfInfoActivity;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.activities.mine.PersonalDynamicsActivity;
import com.obsaro.jwrablive.activities.mine.PrivatePhotosActivity;
import com.obsaro.jwrablive.api.ApiService;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.content.service.ContentRepository;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.request.RelationRequest;
import com.obsaro.jwrablive.request.ReportApi;
import com.obsaro.jwrablive.gift.GiftService;
import com.obsaro.jwrablive.wallet.request.WalletService;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.CustomerBean;
import com.obsaro.jwrablive.bean.EncriptBean;
import com.obsaro.jwrablive.bean.EventMessage.StatusEvent;
import com.obsaro.jwrablive.bean.GiftBean;
import com.obsaro.jwrablive.bean.PostPriceBean;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.bean.TokenBean;
import com.obsaro.jwrablive.bean.WallctAndRel;
import com.obsaro.jwrablive.bean.homepager.PersonalDetailBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.dialogs.ChangeNickNameDialogFragment;
import com.obsaro.jwrablive.dialogs.CommonDialogFragment;
import com.obsaro.jwrablive.dialogs.GiftFullScreenDialogFragment;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.dialogs.ShareDialogFragment;
import com.obsaro.jwrablive.util.AutoLoginHelper;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.crypto.CryptoUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.audio.MediaManager;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人主页
 */
public class PersonalHomePagerActivity extends BaseActivity implements
        ApiClient.ResponseListener<BaseUrlBean> {

    /**
     * Null until applyPersonalDetail runs after a successful detail load. The handlers that check
     * it return early until then.
     */
    private CustomerBean customer;
    /**
     * Built from customer in applyPersonalDetail with postType "1". The share dialog and the
     * report screen both receive this object.
     */
    private PostingBean posting;
    @Bind(R.id.empty_home_pager)
    EmptyLayout emptyLayout;
    @Bind(R.id.rl_location_info)
    RelativeLayout rlLocationInfo;
    @Bind(R.id.activity_personal_home_pager)
    RelativeLayout mRlRoot;
    @Bind(R.id.txt_home_pager_user_name)
    TextView txtUserName;
    @Bind(R.id.ll_home_pager_bottom_bar)
    LinearLayout mLlHomePagerBtmBar;
    @Bind(R.id.txt_cancel_black)
    TextView mTxtCancelBlack;
    @Bind(R.id.cb_add_goddess)
    ImageView mCbAddGoddess;
    @Bind(R.id.cb_add_fans)
    ImageView mCbAddFans;
    @Bind(R.id.cb_home_pager_voice)
    ImageView mImgHomePagerVoice;
    @Bind(R.id.detial_tv_unfollow_male)
    TextView mTxtUnFollow;
    @Bind(R.id.detial_tv_follow_male)
    TextView mTxtFollow;
    @Bind(R.id.img_location_info)
    ImageView mImgArrowDown;
    @Bind(R.id.multi_receive_gift)
    GridView mGvGift;
    @Bind(R.id.multi_img)
    GridView mGvMoment;
    @Bind(R.id.gv_personal_pic)
    GridView mGvPersonalPic;
    @Bind(R.id.txt_goddess_count)
    TextView mTxtGoddessCount;
    @Bind(R.id.txt_fans_count)
    TextView mTxtFansCount;
    @Bind(R.id.txt_fans_count_male)
    TextView mTxtFansCountMale;

    /**
     * Relation codes parsed from customerInfo.relation. toggleFollow chooses its request from
     * them, onSuccess moves between them after a follow reply, and bindMoreView picks the popup
     * entries from them.
     */
    private static final int RELATION_STRANGER = 0;
    private static final int RELATION_FOLLOWING = 1;
    private static final int RELATION_FOLLOWED = 2;
    private static final int RELATION_BLACKED = 3;
    private static final int RELATION_MUTUAL = 4;
    /**
     * Replaced by the intent's customerId extra whenever extras exist. Bundle.getString returns
     * null when that key is absent, and loadDetail sends the value as it is.
     */
    private String customerId = "";
    @Bind(R.id.img_home_pager_more)
    ImageView mImgMore; //更多
    @Bind(R.id.rl_send_gift)
    RelativeLayout mRlSendGift;//发送礼物
    @Bind(R.id.img_home_pager_tips)
    ImageView mImgHomePagerTips;
    private boolean isSelfView = false;
    /**
     * A new instance is created on each successful detail load. onResume calls fillWhoViewed on
     * it, so it must exist by the time AppConfig.refreshWhoViewed is set.
     */
    private PersonalHomePager headerHelper; // 个人信息头部
    /**
     * Copied from customer.isGoddess. A value of "1" shows the checked icon and stops the
     * add-goddess tap from sending again; addGoddess sets it to "1" on success.
     */
    private String isGoddess;
    public static final int REQUEST_CODE = 1000; //跳转识别码
    private ContentRepository goddessApi;
    private ApiService detailRequest;
    private RelationRequest relationApi;
    private PersonalDetailBean personalDetail;
    /**
     * Starts at 0, which is RELATION_STRANGER, and keeps its previous value when parsing
     * customerInfo.relation fails.
     */
    private int relation;
    /**
     * Set just before the block request so the shared onSuccess can tell which reply it received.
     * It is never cleared, because a successful reply finishes the activity.
     */
    private boolean blackSubmitted;
    /**
     * Set just before the unblock request, for the same purpose as blackSubmitted. It is also
     * never cleared.
     */
    private boolean cancelBlackSubmitted;
    private View rootView;
    private Context context;
    private ContentRepository chatApi;//视频、语音
    private GiftFullScreenDialogFragment giftDialog;
    private LoadingDialogFragment sendingDialog;
    private LoadingDialogFragment loadingDialog;
    private RequestManager glideManager;
    /**
     * rBalance and gBalance are parsed from the decrypted wallet reply. Their sum is the balance
     * tested against the price and, later, the totalWallet passed to the call screen.
     */
    private double rBalance;
    private double gBalance;
    /**
     * Millisecond timestamp sent with the wallet request. The decrypted reply is accepted only
     * when its time field matches this value as checked in checkPriceAndCall.
     */
    private long requestTime;
    private double totalWallet;
    private PostPriceBean postPriceInfo;//视频和语音的价格PostPriceBean
    private String chatTheme;//视频和语音的主题
    private boolean fromJChat;
    /**
     * Keeps checkPriceAndCall from starting a second wallet check while one is running. It is
     * cleared where the loading dialog is dismissed after a failure, an insufficient balance or
     * the token reply.
     */
    private boolean callInProgress;

    private String callTipsText;
    /**
     * Time of the last accepted voice tap. setListener compares it against a 1000 ms window.
     */
    private long lastVoiceClickTime;
    private boolean voicePlaying;
    private ShareDialogFragment shareDialog;

    /**
     * Inflates the layout once and keeps rootView, because PersonalHomePager receives it later to
     * reach the header views.
     */
    @Override
    public void initView() {
        rootView = LayoutInflater.from(this).inflate(
                R.layout.activity_personal_home_pager, null);
        setContentView(rootView);

    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    /**
     * Order matters here: context and glideManager must be set before loadDetail, because its
     * callback builds the header with glideManager.
     */
    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);

        glideManager = Glide.with(this);
        context = this;
        // Must run before loadDetail: it creates detailRequest and reads customerId from the
        // intent.
        initApisAndExtras();
        loadDetail();
        // Tapping the placeholder switches it to the loading state and repeats the same request,
        // which is the only retry path after onFailure.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 重新加载
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                loadDetail();
            }
        });
    }

    /**
     * Creates the request helpers and reads the target id and the isjchat flag from the intent
     * extras. relationApi sends its replies to this activity's onSuccess and onFailure.
     */
    private void initApisAndExtras() {
        goddessApi = new ContentRepository();
        detailRequest = new ApiServiceImpl();
        relationApi = new RelationRequest();
        relationApi.setResponseListener(this);
        chatApi = new ContentRepository();
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            customerId = bundle.getString("customerId");
            fromJChat = bundle.getBoolean("isjchat", false);
        }
    }

    /**
     * Sends the target id, the viewer's id and the current AppConfig coordinates as strings. The
     * reply can arrive after the views are unbound, which is why each view is null-checked first.
     */
    private void loadDetail() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("customerId", customerId);
        parameters.put("myCustomerId", FolkApplication.tokenCustomerId);
        parameters.put("longitude", AppConfig.longitude + "");
        parameters.put("latitude", AppConfig.latitude + "");
        detailRequest.loadPersonalDetail(parameters, this,
                new ResultCallback<BaseUrlBean<PersonalDetailBean>>() {
                    @Override
                    public void onSuccess(BaseUrlBean<PersonalDetailBean> dataHolder) {
                        if (emptyLayout != null) {
                            emptyLayout.dismiss();
                        }
                        if (mImgMore != null) {
                            mImgMore.setVisibility(View.VISIBLE);

                        }
                        // Only code 0 with non-null data counts as a loaded profile. Any other
                        // code, or null data, is shown as a deleted user with the more button
                        // hidden, not as a network error.
                        if (dataHolder.code == 0 && dataHolder.data != null) {
                            personalDetail = dataHolder.data;
                            if (personalDetail == null) {
                                ToastUtil.showText(PersonalHomePagerActivity.this,
                                        getString(R.string.toast_net_error_txt));
                                return;
                            }
                            // applyPersonalDetail runs first because it sets customer and
                            // relation. A new header helper is then built over the same rootView
                            // on every reload.
                            applyPersonalDetail();
                            headerHelper = new PersonalHomePager(PersonalHomePagerActivity.this, rootView, personalDetail, FolkApplication.getContext());
                            headerHelper.bind(glideManager);
                        } else {
                            // 用户不存在了
                            if (emptyLayout != null) {
                                emptyLayout.setErrorType(EmptyLayout.NODATA);
                                emptyLayout.setInfoImg(R.drawable.jmui_send_error);
                                emptyLayout.setNotifyInfo(getString(R.string.txt_user_be_deleted));
                            }
                            if (mImgMore != null) {
                                mImgMore.setVisibility(View.GONE);
                            }
                        }
                    }

                    // A transport failure only switches the placeholder to the network-error
                    // state; the user retries by tapping it.
                    @Override
                    public void onFailure(String errorCode, String msg) {
                        if (emptyLayout != null) {
                            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        }
                    }
                });
    }

    /**
     * mCbAddGoddess being null means the views were already unbound, so nothing is applied.
     */
    private void applyPersonalDetail() {
        if (mCbAddGoddess == null) {
            return;
        }
        // Parses the relation code. For example, "3" gives RELATION_BLACKED, which hides the
        // bottom bar and shows the cancel-black button. A non-numeric value leaves relation
        // unchanged.
        try {
            relation = Integer.parseInt(personalDetail.customerInfo.relation);
        } catch (Exception e) {
        }
        if (relation == RELATION_BLACKED) {
            mLlHomePagerBtmBar.setVisibility(View.GONE);
            mTxtCancelBlack.setVisibility(View.VISIBLE);
        }
        customer = personalDetail.customerInfo;
        if (customer != null) {
            // On the viewer's own profile the same button is relabelled as edit. setListener's
            // txt_cancel_black case opens EditSelfInfoActivity whenever relation is not blacked.
            if (customer != null && FolkApplication.ub != null && customer.customerId.equals(FolkApplication.tokenCustomerId)) {
                mTxtCancelBlack.setText(R.string.txt_edit);
                mLlHomePagerBtmBar.setVisibility(View.GONE);
                mTxtCancelBlack.setVisibility(View.VISIBLE);
            }
            // posting copies the fields the share and report screens need from customer, including
            // code as shareCode.
            posting = new PostingBean();
            posting.postType = "1";
            posting.customerId = customer.customerId;
            posting.postId = customer.postId;
            posting.postTitle = customer.postTitle;
            posting.videoFrame = customer.videoFrame;
            posting.shareCode = customer.code;

            isGoddess = customer.isGoddess;
            if ("1".equals(isGoddess)) {
                mCbAddGoddess.setImageResource(R.drawable.ic_add_goddess_checked);
            } else {
                mCbAddGoddess.setImageResource(R.drawable.ic_add_goddess);
            }

            // Only relation 1 or 2 shows the followed state. Relations 0, 3 and 4 all show the
            // follow icon and the unfollowed label.
            if (relation == RELATION_FOLLOWED
                    || relation == RELATION_FOLLOWING) {
                mCbAddFans.setImageResource(R.drawable.ic_home_pager_follow_checked);
                mTxtFollow.setVisibility(View.VISIBLE);
                mTxtUnFollow.setVisibility(View.GONE);
            } else {
                mCbAddFans.setImageResource(R.drawable.ic_home_pager_follow);
                mTxtFollow.setVisibility(View.GONE);
                mTxtUnFollow.setVisibility(View.VISIBLE);
            }
            // The send-gift bar is visible only when customer.sex is "0".
            if ("0".equals(customer.sex)) {
                mRlSendGift.setVisibility(View.VISIBLE);
            } else {
                mRlSendGift.setVisibility(View.GONE);
            }
            // The tips image fades in from 0.1 to full alpha over 500 ms until the user taps it
            // once. That tap stores HOME_PAGER_TIPS_FLAG as true, and later loads then hide the
            // image.
            boolean showFlag = PrefsUtil.getBoolean(activity, "HOME_PAGER_TIPS_FLAG", false);
            if (!showFlag) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
                alphaAnimation.setDuration(500);
                mImgHomePagerTips.setAnimation(alphaAnimation);
                mImgHomePagerTips.setVisibility(View.VISIBLE);
                alphaAnimation.start();
                alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            } else {
                mImgHomePagerTips.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The loading dialog is created once here and reused by the call flow. checkPriceAndCall calls
     * isAdded on it, so it must exist before any call tap. It is not cancelable, so a wallet check
     * cannot be dismissed halfway.
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.notice_msg_loading));
        loadingDialog.setCancelable(false);

    }

    /**
     * The id list matches the click listeners attached in the binder. Every id added here also
     * needs a case in the switch below.
     */
    @OnClick({R.id.img_home_pager_back, R.id.txt_to_send_gift,
            R.id.txt_cancel_black, R.id.rl_msg_chat,
            R.id.rl_audio_chat, R.id.rl_video_chat, R.id.cb_add_goddess,
            R.id.detial_change_follow_male, R.id.cb_add_fans, R.id.img_home_pager_more,
            R.id.cb_home_pager_voice, R.id.rl_home_pager_received_gift, R.id.rl_who_viewed,
            R.id.rl_moment_pic, R.id.rl_private_pic, R.id.img_home_pager_tips, R.id.ll_job_place})
    public void setListener(View view) {
        switch (view.getId()) {
            case R.id.rl_moment_pic:
                openDynamics();
                break;
            case R.id.rl_private_pic:
                openPrivatePhotos();
                break;
            case R.id.img_home_pager_back:
                finish();
                break;
            case R.id.img_home_pager_more:
                showMorePopup();
                break;
            //礼物显示
            case R.id.txt_to_send_gift:
                if (FolkApplication.ub == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // A new gift dialog is created on each tap. The selection listener is set
                    // after show, and each selection is filtered through
                    // ActivityNavigator.isFastClick(500) before sendGift runs.
                    giftDialog = GiftFullScreenDialogFragment.newInstance("", 1);
                    if (giftDialog != null && !giftDialog.isAdded()) {
                        giftDialog.show(getFragmentManager(), "");
                    }
                    giftDialog.setListener(new GiftFullScreenDialogFragment.GiftSelectListener() {
                        @Override
                        public void onGiftSelected(GiftBean giftBean) {
                            if (!ActivityNavigator.isFastClick(500)) {
                                try {
                                    sendGift(giftBean);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
                break;
            //头部编辑或者取消黑名单
            case R.id.txt_cancel_black:
                if (FolkApplication.ub == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // A blacked relation sends the unblock request and marks cancelBlackSubmitted,
                    // so onSuccess finishes the page. Any other relation opens the profile editor.
                    if (relation == RELATION_BLACKED) {
                        cancelBlackSubmitted = true;
                        cancelBlackUser();
                    } else {
                        ActivityNavigator.launch(activity, EditSelfInfoActivity.class, null);
                    }
                }
                break;
            //文字沟通
            case R.id.rl_msg_chat:
                startChat();
                break;
            //语音沟通
            case R.id.rl_audio_chat:
                // Type 2 leads to the voice price and AVChatType.AUDIO further down; type 1 leads
                // to the video price and AVChatType.VIDEO.
                checkAndStartCall(2);
                break;
            //视频沟通
            case R.id.rl_video_chat:
                checkAndStartCall(1);
                break;
            //关注女友
            case R.id.cb_add_goddess:
                // redirectIfNotLoggedIn returns true when logged out, after opening login, so the negation
                // means logged in. Only isGoddess "0" sends the add request; success sets it to
                // "1".
                if (!redirectIfNotLoggedIn()) {
                    if ("0".equals(isGoddess)) {
                        addGoddess();
                    }
                }
                break;
            //男友粉丝关注按钮
            case R.id.detial_change_follow_male:
                // Sends a request only when relation is not 1 or 2 and blackNameOff is not "3".
                // Only relations 0, 3 and 4 reach toggleFollow from here. For 0 and 4 it sends a
                // follow request; for 3 it matches no branch and sends nothing.
                if (!redirectIfNotLoggedIn()) {
                    if (FolkApplication.tokenCustomerId.equals(customer.customerId)) {
                        ToastUtil.showText(activity, "亲，自己不能关注自己。");
                        return;
                    }
                    if (!(relation == RELATION_FOLLOWING || relation == RELATION_FOLLOWED
                            || "3".equals(customer.blackNameOff) || FolkApplication.tokenCustomerId.equals(customer.customerId))) {
                        toggleFollow();
                    }
                }
                break;
            //女友粉丝关注按钮
            case R.id.cb_add_fans:
                // Same gate as the male follow button. The return and the break that follows both
                // end handling.
                if (!redirectIfNotLoggedIn()) {
                    if (FolkApplication.tokenCustomerId.equals(customer.customerId)) {
                        ToastUtil.showText(activity, "亲，自己不能关注自己。");
                        return;
                    }
                    if (!(relation == RELATION_FOLLOWING || relation == RELATION_FOLLOWED
                            || "3".equals(customer.blackNameOff))) {
                        toggleFollow();
                    }
                    return;
                }
                break;
            //点击播放语音
            case R.id.cb_home_pager_voice:
                // A tap counts only if more than 1000 ms have passed since the last accepted tap.
                // For example, taps at 0 ms and 800 ms toggle once; a tap at 1200 ms toggles
                // again.
                long currentClickTime = Calendar.getInstance().getTimeInMillis();
                if (currentClickTime - lastVoiceClickTime > 1000) {
                    lastVoiceClickTime = currentClickTime;
                    toggleVoice();
                }
                break;
            //显示收到的礼物
            case R.id.rl_home_pager_received_gift:
                // Opens the received-gift list unless customer.sex is "1" and giftDisplayFlag is
                // "0". The viewer's own profile always opens it.
                if (customer != null) {
                    if (!("1".equals(customer.sex) && "0".equals(customer.giftDisplayFlag))
                            || customer.customerId.equals(FolkApplication.tokenCustomerId)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("giftList", (ArrayList) personalDetail.giftList);
                        bundle.putString("sex", customer.sex);
                        bundle.putString("targetId", customer.customerId);
                        ActivityNavigator.launch(context, GiftShowListActivity.class, bundle);
                    }
                }
                break;

            //谁看过我
            case R.id.rl_who_viewed:
                Intent intent = new Intent(this, AccessListActivity.class);
                intent.putExtra("customerId", customer.customerId);
                intent.putExtra("sex", customer.sex);
                startActivity(intent);
                break;
            // Hides the tips for good by storing the flag that applyPersonalDetail reads.
            case R.id.img_home_pager_tips:
                mImgHomePagerTips.setVisibility(View.GONE);
                PrefsUtil.putBoolean(activity, "HOME_PAGER_TIPS_FLAG", true);
                break;
        }
    }

    /**
     * Shows a non-cancelable sending dialog, then sends giver id, receiver id and the gift's id,
     * price and updateTime. On success both dialogs close. On failure only the sending dialog
     * closes and the server message is shown; code "-6" also makes the gift dialog show its
     * recharge prompt.
     */
    private void sendGift(GiftBean giftBean) throws Exception {
        sendingDialog = LoadingDialogFragment.newInstance("正在发送,请稍后...");
        if (!sendingDialog.isAdded()) {
            sendingDialog.show(getFragmentManager(), "");
        }
        sendingDialog.setCancelable(false);
        GiftService giftService = new GiftService();
        giftService.sendGift(FolkApplication.tokenCustomerId,
                customer.customerId, giftBean.id, giftBean.giftPrice, giftBean.updateTime, this,
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtil.showText(activity, "赠送成功");
                        if (sendingDialog != null && sendingDialog.isAdded()) {
                            sendingDialog.dismiss();
                        }
                        if (giftDialog != null && giftDialog.isAdded()) {
                            giftDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (sendingDialog != null && sendingDialog.isAdded()) {
                            sendingDialog.dismiss();
                        }
                        ToastUtil.showText(activity, msg);
                        if ("-6".equals(code)) {
                            giftDialog.showRechargeDialog();
                        }
                    }
                });
    }

    /**
     * Taps on the photo and moment grids lead to the same handlers as their header rows. The gift
     * grid uses the received-gift rule but without the own-profile exception.
     */
    @Override
    protected void initEvents() {
        super.initEvents();
        mGvPersonalPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                openPrivatePhotos();
            }
        });
        mGvMoment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                openDynamics();
            }
        });
        mGvGift.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (customer != null) {
                    if (!("1".equals(customer.sex) && "0".equals(customer.giftDisplayFlag))) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("giftList", (ArrayList) personalDetail.giftList);
                        bundle.putString("sex", customer.sex);
                        bundle.putString("targetId", customer.customerId);
                        ActivityNavigator.launch(context, GiftShowListActivity.class, bundle);
                    }
                }
            }
        });
    }

    /**
     * Gates a call in this order: logged in, profile loaded, not blacked, the viewer's sex is not
     * "0", and the IM client is logged in. When IM is not logged in, an auto-login starts and the
     * user has to tap again.
     */
    private void checkAndStartCall(final int CallType) {
        if (FolkApplication.ub == null) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            if (customer != null) {
                if (relation == RELATION_BLACKED) {
                    ToastUtil.showTextRes(activity, R.string.txt_you_black);
                } else {
                    if ("0".equals(FolkApplication.ub.sex)) {
                        // 女性用户
                        ToastUtil.showText(this, getString(R.string.txt_male_video_tips));
                    } else {
                        // 判断IM是否登录
                        if (NIMClient.getStatus() != StatusCode.LOGINED) {
                            new AutoLoginHelper(this).autoLogin();
                            ToastUtil.showText(activity,
                                    getString(R.string.unlog_im_tips));
                        } else if (!Dexter.isRequestOngoing()) {
                            // Runs only when no permission request is ongoing. Dexter receives CAMERA and
                            // RECORD_AUDIO and a listener: its onPermissionsChecked starts the price
                            // check once both are granted, and its rationale callback calls
                            // token.continuePermissionRequest().
                            Dexter.checkPermissions(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport response) {
                                    if (response.areAllPermissionsGranted()) {
                                        checkPriceAndCall(CallType);
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> deniedPermissions, PermissionToken token) {
                                    token.continuePermissionRequest();
                                }
                            }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

                        }
                    }
                }
            }
        }
    }

    /**
     * Runs at most one wallet check at a time. It asks for the encrypted wallet and price data
     * stamped with requestTime and continues to requestChatToken only when the balance covers the
     * price.
     */
    private void checkPriceAndCall(final int CallType) {
        if (!callInProgress) {
            // 校验钱包
            callInProgress = true;
            if (!loadingDialog.isAdded()) {
                loadingDialog.show(getFragmentManager(), "Loading");
            }
            WalletService service = new WalletService();
            try {
                requestTime = new Date().getTime();
                service.getEncryptInfo(FolkApplication.tokenCustomerId,
                        customer.customerId, requestTime + "", this, new ResultCallback<EncriptBean>() {
                            @Override
                            public void onSuccess(EncriptBean dataHolder) {
                                try {
                                    String plainString = CryptoUtil.decrypt(dataHolder.encript);
                                    Type collectionType = new TypeToken<WallctAndRel>() {
                                    }.getType();
                                    WallctAndRel account = new Gson().fromJson(plainString, collectionType);
                                    // The reply is used only when its time minus 7 equals the
                                    // requestTime sent. Otherwise no branch in this callback runs.
                                    if (account.time - 7 == requestTime) {
                                        rBalance = Double.parseDouble(account.rBal);
                                        gBalance = Double.parseDouble(account.gBal);
                                        //总余额是礼物和R币
                                        double walletBalance = rBalance + gBalance;
                                        String price = account.Price;
                                        // Type 2 takes voicePrice; any other type keeps the Price
                                        // field.
                                        if (CallType == 2) {
                                            price = account.voicePrice;
                                        }
                                        // An empty price sets customer.postPrice to "0" and shows
                                        // a price error instead of calling.
                                        if (TextUtils.isEmpty(price)) {
                                            customer.postPrice = "0";
                                            ToastUtil.showText(PersonalHomePagerActivity.this, "对方价格异常，请稍后重试");
                                        } else {
                                            // The balance must be at least three times the price.
                                            // Example: price "10", rBal "20", gBal "5" gives 30 >
                                            // 25, so the low-balance toast shows; with gBal "15",
                                            // 30 > 35 is false and the token request follows.
                                            boolean isEnough = Double.parseDouble(price)
                                                    * 3 > walletBalance;
                                            if (isEnough) {
                                                ToastUtil.showTextRes(activity,
                                                        R.string.wd_less);
                                                if (loadingDialog.isAdded()) {
                                                    loadingDialog.dismiss();
                                                    callInProgress = false;
                                                }
                                            } else {
                                                // 视频聊天
                                                requestChatToken(CallType);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    if (loadingDialog.isAdded()) {
                                        loadingDialog.dismiss();
                                        callInProgress = false;
                                    }
                                    ToastUtil.show(ErrorMessages.DATA_ERROR, activity);
                                }
                            }

                            @Override
                            public void onFailure(String errorCode, String msg) {
                                if (loadingDialog.isAdded()) {
                                    loadingDialog.dismiss();
                                    callInProgress = false;
                                }
                                ToastUtil.show(msg, activity);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                callInProgress = false;
                ToastUtil.show(
                        StringUtils2
                                .getString(context,
                                        R.string.toast_net_error_txt),
                        activity);
            }

        }
    }

    /**
     * 请求token
     *
     * @param CallType 类型：视频聊天、语音聊天
     */
    private void requestChatToken(final int CallType) {

        // Sends caller id, callee id and the call type as a string. The reply is decrypted into
        // the prices used by the confirm dialog.
        Map<String, String> map = new HashMap<>();
        map.put("fromId", FolkApplication.tokenCustomerId);
        if (customer == null || TextUtils.isEmpty(customer.customerId)) {
            ToastUtil.showText(context, getString(R.string.toast_net_error_txt));
            return;
        }
        map.put("toId", customer.customerId);
        map.put("type", CallType + ""); //请求类型：音视频聊天
        chatApi.getToken(map, this, new ResultCallback<TokenBean>() {
            @Override
            public void onSuccess(TokenBean dataHolder) {
                try {
                    // The loading dialog closes as soon as the token reply arrives, so the price
                    // confirmation dialog takes its place and a new call attempt can start.
                    if (loadingDialog != null && loadingDialog.isAdded()) {
                        loadingDialog.dismiss();
                        callInProgress = false;
                    }
                    String plainString = CryptoUtil.decrypt(dataHolder.encript);
                    chatTheme = dataHolder.chatTheme;
                    LogUtil.log("decode-----" + plainString);
                    Type collectionType = new TypeToken<PostPriceBean>() {
                    }.getType();
                    // postPriceInfo keeps both prices. The confirm text and startAvChat take
                    // postPrice for video and voicePrice for voice.
                    postPriceInfo = new Gson().fromJson(plainString, collectionType); //视频和语音的价格PostPriceBean
                    String position = "立即视频";
                    if (CallType == 1) {
                        callTipsText = String.format(getString(R.string.im_live_tips1), postPriceInfo.postPrice);
                    } else {
                        //语言聊天
                        callTipsText = String.format(getString(R.string.im_live_tips2), postPriceInfo.voicePrice);
                        position = "立即语音";
                    }
                    // 确认Dialog
                    CommonDialogFragment dialogFragment = CommonDialogFragment.newInstance(callTipsText,
                            "15", position);
                    if (dialogFragment != null && !dialogFragment.isAdded()) {
                        dialogFragment.show(getFragmentManager(), "");
                    }
                    dialogFragment.setCallback(new CommonDialogFragment.Callback2() {
                        @Override
                        public void onConfirm() {
                            // Uses the balances from the last wallet check, read at the moment the
                            // user confirms.
                            totalWallet = rBalance + gBalance;
                            String nameStr = "";
                            // A non-empty remark name is preferred over the nickname as the name
                            // shown on the call screen.
                            if (!TextUtils.isEmpty(customer.remarkName)) {
                                nameStr = customer.remarkName;
                            } else {
                                nameStr = customer.nickName;
                            }
                            if (CallType == 2) {
                                //开启语音
                                startAvChat(context, customer.customerId, AVChatType.AUDIO.getValue(),
                                        1, customer.photo,
                                        totalWallet, nameStr, postPriceInfo.voicePrice, chatTheme);
                            } else if (CallType == 1) {
                                startAvChat(context, customer.customerId, AVChatType.VIDEO.getValue(),
                                        1, customer.photo,
                                        totalWallet, nameStr, postPriceInfo.postPrice, chatTheme);
                            }
                        }

                        @Override
                        public void onCancel(String msg, String errorCode) {
                        }
                    });
                } catch (Exception e) {
                    if (loadingDialog != null && loadingDialog.isAdded()) {
                        loadingDialog.dismiss();
                        callInProgress = false;
                    }
                    ToastUtil.showText(context,
                            getString(R.string.toast_net_error_txt));
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                    callInProgress = false;
                }
                // Every failure code, including "10008" and "10005", shows the server message.
                if (code.equals("10008")) {
                    ToastUtil.showText(context, msg);
                } else if (code.equals("10005")) {
                    ToastUtil.showText(context, msg);
                } else {
                    ToastUtil.showText(context, msg);
                }
            }
        });
    }

    /**
     * 开启音视频聊天
     *
     * @param accid         被呼叫人accid
     * @param callType      AVChatType.AUDIO
     * @param source        来源
     * @param customerPhoto 被呼叫人头像
     * @param totalWallet   总钱包余额
     * @param postName      被呼叫人名称
     */
    public void startAvChat(Context context, String accid, int callType, int source,
                            String customerPhoto, double totalWallet, String postName, String postPrice, String chatTheme) {
        // Passes the callee, call type, source, photo, wallet total, name, price and theme as
        // extras to AVChatActivity, with KEY_IN_CALLING false. The activity is started from the
        // given context, not necessarily this one.
        Intent intent = new Intent();
        intent.setClass(context, AVChatActivity.class);
        intent.putExtra("KEY_ACCOUNT", accid);
        intent.putExtra("KEY_IN_CALLING", false);
        intent.putExtra("KEY_CALL_TYPE", callType);
        intent.putExtra("source", source);
        intent.putExtra("KEY_PHOTO", customerPhoto);
        intent.putExtra("KEY_TOTAL_WALLET", totalWallet);
        intent.putExtra("KEY_POST_NAME", postName);
        intent.putExtra("KEY_POST_PRICE", postPrice);
        intent.putExtra("KEY_CHAT_THEME", chatTheme);
        context.startActivity(intent);
    }

    /**
     * 女友排行榜
     */
    public void openGoddessList() {
        // Returns silently when sex is "1" and goddessDisplayFlag is "0". A null or empty
        // goddessList only shows a toast. Otherwise the intent's customerId is passed on, not
        // customer.customerId.
        if (FolkApplication.ub == null) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            if ("1".equals(customer.sex) && "0".equals(customer.goddessDisplayFlag)) {
                return;
            }
            if (personalDetail.goddessList == null || personalDetail.goddessList.size() == 0) {
                ToastUtil.showText(this, getString(R.string.txt_havnt_goddness));
            } else {
                Intent intent = new Intent(this, GoddessListActivity.class);
                intent.putExtra("customerId", customerId);
                startActivity(intent);
            }
        }
    }

    /**
     * 私密照片
     */
    private void openPrivatePhotos() {
        // The blacked check comes before the null check on customer. The viewer's own profile
        // opens their own private photos, blackNameOff "3" shows a toast, and every other case
        // opens the target's private pictures.
        if (relation == RELATION_BLACKED) {
            ToastUtil.showTextRes(activity, R.string.txt_you_black);
        } else {
            if (customer == null) {
                return;
            }
            if (FolkApplication.ub == null) {
                ActivityNavigator.launch(activity, LoginActivity.class, null);
            } else {
                if (FolkApplication.tokenCustomerId.equals(customer.customerId)) {
                    ActivityNavigator.launch(activity,
                            PrivatePhotosActivity.class, null);
                    return;
                } else {
                    if ("3".equals(customer.blackNameOff)) {
                        ToastUtil.showTextRes(activity,
                                R.string.txt_you_her_black_view);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("targetCustomerId",
                                customer.customerId);
                        ActivityNavigator.launch(activity,
                                GirlPrivatePicActivity.class, bundle);

                    }
                }
            }
        }
    }

    /**
     * 当前动态
     */
    private void openDynamics() {
        // blackNameOff "0" and every other value except "3" open the dynamics page; only "3" shows
        // the blocked-view toast.
        if (relation == RELATION_BLACKED) {
            ToastUtil.showTextRes(activity, R.string.txt_you_black);
        } else {
            if (customer == null) {
                return;
            }
            if ("0".equals(customer.blackNameOff)) {
                Bundle bundle = new Bundle();
                bundle.putString("targetCustomerId", customer.customerId);
                ActivityNavigator.launch(activity,
                        PersonalDynamicsActivity.class, bundle);
                return;
            }
            if ("3".equals(customer.blackNameOff)) {
                ToastUtil.showTextRes(activity,
                        R.string.txt_you_her_black_view);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("targetCustomerId", customer.customerId);
                ActivityNavigator.launch(activity,
                        PersonalDynamicsActivity.class, bundle);
            }

        }
    }

    /**
     * The first tap sets the playing state and icon even when tapeUrl is empty or customer is
     * null. The next tap then pauses and resets. Playback that runs to the end resets through the
     * completion listener.
     */
    private void toggleVoice() {
        if (!voicePlaying) {
            voicePlaying = true;
            mImgHomePagerVoice.setImageResource(R.drawable.ic_home_pager_voice_checked);
            if (customer != null) {
                if (!TextUtils.isEmpty(customer.tapeUrl)) {
                    MediaManager.playSound(customer.tapeUrl,
                            new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    //播放完成
                                    stopVoice();
                                }
                            });


                }
            }
        } else {
            MediaManager.pause();
            stopVoice();
        }
    }

    /**
     * Resets the icon and flag and releases the player only while the icon view is still bound.
     */
    private void stopVoice() {
        if (mImgHomePagerVoice != null) {
            mImgHomePagerVoice.setImageResource(R.drawable.ic_home_pager_voice);
            voicePlaying = false;
            MediaManager.release();
        }
    }

    /**
     * 取消黑名单
     */
    private void cancelBlackUser() {
        // The reply reaches this activity's onSuccess or onFailure through the listener argument.
        try {
            if (customer != null) {
                relationApi.cancelBlock(FolkApplication.tokenCustomerId,
                        customer.customerId + "", this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View moreView;
    private PopupWindow morePopup;
    private TextView txtMoreReport, txtMoreCancle, txtMoreTips,
            txtMoreChangeName, txtEnsureBlack, txtAddBlack, txtMoreShare;

    /**
     * The popup and its view are built once and reused. Each opening rebinds the entries so their
     * visibility reflects the current relation. The window behind is dimmed to 0.7 alpha while the
     * popup shows and restored to 1 on dismiss.
     */
    private void showMorePopup() {
        if (moreView == null) {
            moreView = LayoutInflater.from(activity).inflate(
                    R.layout.detail_more_popwindow_layout, null);
            morePopup = new PopupWindow(moreView, LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            morePopup.setAnimationStyle(R.style.PopupAnimation);
            morePopup.setTouchable(true);
            morePopup.setFocusable(true);
            morePopup.setOutsideTouchable(true);

            // Returning false lets every touch reach the popup's normal handling.
            morePopup.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    return false;
                }
            });

            morePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ActivityNavigator.setBackgroundAlpha(1f, activity);
                }
            });
            ColorDrawable dw = new ColorDrawable(0x90000000);
            morePopup.setBackgroundDrawable(dw);
        }
        bindMoreView(moreView);
        morePopup.showAtLocation(mRlRoot, Gravity.BOTTOM, 0, 0);
        ActivityNavigator.setBackgroundAlpha(0.7f, activity);
    }

    /**
     * 绑定更多显示View
     */
    private void bindMoreView(View view) {
        // The entries send their clicks to this activity's onClick override.
        txtMoreReport = (TextView) view.findViewById(R.id.txt_more_report);
        txtMoreCancle = (TextView) view.findViewById(R.id.txt_more_cancel);
        txtMoreChangeName = (TextView) view
                .findViewById(R.id.txt_more_changename);
        txtAddBlack = (TextView) view.findViewById(R.id.txt_add_black);
        txtMoreTips = (TextView) view.findViewById(R.id.txt_more_tips);
        txtEnsureBlack = (TextView) view.findViewById(R.id.txt_ensure_black);
        txtMoreShare = (TextView) view.findViewById(R.id.txt_more_share);
        txtMoreReport.setOnClickListener(this);
        txtMoreCancle.setOnClickListener(this);
        txtAddBlack.setOnClickListener(this);
        txtMoreChangeName.setOnClickListener(this);
        txtEnsureBlack.setOnClickListener(this);
        txtMoreShare.setOnClickListener(this);

        // Relations 0, 1 and 2 set the entries explicitly, and only 0 hides rename. For 3 and 4
        // the default branch leaves them as the layout or the previous opening left them.
        switch (relation) {
            case RELATION_STRANGER:
                txtMoreChangeName.setVisibility(View.GONE);
                txtAddBlack.setVisibility(View.VISIBLE);
                txtMoreReport.setVisibility(View.VISIBLE);
                txtMoreShare.setVisibility(View.VISIBLE);
                break;
            case RELATION_FOLLOWING:
                txtMoreChangeName.setVisibility(View.VISIBLE);
                txtAddBlack.setVisibility(View.VISIBLE);
                txtMoreReport.setVisibility(View.VISIBLE);
                txtMoreShare.setVisibility(View.VISIBLE);
                break;
            case RELATION_FOLLOWED:
                txtMoreChangeName.setVisibility(View.VISIBLE);
                txtAddBlack.setVisibility(View.VISIBLE);
                txtMoreReport.setVisibility(View.VISIBLE);
                txtMoreShare.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }
        // On the viewer's own profile, report, block and rename are hidden and share keeps the
        // visibility set above.
        if (FolkApplication.tokenCustomerId.equals(customer.customerId)) {
            txtMoreReport.setVisibility(View.GONE);
            txtAddBlack.setVisibility(View.GONE);
            txtMoreChangeName.setVisibility(View.GONE);
        }
        // The block tip and the confirm entry start hidden on every opening; only the add-black
        // tap reveals them.
        txtMoreTips.setVisibility(View.GONE);
        txtEnsureBlack.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        // BaseActivity's onClick runs first, then the popup entries are handled.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.txt_more_share:        // 分享
                // The popup closes before the login check, so a logged-out tap still closes it.
                dismissMorePopup();
                if (!redirectIfNotLoggedIn()) {
                    shareDialog = ShareDialogFragment.newInstance("0", posting);
                    shareDialog.show(getFragmentManager(), "");
                    shareDialog.setShareListener(shareListener);
                }
                break;
            case R.id.txt_more_changename:    // 修改备注名称
                if (!redirectIfNotLoggedIn()) {
                    changeNickName();
                    dismissMorePopup();
                }
                break;
            case R.id.txt_add_black:            // 加入黑名单
                // Blocking takes two steps. This tap replaces the entries with a tip, chosen by
                // sex "0", and the confirm entry, and the popup stays open. txt_ensure_black then
                // sends the request.
                if (!redirectIfNotLoggedIn()) {
                    if (customer != null) {
                        txtMoreTips
                                .setText("0".equals(customer.sex) ? getString(R.string.contact_she_black_tips)
                                        : getString(R.string.contact_he_black_tips));
                        txtMoreTips.setVisibility(View.VISIBLE);
                        txtEnsureBlack.setVisibility(View.VISIBLE);
                        txtMoreChangeName.setVisibility(View.GONE);
                        txtAddBlack.setVisibility(View.GONE);
                        txtMoreShare.setVisibility(View.GONE);
                        txtMoreReport.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.txt_ensure_black:        // 确定加入黑名单
                if (!redirectIfNotLoggedIn()) {
                    // The flag is set before the request so onSuccess treats its reply as a block
                    // and finishes the page.
                    blackSubmitted = true;
                    addBlackUser();
                    dismissMorePopup();
                }
                break;
            case R.id.txt_more_report:        // 投诉举报
                if (!redirectIfNotLoggedIn()) {
                    reportUser();
                    dismissMorePopup();
                }
                break;
            case R.id.txt_more_cancel:        // 取消
                dismissMorePopup();
                break;
        }
    }

    /**
     * 未登录时跳转登录页
     *
     * @return 未登录返回true
     */
    private boolean redirectIfNotLoggedIn() {
        boolean goLogin = false;
        if (FolkApplication.ub == null) {
            goLogin = true;
            startActivity(new Intent(this, LoginActivity.class));
        }
        return goLogin;
    }

    /**
     * 加入黑名单
     */
    private void addBlackUser() {
        try {
            relationApi.blockCustomer(
                    FolkApplication.tokenCustomerId,
                    customer.customerId + "", this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Any earlier dialog with the same tag is removed first, so repeated taps show only one. On
     * success only the header text changes; customer.remarkName keeps its old value.
     */
    private void changeNickName() {
        ChangeNickNameDialogFragment nameDialogFragment = new ChangeNickNameDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", txtUserName.getText().toString());
        bundle.putString("nickName", customer.nickName);
        bundle.putString("targetcustomerId", customer.customerId + "");
        bundle.putString("customerId", FolkApplication.tokenCustomerId);
        nameDialogFragment.setArguments(bundle);
        FragmentUtil.removeByTag(this, "nameDialogFragment");
        nameDialogFragment.show(getFragmentManager(), "nameDialogFragment");

        nameDialogFragment
                .setNickNameChangeListener(new ChangeNickNameDialogFragment.NickNameChangeListener() {
                    @Override
                    public void onSuccess(String nickName) {
                        txtUserName.setText(nickName);
                    }

                    @Override
                    public void onFailure(String failureMsg) {
                        ToastUtil.showText(context, failureMsg);
                    }
                });
    }

    /**
     * Chooses the request from relation: 2 sends unfollowCustomer, 1 sends unblockCustomer, 0 and
     * 4 send followCustomer, and 3 sends nothing. All replies arrive at onSuccess or onFailure.
     */
    private void toggleFollow() {
        if (FolkApplication.ub == null) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {

            if (FolkApplication.tokenCustomerId
                    .equals(customer.customerId)) {
                ToastUtil.showText(activity, "亲，自己不能关注自己。");
                return;
            }
            try {
                if (relation == RELATION_FOLLOWED) {
                    relationApi.unfollowCustomer(
                            FolkApplication.tokenCustomerId,
                            customer.customerId + "", this);
                } else if (relation == RELATION_FOLLOWING) {
                    relationApi.unblockCustomer(
                            FolkApplication.tokenCustomerId,
                            customer.customerId + "", this);
                } else if (relation == RELATION_STRANGER
                        || relation == RELATION_MUTUAL) {
                    relationApi.followCustomer(
                            FolkApplication.tokenCustomerId,
                            customer.customerId + "", this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The server's checkReport decides whether a report may be filed. Success opens the report
     * screen with posting; failure shows the server message.
     */
    private void reportUser() {
        if (FolkApplication.ub == null) {
            ActivityNavigator.launch(context, LoginActivity.class, null);
        } else {
            if (FolkApplication.tokenCustomerId.equals(customer.customerId)) {
                ToastUtil.showText(activity, StringUtils2.getString(context,
                        R.string.txt_no_report_self));
            } else {
                try {
                    ReportApi api = new ReportApi();
                    api.checkReport(FolkApplication.tokenCustomerId,
                            customer.customerId, customer.postId, this, new ResultCallback<String>() {
                                @Override
                                public void onSuccess(String data) {
                                    Intent intent = new Intent(context,
                                            ReportActivity.class);
                                    intent.putExtra("postInfo", posting);
                                    startActivity(intent);
                                }

                                @Override
                                public void onFailure(String code, String msg) {
                                    ToastUtil.showText(activity, msg);
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void dismissMorePopup() {
        if (morePopup != null) {
            morePopup.dismiss();
        }
    }

    /**
     * Returns silently when logged out after opening login, when blacked, or before the profile
     * loads. Chatting with oneself shows a toast. blackNameOff "3" shows a toast with the pronoun
     * chosen by sex "0".
     */
    private void startChat() {
        if (redirectIfNotLoggedIn()) return;
        if (relation == RELATION_BLACKED) {
            return;
        }
        if (customer == null) {
            return;
        }
        if (FolkApplication.tokenCustomerId.equals(customer.customerId)) {
            ToastUtil.showText(activity, StringUtils2.getString(activity,
                    R.string.txt_no_to_self));
            return;
        }
        if ("3".equals(customer.blackNameOff)) {
            if ("0".equals(customer.sex)) {
                ToastUtil.showTextRes(activity, R.string.txt_you_her_black);
            } else {
                ToastUtil.showTextRes(activity, R.string.txt_you_his_black);
            }
        } else {
            openConversation();
        }
    }

    /**
     * finish() only schedules closing, so the method goes on and still opens the conversation when
     * the page came from chat.
     */
    private void openConversation() {
        if (fromJChat) {
            finish();
        }
        // 判断IM是否登录
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            new AutoLoginHelper(this).autoLogin();
            ToastUtil.showText(activity, getString(R.string.unlog_im_tips));
        } else {
            // 跳转
            Intent intent = new Intent(activity, ConversationActivity.class);
            intent.putExtra("target_id", customer.customerId);
            intent.putExtra("is_pay", true);
            LogUtil.log(customer.sex + "是男的?" + "1".equals(customer.sex));
            intent.putExtra("target_ismale", "1".equals(customer.sex));
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops voice playback before the views go away. Glide's memory is cleared only on the
        // main thread, because its clearMemory requires that thread.
        stopVoice();
        if (com.bumptech.glide.util.Util.isOnMainThread()) {
            Glide.with(getApplicationContext()).onLowMemory();
            Glide.get(getApplicationContext()).clearMemory();
        }
        if (glideManager != null) {
            glideManager.onLowMemory();
            glideManager.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Shared reply for the block, unblock and follow requests sent through relationApi. A successful
     * block or unblock finishes the page before any relation change.
     */
    @Override
    public void onSuccess(BaseUrlBean dataHolder) {
        // Code 0 means the request succeeded. Block and unblock successes return right after
        // finishing, so the relation logic below runs only for follow-type requests.
        if (dataHolder.code == 0) {
            if (blackSubmitted) {
                ToastUtil.show(
                        StringUtils2
                                .getString(context,
                                        R.string.add_black_suc),
                        this);
                List<String> updateList = new ArrayList<>();
                updateList.add(customer.customerId);
                finish();
                return;
            } else if (cancelBlackSubmitted) {
                ToastUtil.show(
                        StringUtils2
                                .getString(context,
                                        R.string.cancel_black_suc),
                        this);
                List<String> updateList = new ArrayList<>();
                updateList.add(customer.customerId);
                finish();

                return;
            }

            // Moves relation after a follow-type reply: 2 becomes 0, 1 becomes 4, 0 becomes 1, and
            // 4 becomes 1. A relation of 3 stays unchanged.
            if (relation == RELATION_FOLLOWED) {
                relation = RELATION_STRANGER;
            } else if (relation == RELATION_FOLLOWING) {
                relation = RELATION_MUTUAL;
            } else if (relation == RELATION_STRANGER) {
                relation = RELATION_FOLLOWING;
            } else if (relation == RELATION_MUTUAL) {
                relation = RELATION_FOLLOWING;
            }
            // The screen updates only when the new relation is 1 or 2. A change to 0 or 4 leaves
            // the icon, counts and labels as they were.
            if (relation != RELATION_STRANGER
                    && relation != RELATION_MUTUAL) {
                try {
                    mCbAddFans.setImageResource(R.drawable.ic_home_pager_follow_checked);
                    // 粉丝数+1
                    int count = Integer.parseInt(customer.fansCnt) + 1;
                    mTxtFansCount.setText("(" + count + ")");
                    mTxtFansCountMale.setText("(" + count + ")");
                    ToastUtil.showText(activity,
                            activity.getString(R.string.txt_follow_success));
                } catch (Exception e) {
                }
                mTxtFollow.setVisibility(View.VISIBLE);
                mTxtUnFollow.setVisibility(View.GONE);
            }
        } else {
            // Any non-zero code shows the generic network error, and the relation and flags stay
            // as they were.
            ToastUtil.show(
                    StringUtils2
                            .getString(context,
                                    R.string.toast_net_error_txt),
                    this);
        }
    }

    @Override
    public void onFailure(Call call, Exception exception) {
        // Any transport failure of a relationApi request. The block flags stay set.
        ToastUtil.show(
                StringUtils2.getString(context, R.string.toast_net_error_txt),
                this);
    }

    private void addGoddess() {
        if (FolkApplication.ub == null) {
            // 没登录
            ActivityNavigator.launch(activity, LoginActivity.class, null);
        } else {
            // This local shadows the customerId field with the loaded customer's id.
            final String customerId = customer.customerId;
            if (FolkApplication.ub == null) {
                ActivityNavigator.launch(activity, LoginActivity.class, null);
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("type", "1");
                map.put("customerId", FolkApplication.tokenCustomerId);
                // The target id is sent under the array-style key onCustomerIds[], with type "1"
                // and the viewer's id.
                map.put("onCustomerIds[]", customerId);
                goddessApi.pushScreeningDataToTable(map, this,
                        new ResultCallback<List<PostingBean>>() {
                            @Override
                            public void onSuccess(
                                    List<PostingBean> postingBeen) {
                                // isGoddess becomes "1" before the view update, so even if the
                                // count parse fails a second tap will not resend. The shown count
                                // is goddessCnt + 1, for example "4" shows "(5)".
                                isGoddess = "1";
                                try {
                                    mCbAddGoddess.setImageResource(R.drawable.ic_add_goddess_checked);
                                    int count = Integer
                                            .parseInt(customer.goddessCnt) + 1;
                                    mTxtGoddessCount.setText("(" + count + ")");
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onFailure(String code, String msg) {
                                ToastUtil.showText(PersonalHomePagerActivity.this,
                                        getString(R.string.toast_net_error_txt));
                            }
                        });
            }
        }
    }

    /**
     * EventBus delivers on the posting thread by default. Only the change_info type closes this
     * page; other types are ignored.
     */
    @Subscribe
    public void onEventThread(StatusEvent eventBusBean) {
        switch (eventBusBean.getType()) {
            case "change_info":    // 主页内容更改（返回时需刷新页面）
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each AppConfig flag is consumed once: the reload or the who-viewed refresh runs, then
        // the flag is cleared.
        if (AppConfig.refreshHomePage) {
            loadDetail();
            AppConfig.refreshHomePage = false;
        }
        if (AppConfig.refreshWhoViewed) {
            AppConfig.refreshWhoViewed = false;
            //重新加载谁看过我的数据
            headerHelper.fillWhoViewed(true);
            AppConfig.whoViewedExtra = "";
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so the share SDK receives replies from the app it
        // opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Share results: success closes the share dialog and shows a toast; errors are only logged; a
     * cancel shows a toast except for QQ and QZONE, which are only logged.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtil.log("platplatform" + platform);
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
            ToastUtil.showText(FolkApplication.mAppContext, getString(R.string.share_success));


        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtil.log(t.getMessage().toString() + "platform" + platform);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtil.log("platplatform" + platform);
            if (platform.equals(SHARE_MEDIA.QQ) || platform.equals(SHARE_MEDIA.QZONE)) {
                LogUtil.log("-------------platplatform-----" + platform);
            } else {
                ToastUtil.showText(FolkApplication.mAppContext, getString(R.string.share_cancel));
            }
        }
    };

}
