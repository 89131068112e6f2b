/*
 * Shows a user's profile, either another user's or the signed-in user's own. initData reads the
 * target id from the launching intent, loadCustomerInfo fetches the profile, and showCustomerInfo
 * fills the views, deciding what appears from the sex, relation, online, status and blacklist
 * fields of the returned CustomerBean. Clicks reach setListener through the bound listeners and
 * the popup menu's onClick, which drive following, blacklisting, reporting, renaming, chat, audio
 * playback and a balance check before a paid request. Relation requests answer in this activity's
 * onSuccess and onFailure, which either finish the screen or update mRelationType and the follow
 * labels. mCustomer stays null until a profile load succeeds, so most actions check it first.
 */
package com.obsaro.jwrablive.activities.contact;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.common.CommentDetailActivity;
import com.obsaro.jwrablive.activities.common.ReportActivity;
import com.obsaro.jwrablive.activities.common.ShareToPraiseActivity;
import com.obsaro.jwrablive.activities.home.GirlPrivatePicActivity;
import com.obsaro.jwrablive.activities.jchat.ConversationActivity;
import com.obsaro.jwrablive.activities.message.ImageDisplayActivity;
import com.obsaro.jwrablive.activities.mine.EditSelfInfoActivity;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.activities.mine.PersonalDynamicsActivity;
import com.obsaro.jwrablive.activities.mine.PrivatePhotosActivity;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.CustomerBean;
import com.obsaro.jwrablive.bean.EncriptBean;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.bean.PrivatePhotoBean;
import com.obsaro.jwrablive.bean.TokenBean;
import com.obsaro.jwrablive.bean.UserBean;
import com.obsaro.jwrablive.bean.WallctAndRel;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.common.ImageViewTarget;
import com.obsaro.jwrablive.notification.EndTopicCache;
import com.obsaro.jwrablive.dialogs.ChangeNickNameDialogFragment;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.content.service.ContentApi;
import com.obsaro.jwrablive.content.service.ContentRepository;
import com.obsaro.jwrablive.data.recreation.PostingApiImpl;
import com.obsaro.jwrablive.request.LocationRequest;
import com.obsaro.jwrablive.request.RelationRequest;
import com.obsaro.jwrablive.request.ReportApi;
import com.obsaro.jwrablive.wallet.request.WalletService;
import com.obsaro.jwrablive.util.AutoLoginHelper;
import com.obsaro.jwrablive.util.ErrorTips;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.crypto.CryptoUtil;
import com.obsaro.jwrablive.widgets.InnerGridView;
import com.obsaro.jwrablive.widgets.LoadingStateView;
import com.obsaro.jwrablive.widgets.audio.MediaManager;
import com.obsaro.jwrablive.widgets.roundconner.BlurTransformation;
import com.umeng.socialize.UMShareAPI;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Acts as the item-click listener for the public album grid and as the response listener for
 * relation requests, so those answers arrive in onItemClick, onSuccess and onFailure below. The
 * raw BaseUrlBean type means onSuccess reads only the response code. The popup entries also use
 * this activity as their click listener, through the onClick override.
 */
public class PersonalDetailInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener, ApiClient.ResponseListener<BaseUrlBean> {
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitle;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mImgBtnBack;
    @Bind(R.id.net_load_view)
    LoadingStateView mLoadingStateView;
    @Bind(R.id.gv_personal_head)
    InnerGridView mGvAlbum;
    @Bind(R.id.txt_detail_age)
    TextView mTxtAge;
    @Bind(R.id.txt_detail_constellation)
    TextView mTxtConstellation;
    @Bind(R.id.txt_personal_data)
    TextView mTxtPersonalData;
    @Bind(R.id.txt_personal_location)
    TextView mTxtLocation;
    @Bind(R.id.txt_personal_job)
    TextView mTxtJob;
    @Bind(R.id.txt_personal_rab_num)
    TextView mTxtRabNum;
    @Bind(R.id.txt_personal_rate_of_call)
    TextView mTxtRateOfCall;
    @Bind(R.id.txt_personal_rate_of_evaluate)
    TextView mTxtEvaluate;
    @Bind(R.id.txt_personal_price)
    TextView mTxtPersonalPrice;
    @Bind(R.id.detial_tv_unfollow)
    TextView mDetialTvUnfollow;
    @Bind(R.id.detial_tv_follow)
    TextView mDetialTvFollow;
    @Bind(R.id.detail_iv_gender)
    ImageView mIvGender;
    @Bind(R.id.txt_feed_detail_view)
    TextView mTxtFeedDetailView;
    @Bind(R.id.txt_feed_detail_chat)
    TextView mTxtChat;
    @Bind(R.id.txt_male_chat_btn)
    TextView mTxtMaleChatBtn;
    @Bind(R.id.ll_video_chat)
    LinearLayout mLlVideoChat;
    @Bind(R.id.detial_change_follow)
    RelativeLayout mRlChangeFollow;
    @Bind(R.id.txt_rate_of_call)
    TextView mTxtRateLabel;
    @Bind(R.id.ll_feed_bottom_bar) //for male bottom bar
    LinearLayout mLlFeedBottomBar;
    @Bind(R.id.ll_rate_of)
    LinearLayout mllRatecontainer;
    @Bind(R.id.txt_evaluate_label)
    TextView mTxtEvaluateLabel;
    @Bind(R.id.img_no_male_img)
    TextView mImgMaleNoImg;
    @Bind(R.id.tv_rab)
    TextView mTVrab;
    @Bind(R.id.txt_notify)
    TextView mTxtNotify;
    @Bind(R.id.img_no_moment_img)
    TextView mTxtNoMomentImg;
    @Bind(R.id.multi_img)
    GridView multiImageView;
    @Bind(R.id.rl_moment_pic)
    RelativeLayout mRlMomentPic;
    @Bind(R.id.titlebar_tv_edit)
    TextView mTxtEdit;
    @Bind(R.id.gv_personal_pic)
    GridView mGvPrivatePic;
    @Bind(R.id.rl_private_pic)
    RelativeLayout mRlPrivatePic;
    @Bind(R.id.img_no_private_img)
    TextView mTxtNoPrivateImg;
    @Bind(R.id.fl_feed_bottom_bar)
    RelativeLayout mRlBottomBar;
    @Bind(R.id.txt_feed_detail_share)
    TextView mTxtDetailShare;
    @Bind(R.id.rl_video_label)
    LinearLayout mLlVideoLabel;
    @Bind(R.id.txt_audio_length)
    TextView mTxtAudioLength;
    @Bind(R.id.titlebar_imgBtn_more)
    ImageButton mTitleBarImgBtnMore;

    /**
     * Profile from the last successful load. It stays null until then, and most click paths test
     * it before reading it.
     */
    private CustomerBean mCustomer;
    private UserBean mUser;
    /**
     * Id of the signed-in user, copied from the application in initData. It is sent as the acting
     * user in relation and balance requests.
     */
    private String mSelfCustomerId;
    /**
     * Id of the profile being shown, taken from the intent extra customerId. It starts empty, but
     * becomes null if the extras exist without that key, because Bundle.getString returns null for
     * a missing key.
     */
    private String mCustomerId = "";
    /**
     * Thumbnail side length in pixels, shared by three methods. showAlbum sets it from the screen
     * width, and showMomentPics and showPrivatePics overwrite it with 50dp. showCustomerInfo calls
     * showPrivatePics after showAlbum, so AlbumAdapter draws with whatever value was set last.
     */
    private int mImageSize;
    private ArrayList<String> mAlbumUrls;
    private LocationRequest mFriendApi;
    /**
     * Set just before showMoreMenu so that bindMoreMenu resets the popup entries for this show.
     * bindMoreMenu clears the flag again afterwards.
     */
    private boolean mShowMoreMenu = false;
    private TextView mTxtAddBlack;
    private TextView mTxtChangeName;
    private View mMoreMenuView;
    private PopupWindow mMoreMenuWindow;
    private RelationRequest mRelationApi;
    /**
     * When true, the next successful relation response is treated as a finished blacklist add, and
     * the screen closes.
     */
    private boolean mIsAddingBlack;
    private TextView mTxtMoreTips;
    private TextView mTxtEnsureBlack;
    /**
     * Stops checkBalance from sending a second request while one is in flight. It is cleared
     * together with the loading dialog's dismissal, or when sending the request throws.
     */
    private boolean mIsRequesting = false;
    private LoadingDialogFragment mLoadingDialog;
    /**
     * Parameter map reused by loadPostDetail, which clears it before each call.
     */
    private Map<String, String> mParams = new HashMap<>();
    private PostingBean mPosting;
    private String mTargetCustomerId;
    private String mMyCustomerId;
    private String mPostId;
    private ContentApi mPostDetailApi;
    /**
     * When true, the next successful relation response is treated as a removed blacklist entry,
     * and the screen closes. If neither this flag nor mIsAddingBlack is set, a success counts as a
     * follow toggle.
     */
    private boolean mIsCancelingBlack;
    private Context mContext;
    /**
     * The two balances parsed from the latest decrypted wallet reply. requestPayment adds them
     * into mTotalBalance once its token request succeeds.
     */
    private double mGBalance;
    private double mRBalance;
    private double mTotalBalance;
    /**
     * Millisecond timestamp sent with the balance query. The callback accepts the decrypted reply
     * only when the reply's time minus 7 equals this value. For example, a query sent at 1000
     * accepts only a reply whose time is 1007, and any other reply is ignored.
     */
    private long mRequestTime;
    private ContentRepository mContentRepository;
    /**
     * Values of CustomerBean.relationType as this class reads them. FOLLOWED and MUTUAL show the
     * follow label and allow a remark name as the title. BLACKLISTED turns the chat button into an
     * unblock action. A fresh activity holds 0, the FOLLOWING value, until a profile arrives.
     */
    private static final int RELATION_FOLLOWING = 0;
    private static final int RELATION_FOLLOWED = 1;
    private static final int RELATION_MUTUAL = 2;
    private static final int RELATION_BLACKLISTED = 3;
    private static final int RELATION_NONE = 4;
    /**
     * Copied from the profile in showCustomerInfo. After each successful follow call, onSuccess
     * changes it locally without reloading the profile.
     */
    private int mRelationType;
    private String mActionPhotos;
    /**
     * True when the screen was opened with isjchat. The chat button then just finishes this screen
     * instead of opening a new conversation.
     */
    private boolean mIsFromJchat;
    /**
     * True while a voice recording plays, which blocks a second playback from the audio label.
     */
    private boolean mIsPlayingAudio = false;

    @Override
    public void initView() {
        // The layout must contain every id the binder looks up, or binding throws.
        setContentView(R.layout.activity_personal_detail_info);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        // mContext is only this activity. It is kept for calls that take a Context, such as toasts
        // and string lookups.
        mContentRepository = new ContentRepository();
        mContext = PersonalDetailInfoActivity.this;
        // Read once here. Other checks in this class read FolkApplication.tokenCustomerId directly
        // at the moment they run.
        mSelfCustomerId = FolkApplication.tokenCustomerId;
        // Without extras, mCustomerId stays empty and the profile request is sent with an empty
        // target id.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            mCustomerId = bundle.getString("customerId");
            mIsFromJchat = bundle.getBoolean("isjchat", false);
        }
        LogUtil.log("mTargetCustomerId--" + mCustomerId);
        // The login checks in setListener use this copy, captured once, while other checks read
        // FolkApplication.ub live. A login made on another screen is therefore only seen by the
        // live checks until this activity is recreated.
        mUser = FolkApplication.ub;
        mTxtTitle.setText("");
        mRelationApi = new RelationRequest();
        // Relation requests deliver their answers to this activity's onSuccess and onFailure. The
        // individual calls also pass this explicitly.
        mRelationApi.setListener(this);
        mFriendApi = new LocationRequest();
        mPostDetailApi = new PostingApiImpl();
        // Tapping the error state reruns the whole profile load, including showing the loading
        // state again.
        mLoadingStateView.setOnErrorListener(new LoadingStateView.OnErrorListener() {
            @Override
            public void errorClick() {
                loadCustomerInfo();
            }
        });
        // The first load starts here, after the APIs and the retry listener exist, because
        // loadCustomerInfo uses both.
        loadCustomerInfo();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mImgBtnBack.setVisibility(View.VISIBLE);
        // Underlining marks the evaluate label as tappable. A tap opens the comments screen in
        // setListener.
        mTxtEvaluateLabel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @OnClick({
            R.id.titlebar_tv_edit,
            R.id.rl_private_pic,
            R.id.detial_change_follow,
            R.id.rl_moment_pic,
            R.id.txt_evaluate_label,
            R.id.txt_male_chat_btn,
            R.id.txt_feed_detail_chat,
            R.id.titlebar_imgBtn_more,
            R.id.txt_feed_detail_more,
            R.id.txt_feed_detail_share,
            R.id.rl_video_label,
            R.id.titlebar_imgBtn_back,
            R.id.txt_feed_detail_view
    })
    public void setListener(View view) {
        // Each case is chosen by the clicked view's id. Ids that the binder does not wire never
        // reach this switch.
        switch (view.getId()) {
            case R.id.titlebar_tv_edit: {
                ActivityNavigator.start(activity, EditSelfInfoActivity.class, null);
                break;
            }
            case R.id.txt_evaluate_label: {
                // For a blacklisted relation the tap does nothing. Otherwise the comments screen
                // opens only when blackNameOff is exactly "false", "true" shows a toast, and any
                // other value, including null, does nothing.
                if (mRelationType != RELATION_BLACKLISTED) {
                    if (mCustomer != null) {
                        if ("false".equals(mCustomer.blackNameOff)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("customerId", mCustomer.customerId);
                            ActivityNavigator.start(PersonalDetailInfoActivity.this, CommentDetailActivity.class, bundle);
                        } else if ("true".equals(mCustomer.blackNameOff)) {
                            ToastUtil.show(activity, R.string.txt_you_her_black_view);
                        }
                    }
                }
                break;
            }
            case R.id.rl_moment_pic: {
                // Unlike the comments case, a blackNameOff that is neither "true" nor "false",
                // including null, still opens the dynamics list. Only "true" blocks it with a
                // toast.
                if (mRelationType == RELATION_BLACKLISTED) {//拉黑
                    ToastUtil.show(activity, R.string.txt_you_black);
                } else {
                    if (mCustomer != null) {
                        if ("false".equals(mCustomer.blackNameOff)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("targetCustomerId", mCustomer.customerId);
                            ActivityNavigator.start(activity, PersonalDynamicsActivity.class, bundle);
                        } else if ("true".equals(mCustomer.blackNameOff)) {
                            ToastUtil.show(activity, R.string.txt_you_her_black_view);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("targetCustomerId", mCustomer.customerId);
                            ActivityNavigator.start(activity, PersonalDynamicsActivity.class, bundle);
                        }
                    }
                }
                break;
            }
            case R.id.detial_change_follow: {
                toggleFollow();
                break;
            }
            case R.id.rl_private_pic:
                // Checks run in a fixed order: blacklisted relation, then not signed in, then the
                // user's own profile, which opens the private photo manager, then another user's
                // profile, which goes through blackNameOff.
                if (mRelationType == RELATION_BLACKLISTED) {//拉黑
                    ToastUtil.show(activity, R.string.txt_you_black);
                } else if (mCustomer != null) {
                    if (FolkApplication.ub == null) {//未登录
                        ActivityNavigator.start(activity, LoginActivity.class, null);
                    } else {
                        if (FolkApplication.tokenCustomerId.equals(mCustomer.customerId)) {//自己
                            ActivityNavigator.start(activity, PrivatePhotosActivity.class, null);
                        } else {//他人
                            if ("false".equals(mCustomer.blackNameOff)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("targetCustomerId", mCustomer.customerId);
                                ActivityNavigator.start(activity, GirlPrivatePicActivity.class, bundle);
                            } else if ("true".equals(mCustomer.blackNameOff)) {
                                ToastUtil.show(activity, R.string.txt_you_her_black_view);
                            }
                        }
                    }
                }
                break;
            case R.id.txt_feed_detail_chat: {
                // Checks run in this order: not signed in, opened from chat (which just closes
                // this screen), the user's own profile, blocked by the other side, and finally
                // openChat. The toast chooses between the her and his wording by whether sex is
                // "0".
                if (mUser == null) {
                    startActivity(new Intent(PersonalDetailInfoActivity.this, LoginActivity.class));
                } else if (mIsFromJchat) {
                    finish();
                } else {
                    if (mCustomer != null) {
                        if (FolkApplication.tokenCustomerId.equals(mCustomer.customerId)) {
                            ToastUtil.show(activity, StringUtils2.getString(activity, R.string.txt_no_to_self));
                        } else if ("true".equals(mCustomer.blackNameOff)) {
                            if ("0".equals(mCustomer.sex)) {
                                ToastUtil.show(activity, R.string.txt_you_her_black);
                            } else {
                                ToastUtil.show(activity, R.string.txt_you_his_black);
                            }
                        } else {
                            openChat();
                        }
                    }
                }
                break;
            }
            case R.id.txt_feed_detail_view: {
                if (mUser == null) {
                    startActivity(new Intent(PersonalDetailInfoActivity.this, LoginActivity.class));
                } else {
                    if (mCustomer != null) {
                        String status = mCustomer.status;
                        // Status "5" or "4", or online "0" or "5", stops here with the
                        // unliving_tips toast. Only a profile that passes this test and is not
                        // blocked goes on to the balance check.
                        if ("5".equals(status) || "4".equals(status) || "0".equals(mCustomer.online) || "5".equals(mCustomer.online)) {
                            ToastUtil.show(PersonalDetailInfoActivity.this, getString(R.string.unliving_tips));
                        } else if ("true".equals(mCustomer.blackNameOff)) {
                            if ("0".equals(mCustomer.sex)) {
                                ToastUtil.show(activity, R.string.txt_you_her_black);
                            } else {
                                ToastUtil.show(activity, R.string.txt_you_his_black);
                            }
                        } else {
                            checkBalance();
                        }
                    }
                }
                break;
            }
            // mPosting is built only when the profile load succeeds. A tap before that passes a
            // null PostingBean to the share screen.
            case R.id.titlebar_imgBtn_more: {//分享
                if (mUser == null) {//未登录
                    startActivity(new Intent(PersonalDetailInfoActivity.this, LoginActivity.class));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("PostingBean", mPosting);
                    bundle.putString("ShareType", "0");
                    ActivityNavigator.start(activity, ShareToPraiseActivity.class, bundle);
                }
                break;
            }
            case R.id.txt_feed_detail_more: {
                // Setting the flag makes bindMoreMenu reset the entries. That undoes the confirm
                // state left by an earlier add-to-blacklist tap that was never confirmed.
                mShowMoreMenu = true;
                showMoreMenu();
                break;
            }
            case R.id.rl_video_label: {
                // The flag, together with disabling and dimming the label, prevents a second
                // playback from starting. All three are restored in the completion callback. The
                // label is shown only when record is non-empty, and mCustomer.record is passed as
                // the sound source.
                if (!mIsPlayingAudio) {
                    mIsPlayingAudio = true;
                    mLlVideoLabel.setAlpha(0.7f);
                    mLlVideoLabel.setEnabled(false);
                    mTxtAudioLength.setText(R.string.txt_playing);
                    MediaManager.playSound(mCustomer.record, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mIsPlayingAudio = false;
                            mLlVideoLabel.setAlpha(1.0f);
                            mLlVideoLabel.setEnabled(true);
                            // Restores the length text as tapeSecond followed by the txt_second
                            // string. For example, a tapeSecond of 12 shows 12 plus that suffix.
                            mTxtAudioLength.setText(mCustomer.tapeSecond + getString(R.string.txt_second));
                        }
                    });
                }
                break;
            }
            case R.id.txt_male_chat_btn: {
                if (mUser == null) {//未登录
                    startActivity(new Intent(PersonalDetailInfoActivity.this, LoginActivity.class));
                } else {
                    // showCustomerInfo relabels this button as cancel_black for a blacklisted
                    // relation, so the tap removes the blacklist entry instead of chatting.
                    // mIsCancelingBlack makes onSuccess finish the screen once the removal
                    // succeeds.
                    if (mRelationType == RELATION_BLACKLISTED) {
                        mIsCancelingBlack = true;
                        cancelBlock();
                    } else {
                        if (mCustomer != null) {
                            if (FolkApplication.tokenCustomerId.equals(mCustomer.customerId)) {
                                ToastUtil.show(activity, StringUtils2.getString(activity, R.string.txt_no_to_self));
                            } else if ("true".equals(mCustomer.blackNameOff)) {
                                if ("0".equals(mCustomer.sex)) {
                                    ToastUtil.show(activity, R.string.txt_you_her_black);
                                } else {
                                    ToastUtil.show(activity, R.string.txt_you_his_black);
                                }
                            } else {
                                openChat();
                            }
                        }
                    }
                }
                break;
            }
            case R.id.titlebar_imgBtn_back: {
                finish();
                break;
            }
            default:
                break;
        }
    }

    private void cancelBlock() {
        try {
            // Appending "" turns a null id into the text "null". Exceptions raised while building
            // or sending the request are only logged, and the answer arrives in onSuccess or
            // onFailure.
            mRelationApi.removeBlack(mSelfCustomerId, mCustomer.customerId + "", this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the conversation only when the IM client reports LOGINED. Otherwise it starts an
     * auto-login and shows a hint, without queuing the chat, so the user has to tap again.
     */
    private void openChat() {
        if (mUser == null) {
            ToastUtil.show(activity, StringUtils2.getString(PersonalDetailInfoActivity.this, R.string.login_pre));
        } else if (NIMClient.getStatus() != StatusCode.LOGINED) {
            AutoLoginHelper autoLoginHelper = new AutoLoginHelper(PersonalDetailInfoActivity.this);
            autoLoginHelper.login();
            ToastUtil.show(activity, getString(R.string.unlog_im_tips));
        } else {
            Intent intent = new Intent(activity, ConversationActivity.class);
            intent.putExtra("target_id", mCustomer.customerId);
            intent.putExtra("target_name", mCustomer.nickName);
            intent.putExtra("target_photo", mCustomer.photo);
            LogUtil.log(mCustomer.sex + "是男的?" + "1".equals(mCustomer.sex));
            // The conversation screen gets a boolean rather than the raw sex code: true only for
            // "1".
            intent.putExtra("target_ismale", "1".equals(mCustomer.sex));
            intent.putExtra("target_age", mCustomer.age);
            intent.putExtra("is_pay", true);
            activity.startActivity(intent);
        }
    }

    private void showMoreMenu() {
        // The popup and its content view are built once and reused on later shows. bindMoreMenu
        // runs on every show to look up the entries again, reattach their listeners and reset
        // their visibility.
        if (mMoreMenuView == null) {
            mMoreMenuView = LayoutInflater.from(activity).inflate(R.layout.detail_more_popwindow_layout, null);
            mMoreMenuWindow = new PopupWindow(mMoreMenuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mMoreMenuWindow.setAnimationStyle(R.style.PopupAnimation);
            mMoreMenuWindow.setTouchable(true);
            // Focusable plus outside-touchable lets a tap outside the popup, or the back key,
            // dismiss it. The dismiss listener then restores the window to full brightness.
            mMoreMenuWindow.setFocusable(true);
            mMoreMenuWindow.setOutsideTouchable(true);
            mMoreMenuWindow.setTouchInterceptor(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false lets every touch reach the popup normally, so the
                    // interceptor consumes nothing.
                    return false;
                }
            });
            mMoreMenuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ActivityNavigator.setBackgroundAlpha(1.0f, activity);
                }
            });
            // The popup has a background drawable because, on older platform versions, PopupWindow
            // only dismisses on outside touches when it has one.
            ColorDrawable dw = new ColorDrawable(0x90000000);
            mMoreMenuWindow.setBackgroundDrawable(dw);
        }
        bindMoreMenu(mMoreMenuView);
        // The title serves only as an anchor that supplies a window token. Gravity BOTTOM places
        // the popup at the bottom of the screen, and the rest of the window dims to 0.7 alpha
        // until the popup is dismissed.
        mMoreMenuWindow.showAtLocation(mTxtTitle, Gravity.BOTTOM, 0, 0);
        ActivityNavigator.setBackgroundAlpha(0.7f, activity);
    }

    /**
     * The entry fields are looked up from the popup view again on each show. onClick reads
     * mTxtMoreTips, mTxtEnsureBlack, mTxtChangeName and mTxtAddBlack to switch the popup into its
     * confirm step.
     */
    private void bindMoreMenu(View view) {
        TextView txtReport = (TextView) view.findViewById(R.id.txt_more_report);
        TextView txtCancel = (TextView) view.findViewById(R.id.txt_more_cancel);
        mTxtChangeName = (TextView) view.findViewById(R.id.txt_more_changename);
        mTxtAddBlack = (TextView) view.findViewById(R.id.txt_add_black);
        mTxtMoreTips = (TextView) view.findViewById(R.id.txt_more_tips);
        mTxtEnsureBlack = (TextView) view.findViewById(R.id.txt_ensure_black);
        // Every entry sends its clicks to this activity's onClick, which dispatches by the entry's
        // id.
        txtReport.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
        mTxtAddBlack.setOnClickListener(this);
        mTxtChangeName.setOnClickListener(this);
        mTxtEnsureBlack.setOnClickListener(this);
        if (mShowMoreMenu) {
            // Only the following, followed and mutual values set entry visibility here. For
            // blacklisted or none, the entries keep the state from the previous show, or the
            // layout defaults on the first show.
            switch (mRelationType) {
                case RELATION_FOLLOWING:
                    mTxtChangeName.setVisibility(View.GONE);
                    mTxtAddBlack.setVisibility(View.VISIBLE);
                    txtReport.setVisibility(View.VISIBLE);
                    break;
                case RELATION_FOLLOWED:
                    mTxtChangeName.setVisibility(View.VISIBLE);
                    mTxtAddBlack.setVisibility(View.VISIBLE);
                    txtReport.setVisibility(View.VISIBLE);
                    break;
                case RELATION_MUTUAL:
                    mTxtChangeName.setVisibility(View.VISIBLE);
                    mTxtAddBlack.setVisibility(View.VISIBLE);
                    txtReport.setVisibility(View.VISIBLE);
                    break;
            }
            // Hides the confirm step in every case, so a reopened popup always starts at the first
            // step.
            mTxtMoreTips.setVisibility(View.GONE);
            mTxtEnsureBlack.setVisibility(View.GONE);
            mShowMoreMenu = false;
        }
    }

    /**
     * 弹出窗点击事件
     */
    @Override
    public void onClick(View view) {
        // The base class handles the click first, and then this switch handles the popup entries
        // by id.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.txt_more_changename: { // 改名
                showChangeNameDialog();
                dismissMoreMenu();
                break;
            }
            case R.id.txt_add_black: { // 拉黑
                // The first tap on add-to-blacklist only switches the popup to a confirm step,
                // with a she or he tip chosen by whether sex is "0". The request itself is sent
                // from txt_ensure_black.
                mTxtMoreTips.setText("0".equals(mCustomer.sex) ? getString(R.string.contact_she_black_tips) : getString(R.string.contact_he_black_tips));
                mTxtMoreTips.setVisibility(View.VISIBLE);
                mTxtEnsureBlack.setVisibility(View.VISIBLE);
                mTxtChangeName.setVisibility(View.GONE);
                mTxtAddBlack.setVisibility(View.GONE);
                break;
            }
            case R.id.txt_ensure_black: {
                // The flag is set before the call so the shared onSuccess can tell this answer
                // apart from a follow toggle.
                mIsAddingBlack = true;
                addToBlack();
                dismissMoreMenu();
                break;
            }
            case R.id.txt_more_report: { // 举报
                reportUser();
                dismissMoreMenu();
                break;
            }
            case R.id.txt_more_cancel: { // 取消
                dismissMoreMenu();
                break;
            }
        }
    }

    // 改名
    private void showChangeNameDialog() {
        // Passes both the shown title, which may be a remark name, and the real nickname. Any
        // earlier dialog with the same tag is removed first, so only one is attached at a time.
        ChangeNickNameDialogFragment nameDialog = new ChangeNickNameDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", mTxtTitle.getText().toString());
        bundle.putString("nickName", mCustomer.nickName);
        bundle.putString("targetcustomerId", mCustomer.customerId + "");
        bundle.putString("customerId", mSelfCustomerId);
        nameDialog.setArguments(bundle);
        FragmentUtil.removeFragment(PersonalDetailInfoActivity.this, "nameDialogFragment");
        nameDialog.show(getFragmentManager(), "nameDialogFragment");
        nameDialog.setOnNameChangeListener(new ChangeNickNameDialogFragment.OnNameChangeListener() {
            @Override
            public void onNameChanged(String nickName) {
                // Only the title text changes. mCustomer.remarkName keeps its old value until the
                // profile is loaded again.
                mTxtTitle.setText(nickName);
            }

            @Override
            public void onError(String toastMessage) {
                ToastUtil.show(PersonalDetailInfoActivity.this, toastMessage);
            }
        });
    }

    // 关注/取消关注
    private void toggleFollow() {
        // Picks the call from the current relation: mutual cancels the mutual follow, followed
        // cancels the follow, and following or none sends a follow. A blacklisted relation sends
        // nothing. onSuccess then moves the local state, for example from none to FOLLOWED, which
        // shows the follow label.
        if (mUser == null) {//未登录
            startActivity(new Intent(PersonalDetailInfoActivity.this, LoginActivity.class));
        } else {
            try {
                if (mRelationType == RELATION_MUTUAL) {
                    mRelationApi.cancelMutualFollow(mSelfCustomerId, mCustomer.customerId + "", this);
                } else if (mRelationType == RELATION_FOLLOWED) {
                    mRelationApi.cancelFollow(mSelfCustomerId, mCustomer.customerId + "", this);
                } else if (mRelationType == RELATION_FOLLOWING || mRelationType == RELATION_NONE) {
                    mRelationApi.follow(mSelfCustomerId, mCustomer.customerId + "", this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 举报
    private void reportUser() {
        if (mUser == null) {//未登录
            ToastUtil.show(activity, StringUtils2.getString(PersonalDetailInfoActivity.this, R.string.login_pre));
        } else if (mUser.customerId.equals(mCustomer.customerId)) {
            ToastUtil.show(activity, StringUtils2.getString(PersonalDetailInfoActivity.this, R.string.txt_no_report_self));
        } else {
            try {
                // Sends the reporter, the target and the profile's postId. Only a successful
                // answer opens the report screen, with mPosting as postInfo, and a failure shows
                // the server's message.
                new ReportApi().report(mUser.customerId, mCustomer.customerId, mCustomer.postId, this, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        //进入举报页
                        Intent intent = new Intent(PersonalDetailInfoActivity.this, ReportActivity.class);
                        intent.putExtra("postInfo", mPosting);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        ToastUtil.show(activity, errorMsg);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void dismissMoreMenu() {
        // The popup is created lazily in showMoreMenu, so before the first show there is nothing
        // to dismiss.
        if (mMoreMenuWindow != null) {
            mMoreMenuWindow.dismiss();
        }
    }

    private void addToBlack() {
        try {
            // The answer is handled in onSuccess, which finishes the screen because onClick set
            // mIsAddingBlack just before this call.
            mRelationApi.addBlack(mSelfCustomerId, mCustomer.customerId + "", this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkBalance() {
        // Does nothing while an earlier balance request is still open. Otherwise it shows a
        // non-cancelable loading dialog, queries the wallet with a fresh timestamp, decrypts and
        // parses the reply, and calls requestPayment only when the two balances cover three times
        // postPrice.
        if (!mIsRequesting) {
            mIsRequesting = true;
            if (mLoadingDialog == null) {
                // The dialog is created once and reused. The isAdded check below avoids showing it
                // twice.
                mLoadingDialog = LoadingDialogFragment.newInstance(getString(R.string.notice_msg_loading));
                mLoadingDialog.setCancelable(false);
            }
            if (!mLoadingDialog.isAdded()) {
                mLoadingDialog.show(getFragmentManager(), "Loading");
            }
            WalletService wallctAndRelApi = new WalletService();
            try {
                // The timestamp is kept in a field because the callback compares the reply's time
                // against it.
                mRequestTime = new Date().getTime();
                wallctAndRelApi.queryBalance(mSelfCustomerId, mCustomer.customerId, mRequestTime + "", this, new ResultCallback<EncriptBean>() {
                    @Override
                    public void onSuccess(EncriptBean encriptBean) {
                        if (mLoadingDialog != null && mLoadingDialog.isAdded()) {
                            mLoadingDialog.dismiss();
                            mIsRequesting = false;
                        }
                        try {
                            String encript = encriptBean.encript;
                            // Any failure while decrypting the reply, parsing the JSON or parsing
                            // a balance falls into the catch below, which shows DATA_ERROR and
                            // releases the dialog.
                            String decrypt = CryptoUtil.decrypt(encript);
                            Type typeOfT = new TypeToken<WallctAndRel>() {
                            }.getType();
                            WallctAndRel wallctAndRel = new Gson().fromJson(decrypt, typeOfT);
                            //返回的时间是发出的时间戳+7
                            if (wallctAndRel.time - 7 == mRequestTime) {
                                mRBalance = Double.parseDouble(wallctAndRel.rBal);
                                mGBalance = Double.parseDouble(wallctAndRel.gBal);

                                double rBalance = Double.parseDouble(wallctAndRel.rBal);
                                double gBalance = Double.parseDouble(wallctAndRel.gBal);
                                double totalRGBalance = rBalance + gBalance;
                                String postPrice = mCustomer.postPrice;
                                // An empty price is treated as "0" and written back to mCustomer,
                                // so the check below passes for any non-negative total.
                                if (TextUtils.isEmpty(postPrice)) {
                                    postPrice = "0";
                                    mCustomer.postPrice = "0";
                                }
                                // Worked example: a postPrice of "10" needs 30. With rBal "15" and
                                // gBal "14" the total is 29, which is less than 30, so the toast
                                // shows. With gBal "15" the total is 30, and 30 > 30 is false, so
                                // the request goes on.
                                if (Double.parseDouble(postPrice) * 3 > totalRGBalance) {//钻不足
                                    ToastUtil.show(activity, R.string.wd_less);
                                    if (mLoadingDialog.isAdded()) {
                                        mLoadingDialog.dismiss();
                                        mIsRequesting = false;
                                    }
                                } else {
                                    // The loading dialog is kept open here. requestPayment
                                    // dismisses it when its token request finishes, either way.
                                    requestPayment();
                                }
                            }
                        } catch (Exception e) {
                            if (mLoadingDialog.isAdded()) {
                                mLoadingDialog.dismiss();
                                mIsRequesting = false;
                            }
                            ToastUtil.showMessage(ErrorTips.DATA_ERROR, activity);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        if (mLoadingDialog.isAdded()) {
                            mLoadingDialog.dismiss();
                            mIsRequesting = false;
                        }
                        ToastUtil.showMessage(errorMsg, activity);
                    }
                });
            } catch (Exception e) {
                // This catch covers only failures while sending the request. Reply errors go to
                // onFailure or to the inner catch.
                e.printStackTrace();
                mIsRequesting = false;
                ToastUtil.showMessage(StringUtils2.getString(mContext, R.string.toast_net_error_txt), activity);
            }
        }
    }

    private void requestPayment() {
        Map<String, String> map = new HashMap<>();
        map.put("fromId", FolkApplication.tokenCustomerId);
        // Stops with a toast when the loaded profile has an empty customer id, before any token
        // request is made.
        if (mCustomer != null && TextUtils.isEmpty(mCustomer.customerId)) {
            ToastUtil.show(mContext, "请求失败");
            return;
        }
        map.put("toId", mCustomer.customerId);
        // Asks for a token for the pair fromId and toId. On either outcome the callback dismisses
        // the loading dialog and clears mIsRequesting.
        mContentRepository.requestToken(map, this, new ResultCallback<TokenBean>() {
            @Override
            public void onSuccess(TokenBean tokenBean) {
                if (mLoadingDialog != null && mLoadingDialog.isAdded()) {
                    mLoadingDialog.dismiss();
                    mIsRequesting = false;
                }
                // Adds the balances stored by checkBalance. For example, 15 and 15 give a total of
                // 30.
                mTotalBalance = mRBalance + mGBalance;
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                if (mLoadingDialog != null && mLoadingDialog.isAdded()) {
                    mLoadingDialog.dismiss();
                    mIsRequesting = false;
                }
            }
        });
    }

    private void loadPostDetail() {
        // Builds the grab-post parameters from the signed-in user, the profile and its postId,
        // replacing empty values with "". It sends them with postType "1" and the order id cached
        // for the signed-in user. Reading mUser.customerId requires a signed-in user.
        if (mCustomer != null) {
            mParams.clear();
            mMyCustomerId = mUser.customerId;
            if (TextUtils.isEmpty(mMyCustomerId)) {
                mMyCustomerId = "";
            }
            mParams.put("customerId", mMyCustomerId);
            mTargetCustomerId = mCustomer.customerId;
            if (TextUtils.isEmpty(mTargetCustomerId)) {
                mTargetCustomerId = "";
            }
            mParams.put("targetCustomerId", mTargetCustomerId);
            mPostId = mCustomer.postId;
            if (TextUtils.isEmpty(mPostId)) {
                mPostId = "";
            }
            mParams.put("postId", mPostId);
            mParams.put("postType", "1");
            // Looks up the EndTopicCache entry by the signed-in id, and its tradeId is sent as
            // orderId.
            String orderId = new EndTopicCache(activity).get(FolkApplication.tokenCustomerId).tradeId;
            mParams.put("orderId", orderId);
            LogUtil.log(mParams.toString() + "邀您看-----抢贴参数");
            mPostDetailApi.grabPost(mParams, activity, new ResultCallback<BaseUrlBean<PostingBean>>() {
                @Override
                public void onSuccess(BaseUrlBean<PostingBean> postingBean) {
                }

                @Override
                public void onFailure(String errCode, String errMsg) {
                    // unbind nulls mTxtTitle, so a null here means the screen has been torn down,
                    // and the error is dropped.
                    if (mTxtTitle != null) {
                        if (mLoadingDialog != null && mLoadingDialog.isAdded()) {
                            mLoadingDialog.dismiss();
                            mIsRequesting = false;
                        }
                        // Codes -3 to -6 each map to a fixed toast. -7 and every other code show
                        // the server's own message.
                        if (errCode.equals("-3")) {
                            ToastUtil.show(activity, StringUtils2.getString(PersonalDetailInfoActivity.this, R.string.txt_feed_no_found));
                        } else if (errCode.equals("-4")) {
                            ToastUtil.show(activity, StringUtils2.getString(PersonalDetailInfoActivity.this, R.string.txt_feed_service_ing));
                        } else if (errCode.equals("-5")) {
                            ToastUtil.show(activity, StringUtils2.getString(PersonalDetailInfoActivity.this, R.string.txt_feed_already_offline));
                        } else if (errCode.equals("-6")) {
                            ToastUtil.show(activity, StringUtils2.getString(PersonalDetailInfoActivity.this, R.string.txt_feed_report_offline));
                        } else if (errCode.equals("-7")) {
                            ToastUtil.show(activity, errMsg);
                        } else {
                            ToastUtil.show(activity, errMsg);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // The public album grid opens the full-screen viewer through this activity's onItemClick.
        mGvAlbum.setOnItemClickListener(this);
        // Follows the same order of checks as a tap on rl_private_pic: blacklisted relation, not
        // signed in, own profile, then blackNameOff for another user.
        mGvPrivatePic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mRelationType == RELATION_BLACKLISTED) {//拉黑
                    ToastUtil.show(activity, R.string.txt_you_black);
                } else if (FolkApplication.ub == null) {//未登录
                    ActivityNavigator.start(activity, LoginActivity.class, null);
                } else if (FolkApplication.tokenCustomerId.equals(mCustomer.customerId)) {//自己
                    ActivityNavigator.start(activity, PrivatePhotosActivity.class, null);
                } else {//他人
                    if ("false".equals(mCustomer.blackNameOff)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("targetCustomerId", mCustomer.customerId);
                        ActivityNavigator.start(activity, GirlPrivatePicActivity.class, bundle);
                    } else if ("true".equals(mCustomer.blackNameOff)) {
                        ToastUtil.show(activity, R.string.txt_you_her_black_view);
                    }
                }
            }
        });
    }

    private void loadCustomerInfo() {
        //加载个人资料
        try {
            // Shows the loading state before sending, so a retry from the error view also shows
            // progress.
            mLoadingStateView.setLoading();
            // Sends the signed-in id, the target id and the stored coordinates as text. The
            // listener installed just after it handles the reply.
            mFriendApi.requestNearby(mSelfCustomerId, mCustomerId, AppConfig.latitude + "", AppConfig.longitude + "", this);
            mFriendApi.setListener(new ApiClient.ResponseListener<BaseUrlBean<CustomerBean>>() {
                @Override
                public void onSuccess(BaseUrlBean<CustomerBean> responseBean) {
                    // mLoadingStateView is null after unbind, so a reply that arrives after
                    // teardown is dropped.
                    if (mLoadingStateView != null) {
                        mLoadingStateView.dismiss();
                        // Only code 0 counts as success. Any other code shows the network error
                        // state, whose tap retries the load.
                        if (responseBean.code == 0) {
                            mCustomer = responseBean.data;
                            // mPosting carries profile fields for the share and report screens and
                            // uses postType "1".
                            mPosting = new PostingBean();
                            mPosting.postType = "1";
                            mPosting.customerId = mCustomer.customerId;
                            mPosting.postId = mCustomer.postId;
                            mPosting.postTitle = mCustomer.postTitle;
                            mPosting.videoFrame = mCustomer.videoFrame;
                            mPosting.shareCode = mCustomer.code;
                            showCustomerInfo();
                        } else {
                            mLoadingStateView.setNetError();
                        }
                    }

                }

                @Override
                public void onFailure(Call call, Exception e) {
                    if (mLoadingStateView != null) {
                        mLoadingStateView.setNetError();
                    }
                }
            });
        } catch (Exception e) {
            if (mLoadingStateView != null) {
                mLoadingStateView.setNetError();
            }
            e.printStackTrace();
        }
    }

    private void showCustomerInfo() {
        // Reached only after a code-0 reply. A null data field still falls back to the network
        // error state.
        if (null == mCustomer) {
            mLoadingStateView.setNetError();
        } else {
            // 如果是女，显示more
            if ("0".equals(mCustomer.sex)) {
                // The more (share) button appears only when sex is "0".
                mTitleBarImgBtnMore.setVisibility(View.VISIBLE);
            } else {
                mTitleBarImgBtnMore.setVisibility(View.GONE);
            }
            // actionPhotos is stored from the profile, but the thumbnails below come from
            // actionPriFlag.
            mActionPhotos = mCustomer.actionPhotos;
            //男性隐藏公开动态/私照
            if ("1".equals(mCustomer.sex)) {
                // When sex is "1", both photo sections are hidden. Otherwise the moments section
                // shows up to four thumbnails or its empty hint.
                mRlMomentPic.setVisibility(View.GONE);
                mRlPrivatePic.setVisibility(View.GONE);
            } else {
                mRlPrivatePic.setVisibility(View.VISIBLE);
                mRlMomentPic.setVisibility(View.VISIBLE);
                if (mCustomer.actionPriFlag != null && mCustomer.actionPriFlag.size() != 0) {
                    showMomentPics();
                } else {
                    multiImageView.setVisibility(View.GONE);
                    mTxtNoMomentImg.setVisibility(View.VISIBLE);
                }
            }
            //接通率&好评率
            mTxtRateOfCall.setText(mCustomer.rateOfCall + "%");
            // Rates are shown as the raw value plus a percent sign, for example 85 gives "85%".
            // Branches below may overwrite them with "0".
            mTxtEvaluate.setText(mCustomer.rateOfPraise + "%");
            mRelationType = mCustomer.relationType;
            if (mRelationType == RELATION_BLACKLISTED) {
                mTxtMaleChatBtn.setText(StringUtils2.getString(activity, R.string.cancel_black));
            }
            // The female icon is the default, and it is replaced only when sex is "1".
            mIvGender.setImageResource(R.drawable.ic_female);
            //性别是否是男
            if ("1".equals(mCustomer.sex)) {//性别男
                mIvGender.setImageResource(R.drawable.ic_male);
                // isDatum "0" hides age and constellation and shows "0" for the evaluate rate.
                if ("0".equals(mCustomer.isDatum)) {//isDatum=0，不显示年龄，星座，好评率
                    mTxtAge.setVisibility(View.GONE);
                    mTxtConstellation.setVisibility(View.GONE);
                    mTxtEvaluate.setText("0");
                }
                // These empty checks for age and constellation apply only when sex is "1".
                if (TextUtils.isEmpty(mCustomer.age)) {
                    mTxtAge.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(mCustomer.constellation)) {
                    mTxtConstellation.setVisibility(View.GONE);
                }
                // When sex is "1", the view button, the video chat row and the call-rate label and
                // value all hide.
                mTxtFeedDetailView.setVisibility(View.GONE);
                mLlVideoChat.setVisibility(View.GONE);
                mTxtRateLabel.setVisibility(View.GONE);
                mTxtRateOfCall.setVisibility(View.GONE);
                //设置 好评率 的 marginLeft = 0
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTxtEvaluateLabel.getLayoutParams();
                // Removes the left margin so the evaluate label lines up once the call-rate views
                // beside it are gone. The cast assumes the label's parent is a LinearLayout.
                layoutParams.leftMargin = 0;
                mTxtEvaluateLabel.setLayoutParams(layoutParams);
            } else if ("0".equals(mCustomer.sex)) {
                //对女性的特殊处理：未完善资料或已拉黑时，不显示年龄，星座，好评率
                if ("0".equals(mCustomer.isDatum) || mRelationType == RELATION_BLACKLISTED) {
                    // A blacklisted relation also hides the notice and relabels the chat button as
                    // cancel_black. The button is then shown in place of the bottom bar.
                    if (mRelationType == RELATION_BLACKLISTED) {
                        mTxtNotify.setVisibility(View.GONE);
                        mTxtMaleChatBtn.setText(StringUtils2.getString(activity, R.string.cancel_black));
                    }
                    mTxtAge.setVisibility(View.GONE);
                    mTxtConstellation.setVisibility(View.GONE);
                    mTxtEvaluate.setText("0");
                    mTxtMaleChatBtn.setVisibility(View.VISIBLE);
                    mLlVideoChat.setVisibility(View.GONE);
                    mLlFeedBottomBar.setVisibility(View.GONE);
                    // The call rate set above is overwritten with "0" here.
                    mTxtRateOfCall.setText("0");
                }
            }
            // On the user's own profile, the follow, edit, chat, view and bottom bar controls are
            // hidden. On any other profile the bottom bar shows. The edit button is hidden on both
            // paths.
            if (FolkApplication.tokenCustomerId.equals(mCustomer.customerId)) {//自己
                mTxtFeedDetailView.setVisibility(View.GONE);
                mRlChangeFollow.setVisibility(View.GONE);
                mTxtEdit.setVisibility(View.GONE);
                mTxtChat.setVisibility(View.GONE);
                mRlBottomBar.setVisibility(View.GONE);
            } else {
                mTxtEdit.setVisibility(View.GONE);
                mRlBottomBar.setVisibility(View.VISIBLE);
            }
            // 判断是否显示备注名
            if (mRelationType == RELATION_MUTUAL || mRelationType == RELATION_FOLLOWED) {
                // Appending "" turns a null remarkName into the text "null". Both empty text and
                // "null" therefore fall back to the nickname.
                if (!TextUtils.isEmpty(mCustomer.remarkName + "") && !((mCustomer.remarkName + "").equals("null"))) {
                    mTxtTitle.setText(mCustomer.remarkName + "");
                } else {
                    mTxtTitle.setText(mCustomer.nickName + "");
                }
            } else {
                mTxtTitle.setText(mCustomer.nickName + "");
            }
            // 所在地
            String city = mCustomer.city;
            // Strips the country, abroad and China prefixes, each with its trailing dash. For
            // example, with a txt_china value C, "C-X-Y" becomes "X-Y".
            if (!TextUtils.isEmpty(city)) {
                if (!city.contains("null")) {
                    city = city.replace(StringUtils2.getString(activity, R.string.txt_country) + "-", "");
                    city = city.replace(StringUtils2.getString(PersonalDetailInfoActivity.this, R.string.txt_out_country) + "-", "");
                    city = city.replace(StringUtils2.getString(PersonalDetailInfoActivity.this, R.string.txt_china) + "-", "");
                    // In the branch with no "null" parts, a double dash is removed entirely.
                    city = city.replace("--", "");
                    mTxtLocation.setText(city);
                } else {
                    city = city.replace(StringUtils2.getString(activity, R.string.txt_country) + "-", "");
                    city = city.replace(StringUtils2.getString(PersonalDetailInfoActivity.this, R.string.txt_out_country) + "-", "");
                    city = city.replace(StringUtils2.getString(PersonalDetailInfoActivity.this, R.string.txt_china) + "-", "");
                    // Parts that read "null" are removed with their dashes. For example,
                    // "null-null-X" becomes "X", and a bare "null" becomes empty, which shows
                    // text_person_no_write.
                    city = city.replace("--", "-");
                    city = city.replace("null--", "");
                    city = city.replace("null-", "");
                    city = city.replace("null", "");
                    city = city.replace("-null", "");
                    if (TextUtils.isEmpty(city)) {
                        mTxtLocation.setText(StringUtils2.getString(PersonalDetailInfoActivity.this, R.string.text_person_no_write));
                    } else {
                        mTxtLocation.setText(city);
                    }
                }
            } else {
                mTxtLocation.setText(StringUtils2.getString(PersonalDetailInfoActivity.this, R.string.text_person_no_write));
            }

            // Age is written only when it is neither empty nor "null". Otherwise the view keeps
            // its earlier text.
            String ageTemp = mCustomer.age;
            // retrieve age param & display the age
            if (!TextUtils.isEmpty(ageTemp) && !ageTemp.equals("null")) {
                mTxtAge.setText(ageTemp);
            }
            // The customer id is shown as the user's number.
            mTxtRabNum.setText(mCustomer.customerId);

            if (TextUtils.isEmpty(mCustomer.motto)) {
                mTxtPersonalData.setText(getString(R.string.pre_motto));
            } else {
                mTxtPersonalData.setText(mCustomer.motto + "");
            }
            // FOLLOWING shows the unfollow label, while FOLLOWED and MUTUAL show the follow label.
            // BLACKLISTED and NONE leave both labels as the layout set them.
            if (mRelationType == RELATION_FOLLOWING) {
                mDetialTvUnfollow.setVisibility(View.VISIBLE);
                mDetialTvFollow.setVisibility(View.GONE);
            } else if (mRelationType == RELATION_MUTUAL || mRelationType == RELATION_FOLLOWED) {
                mDetialTvFollow.setVisibility(View.VISIBLE);
                mDetialTvUnfollow.setVisibility(View.GONE);
            } else if (mRelationType == RELATION_BLACKLISTED) {
            }
            if ((mRelationType == RELATION_MUTUAL || mRelationType == RELATION_FOLLOWED) && FolkApplication.ub != null) {
            } else if (FolkApplication.ub != null) {
            }
            String priceStr = mCustomer.postPrice;
            if (!TextUtils.isEmpty(priceStr)) {
                if (priceStr.contains(".")) {
                    // The price is cut at the decimal point without rounding, so "12.50" shows
                    // "12". An empty price leaves the view's text unchanged.
                    priceStr = priceStr.substring(0, priceStr.indexOf("."));
                    mTxtPersonalPrice.setText(priceStr);
                } else {
                    mTxtPersonalPrice.setText(priceStr);
                }
            }
            String album = mCustomer.album;
            // album is a comma-separated list of image URLs. When it is empty, the no-image hint
            // shows instead of the grid.
            if (!TextUtils.isEmpty(album)) {
                showAlbum(album);
                mGvAlbum.setVisibility(View.VISIBLE);
                mImgMaleNoImg.setVisibility(View.GONE);
            } else {
                mGvAlbum.setVisibility(View.GONE);
                mImgMaleNoImg.setVisibility(View.VISIBLE);
            }
            // A null or empty list keeps only the hint. Otherwise showPrivatePics hides the hint
            // and fills the grid.
            if (mCustomer.albumPriFlag == null || mCustomer.albumPriFlag.size() <= 0) {
                mTxtNoPrivateImg.setVisibility(View.VISIBLE);
            } else {
                showPrivatePics();
            }
            if (TextUtils.isEmpty(mCustomer.job)) {
                mTxtJob.setText(StringUtils2.getString(activity, R.string.text_person_no_write));
            } else {
                mTxtJob.setText(mCustomer.job);
            }

            String onlineStr = mCustomer.online;
            String hiddenStr = mCustomer.status;
            // A missing status or online value defaults to "10". That value matches none of the
            // checks below, so the profile takes the else branch.
            if (TextUtils.isEmpty(hiddenStr)) {
                hiddenStr = "10";
            }
            if (TextUtils.isEmpty(onlineStr)) {
                onlineStr = "10";
            }
            if (!TextUtils.isEmpty(onlineStr) && !TextUtils.isEmpty(hiddenStr)) {
                if ("5".equals(hiddenStr) || "4".equals(hiddenStr) || "0".equals(onlineStr) || "5".equals(onlineStr)) { // 离线
                    // For a female profile that is not the user's own, the notice shows unless the
                    // relation is blacklisted, and the view button gets the
                    // selector_submit_online_btn_bg background.
                    if ("0".equals(mCustomer.sex) && !mCustomer.customerId.equals(FolkApplication.tokenCustomerId)) {
                        if (mRelationType == RELATION_BLACKLISTED) {
                            mTxtNotify.setVisibility(View.GONE);
                        } else {
                            mTxtNotify.setVisibility(View.VISIBLE);
                        }
                        mTxtNotify.setText(StringUtils2.getString(PersonalDetailInfoActivity.this, R.string.unliving_tips));
                        mTxtFeedDetailView.setBackgroundResource(R.drawable.selector_submit_online_btn_bg);
                    }
                } else {
                    // Compares the signed-in id with the intent id, not with mCustomer.customerId.
                    if (!mSelfCustomerId.equals(mCustomerId)) {
                        mTxtFeedDetailView.setBackgroundResource(R.drawable.selector_feeds_detail_btn_bg);
                    }
                }
            }
            if (!TextUtils.isEmpty(mCustomer.record)) {
                if (mLlVideoLabel != null) {
                    mLlVideoLabel.setVisibility(View.VISIBLE);
                    // Shows the recording length, for example 12 followed by the txt_second
                    // string. The label is shown only when a recording exists.
                    mTxtAudioLength.setText(mCustomer.tapeSecond + getString(R.string.txt_second));
                }
            } else {
                if (mLlVideoLabel != null) {
                    mLlVideoLabel.setVisibility(View.GONE);
                }
            }
            // Runs last so its visibility changes override the ones made above.
            applyOfficialStyle();//官方账号则应用官方自定义效果
        }
    }

    //官方账号:专用颜色,隐藏接通率、关注、视频聊天
    private void applyOfficialStyle() {
        // The official id comes from a string resource and is compared with the intent id. The
        // styling is skipped when the viewer is the official account itself.
        String officialId = getString(R.string.official_num);
        if (officialId.equals(mCustomerId) && !officialId.equals(FolkApplication.tokenCustomerId)) {
            mTxtTitle.setTextColor(getResources().getColor(R.color.official_color));
            mTVrab.setTextColor(getResources().getColor(R.color.official_color));
            mllRatecontainer.setVisibility(View.GONE);
            mRlChangeFollow.setVisibility(View.GONE);
            mTxtMaleChatBtn.setVisibility(View.VISIBLE);
            mLlVideoChat.setVisibility(View.GONE);
            mTxtRateLabel.setVisibility(View.GONE);
            mLlFeedBottomBar.setVisibility(View.GONE);
            mTxtRateOfCall.setVisibility(View.GONE);
            //设置 好评率 的 marginLeft = 0
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTxtEvaluateLabel.getLayoutParams();
            layoutParams.leftMargin = 0;
            mTxtEvaluateLabel.setLayoutParams(layoutParams);
        }
        // The constellation text is set here for every profile, not only the official one.
        if (!TextUtils.isEmpty(mCustomer.constellation)) {
            mTxtConstellation.setText(mCustomer.constellation);
        }
    }

    private void showAlbum(String album) {
        // A list of "a,b" gives two URLs. A string without commas gives one.
        String[] albums = album.split(",");
        if (albums != null) {
            mAlbumUrls = new ArrayList<>();
            for (int i = 0; i < albums.length; i++) {
                mAlbumUrls.add(albums[i]);
            }
        }
        // Columns are the screen width minus 35dp wide, and there are four of them. The same value
        // is stored in mImageSize for the adapter's image size.
        mImageSize = ScreenUtil.getScreenWidth(activity) - ScreenUtil.dp2px(activity, 35);
        mGvAlbum.setColumnWidth(mImageSize);
        mGvAlbum.setNumColumns(4);
        AlbumAdapter adapter = new AlbumAdapter(mGvAlbum, mAlbumUrls, R.layout.layout_album_item);
        mGvAlbum.setAdapter(adapter);
    }

    private void showMomentPics() {
        mTxtNoMomentImg.setVisibility(View.GONE);
        multiImageView.setVisibility(View.VISIBLE);
        List<PrivatePhotoBean> momentPics = mCustomer.actionPriFlag;
        List<PrivatePhotoBean> shownMomentPics = new ArrayList<>();
        // Only indexes 0 to 3 are kept, so at most four thumbnails show.
        for (int i = 0; i < momentPics.size(); i++) {
            if (i <= 3) {
                shownMomentPics.add(momentPics.get(i));
            }
        }
        int realSize = shownMomentPics.size();
        mImageSize = ScreenUtil.dp2px(activity, 50);
        // The grid width is sized to its items. Four items give 4×50dp plus 3×2dp, which is 206dp,
        // and one item gives 50dp. The caller runs this only for a non-empty list, so realSize is
        // at least 1.
        int gvWidth = mImageSize * realSize + (realSize - 1) * ScreenUtil.dp2px(activity, 2);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) multiImageView.getLayoutParams();
        layoutParams.width = gvWidth;
        layoutParams.height = mImageSize;
        multiImageView.setLayoutParams(layoutParams);
        multiImageView.setColumnWidth(mImageSize);
        multiImageView.setHorizontalSpacing(ScreenUtil.dp2px(activity, 2));
        PrivatePhotoAdapter mPrivatePhotoAdapter = new PrivatePhotoAdapter(multiImageView, shownMomentPics, R.layout.layout_gv_private_pic_item);
        multiImageView.setAdapter(mPrivatePhotoAdapter);
        // A tap on any thumbnail opens the dynamics list with the same blacklist rules as the
        // rl_moment_pic tap, except that a null blackNameOff does nothing here.
        multiImageView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mRelationType == RELATION_BLACKLISTED) {//拉黑
                    ToastUtil.show(activity, R.string.txt_you_black);
                } else {
                    if ("false".equals(mCustomer.blackNameOff)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("targetCustomerId", mCustomer.customerId);
                        ActivityNavigator.start(activity, PersonalDynamicsActivity.class, bundle);
                    } else if ("true".equals(mCustomer.blackNameOff)) {
                        ToastUtil.show(activity, R.string.txt_you_her_black_view);
                    }
                }
            }
        });
    }

    private void showPrivatePics() {
        // Uses the same four-item limit and width formula as showMomentPics. Item clicks for this
        // grid were set once in initEvents.
        mTxtNoPrivateImg.setVisibility(View.GONE);
        List<PrivatePhotoBean> privatePics = mCustomer.albumPriFlag;
        List<PrivatePhotoBean> shownPrivatePics = new ArrayList<>();
        for (int i = 0; i < privatePics.size(); i++) {
            if (i <= 3) {
                shownPrivatePics.add(privatePics.get(i));
            }
        }
        int realSize = shownPrivatePics.size();
        mImageSize = ScreenUtil.dp2px(activity, 50);
        int gvWidth = mImageSize * realSize + (realSize - 1) * ScreenUtil.dp2px(activity, 2);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mGvPrivatePic.getLayoutParams();
        layoutParams.width = gvWidth;
        layoutParams.height = mImageSize;
        mGvPrivatePic.setLayoutParams(layoutParams);
        mGvPrivatePic.setColumnWidth(mImageSize);
        mGvPrivatePic.setHorizontalSpacing(ScreenUtil.dp2px(activity, 2));
        PrivatePhotoAdapter mPrivatePhotoAdapter = new PrivatePhotoAdapter(mGvPrivatePic, shownPrivatePics, R.layout.layout_gv_private_pic_item);
        mGvPrivatePic.setAdapter(mPrivatePhotoAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the whole album list and the tapped index, so the viewer opens on the picture
        // that was tapped.
        Intent intent = new Intent(this, ImageDisplayActivity.class);
        intent.putStringArrayListExtra("imageUrls", mAlbumUrls);
        intent.putExtra("index", position);
        startActivity(intent);
    }

    @Override
    public void onSuccess(BaseUrlBean responseBean) {
        // Only code 0 changes state. Any other code shows a network error toast, and the relation
        // stays as it was.
        if (responseBean.code == 0) {
            // A successful blacklist add or removal closes the screen instead of refreshing it.
            if (mIsAddingBlack) {
                ToastUtil.showMessage(StringUtils2.getString(PersonalDetailInfoActivity.this, R.string.add_black_suc), PersonalDetailInfoActivity.this);
                List<String> userIds = new ArrayList<>();
                userIds.add(mCustomer.customerId);
                finish();
            } else if (mIsCancelingBlack) {
                ToastUtil.showMessage(StringUtils2.getString(PersonalDetailInfoActivity.this, R.string.cancel_black_suc), PersonalDetailInfoActivity.this);
                List<String> userIds = new ArrayList<>();
                userIds.add(mCustomer.customerId);
                finish();
            } else {
                // Moves the local relation after a follow call: MUTUAL becomes FOLLOWING, FOLLOWED
                // becomes NONE, and FOLLOWING or NONE become FOLLOWED. For example, following
                // someone from NONE ends at FOLLOWED, which shows the follow label.
                if (mRelationType == RELATION_MUTUAL) {
                    mRelationType = RELATION_FOLLOWING;
                } else if (mRelationType == RELATION_FOLLOWED) {
                    mRelationType = RELATION_NONE;
                } else if (mRelationType == RELATION_FOLLOWING) {
                    mRelationType = RELATION_FOLLOWED;
                } else if (mRelationType == RELATION_NONE) {
                    mRelationType = RELATION_FOLLOWED;
                }
                if ((mRelationType == RELATION_MUTUAL || mRelationType == RELATION_FOLLOWED) && FolkApplication.ub != null) {
                } else if (FolkApplication.ub != null) {
                }
                // Following or none shows the unfollow label. Any other value shows the follow
                // label.
                if (mRelationType == RELATION_FOLLOWING || mRelationType == RELATION_NONE) {
                    mDetialTvUnfollow.setVisibility(View.VISIBLE);
                    mDetialTvFollow.setVisibility(View.GONE);
                } else {
                    mDetialTvFollow.setVisibility(View.VISIBLE);
                    mDetialTvUnfollow.setVisibility(View.GONE);
                }
            }
        } else {
            ToastUtil.showMessage(StringUtils2.getString(PersonalDetailInfoActivity.this, R.string.toast_net_error_txt), PersonalDetailInfoActivity.this);
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
        // Covers transport failures of relation calls. The blacklist flags stay set.
        ToastUtil.showMessage(StringUtils2.getString(PersonalDetailInfoActivity.this, R.string.toast_net_error_txt), PersonalDetailInfoActivity.this);
    }

    /**
     * Loads each URL with the 300 resize suffix, center-cropped to a square of mImageSize. The
     * same drawable serves as both placeholder and error image.
     */
    class AlbumAdapter extends BaseListAdapter<String> {
        public AlbumAdapter(AbsListView absListView, List<String> data, int resource) {
            super(absListView, data, resource);
        }

        @Override
        public void convert(ListViewHolder helper, String item, boolean isScrolling, int position) {
            super.convert(helper, item, isScrolling, position);
            com.bumptech.glide.Glide.with(activity)
                    .load(item + HttpUrls.imageResize300Suffix)
                    .asBitmap()
                    .override(mImageSize, mImageSize)
                    .centerCrop()
                    .placeholder(R.drawable.ic_feed_load_failed)
                    .error(R.drawable.ic_feed_load_failed)
                    .dontAnimate()
                    .into(new ImageViewTarget((ImageView) helper.findView(R.id.img_album_item)));
        }
    }

    private class PrivatePhotoAdapter extends BaseListAdapter<PrivatePhotoBean> {
        public PrivatePhotoAdapter(AbsListView absListView, List<PrivatePhotoBean> data, int resource) {
            super(absListView, data, resource);
        }

        @Override
        public void convert(ListViewHolder helper, PrivatePhotoBean item, boolean isScrolling, int position) {
            super.convert(helper, item, isScrolling, position);
            // The user's own profile shows every picture unlocked, using the 150 resize suffix.
            // For another user, flag "0" loads a blurred image and keeps the lock, flag "1" loads
            // a clear image and hides the lock, and any other flag loads nothing.
            if (FolkApplication.ub != null && FolkApplication.tokenCustomerId.equals(mCustomer.customerId)) {    // 自己
                helper.findView(R.id.img_private_pic_lock).setVisibility(View.GONE);
                com.bumptech.glide.Glide.with(context)
                        .load(item.url + HttpUrls.imageResize150Suffix)
                        .override(ScreenUtil.dp2px(context, 50), ScreenUtil.dp2px(context, 50))
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(R.drawable.ic_feed_load_failed)
                        .error(R.drawable.ic_feed_load_failed)
                        .into((ImageView) helper.findView(R.id.img_private_pic_item));
            } else { // 他人：flag=0 加载模糊图
                if ("0".equals(item.flag)) {
                    com.bumptech.glide.Glide.with(context)
                            .load(item.url)
                            .override(ScreenUtil.dp2px(context, 50), ScreenUtil.dp2px(context, 50))
                            .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new BlurTransformation(context, 80)})
                            .crossFade()
                            .placeholder(R.drawable.ic_feed_load_failed)
                            .error(R.drawable.ic_feed_load_failed)
                            .into((ImageView) helper.findView(R.id.img_private_pic_item));
                } else if ("1".equals(item.flag)) {
                    helper.findView(R.id.img_private_pic_lock).setVisibility(View.GONE);
                    com.bumptech.glide.Glide.with(context)
                            .load(item.url)
                            .override(ScreenUtil.dp2px(context, 50), ScreenUtil.dp2px(context, 50))
                            .centerCrop()
                            .dontAnimate()
                            .placeholder(R.drawable.ic_feed_load_failed)
                            .error(R.drawable.ic_feed_load_failed)
                            .into((ImageView) helper.findView(R.id.img_private_pic_item));
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs the activity result forwarded to it, or its callbacks for shares
        // started here do not complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Releases the media player before the base teardown, so a playing recording stops when
        // the screen closes.
        MediaManager.release();
        super.onDestroy();
    }
}
