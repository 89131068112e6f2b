/*
 * Builds a read-only profile page for one user from a PersonalDetailBean handed in through the
 * fragment arguments. newInstance packs the bean and a source string, onCreate unpacks them, and
 * initData fills every section in one pass: basic info, the gift wall, the dynamics and
 * private-album strips, the who-viewed strip and the follow and goddess buttons. The sex field
 * picks the layout: "0" keeps the female sections, and any other value runs the male variant,
 * which hides most of them. Follow requests go through FollowPresenter, which reports back through
 * onFollowResult and onRequestError. Adding to the goddess list goes through CityListApi. EventBus
 * is registered in initData and unregistered in onDestroyView, and its events update the gift
 * count and the who-viewed strip through the shared fields customer, relation, giftList and
 * personalDetail.
 */
package com.obsaro.jwrablive.fragments.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.util.Util;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.base.ListItemHolder;
import com.obsaro.jwrablive.adapter.base.CommonListAdapter;
import com.obsaro.jwrablive.adapter.item.GoddessAdapter;
import com.obsaro.jwrablive.adapter.GiftAdapter;
import com.obsaro.jwrablive.activities.home.AccessListActivity;
import com.obsaro.jwrablive.activities.home.GiftShowListActivity;
import com.obsaro.jwrablive.activities.home.GirlPrivatePicActivity;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.activities.mine.PersonalDynamicsActivity;
import com.obsaro.jwrablive.activities.mine.PrivatePhotosActivity;
import com.obsaro.jwrablive.activities.mine.UserVideoEvaluateActivity;
import com.obsaro.jwrablive.api.http.ApiUrlConfig;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.api.callback.base.BaseUrlCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.AccessPhotoBean;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.CustomerBean;
import com.obsaro.jwrablive.bean.EventMessage.AccessEvent;
import com.obsaro.jwrablive.bean.EventMessage.GiftSumEvent;
import com.obsaro.jwrablive.bean.GiftBean;
import com.obsaro.jwrablive.bean.JobPlaceBean;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.bean.PrivatePhotoBean;
import com.obsaro.jwrablive.bean.homepager.PersonalDetailBean;
import com.obsaro.jwrablive.net.api.CityListApi;
import com.obsaro.jwrablive.request.social.FollowPresenter;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.db.dao.GiftDao;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.ResourceUtils;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.widgets.ListViewForScrollView;
import com.obsaro.jwrablive.widgets.PersonalInfoItem;
import com.obsaro.jwrablive.widgets.audio.MediaManager;
import com.obsaro.jwrablive.widgets.flowlayout.FlowLayout;
import com.obsaro.jwrablive.widgets.flowlayout.TagAdapter;
import com.obsaro.jwrablive.widgets.flowlayout.TagFlowLayout;
import com.obsaro.jwrablive.widgets.roundconner.BlurTransformation;
import com.obsaro.jwrablive.widgets.roundconner.BlurTransformationNo;
import com.obsaro.jwrablive.widgets.springview.utils.DensityUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropTransformation;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements BaseUrlCallback so that FollowPresenter can hand its result straight to
 * onFollowResult, or its failure to onRequestError, on this fragment.
 */
public class HomePagerUserProfileFragment extends BaseFragment implements BaseUrlCallback<BaseUrlBean> {

    /**
     * Relation codes parsed from customerInfo.relation. The UI treats 1 and 2 as followed and 0
     * and 4 as not followed. onFollowResult moves 2 to 0, 1 to 4, and 0 or 4 to 1.
     */
    private static final int DEFAULT_RELATION = 0;
    private static final int FOLLOWING_RELATION = 1;
    private static final int FOLLOWED_RELATION = 2;
    private static final int RELATION_THREE = 3;
    private static final int RELATION_FOUR = 4;
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them.
     */
    private static final String ARG_BEAN = "param1";
    private static final String ARG_SOURCE = "param2";


    /**
     * Single data source for every refresh method; it is never reloaded here, and
     * refreshAccessList removes entries from its accessList in place.
     */
    private PersonalDetailBean personalDetail;

    private CityListApi postingApi;

    private Context context;

    private CustomerBean customer;

    /**
     * Starts as the bean's gift list, cast to ArrayList, so the bean must carry an ArrayList.
     * onGiftSent mutates it, and the gift-wall clicks pass it to GiftShowListActivity as a
     * Serializable extra.
     */
    private ArrayList<GiftBean> giftList;

    private String source;

    /**
     * Copy of customer.isGoddess: "1" shows the checked icon, and the goddess button only sends a
     * request while the value is "0"; addGoddess sets it to "1" on success.
     */
    private String goddessStatus;

    /**
     * Epoch millis of the last accepted voice tap, compared against VOICE_CLICK_INTERVAL in
     * setClickListener.
     */
    private long lastVoiceClickTime;

    /**
     * Decides whether the next voice tap starts playback or pauses it; stopVoice clears it.
     */
    private boolean isVoicePlaying;

    /**
     * Created in initData after initViews, so the adapter's convert guards against it being null
     * before it is set.
     */
    private RequestManager glideManager;

    private FollowPresenter followPresenter;

    /**
     * Blur applied, before cropping, to the bottom background image in loadBottomBackground; built
     * once in initViews.
     */
    private BlurTransformation blurTransform;

    /**
     * Thumbnail side in pixels (50dp), recomputed by each strip builder before it sizes its grid.
     */
    private int imageSize;

    /**
     * Sum of parsed giftSum values from refreshGiftView, raised by one for each GiftSumEvent.
     */
    private int giftTotal;

    /**
     * Last AccessEvent received; refreshAccessList(true) removes the visitor whose photo equals
     * its url.
     */
    private AccessEvent deletedAccessEvent;

    @BindView(R.id.txt_home_pager_age)
    TextView mTxtAge;
    @BindView(R.id.txt_home_pager_sex)
    TextView mTxtSex;
    @BindView(R.id.txt_home_pager_constellation)
    TextView mTxtConstellation;
    @BindView(R.id.txt_home_pager_is_online)
    TextView mTxtOnline;
    @BindView(R.id.cb_home_pager_voice)
    ImageView mImgHomePagerVoice;
    @BindView(R.id.txt_voice_length)
    TextView mTxtVoiceLength;
    @BindView(R.id.ll_voice_label)
    LinearLayout mLlVoiceLabel;
    @BindView(R.id.txt_fans_count)
    TextView mTxtFansCount;
    @BindView(R.id.txt_fans_count_male)
    TextView mTxtFansCountMale;

    @BindView(R.id.ll_video_price)
    LinearLayout mLlOnLineStatus;
    @BindView(R.id.ll_audio_price)
    LinearLayout mLlAudioPrice;

    @BindView(R.id.ll_goddess_count)
    LinearLayout mLlGoddessCount;
    @BindView(R.id.ll_fans_count)
    LinearLayout mLlFansCount;
    @BindView(R.id.ll_fans_count_male)
    LinearLayout mLlFansCountMale;
    @BindView(R.id.ll_rate_of_call)
    LinearLayout mLlRateOfCall;
    @BindView(R.id.txt_goddess_count)
    TextView mTxtGoddessCount;
    @BindView(R.id.rl_moment_pic)
    RelativeLayout mRlMoment;
    @BindView(R.id.rl_private_pic)
    RelativeLayout mRlPrivatePic;
    @BindView(R.id.txt_personal_origin)
    TextView mTxtOrigin;
    @BindView(R.id.txt_personal_distance)
    TextView mTxtDistance;
    @BindView(R.id.txt_personal_price)
    TextView mTxtVideoPrice;
    @BindView(R.id.txt_personal_job)
    TextView mTxtChatSkill;
    @BindView(R.id.tag_chat_skill)
    TagFlowLayout mTagChatSkill;
    @BindView(R.id.txt_personal_signature)
    TextView mStvSignature;
    @BindView(R.id.txt_signature_label)
    TextView mTxtSignatureLabel;
    @BindView(R.id.txt_personal_rate_of_call)
    TextView mTxtRateOfCall;
    @BindView(R.id.txt_personal_rate_of_evaluate)
    TextView mTxtRateOfEvaluate;
    @BindView(R.id.txt_personal_location)
    TextView mTxtRegisterLocation;
    @BindView(R.id.txt_current_location)
    TextView mTxtCurrentLocation;
    @BindView(R.id.txt_personal_job_1)
    TextView mTxtJob;
    @BindView(R.id.txt_personal_audio_price)
    TextView mTxtAudioPrice;
    @BindView(R.id.cb_add_fans)
    ImageView mCbAddFans;
    @BindView(R.id.cb_add_goddess)
    ImageView mCbAddGoddess;
    @BindView(R.id.txt_who_viewed)
    TextView mTxtWhoVied;
    @BindView(R.id.img_no_who_viewed)
    TextView mTxtNoOneVied;
    @BindView(R.id.gv_who_viewed)
    GridView mGvWhoViewed;
    @BindView(R.id.multi_receive_gift)
    GridView mGvReceiveGift;
    @BindView(R.id.detial_tv_unfollow_male)
    TextView mTxtUnFollow;
    @BindView(R.id.detial_tv_follow_male)
    TextView mTxtFollow;

    @BindView(R.id.txt_emotion_status)
    TextView mTxtEmotionStatus;
    @BindView(R.id.pi_character)
    PersonalInfoItem piCharacter;
    @BindView(R.id.pi_skill)
    PersonalInfoItem piSkill;
    @BindView(R.id.pi_height)
    PersonalInfoItem piHeight;
    @BindView(R.id.pi_star_face)
    PersonalInfoItem piStarFace;
    @BindView(R.id.pi_sw)
    PersonalInfoItem piSw;
    @BindView(R.id.pi_isDate)
    PersonalInfoItem piIsDate;
    @BindView(R.id.pi_lovePlace)
    PersonalInfoItem piLovePlace;
    @BindView(R.id.txt_personal_isDate)
    TextView txtIsDate;
    @BindView(R.id.img_home_pager_tips)
    ImageView mImgHomePagerTips;
    @BindView(R.id.gv_personal_pic)
    GridView mGvPersonalPhoto;
    @BindView(R.id.multi_img)
    GridView mGvPersonalDynamic;
    @BindView(R.id.lv_job_place)
    ListViewForScrollView lvCur;
    @BindView(R.id.txt_receive_gift_count)
    TextView txtReceiveGiftCount;
    @BindView(R.id.txt_person_private)
    TextView txtPrivateAlbumCount;
    @BindView(R.id.txt_person_dynamic)
    TextView txtDynamicCount;
    @BindView(R.id.img_no_moment_img)
    TextView imgNoMomentImg;
    @BindView(R.id.txt_evaluate_label)
    TextView txtEvaluateLabel;
    @BindView(R.id.txt_chat_skill)
    TextView txtChatSkill;
    @BindView(R.id.img_no_private_img)
    TextView imgNoPrivateImg;
    private List<JobPlaceBean> jobPlaces;
    private ArrayList<JobPlaceBean> jobPlaceCache;

    /**
     * Layout params captured once in initLayoutParams and then resized by the runnable posted in
     * resizeBottomLayout, which writes into these same objects.
     */
    private RelativeLayout.LayoutParams bottomBgParams;
    private RelativeLayout.LayoutParams coverParams;
    private FrameLayout.LayoutParams bottomInfoParams;
    @BindView(R.id.rl_bottom_user_info)
    RelativeLayout rlBottomUserInfo;
    @BindView(R.id.img_bottom_bg)
    ImageView imgBottomBg;
    @BindView(R.id.view_cover_bg)
    View viewCoverBg;
    private int screenWidth;
    private int bottomHeight;
    /**
     * Stays 0 when the relation string cannot be parsed, so the page then starts in the
     * not-followed state.
     */
    private int relation;
    @BindView(R.id.img_no_gift)
    TextView mImgNoGift;
    //聊天主题
    private String chatTheme;
    private String isDate;

    private View rootView;

    /**
     * 声音播放按钮的最小点击间隔（毫秒）
     */
    private long VOICE_CLICK_INTERVAL = 1000;

    public HomePagerUserProfileFragment() {

    }

    /**
     * The bean goes in with putSerializable, so it must be Serializable; the source string is read
     * back in onCreate but not otherwise used here.
     */
    public static HomePagerUserProfileFragment newInstance(PersonalDetailBean bean, String source) {
        HomePagerUserProfileFragment fragment = new HomePagerUserProfileFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_BEAN, bean);
        args.putString(ARG_SOURCE,source);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Captures the host activity as context before the view exists. With no arguments
     * personalDetail stays null, and initData then returns right after its setup steps.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (getArguments() != null) {
            personalDetail = (PersonalDetailBean) getArguments().getSerializable(ARG_BEAN);
            source = getArguments().getString(ARG_SOURCE);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_pager_user_profile, container, false);
    }

    /**
     * Order matters here: the EventBus registration, presenter attach, initViews and the Glide
     * manager all happen before the null checks. The early returns still leave this registered,
     * and onDestroyView undoes it.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        super.initData();
        //注册eventBus
        EventBus.getDefault().register(this);
        followPresenter = new FollowPresenter();
        followPresenter.attachView(this);
        postingApi = new CityListApi();
        initViews();
        glideManager = Glide.with(this);

        if (personalDetail == null) {
            return;
        }

        if (context == null) return;

        customer = personalDetail.customerInfo;

        if (customer == null) return;

        // A null or non-numeric relation throws, the exception is swallowed, and relation keeps
        // its previous value.
        try {
            relation = Integer.parseInt(personalDetail.customerInfo.relation);
        } catch (Exception e) {

        }

        if (!TextUtils.isEmpty(customer.job)) {
            mTxtJob.setText(customer.job);
        }
        if (!TextUtils.isEmpty(customer.affectiveStatus)) {
            mTxtEmotionStatus.setText(customer.affectiveStatus);
        } else {
            mTxtEmotionStatus.setVisibility(View.GONE);
        }

        // Sex "0" takes the female branch; online status, goddess count and the voice label are
        // only filled there.
        if ("0".equals(customer.sex)) {
            //女神
            showFemaleLayout();

            //在线状态
            if (!TextUtils.isEmpty(customer.isOnline) && customer.isOnline.equals("2")) {
                mTxtOnline.setText(R.string.txt_status_online);
            } else if (!TextUtils.isEmpty(customer.isOnline)) {
                mTxtOnline.setText(R.string.txt_status_offline);
            }

            if (!TextUtils.isEmpty(customer.goddessCnt)) {
                mTxtGoddessCount.setText("(" + customer.goddessCnt + ")");
            } else {
                mTxtGoddessCount.setText("(0)");
            }


            // The voice label needs both the seconds and the url: tapeSecond "8" shows "(8秒)".
            // Otherwise the whole label is hidden, so a url alone gives no play button.
            if (!TextUtils.isEmpty(customer.tapeSecond) && !TextUtils.isEmpty(customer.tapeUrl)) {
                mTxtVoiceLength.setText("(" + customer.tapeSecond + "秒)");
            } else {
                mLlVoiceLabel.setVisibility(View.GONE);
            }

        } else {
            //男神
            showMaleLayout();
        }

        // The moment section is hidden for both sexes; openDynamics is still reachable through the
        // dynamics grid click.
        mRlMoment.setVisibility(View.GONE);


        if (TextUtils.isEmpty(customer.voicePrice)) {
            mTxtAudioPrice.setText("");
        } else {
            // The price is parsed as a double and truncated toward zero by the int cast, so "12.9"
            // shows "12".
            mTxtAudioPrice.setText("" + (int) Double.parseDouble(customer.voicePrice));
        }

        // No removal on the first build; removal only happens when an AccessEvent arrives.
        refreshAccessList(false);

        // Both fan labels get the same text; the male or female layout decides which one is
        // visible.
        if (!TextUtils.isEmpty(customer.fansCnt)) {
            mTxtFansCount.setText("(" + customer.fansCnt + ")");
            mTxtFansCountMale.setText("(" + customer.fansCnt + ")");
        } else {
            mTxtFansCount.setText("(0)");
            mTxtFansCountMale.setText("(0)");
        }

        //基本信息
        //星座
        if (TextUtils.isEmpty(customer.constellation)) {
            mTxtConstellation.setText("火星座");
        } else {
            mTxtConstellation.setText(customer.constellation);
        }
        //性别
        if ("0".equals(customer.sex)) {
            mTxtSex.setText(R.string.txt_female);
        } else {
            mTxtSex.setText(R.string.txt_male);
        }
        //年龄
        if (TextUtils.isEmpty(customer.age) || "0".equals(customer.age)) {
            mTxtAge.setVisibility(View.GONE);
        } else {
            mTxtAge.setText(customer.age + context.getString(R.string.text_sui));
        }
        //距离
        if (TextUtils.isEmpty(customer.distance)) {
            mTxtDistance.setText("隐私");
        } else {
            mTxtDistance.setText(customer.distance + "km");
        }
        if ("0".equals(customer.privacyFlag)) {
            mTxtDistance.setText("隐私");
        }

        // Same truncation as the audio price, for example "30.5" shows "30"; an empty price hides
        // the label instead of blanking it.
        if (!TextUtils.isEmpty(customer.price)) {
            mTxtVideoPrice.setText("" + (int) Double.parseDouble(customer.price));
        } else {
            mTxtVideoPrice.setVisibility(View.GONE);
        }


        //设置聊天技能
        refreshChatSkills();
        // Only sex "0" and "1" set the signature, either to the motto or to the no-signature
        // string; any other sex value leaves the layout text.
        if ("0".equals(customer.sex) && !TextUtils.isEmpty(customer.motto)) {
            mStvSignature.setText(customer.motto);
        } else
            //女用户没写签名
            if ("0".equals(customer.sex) && TextUtils.isEmpty(customer.motto)) {
                mStvSignature.setText(context.getString(R.string.text_person_no_write2));
            } else {
                //男用户写了签名
                if ("1".equals(customer.sex) && !TextUtils.isEmpty(customer.motto)) {
                    mStvSignature.setText(customer.motto);
                } else
                    //男用户没写签名
                    if ("1".equals(customer.sex) && TextUtils.isEmpty(customer.motto)) {
                        mStvSignature.setText(context.getString(R.string.text_person_no_write2));
                    }
            }


        refreshPersonalInfo();


        if (!TextUtils.isEmpty(customer.rateOfCall)) {
            mTxtRateOfCall.setText(customer.rateOfCall + "%");
        }

        if (!TextUtils.isEmpty(customer.rateOfPraise)) {
            mTxtRateOfEvaluate.setText(customer.rateOfPraise + "%");
        }

        //给文本添加下划线
        mTxtRateOfEvaluate.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        txtEvaluateLabel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);


        refreshGiftView();

        refreshDynamics();

        // The header uses privateAlbum.size, the full album count, while refreshPrivatePhotos
        // shows at most four thumbnails; an empty or missing list shows the placeholder instead.
        if (personalDetail.privateAlbum == null || personalDetail.privateAlbum.albumPriFlag == null || personalDetail.privateAlbum.albumPriFlag.size() <= 0) {
            txtPrivateAlbumCount.setText(context.getString(R.string.txt_girl_private_pic) + "(0)");
            imgNoPrivateImg.setVisibility(View.VISIBLE);
            mGvPersonalPhoto.setVisibility(View.GONE);
        } else {
            txtPrivateAlbumCount.setText(context.getString(R.string.txt_girl_private_pic) + "(" + personalDetail.privateAlbum.size + ")");
            refreshPrivatePhotos();
        }

        goddessStatus = customer.isGoddess;
        if ("1".equals(goddessStatus)) {
            mCbAddGoddess.setImageResource(R.drawable.ic_add_goddess_checked);
        } else {
            mCbAddGoddess.setImageResource(R.drawable.ic_add_goddess);
        }
        // Relations 1 and 2 show the checked icon and the "followed" label; every other value
        // shows the unfollowed state.
        if (relation == FOLLOWING_RELATION || relation == FOLLOWED_RELATION) {
            mCbAddFans.setImageResource(R.drawable.ic_home_pager_follow_checked);
            mTxtFollow.setVisibility(View.VISIBLE);
            mTxtUnFollow.setVisibility(View.GONE);
        } else {
            mCbAddFans.setImageResource(R.drawable.ic_home_pager_follow);
            mTxtFollow.setVisibility(View.GONE);
            mTxtUnFollow.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Public setter that a host can call at any time; the null check covers calls made before the
     * views are bound or after they are released.
     */
    public void setVideoPrice(String videoPrice) {
        if (mTxtVideoPrice != null) {
            mTxtVideoPrice.setText(videoPrice);
        }
    }

    public void setAudioPrice(String audioPrice) {
        if (mTxtAudioPrice != null) {
            mTxtAudioPrice.setText(audioPrice);
        }
    }

    /**
     * Needs context and the bound views, so it must run after view binding; it runs before any
     * data checks, so the layout params exist even when there is no bean.
     */
    private void initViews() {
        blurTransform = new BlurTransformation(context, 20, 0, 180);
        blurTransform.setBlurType(1);
        screenWidth = ScreenUtil.getScreenWidth(context);
        initLayoutParams();
        // Both flags are passed, but the resize only depends on the measured size of the bottom
        // block.
        resizeBottomLayout(true, true);


    }

    /**
     * The casts require imgBottomBg and viewCoverBg to sit in a RelativeLayout, and
     * rlBottomUserInfo in a FrameLayout, in the inflated layout.
     */
    private void initLayoutParams() {
        bottomBgParams = (RelativeLayout.LayoutParams) imgBottomBg.getLayoutParams();
        coverParams = (RelativeLayout.LayoutParams) viewCoverBg.getLayoutParams();
        bottomInfoParams = (FrameLayout.LayoutParams) rlBottomUserInfo.getLayoutParams();

    }

    /**
     * Public entry for the host to set the blurred background. The request is skipped off the main
     * thread or while the fragment is not added, because Glide.with(getActivity()) needs an
     * attached activity. The url gets IMAGE_URL_SUFFIX appended, then it is blurred and cropped.
     */
    public void loadBottomBackground(final String url) {
        // 确定在UI线程启动时才加载
        if (Util.isOnMainThread()) {
            if (isAdded()) {
                Glide.with(getActivity())
                        .load(url + ApiUrlConfig.IMAGE_URL_SUFFIX)
                        .bitmapTransform(blurTransform, new CropTransformation(context))
                        .into(imgBottomBg);

            }

        }

    }

    /**
     * 如果收到新的礼物赠送，动态更新礼物列表
     */
    @Subscribe
    public void onGiftSent(final GiftSumEvent event) {
        // alreadyListed becomes true when the gift id is already in the list. That entry's giftSum then
        // goes up by one, for example "3" to "4", and an empty sum counts as "0". Only the header
        // count and the list passed to GiftShowListActivity change; the grid adapter is not
        // rebuilt.
        if (giftList == null) {
            giftList = new ArrayList<>();
        }
        boolean alreadyListed = false;
        for (int i = 0; i < giftList.size(); i++) {
            if (!giftList.get(i).id.equals(event.id)) continue;
            alreadyListed = true;
            //本地数字加一
            String giftSum = giftList.get(i).giftSum;
            int tmpGiftSum = Integer.parseInt(TextUtils.isEmpty(giftSum) ? "0" : giftSum) + 1;
            giftList.get(i).giftSum = tmpGiftSum + "";
            break;
        }
        if (!alreadyListed) {
            //本地列表中没有这个礼物，添加进去
            giftList.add(event.giftBean);
        }
        // giftTotal rises by exactly one per event, whether the gift was merged or appended. Sex
        // "1" uses the sent-gift label and any other value the received-gift label.
        giftTotal++;
        if ("1".equals(customer.sex)) {
            txtReceiveGiftCount.setText(context.getString(R.string.txt_send_gift_mount) + "(" + giftTotal + ")");
        } else {
            txtReceiveGiftCount.setText(context.getString(R.string.txt_receive_gift_count) + "(" + giftTotal + ")");
        }

    }

    /**
     * 设置礼物墙的内容
     */
    private void refreshGiftView() {
        // Replaces giftList with the bean's list, so a rebuild drops any gifts that onGiftSent
        // added earlier.
        giftList = (ArrayList<GiftBean>) this.personalDetail.giftList;

        //收礼数量显示
        if ("1".equals(customer.sex) && "0".equals(customer.giftDisplayFlag) && !customer.customerId.equals(FolkApplication.tokenCustomerId)) {
            mImgNoGift.setVisibility(View.VISIBLE);
            mGvReceiveGift.setVisibility(View.GONE);
            if ("1".equals(customer.sex)) {
                mImgNoGift.setText(R.string.txt_gift_no_permission_one);
                txtReceiveGiftCount.setText(context.getString(R.string.txt_send_gift_mount) + "(0)");
            } else {
                mImgNoGift.setText(R.string.txt_gift_no_permission);
                txtReceiveGiftCount.setText(context.getString(R.string.txt_receive_gift_count) + "(0)");
            }
        } else {
            //有权限查看
            if (giftList != null && giftList.size() > 0) {
                // Unparseable sums are skipped: giftSum values "3", "x" and "2" give a total of 5.
                giftTotal = 0;
                for (GiftBean giftBean : giftList) {
                    try {
                        giftTotal = giftTotal + Integer.parseInt(giftBean.giftSum);
                    } catch (Exception e) {

                    }
                }
                if ("1".equals(customer.sex)) {
                    txtReceiveGiftCount.setText(context.getString(R.string.txt_send_gift_mount) + "(" + giftTotal + ")");
                } else {
                    txtReceiveGiftCount.setText(context.getString(R.string.txt_receive_gift_count) + "(" + giftTotal + ")");
                }
            } else {
                if ("1".equals(customer.sex)) {
                    txtReceiveGiftCount.setText(context.getString(R.string.txt_send_gift_mount) + "(0)");
                } else {
                    txtReceiveGiftCount.setText(context.getString(R.string.txt_receive_gift_count) + "(0)");
                }
            }

            // The grid fits four 50dp cells with three 20dp gaps and is 40dp high. At density 2
            // that is 100*4 + 40*3 = 520px wide and 80px high.
            imageSize = ScreenUtil.dp2px(context, 50);
            int imgHeight = DensityUtil.dip2px(context, 40);
            int gridWidth = imageSize * 4 + ScreenUtil.dp2px(context, 20) * 3;
            RelativeLayout.LayoutParams gridParams = (RelativeLayout.LayoutParams) mGvReceiveGift.getLayoutParams();
            gridParams.width = gridWidth;
            gridParams.height = imgHeight;
            mGvReceiveGift.setLayoutParams(gridParams);
            mGvReceiveGift.setColumnWidth(imageSize);
            //获取数据库中的礼物数据，多于4个时只取前4个
            GiftDao giftDao = new GiftDao(context);
            List giftBinList = giftDao.queryAll();
            List tmpGifts = new ArrayList();
            if (giftBinList != null && giftBinList.size() > 4) {
                for (int i = 0; i < giftBinList.size(); i++) {
                    if (i < 4) {
                        tmpGifts.add(giftBinList.get(i));
                    }
                }
            }
            GiftAdapter giftItemAdapter = new GiftAdapter(mGvReceiveGift,
                    tmpGifts, R.layout.layout_receive_gift_item);
            mGvReceiveGift.setAdapter(giftItemAdapter);
        }


    }

    /**
     * Only called when the album list is non-empty, so presonalPhotosSize is at least one and the
     * gap term (size - 1) never goes negative here.
     */
    private void refreshPrivatePhotos() {
        imgNoPrivateImg.setVisibility(View.GONE);
        List<PrivatePhotoBean> privatePhotoBeans = this.personalDetail.privateAlbum.albumPriFlag;
        List<PrivatePhotoBean> tempPrivatePhotoBeans = new ArrayList<PrivatePhotoBean>();
        for (int i = 0; i < privatePhotoBeans.size(); i++) {
            // i <= 3 keeps indexes 0 to 3, so at most four photos are shown.
            if (i <= 3) {
                PrivatePhotoBean privatePhotoBean = privatePhotoBeans.get(i);
                tempPrivatePhotoBeans.add(privatePhotoBean);
            }
        }

        int presonalPhotosSize = tempPrivatePhotoBeans.size();
        imageSize = ScreenUtil.dp2px(context, 50);
        // Width is the cells plus 10dp gaps: three photos at density 2 give 100*3 + 2*20 = 340px,
        // which makes the grid hug its items instead of filling the row.
        int gridWidth = imageSize * presonalPhotosSize + (presonalPhotosSize - 1) * ScreenUtil.dp2px(context, 10);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mGvPersonalPhoto.getLayoutParams();
        lp.width = gridWidth;
        lp.height = imageSize;
        mGvPersonalPhoto.setLayoutParams(lp);
        mGvPersonalPhoto.setColumnWidth(imageSize);
        mGvPersonalPhoto.setHorizontalSpacing(ScreenUtil.dp2px(context, 10));
        PrivatePhotoAdapter privatePhotoAdapter = new PrivatePhotoAdapter(mGvPersonalPhoto,
                tempPrivatePhotoBeans, R.layout.layout_gv_private_pic_item);
        mGvPersonalPhoto.setAdapter(privatePhotoAdapter);
    }

    /**
     * Shared by the private-album strip and the dynamics strip. Each item is drawn by who is
     * viewing and by its flag.
     */
    private class PrivatePhotoAdapter extends CommonListAdapter<PrivatePhotoBean> {

        public PrivatePhotoAdapter(AbsListView absListView, List<PrivatePhotoBean> mDatas, int itemLayoutId) {
            super(absListView, mDatas, itemLayoutId);
        }

        @Override
        public void convert(ListItemHolder helper, PrivatePhotoBean item, boolean select, int position) {
            super.convert(helper, item, select, position);
            // The owner sees every photo unblurred and unlocked. The id comparison only runs when
            // FolkApplication.ub is not null.
            if (FolkApplication.ub != null && FolkApplication.tokenCustomerId.equals(customer.customerId)) {
                //本人查看
                helper.getView(R.id.img_private_pic_lock).setVisibility(View.GONE);
                glideManager.load(item.url)
                        .override(ScreenUtil.dp2px(mContext, 50), ScreenUtil.dp2px(mContext, 50)).centerCrop()
                        .dontAnimate()
                        .placeholder(R.drawable.ic_feed_load_failed)
                        .error(R.drawable.ic_feed_load_failed)
                        .into((ImageView) helper.getView(R.id.img_private_pic_item));
            } else if ("0".equals(item.flag)) {
                // Flag "0" shows the lock and a heavily blurred image. Flags other than "0" and
                // "1" leave the item view as it was inflated or recycled.
                if (glideManager != null) { // 可能为空
                    helper.getView(R.id.img_private_pic_lock).setVisibility(View.VISIBLE);
                    Glide.with((Context) activity).load(item.url)
                            .centerCrop()
                            .transform(new BlurTransformationNo(activity, 80))
                            .crossFade()
                            .dontAnimate()
                            .placeholder(R.drawable.ic_feed_load_failed)
                            .error(R.drawable.ic_feed_load_failed)
                            .into((ImageView) helper.getView(R.id.img_private_pic_item));
                }
            } else if ("1".equals(item.flag)) {
                helper.getView(R.id.img_private_pic_lock).setVisibility(View.GONE);
                if (glideManager != null) { // 可能为空
                    glideManager.load(item.url)
                            .override(ScreenUtil.dp2px(mContext, 50), ScreenUtil.dp2px(mContext, 50)).centerCrop()
                            .dontAnimate()
                            .placeholder(R.drawable.ic_feed_load_failed)
                            .error(R.drawable.ic_feed_load_failed)
                            .into((ImageView) helper.getView(R.id.img_private_pic_item));
                }
            }
        }
    }

    /**
     * The header shows action.size, the total count, while the strip keeps indexes 0 to 5, so at
     * most six items.
     */
    private void refreshDynamics() {
        if (personalDetail.action == null || personalDetail.action.actionPriFlag == null || personalDetail.action.actionPriFlag.size() == 0) {
            mGvPersonalDynamic.setVisibility(View.GONE);
            imgNoMomentImg.setVisibility(View.VISIBLE);
            txtDynamicCount.setText(context.getString(R.string.txt_personal_msg) + "(0)");
        } else {
            txtDynamicCount.setText(context.getString(R.string.txt_personal_msg) + "(" + personalDetail.action.size + ")");
            imgNoMomentImg.setVisibility(View.GONE);
            mGvPersonalDynamic.setVisibility(View.VISIBLE);
            List<PrivatePhotoBean> privatePhotoBeans = personalDetail.action.actionPriFlag;
            List<PrivatePhotoBean> tempPrivatePhotoBeans = new ArrayList<PrivatePhotoBean>();
            for (int i = 0; i < privatePhotoBeans.size(); i++) {
                if (i <= 5) {
                    PrivatePhotoBean privatePhotoBean = privatePhotoBeans.get(i);
                    tempPrivatePhotoBeans.add(privatePhotoBean);
                }
            }

            int presonalPhotosSize = tempPrivatePhotoBeans.size();
            imageSize = ScreenUtil.dp2px(context, 50);
            // Six items at density 2 give 100*6 + 5*20 = 700px.
            int gridWidth = imageSize * presonalPhotosSize + (presonalPhotosSize - 1) * ScreenUtil.dp2px(context, 10);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mGvPersonalDynamic.getLayoutParams();
            lp.width = gridWidth;
            lp.height = imageSize;
            mGvPersonalDynamic.setLayoutParams(lp);
            mGvPersonalDynamic.setColumnWidth(imageSize);
            mGvPersonalDynamic.setHorizontalSpacing(ScreenUtil.dp2px(context, 10));
            PrivatePhotoAdapter dynamicAdapter = new PrivatePhotoAdapter(mGvPersonalDynamic,
                    tempPrivatePhotoBeans, R.layout.layout_gv_private_pic_item);
            mGvPersonalDynamic.setAdapter(dynamicAdapter);
        }
    }

    /**
     * Fills the text rows and PersonalInfoItem rows. An empty field leaves each PersonalInfoItem
     * at its layout default instead of writing a placeholder.
     */
    private void refreshPersonalInfo() {

        //家乡
        String nativePlace = customer.nativePlace;
        if (!TextUtils.isEmpty(nativePlace)) {
            mTxtOrigin.setText(nativePlace);
        } else {
            mTxtOrigin.setText(R.string.txt_no_set);
        }


        //注册地
        String cityName = customer.cityName;
        if (TextUtils.isEmpty(cityName)) {
            mTxtRegisterLocation.setText(R.string.txt_no_set);
        } else if (!cityName.contains("null")) {
            cityName = cityName.replace(ResourceUtils.getString(context, R.string.txt_country) + "-", "");
            cityName = cityName.replace(ResourceUtils.getString(context, R.string.txt_out_country) + "-", "");
            cityName = cityName.replace(ResourceUtils.getString(context, R.string.txt_china) + "-", "");
            cityName = cityName.replace("--", "");
            mTxtRegisterLocation.setText(cityName);
        }
        else {
            cityName = cityName.replace(ResourceUtils.getString(context, R.string.txt_country) + "-", "");
            cityName = cityName.replace(ResourceUtils.getString(context, R.string.txt_out_country) + "-", "");
            cityName = cityName.replace(ResourceUtils.getString(context, R.string.txt_china) + "-", "");
            // The replacements run left to right. For example, "null-null" first loses "null-" to
            // become "null", then loses "null" to become empty, which falls back to txt_no_set.
            cityName = cityName.replace("--", "-").replace("null--", "").replace("null-", "").replace("null", "").replace("-null", "");
            if (!TextUtils.isEmpty(cityName)) {
                mTxtRegisterLocation.setText(cityName);
            } else {
                mTxtRegisterLocation.setText(R.string.txt_no_set);
            }
        }

        //所在地
        String location = customer.location;
        if (TextUtils.isEmpty(location)) {
            mTxtCurrentLocation.setText(R.string.txt_no_set);
        } else {
            mTxtCurrentLocation.setText(location);
        }


        //特征
        String feature = customer.feature;
        if (!TextUtils.isEmpty(feature)) {
            piCharacter.setValue(feature);
        }

        //才艺秀
        String talentShow = customer.talentShow;
        if (!TextUtils.isEmpty(talentShow)) {
            piSkill.setValue(talentShow);
        }

        //身高体重

        if (!TextUtils.isEmpty(customer.height) && !TextUtils.isEmpty(customer.weight)) {
            String heightWeight = customer.height + "cm/" + customer.weight + "kg";
            piHeight.setValue(heightWeight);
        }
        //胸围腰围臀围
        if (!TextUtils.isEmpty(customer.bust) && !TextUtils.isEmpty(customer.hips) && !TextUtils.isEmpty(customer.waist)) {
            String sw = customer.bust + "cm/" + customer.waist + "cm/" + customer.hips + "cm";
            piSw.setValue(sw);
        }

        //明星脸
        if (!TextUtils.isEmpty(customer.starFace)) {
            piStarFace.setValue(customer.starFace);
        }

        //约会意向
        isDate = customer.isDate;
        // "1", "0" and "2" set txtIsDate. Other non-empty values leave it unchanged, and an empty
        // value writes to piIsDate instead of txtIsDate.
        if (!TextUtils.isEmpty(isDate)) {
            if (isDate.equals("1")) {
                txtIsDate.setText("是");
            } else if (isDate.equals("0")) {
                txtIsDate.setText("否");
            } else if (isDate.equals("2")) {
                txtIsDate.setText("不介意");
            }
        } else {
            piIsDate.setValue("不介意");
        }


        //理想约会地点
        if (!TextUtils.isEmpty(customer.appearPlace)) {
            piLovePlace.setValue(customer.appearPlace);
        }
    }

    private void refreshChatSkills() {
        chatTheme = customer.chatTheme;
        if (!TextUtils.isEmpty(chatTheme)) {  // 有聊天主题则显示标签，没有则显示暂无信息
            txtChatSkill.setVisibility(View.GONE);
            // String.split drops trailing empty strings, so "a,b," gives two tags. An inner empty
            // entry such as "a,,b" still gives an empty tag.
            final String[] tags = chatTheme.split(",");
            mTagChatSkill.setAdapter(new TagAdapter(tags) {
                @Override
                public View getView(FlowLayout parent, int position, Object o) {
                    return createTagView(parent, position, (String) o);
                }

                public View createTagView(FlowLayout parent, int position, String tag) {
                    // Inflated against mTagChatSkill without attaching, because TagFlowLayout
                    // places the returned view itself; the layout root must be a TextView for the
                    // cast.
                    View tv = LayoutInflater.from(context)
                            .inflate(R.layout.layout_chat_skill, mTagChatSkill, false);
                    ((TextView) tv).setText(tag);
                    return tv;
                }

            });
        } else {
            mTagChatSkill.setVisibility(View.GONE);
            txtChatSkill.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新谁看过他的列表
     *
     * @param removeDeleted 是否移除已删除的记录
     */
    private void refreshAccessList(boolean removeDeleted) {
        List<AccessPhotoBean> accessList = personalDetail.accessList;
        if (accessList == null || accessList.size() <= 0) {
            //没有访问记录
            mGvWhoViewed.setVisibility(View.GONE);
            mTxtNoOneVied.setVisibility(View.VISIBLE);
        } else {
            if (removeDeleted && deletedAccessEvent != null) {
                // Only the first entry whose photo equals the event url is removed; break also
                // stops the loop before index shifting can skip an item.
                for (int i = 0; i < accessList.size(); i++) {
                    AccessPhotoBean accessPhoto = accessList.get(i);
                    if (accessPhoto.photo.equals(deletedAccessEvent.url)) {
                        accessList.remove(i);
                        break;
                    }
                }
            }
            List<AccessPhotoBean> tempAccessList = new ArrayList<>();
            // The break comes after the add, when i > 2, so indexes 0 to 3 are copied: six
            // visitors show four.
            for (int i = 0; i < accessList.size(); i++) {
                AccessPhotoBean accessPhotoBean = accessList.get(i);
                tempAccessList.add(accessPhotoBean);
                if (i > 2) {
                    break;
                }

            }


            //有访问记录
            mGvWhoViewed.setVisibility(View.VISIBLE);
            mTxtNoOneVied.setVisibility(View.GONE);
            imageSize = ScreenUtil.dp2px(context, 50);
            DensityUtil.dip2px(context, 50);
            // Four visitors at density 2 give 4*100 + 3*20 = 460px; the height wraps the content.
            int width = imageSize * tempAccessList.size() + (tempAccessList.size() - 1) * ScreenUtil.dp2px(context, 10);
            RelativeLayout.LayoutParams gridParams = (RelativeLayout.LayoutParams) mGvWhoViewed.getLayoutParams();
            gridParams.width = width;
            gridParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mGvWhoViewed.setLayoutParams(gridParams);
            mGvWhoViewed.setColumnWidth(imageSize);
            GoddessAdapter goddessItemAdapter = new GoddessAdapter(mGvWhoViewed, tempAccessList,
                    R.layout.layout_goddess_item);
            mGvWhoViewed.setAdapter(goddessItemAdapter);
            // Any item opens the full AccessListActivity for this customer; the tapped position is
            // not used.
            mGvWhoViewed.setOnItemClickListener((parent, view, position, id) -> {
                Intent intent = new Intent(context, AccessListActivity.class);
                intent.putExtra("customerId", customer.customerId);
                intent.putExtra("sex", customer.sex);
                startActivity(intent);
            });
        }
    }

    /**
     * 男用户资料
     */
    @SuppressLint("SetTextI18n")
    private void showMaleLayout() {
        //谁看过他
        String accessCount = TextUtils.isEmpty(personalDetail.accessCount) ? "0" : personalDetail.accessCount;
        mTxtWhoVied.setText(getString(R.string.txt_who_viewed_him) + "(" + accessCount + ")");
        mTxtNoOneVied.setText(R.string.txt_no_viewed_hime);

        //男用户隐藏部分资料
        mTxtOnline.setVisibility(View.GONE);
        mLlOnLineStatus.setVisibility(View.GONE);
        mLlAudioPrice.setVisibility(View.GONE);
        mLlGoddessCount.setVisibility(View.GONE);
        mLlVoiceLabel.setVisibility(View.GONE);
        mRlPrivatePic.setVisibility(View.GONE);
        mRlMoment.setVisibility(View.GONE);
        mLlFansCount.setVisibility(View.GONE);
        mLlFansCountMale.setVisibility(View.VISIBLE);
        mLlRateOfCall.setVisibility(View.GONE);

        piSw.setVisibility(View.GONE);
        piStarFace.setVisibility(View.GONE);
        piHeight.setVisibility(View.GONE);

    }

    /**
     * Only unhides the goddess count and sets the her-wording; the other female sections keep
     * their layout visibility.
     */
    private void showFemaleLayout() {
        mLlGoddessCount.setVisibility(View.VISIBLE);
        //谁看过她
        String accessCount = TextUtils.isEmpty(personalDetail.accessCount) ? "0" : personalDetail.accessCount;
        mTxtWhoVied.setText(getString(R.string.txt_who_viewed_her) + "(" + accessCount + ")");
        mTxtNoOneVied.setText(R.string.txt_no_viewed_her);
    }

    @Override
    public void onFollowResult(BaseUrlBean result) {
        // code 0 means success, and relation flips by the transition table on the relation
        // constants; any other code only shows the network error toast.
        if (result.code == 0) {
            //取消关注
            if (relation == FOLLOWED_RELATION) {
                relation = DEFAULT_RELATION;
            } else if (relation == FOLLOWING_RELATION) {
                relation = RELATION_FOUR;
            } else if (relation == DEFAULT_RELATION) {
                //关注
                relation = FOLLOWING_RELATION;
            } else if (relation == RELATION_FOUR) {
                //关注
                relation = FOLLOWING_RELATION;
            }
            if ((relation == FOLLOWED_RELATION || relation == FOLLOWING_RELATION) && FolkApplication.ub != null) {
            }

            if (FolkApplication.ub != null) {
            }
            if (FolkApplication.ub == null) {
            }
            // Only a follow outcome (relation 1 or 2) updates the icon and labels. The fan count
            // is the bean's fansCnt plus one, so "10" shows "(11)". A parse failure skips the
            // toast but still switches the follow labels.
            if (relation != DEFAULT_RELATION && relation != RELATION_FOUR) {
                try {
                    mCbAddFans.setImageResource(R.drawable.ic_home_pager_follow_checked);
                    int tmpFans = Integer.parseInt(customer.fansCnt) + 1;
                    mTxtFansCount.setText("(" + tmpFans + ")");
                    mTxtFansCountMale.setText("(" + tmpFans + ")");
                    ToastUtil.showMessage(context, context.getString(R.string.txt_follow_success));
                } catch (Exception e) {

                }
                mTxtFollow.setVisibility(View.VISIBLE);
                mTxtUnFollow.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.showError(ResourceUtils.getString(context, R.string.toast_net_error_txt), context);
        }
    }

    /**
     * A transport failure from the presenter only shows the generic network error; relation and
     * the icons are unchanged.
     */
    @Override
    public void onRequestError(Call call, Exception e) {
        ToastUtil.showError(ResourceUtils.getString(context, R.string.toast_net_error_txt), context);
    }

    /**
     * Posting defers the measurement until the bottom block has been laid out, so getWidth and
     * getHeight are real sizes. The background image and the cover are then sized to match it
     * exactly.
     */
    public void resizeBottomLayout(boolean isImmediately, boolean needAnim) {
        if (rlBottomUserInfo != null) {
            rlBottomUserInfo.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the runnable because the view may have been unbound
                    // between posting and running.
                    if (rlBottomUserInfo != null) {
                        int bottomWidth = rlBottomUserInfo.getWidth();
                        bottomHeight = rlBottomUserInfo.getHeight();
                        bottomBgParams.height = bottomHeight;
                        bottomBgParams.width = bottomWidth;
                        coverParams.height = bottomHeight;
                        coverParams.width = bottomWidth;

                        imgBottomBg.setLayoutParams(bottomBgParams);
                        viewCoverBg.setLayoutParams(coverParams);
                    }

                }
            });
        }

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mGvPersonalPhoto.setOnItemClickListener((parent, view, position, id) -> openPrivatePhotos());
        mGvPersonalDynamic.setOnItemClickListener((parent, view, position, id) -> openDynamics());
        // The gift grid click blocks sex "1" with giftDisplayFlag "0" without the own-id exception
        // that the header click in setClickListener applies.
        mGvReceiveGift.setOnItemClickListener((parent, view, position, id) -> {
            if (customer == null) return;
            if ("1".equals(customer.sex) && "0".equals(customer.giftDisplayFlag)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("giftList", giftList);
            bundle.putString("sex", customer.sex);
            bundle.putString("targetId", customer.customerId);
            ActivityNavigator.start(context, GiftShowListActivity.class, bundle);
        });
    }

    /**
     * Butter Knife routes every listed view id here; each case below decides from customer,
     * relation and the static FolkApplication fields.
     */
    @OnClick({R.id.rl_moment_pic, R.id.rl_private_pic, R.id.cb_add_goddess, R.id.detial_change_follow_male,
            R.id.cb_add_fans, R.id.cb_home_pager_voice, R.id.rl_home_pager_received_gift, R.id.rl_who_viewed,
            R.id.img_home_pager_tips, R.id.ll_rate_of_evaluate})
    public void setClickListener(View view) {
        switch (view.getId()) {
            case R.id.rl_moment_pic:
                openDynamics();
                break;
            case R.id.rl_private_pic:
                openPrivatePhotos();
                break;
            case R.id.cb_add_goddess:
                if (redirectIfNotLoggedIn()) {
                    return;
                }
                // Only "0" sends a request, so once addGoddess sets "1", further taps do nothing.
                if ("0".equals(goddessStatus)) {
                    addGoddess();
                }
                break;

            case R.id.detial_change_follow_male:
                if (redirectIfNotLoggedIn()) {
                    return;
                }
                // Your own profile only shows a toast. Relations 1 and 2 send nothing, and
                // blackNameOff "3" sends nothing and explains why, so followOrUnfollow is only
                // reached from the other states.
                if (FolkApplication.tokenCustomerId.equals(customer.customerId)) {
                    ToastUtil.showMessage(context,"亲，自己不能关注自己。");
                } else if (relation == 1 || relation == 2 || "3".equals(customer.blackNameOff)
                        || FolkApplication.tokenCustomerId.equals(customer.customerId)) {
                    if ("3".equals(customer.blackNameOff)) {
                        ToastUtil.showMessage(activity, "您已被对方关小黑屋，暂时无法关注");
                    }
                } else {
                    followOrUnfollow();
                }
                break;
            case R.id.cb_add_fans:
                if (redirectIfNotLoggedIn()) {
                    return;
                }
                if (FolkApplication.tokenCustomerId.equals(customer.customerId)) {
                    ToastUtil.showMessage(context,"亲，自己不能关注自己。");
                } else if (relation == 1 || relation == 2 || "3".equals(customer.blackNameOff)) {
                    if ("3".equals(customer.blackNameOff)) {
                        ToastUtil.showMessage(activity, "您已被对方关小黑屋，暂时无法关注");
                    }
                } else {
                    followOrUnfollow();
                }
                break;
            case R.id.cb_home_pager_voice:
                long currentVoiceClickTime = Calendar.getInstance().getTimeInMillis();
                // The difference must be strictly greater than 1000ms: taps at 0 and 600ms accept
                // only the first, and a tap at 1200ms is accepted again.
                if (currentVoiceClickTime - lastVoiceClickTime > VOICE_CLICK_INTERVAL) {
                    lastVoiceClickTime = currentVoiceClickTime;
                    toggleVoice();
                }
                break;
            case R.id.rl_home_pager_received_gift:
                if (customer == null) return;
                // Same lock rule as refreshGiftView: a male profile with giftDisplayFlag "0" is
                // blocked unless it is the viewer's own.
                if ("1".equals(customer.sex) && "0".equals(customer.giftDisplayFlag) && !customer.customerId.equals(FolkApplication.tokenCustomerId)) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("giftList", giftList);
                bundle.putString("sex", customer.sex);
                bundle.putString("targetId", customer.customerId);
                ActivityNavigator.start(context, GiftShowListActivity.class, bundle);
                break;
            case R.id.rl_who_viewed:
                Intent intent = new Intent(context, AccessListActivity.class);
                intent.putExtra("customerId", customer.customerId);
                intent.putExtra("sex", customer.sex);
                startActivity(intent);
                break;
            case R.id.img_home_pager_tips:
                // Hides the tip and stores HOME_PAGER_TIPS_FLAG as true in preferences.
                mImgHomePagerTips.setVisibility(View.GONE);
                PrefsUtil.putBoolean(context, "HOME_PAGER_TIPS_FLAG", true);
                break;
            case R.id.ll_rate_of_evaluate:

                Bundle model = new Bundle();
                model.putString("customerId", customer.customerId);
                ActivityNavigator.start(getActivity(), UserVideoEvaluateActivity.class, model);
                break;
            default:
                break;
        }
    }

    /**
     * ActivityNavigator.isFastClick(1000) drops repeat taps. The ub and own-id checks are repeated
     * here, and the relation picks the presenter call. Values other than 0, 1, 2 and 4 send
     * nothing. The presenter reports back through onFollowResult.
     */
    private void followOrUnfollow() {
        if (!ActivityNavigator.isFastClick(1000)) {
            if (FolkApplication.ub == null) {
                startActivity(new Intent(context, LoginActivity.class));
            } else {
                if (FolkApplication.tokenCustomerId.equals(customer.customerId)) {
                    ToastUtil.showMessage(context,"亲，自己不能关注自己。");
                } else {
                    try {
                        if (relation == FOLLOWED_RELATION) {
                            followPresenter.unfollowFollowed(FolkApplication.tokenCustomerId, customer.customerId + "", this);
                        } else if (relation == FOLLOWING_RELATION) {
                            followPresenter.unfollow(FolkApplication.tokenCustomerId, customer.customerId + "", this);
                        } else if (relation == DEFAULT_RELATION || relation == RELATION_FOUR) {
                            followPresenter.follow(FolkApplication.tokenCustomerId, customer.customerId + "", this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Sends type "1", the viewer's id and the target id under the array-style key
     * "onCustomerIds[]". On success the count shown is goddessCnt plus one, so "5" becomes "(6)".
     */
    private void addGoddess() {
        if (FolkApplication.ub == null) {
            ActivityNavigator.start(context, LoginActivity.class, null);
        } else {
            String toCustomerId = customer.customerId;
            Map<String, String> params = new HashMap<>();
            params.put("type", "1");
            params.put("customerId", FolkApplication.tokenCustomerId);
            params.put("onCustomerIds[]", toCustomerId);
            postingApi.requestAddGoddess(params, this, new ApiCallback<List<PostingBean>>() {
                @Override
                public void onSuccess(List<PostingBean> result) {
                    goddessStatus = "1";
                    try {
                        mCbAddGoddess.setImageResource(R.drawable.ic_add_goddess_checked);
                        int goddessCount = Integer.parseInt(customer.goddessCnt) + 1;
                        mTxtGoddessCount.setText("(" + goddessCount + ")");
                    } catch (Exception e) {
                    }
                }


                @Override
                public void onError(String errorCode, String errorMsg) {
                    // The isAdded check keeps getString from running after the fragment has
                    // detached, since the callback can arrive late.
                    if (isAdded()) {
                        ToastUtil.showMessage(context, getString(R.string.toast_net_error_txt));
                    }
                }
            });

        }
    }

    /**
     * 没有登录就得跳转到登录界面
     */
    private boolean redirectIfNotLoggedIn() {
        boolean redirectFlag = false;
        if (FolkApplication.ub == null) {
            startActivity(new Intent(context, LoginActivity.class));
            redirectFlag = true;
        }
        return redirectFlag;
    }

    /**
     * 控制语音播放
     */
    private void toggleVoice() {
        // The playing flag and icon are set even when there is no tapeUrl, so the next tap then
        // goes to the pause branch.
        if (!isVoicePlaying) {
            isVoicePlaying = true;
            mImgHomePagerVoice.setImageResource(R.drawable.ic_home_pager_voice_checked);
            if(customer != null && !TextUtils.isEmpty(customer.tapeUrl)){
                MediaManager.playSound(customer.tapeUrl, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        stopVoice();
                    }
                });
            }


        } else {
            // Pause comes first, then stopVoice resets the icon and releases the player.
            MediaManager.pause();
            stopVoice();
        }
    }

    /**
     * Called from the playback completion listener as well. The null check skips the reset,
     * including releasing the player, once the view is gone.
     */
    private void stopVoice() {
        if (mImgHomePagerVoice != null) {
            mImgHomePagerVoice.setImageResource(R.drawable.ic_home_pager_voice);
            isVoicePlaying = false;
            MediaManager.release();
        }
    }

    /**
     * Returns early when customer is null. With FolkApplication.ub null it opens LoginActivity.
     * Your own id goes to PrivatePhotosActivity; any other user goes to GirlPrivatePicActivity
     * with the target id.
     */
    private void openPrivatePhotos() {
        if (customer == null) return;
        //查看私密照之前需要判断是否登陆
        if (FolkApplication.ub == null) {
            ActivityNavigator.start(context, LoginActivity.class, null);
        } else {
            //如果是查看自己的私密照，需要走到另外一个界面
            if (FolkApplication.tokenCustomerId.equals(customer.customerId)) {
                ActivityNavigator.start(context, PrivatePhotosActivity.class, null);
            } else {
                Bundle args = new Bundle();
                args.putString("targetCustomerId", customer.customerId);
                ActivityNavigator.start(context, GirlPrivatePicActivity.class, args);
            }
        }
    }

    /**
     * Opens the dynamics list for this customer with isMoreDynamic set to false.
     */
    private void openDynamics() {
        if (customer == null) return;
        Bundle args = new Bundle();
        args.putString("targetCustomerId", customer.customerId);
        args.putBoolean("isMoreDynamic", false);
        ActivityNavigator.start(context, PersonalDynamicsActivity.class, args);
    }


    /**
     * Pairs with the register call in initData, so events stop once the views that the handlers
     * touch are gone.
     */
    @Override
    public void onDestroyView() {
        //反注册eventBus
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }



    @Subscribe
    public void onEventThread(AccessEvent event) {
        LogUtil.d("EventBus---收到删除访问记录通知");
        // Ignored while detached. Otherwise the event is stored first, because
        // refreshAccessList(true) reads deletedAccessEvent to find the visitor to remove.
        if (!isAdded()) return;
        deletedAccessEvent = event;
        refreshAccessList(true);
    }
}
