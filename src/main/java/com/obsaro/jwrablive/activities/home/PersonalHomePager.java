/*
 * Fills a scrolling profile page, which already exists as a view tree, from one
 * PersonalDetailBean. bind() is the entry point: it stores the Glide RequestManager, looks up
 * every widget, sizes the header and blurred-cover layout, then runs fillUserInfo. fillUserInfo
 * branches on customer.sex and on the logged-in user held in FolkApplication, and calls one filler
 * per section: photos, details, gifts, moments, private album, viewers and job places. The fillers
 * share the customer, requestManager and itemWidth fields, and the layout-param objects cached for
 * the runnables that resize the cover once views are measured.
 */
package com.obsaro.jwrablive.activities.home;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.RequestManager;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.GiftAdapter;
import com.obsaro.jwrablive.adapter.item.GoddessAdapter;
import com.obsaro.jwrablive.adapter3.StoreAdapter;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.activities.message.ImageDisplayActivity;
import com.obsaro.jwrablive.activities.recreation.RecreationDetailActivity;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.AccessPhotoBean;
import com.obsaro.jwrablive.bean.CustomerBean;
import com.obsaro.jwrablive.bean.GiftBean;
import com.obsaro.jwrablive.bean.JobPlaceBean;
import com.obsaro.jwrablive.bean.PrivatePhotoBean;
import com.obsaro.jwrablive.bean.homepager.PersonalDetailBean;
import com.obsaro.jwrablive.notification.GiftCache;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.widgets.AutoScrollViewPager;
import com.obsaro.jwrablive.widgets.ListViewForScrollView;
import com.obsaro.jwrablive.widgets.PersonalInfoItem;
import com.obsaro.jwrablive.widgets.flowlayout.FlowLayout;
import com.obsaro.jwrablive.widgets.flowlayout.TagAdapter;
import com.obsaro.jwrablive.widgets.flowlayout.TagFlowLayout;
import com.obsaro.jwrablive.widgets.roundconner.BlurTransformation;
import com.obsaro.jwrablive.widgets.springview.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropTransformation;

public class PersonalHomePager {
    private TextView tvEmotionStatus;

    private TextView tvUserName;

    private TextView tvCustomerId;

    private TextView tvPersonalLocation;

    private TagFlowLayout chatSkillFlow;
     private ImageView bgImage, bottomBgImage, imgDetailSelf;

    private View rootView;

    private ScrollView scrollView;

    private Activity activity;

    private AutoScrollViewPager photoPager;

    private TextView tvPhotoCount;

    private TextView tvConstellation;

    private TextView tvSex;

    private TextView tvSignature, tvSignatureLabel;

    private TextView tvAge;

    private TextView tvPrice, tvRateOfCall, tvRateOfEvaluate;

    private LinearLayout llDots;

    private TextView tvDistance;

    /**
     * Header photo URLs in pager order: the avatar first, then the album entries. The image viewer
     * receives this same list when a page is tapped.
     */
    private ArrayList<String> photoUrls;

    private TextView tvOrigin;

    private TextView tvCurrentLocation;

    private TextView tvReceiveGiftCount, tvPersonDynamic, tvPersonPrivate;


    private TextView tvFansCount,tvFansCountMale;

    private GridView gvMomentPics, gvPersonalPic, gvReceiveGift;

    private TextView tvNoMomentImg, tvNoPrivateImg, tvNoGift;

    private TextView tvOnlineStatus;

    /**
     * Source bean handed in by the constructor; every filler reads from it, and
     * fillWhoViewed(true) can remove entries from its accessList.
     */
    private PersonalDetailBean detail;

    private TextView tvPersonalJob1, tvPersonalJob,tvVideoChatLabel;

    private TextView tvGoddessCount ,tvAudioPrice;

    private LinearLayout llGoddessCount, llFansCount, llVoiceLabel,llAudioPrice,llFansCountMale;

    private RelativeLayout rlMomentPic, rlPrivatePic, rlChatSkill, rlWhoViewed, rlReceivedGift;

    private RelativeLayout rlLocationInfo, rlBottomInfo,rlAudioChat;

    private LinearLayout llVideoPrice, llJobPlace;

    private TextView tvVoiceLength;

    /**
     * Set from detail.customerInfo in fillUserInfo and read by all later fillers and by
     * PrivatePhotoAdapter, so no filler may run before fillUserInfo has assigned it.
     */
    private CustomerBean customer;

    private FrameLayout homeBgFrame;

    private View viewDivider, coverView;

    private String chatTheme, dateFlag;

    private GridView gvWhoViewed;

    private TextView tvWhoViewed, tvNoWhoViewed;

    private LinearLayout llRateOfEvaluate,llRateOfCall;

    /**
     * Side length in pixels of the square header frame, taken from ScreenUtil.getScreenSize.
     */
    private int screenSize;
    private TextView tvReceiveGiftTips;
    private ListViewForScrollView lvJobPlace;

    private PersonalInfoItem characterItem, skillItem, heightItem, waistItem, starFaceItem, isDateItem, lovePlaceItem;

    private RelativeLayout rlVideoChat;
    /**
     * Every job place from the bean, before filtering on showFlag.
     */
    private List<JobPlaceBean> customerJobs;
    private View footerView;
    /**
     * Backing list of jobPlaceAdapter: one entry while the "more" footer is shown, all visible
     * entries after it is clicked. Item clicks index into this list.
     */
    private List<JobPlaceBean> displayedJobs;
    private StoreAdapter jobPlaceAdapter;

    /**
     * Extra height added to or taken from the bottom panel by updateCoverHeight; it is lazily set
     * to the signature's measured height while it is still 0 or less.
     */
    private int scrollOffset = 0;

    /**
     * Only stores references; no view is touched until bind() runs.
     */
    public PersonalHomePager(Activity activity, View rootView, PersonalDetailBean detail,Context context) {
        this.rootView = rootView;
        this.activity = activity;
        this.detail = detail;
        this.context=context;
    }

    /**
     * 绑定
     */
    public void bind(RequestManager requestManager) {
        // Stored before anything else because setupPhotos and PrivatePhotoAdapter load every image
        // through it and skip or clear loads when it is null.
        this.requestManager = requestManager;
        // Must run first: initLayoutParams and fillUserInfo dereference the widget fields it
        // assigns.
        findViews();

        // Runs before the data is filled so that the cover layout params are cached before any
        // posted relayout writes into them.
        initLayoutParams();

        fillUserInfo();

    }

    private void findViews() {

        tvUserName = (TextView) rootView.findViewById(R.id.txt_home_pager_user_name);
        photoPager = (AutoScrollViewPager) rootView.findViewById(R.id.asv_home_page);
        bgImage = (ImageView) rootView.findViewById(R.id.img_home_pager_bg);
        homeBgFrame = (FrameLayout) rootView.findViewById(R.id.fl_home_bg);
        rlLocationInfo = (RelativeLayout) rootView.findViewById(R.id.rl_location_info);
        rlBottomInfo = (RelativeLayout) rootView.findViewById(R.id.rl_bottom_user_info);
        tvCustomerId = (TextView) rootView.findViewById(R.id.txt_customer_id);
        llDots = (LinearLayout) rootView.findViewById(R.id.ll_dot);
        bottomBgImage = (ImageView) rootView.findViewById(R.id.img_bottom_bg);
        coverView = rootView.findViewById(R.id.view_cover_bg);
        tvPhotoCount = (TextView) rootView.findViewById(R.id.txt_pic_mount);
        chatSkillFlow = (TagFlowLayout) rootView.findViewById(R.id.tag_chat_skill);
        tvConstellation = (TextView) rootView.findViewById(R.id.txt_home_pager_constellation);
        tvSex = (TextView) rootView.findViewById(R.id.txt_home_pager_sex);
        tvAge = (TextView) rootView.findViewById(R.id.txt_home_pager_age);
        tvDistance = (TextView) rootView.findViewById(R.id.txt_personal_distance);
        tvPrice = (TextView) rootView.findViewById(R.id.txt_personal_price);
        tvSignature = (TextView) rootView.findViewById(R.id.txt_personal_signature);
        tvSignatureLabel = (TextView) rootView.findViewById(R.id.txt_signature_label);

        tvOrigin = (TextView) rootView.findViewById(R.id.txt_personal_origin);
        tvPersonalLocation = (TextView) rootView.findViewById(R.id.txt_personal_location);
        tvCurrentLocation = (TextView) rootView.findViewById(R.id.txt_current_location);
        tvRateOfCall = (TextView) rootView.findViewById(R.id.txt_personal_rate_of_call);
        tvRateOfEvaluate = (TextView) rootView.findViewById(R.id.txt_personal_rate_of_evaluate);

        gvMomentPics = (GridView) rootView.findViewById(R.id.multi_img);//动态照片
        // The grids inside the scroll view are made non-focusable, while setupPhotos later gives
        // focus to the photo pager.
        gvMomentPics.setFocusable(false);
        gvPersonalPic = (GridView) rootView.findViewById(R.id.gv_personal_pic);//个人相册照片
        gvPersonalPic.setFocusable(false);
        tvNoMomentImg = (TextView) rootView.findViewById(R.id.img_no_moment_img);
        tvNoPrivateImg = (TextView) rootView.findViewById(R.id.img_no_private_img);

        scrollView = (ScrollView) rootView.findViewById(R.id.sv_home_pager);
        tvReceiveGiftCount = (TextView) rootView.findViewById(R.id.txt_receive_gift_count);  //礼物收到礼物数量
        tvPersonDynamic = (TextView) rootView.findViewById(R.id.txt_person_dynamic); //ta的动态
        tvPersonPrivate = (TextView) rootView.findViewById(R.id.txt_person_private); //ta的私密相册
        gvReceiveGift = (GridView) rootView.findViewById(R.id.multi_receive_gift);//收到的礼物
        gvReceiveGift.setFocusable(false);
        tvNoGift = (TextView) rootView.findViewById(R.id.img_no_gift);//没有收到礼物
        tvPersonalJob1 = (TextView) rootView.findViewById(R.id.txt_personal_job_1);//职业1
        tvPersonalJob = (TextView) rootView.findViewById(R.id.txt_personal_job);//职业
        tvGoddessCount = (TextView) rootView.findViewById(R.id.txt_goddess_count);//女神数量
        tvFansCount = (TextView) rootView.findViewById(R.id.txt_fans_count);
        tvVoiceLength = (TextView) rootView.findViewById(R.id.txt_voice_length);//语音长度
        tvOnlineStatus = (TextView) rootView.findViewById(R.id.txt_home_pager_is_online);//在线状态
        llVideoPrice = (LinearLayout) rootView.findViewById(R.id.ll_video_price);//视频价格
        llGoddessCount = (LinearLayout) rootView.findViewById(R.id.ll_goddess_count);
        llFansCount = (LinearLayout) rootView.findViewById(R.id.ll_fans_count);//粉丝数量
        llVoiceLabel = (LinearLayout) rootView.findViewById(R.id.ll_voice_label);//HIS的声音
        rlMomentPic = (RelativeLayout) rootView.findViewById(R.id.rl_moment_pic);//HIS的动态
        rlPrivatePic = (RelativeLayout) rootView.findViewById(R.id.rl_private_pic);
        viewDivider = rootView.findViewById(R.id.view_divider_one);
        tvVideoChatLabel = (TextView) rootView.findViewById(R.id.txt_video_chat_label);
        rlVideoChat = (RelativeLayout) rootView.findViewById(R.id.rl_video_chat);
        llFansCountMale = (LinearLayout) rootView.findViewById(R.id.ll_fans_count_male);
        llRateOfEvaluate = (LinearLayout) rootView.findViewById(R.id.ll_rate_of_evaluate);
        llRateOfCall = (LinearLayout) rootView.findViewById(R.id.ll_rate_of_call);
        tvFansCountMale = (TextView) rootView.findViewById(R.id.txt_fans_count_male);
        imgDetailSelf = (ImageView) rootView.findViewById(R.id.img_detail_self);//自拍

        rlWhoViewed = (RelativeLayout) rootView.findViewById(R.id.rl_who_viewed);//谁看过他
        characterItem = (PersonalInfoItem) rootView.findViewById(R.id.pi_character);//性格
        skillItem = (PersonalInfoItem) rootView.findViewById(R.id.pi_skill);
        heightItem = (PersonalInfoItem) rootView.findViewById(R.id.pi_height);
        waistItem = (PersonalInfoItem) rootView.findViewById(R.id.pi_sw);
        starFaceItem = (PersonalInfoItem) rootView.findViewById(R.id.pi_star_face);//明星脸
        isDateItem = (PersonalInfoItem) rootView.findViewById(R.id.pi_isDate);
        lovePlaceItem = (PersonalInfoItem) rootView.findViewById(R.id.pi_lovePlace);

        tvWhoViewed = (TextView) rootView.findViewById(R.id.txt_who_viewed);
        tvNoWhoViewed = (TextView) rootView.findViewById(R.id.img_no_who_viewed);

        gvWhoViewed = (GridView) rootView.findViewById(R.id.gv_who_viewed);

        rlChatSkill = (RelativeLayout) rootView.findViewById(R.id.rl_chat_skill);
        tvEmotionStatus = (TextView) rootView.findViewById(R.id.txt_emotion_status);

        rlReceivedGift = (RelativeLayout) rootView.findViewById(R.id.rl_home_pager_received_gift);
        llJobPlace = (LinearLayout) rootView.findViewById(R.id.ll_job_place);
        tvReceiveGiftTips= (TextView) rootView.findViewById(R.id.txt_receive_gift_tips);

        lvJobPlace = (ListViewForScrollView) rootView.findViewById(R.id.lv_job_place);
        rlAudioChat= (RelativeLayout) rootView.findViewById(R.id.rl_audio_chat);
        llAudioPrice=(LinearLayout) rootView.findViewById(R.id.ll_audio_price);
        tvAudioPrice= (TextView) rootView.findViewById(R.id.txt_personal_audio_price);
    }

    /**
     * Scratch value shared by fillWhoViewed, fillGifts, fillPrivateAlbum and fillMoments; each one
     * overwrites it with its own item width in pixels before using it.
     */
    private int itemWidth;

    /**
     * Writes every section from customer, in an order that matters: the sex branch sets section
     * visibility first, then the viewer check can hide the chat entries again, and fillJobPlaces
     * runs last. Its choice of visibility for llJobPlace therefore replaces the one
     * applyMalePrivacy made.
     */
    private void fillUserInfo() {
        // Returns quietly when there is no data, when findViews did not find the layout
        // (tvUserName is null), or when there is no activity. The page then stays as inflated.
        if (detail == null || tvUserName == null || activity == null) {
            return;
        }

        customer = detail.customerInfo;
        if (customer == null) {
            return;
        }
        // 名称
        if (!TextUtils.isEmpty(customer.nickName)) {
            tvUserName.setText(customer.nickName);
        }
        String officialNumber = activity.getString(R.string.official_num);
        // The name and ID turn the official colour when the customer ID equals the
        // R.string.official_num resource.
        if (!TextUtils.isEmpty(customer.nickName) && customer.customerId.equals(officialNumber)) {
            tvUserName.setTextColor(activity.getResources().getColor(R.color.official_color));
            tvCustomerId.setTextColor(activity.getResources().getColor(R.color.official_color));
        }

        // ID
        if (!TextUtils.isEmpty(customer.customerId)) {
            tvCustomerId.setText(customer.customerId);
        }

        // The job is wrapped as txt_jobg + job + ")". With no job, the label is removed from
        // layout instead of being left empty.
        if (!TextUtils.isEmpty(customer.job)) {
            tvPersonalJob1.setText(activity.getString(R.string.txt_jobg) + customer.job + ")");
        } else {
            tvPersonalJob1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(customer.affectiveStatus)) {
            tvEmotionStatus.setText(customer.affectiveStatus);
        } else {
            tvEmotionStatus.setVisibility(View.GONE);
        }

        // 性别分层
        if ("0".equals(customer.sex)) {
            applyFemaleLayout();
            // Only isOnline "2" counts as online and shows the video-chat entry. Any other
            // non-empty value shows offline and hides it. An empty value leaves both as inflated.
            if (!TextUtils.isEmpty(customer.isOnline) && customer.isOnline.equals("2")) {
                tvOnlineStatus.setText(R.string.txt_status_online);
                rlVideoChat.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(customer.isOnline)) {
                tvOnlineStatus.setText(R.string.txt_status_offline);
                rlVideoChat.setVisibility(View.GONE);
            }

            //女神数量
            if (!TextUtils.isEmpty(customer.goddessCnt)) {
                // A missing goddess count is shown as "(0)", not hidden.
                tvGoddessCount.setText("(" + customer.goddessCnt + ")");
            } else {
                tvGoddessCount.setText("(0)");
            }

            //声音的秒数
            if (!TextUtils.isEmpty(customer.tapeSecond) && !TextUtils.isEmpty(customer.tapeUrl)) {
                // The voice row needs both a length and a URL; if either one is missing, the whole
                // label row is hidden.
                tvVoiceLength.setText("(" + customer.tapeSecond + "秒)");
            } else {
                llVoiceLabel.setVisibility(View.GONE);
            }

            // The audio-chat entry is shown only when voiceOpenFlag is exactly "1".
            if ("1".equals(customer.voiceOpenFlag)) {
                rlAudioChat.setVisibility(View.VISIBLE);
            } else {
                rlAudioChat.setVisibility(View.GONE);
            }

        } else {
            // Any sex value other than "0" takes this branch, which hides the sections
            // applyMalePrivacy lists.
            applyMalePrivacy();
            emptyHook();
        }

        // An empty voice price clears the text, so a value left from an earlier bind does not stay
        // on screen.
        if (TextUtils.isEmpty(customer.voicePrice)) {
            tvAudioPrice.setText("");
        } else {
            tvAudioPrice.setText(customer.voicePrice);
        }

        // Called with false, so every viewer entry is kept; callers can later pass true to drop
        // the current user's own entry.
        fillWhoViewed(false);
        // Placed after the sex branch so that it overrides it: when the logged-in user's sex is
        // "0", both chat entries are hidden whatever the profile showed.
        if (FolkApplication.ub != null && "0".equals(FolkApplication.ub.sex)) {
            rlVideoChat.setVisibility(View.GONE);
            rlAudioChat.setVisibility(View.GONE);
        }

        //粉丝数量

        if (!TextUtils.isEmpty(customer.fansCnt)) {
            // Both fan labels are written because which of their containers is visible depends on
            // the sex branch above.
            tvFansCount.setText("(" + customer.fansCnt + ")");
            tvFansCountMale.setText("(" + customer.fansCnt + ")");
        } else {
            tvFansCount.setText("(0)");
            tvFansCountMale.setText("(0)");
        }

        // 照片
        setupPhotos();

        //星座
        if (TextUtils.isEmpty(customer.constellation)) {
            // A fixed placeholder text is used when the constellation is empty.
            tvConstellation.setText("火星座");
        } else {
            tvConstellation.setText(customer.constellation);
        }
        if ("0".equals(customer.sex)) {
            tvSex.setText(R.string.txt_female);
        } else {
            tvSex.setText(R.string.txt_male);
        }
        // An age of "0" is treated like a missing age and hides the view.
        if (!TextUtils.isEmpty(customer.age) && !"0".equals(customer.age)) {
            tvAge.setText(customer.age + activity.getString(R.string.text_sui));
        } else {
            tvAge.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(customer.distance)) {
            // The distance string is shown as-is with "km" appended, for example "3.2" becomes
            // "3.2km".
            tvDistance.setText(customer.distance + "km");
        } else {
            tvDistance.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(customer.price)) {
            tvPrice.setText(customer.price);
        } else {
            tvPrice.setVisibility(View.GONE);
        }

        if ("0".equals(customer.sex)) {
            // Chat-skill tags are built only for sex "0"; for other values applyMalePrivacy has
            // already hidden the flow.
            fillChatSkills();
        }

        // 个性签名
        if ("0".equals(customer.sex) && !TextUtils.isEmpty(customer.motto)) {
            // The label depends on sex ("0" uses tips16, "1" uses txt_simple_introduce), and an
            // empty motto falls back to text_person_no_write2. Any other sex value leaves both
            // views as inflated.
            tvSignatureLabel.setText(R.string.activity_presonal_detail_tips16);
            tvSignature.setText(customer.motto);
        } else if ("0".equals(customer.sex) && TextUtils.isEmpty(customer.motto)) {

            tvSignatureLabel.setText(activity.getString(R.string.activity_presonal_detail_tips16));
            tvSignature.setText(activity.getString(R.string.text_person_no_write2));

        } else if ("1".equals(customer.sex) && !TextUtils.isEmpty(customer.motto)) {

            tvSignatureLabel.setText(R.string.txt_simple_introduce);
            tvSignature.setText(customer.motto);

        } else if ("1".equals(customer.sex) && TextUtils.isEmpty(customer.motto)) {

            tvSignatureLabel.setText(R.string.txt_simple_introduce);
            tvSignature.setText(activity.getString(R.string.text_person_no_write2));
        }


        // 个人资料
        fillDetails();




        // Rates are appended with "%" only when present; otherwise the view keeps its inflated
        // text.
        if (!TextUtils.isEmpty(customer.rateOfCall)) {
            tvRateOfCall.setText(customer.rateOfCall + "%");
        }

        if (!TextUtils.isEmpty(customer.rateOfPraise)) {
            tvRateOfEvaluate.setText(customer.rateOfPraise + "%");
        }

        //收到的礼物
        fillGifts();

        //ta的动态
        fillMoments();


        //ta的私照
        if (detail.privateAlbum != null && detail.privateAlbum.albumPriFlag != null && detail.privateAlbum.albumPriFlag.size() > 0) {
            // The header count comes from privateAlbum.size, not from the length of albumPriFlag,
            // so it can exceed the at most four thumbnails that fillPrivateAlbum shows.
            tvPersonPrivate.setText(activity.getString(R.string.txt_girl_private_pic) + "(" + detail.privateAlbum.size + ")");
            fillPrivateAlbum();
        } else {
            tvPersonPrivate.setText(activity.getString(R.string.txt_girl_private_pic) + "(0)");
            tvNoPrivateImg.setVisibility(View.VISIBLE);
            gvPersonalPic.setVisibility(View.GONE);
        }

        // Chooses the selfie badge from isCertified: "1" gets the certified drawable, anything
        // else the other one.
        if("1".equals(customer.isCertified)){
            imgDetailSelf.setImageResource(R.drawable.ic_feed_jb_self);
        }else{
            imgDetailSelf.setImageResource(R.drawable.ic_feed_jb_no_self);
        }
        // For sex "1" the badge is hidden after being set.
        if("1".equals(customer.sex)){
            imgDetailSelf.setVisibility(View.GONE);
        }

        fillJobPlaces();

    }


    /**
     * 工作地点
     */
    private void fillJobPlaces() {
        // Only entries with showFlag "1" are listed. When there are several, the list starts
        // collapsed to the first one, with a footer that expands it.
        customerJobs = detail.custList;
        List<JobPlaceBean> stores;
        if (customerJobs == null || customerJobs.size() == 0) {
            //如果查询的数据为空
            if (llJobPlace != null)
                llJobPlace.setVisibility(View.GONE);
        } else {
            if (llJobPlace != null)
                llJobPlace.setVisibility(View.VISIBLE);
            // stores holds the filtered entries and is captured by the footer click listener, so
            // it must not be reassigned after this point.
            stores = new ArrayList<>();
            displayedJobs = new ArrayList<>();
            // The adapter is bound to displayedJobs, which is still empty; the list is filled
            // below and handed over again with setData.
            jobPlaceAdapter = new StoreAdapter(lvJobPlace, displayedJobs, R.layout.layout_hp_job_place_item);

            lvJobPlace.setAdapter(jobPlaceAdapter);

            for (int i = 0; i < customerJobs.size(); i++) {
                if (("1").equals(customerJobs.get(i).showFlag))
                    stores.add(customerJobs.get(i));
            }

            // Example: three visible stores show the first one plus a footer reading "更多2个工作单位". A
            // single store shows with no footer.
            if (stores.size() > 1) {
                displayedJobs.add(stores.get(0));
                footerView = LayoutInflater.from(activity).inflate(R.layout.layout_more_service_footer, null);
                TextView tvMoreJobPlace = (TextView) footerView.findViewById(R.id.txt_more_service);
                tvMoreJobPlace.setTextColor(Color.WHITE);
                tvMoreJobPlace.setText("更多" + (stores.size() - 1) + "个工作单位");
                tvMoreJobPlace.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Expanding swaps in all stores, drops the footer, and reposts
                        // relayoutCover because the taller list changes the bottom panel's size.
                        displayedJobs.clear();
                        displayedJobs.addAll(stores);
                        jobPlaceAdapter.setData(displayedJobs);
                        lvJobPlace.removeFooterView(footerView);

                        relayoutCover(true, true);
                    }
                });
                // Removing first keeps the footer from being attached twice; if either call
                // throws, only the add is tried again.
                try {
                    lvJobPlace.removeFooterView(footerView);
                    lvJobPlace.addFooterView(footerView);
                } catch (Exception e) {
                    lvJobPlace.addFooterView(footerView);
                }

            } else {
                // With zero or one visible store, everything is shown and no footer is created.
                displayedJobs.clear();
                displayedJobs.addAll(stores);
            }
            jobPlaceAdapter.setData(displayedJobs);
            lvJobPlace.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    Bundle bundle = new Bundle();
                    // The tapped row's shopId is passed to RecreationDetailActivity under the key
                    // "ShopId".
                    bundle.putString("ShopId", displayedJobs.get(position).shopId);
                    ActivityNavigator.startActivityWithBundle(activity, RecreationDetailActivity.class, bundle);
                }
            });
        }
    }

    /**
     * Shows who viewed the profile as a single-row grid sized to fit the entries exactly. With
     * flag true, the first entry whose photo equals AppConfig.currentUserPhoto is removed from
     * detail.accessList itself, so the removal lasts for later calls.
     */
    public void fillWhoViewed(boolean flag) {
        List<AccessPhotoBean> accessList = detail.accessList;

        if (accessList != null && accessList.size() > 0) {
            boolean isRemove = false;
            if(flag){
                isRemove = true;
            }
            if(isRemove){
                // The loop stops at the first match, so only one entry is removed even if several
                // match.
                for(int i = 0; i<accessList.size(); i++){
                    if(accessList.get(i).photo.equals(AppConfig.currentUserPhoto)){
                        accessList.remove(i);
                        break;
                    }
                }
            }

            gvWhoViewed.setVisibility(View.VISIBLE);
            tvNoWhoViewed.setVisibility(View.GONE);
            // 根据数量调整布局
            // divide space
            int nums = accessList.size();

            // Items are 40dp wide with 20dp gaps. Example at density 2 with 3 entries: 80*3 + 2*40
            // = 320px grid width, 80px tall.
            int itemDpWidth = 40;
            int dpSpacing = 20;

            // dp to px
            itemWidth = ScreenUtil.dp2px(activity, itemDpWidth);
            int itemHeight = DensityUtil.dip2px(activity, 40);
            int spacingPx = ScreenUtil.dp2px(activity, dpSpacing);
            int totalWidth = itemWidth * nums + (nums - 1) * spacingPx;

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gvWhoViewed.getLayoutParams();

            layoutParams.width = totalWidth;
            layoutParams.height = itemHeight;
            gvWhoViewed.setLayoutParams(layoutParams);
            gvWhoViewed.setColumnWidth(itemWidth);

            // The adapter is rebuilt on every call instead of being updated, so a second call
            // fully replaces the grid contents.
            GoddessAdapter adapter = new GoddessAdapter(gvWhoViewed, accessList, R.layout.layout_goddess_item);

            gvWhoViewed.setAdapter(adapter);

        } else {
            // With no viewers, the grid is replaced by the empty-state text that applyFemaleLayout
            // or applyMalePrivacy has worded.
            gvWhoViewed.setVisibility(View.GONE);
            tvNoWhoViewed.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 空的
     */
    private void emptyHook() {

    }

    /**
     * 男性隐私
     */
    private void applyMalePrivacy() {
        // Rewords the viewer texts and hides the female-only sections: prices, voice, albums,
        // moments, job places, rates and body-measure items. It also swaps the fan count to the
        // male container llFansCountMale.
        tvWhoViewed.setText("谁看过他");
        tvNoWhoViewed.setText("没人看过他");
        tvOnlineStatus.setVisibility(View.GONE);
        llVideoPrice.setVisibility(View.GONE);
        llAudioPrice.setVisibility(View.GONE);
        llGoddessCount.setVisibility(View.GONE);
        llVoiceLabel.setVisibility(View.GONE);
        rlPrivatePic.setVisibility(View.GONE);
        rlMomentPic.setVisibility(View.GONE);
        tvPersonalJob1.setVisibility(View.GONE);
        tvPersonalJob.setVisibility(View.GONE);
        chatSkillFlow.setVisibility(View.GONE);
        rlVideoChat.setVisibility(View.GONE);
        rlAudioChat.setVisibility(View.GONE);
        llFansCount.setVisibility(View.GONE);
        llFansCountMale.setVisibility(View.VISIBLE);
        llRateOfEvaluate.setVisibility(View.GONE);
        llRateOfCall.setVisibility(View.GONE);

        waistItem.setVisibility(View.GONE);
        starFaceItem.setVisibility(View.GONE);
        heightItem.setVisibility(View.GONE);
        rlChatSkill.setVisibility(View.GONE);
        llJobPlace.setVisibility(View.GONE);
    }

    /**
     * women
     */
    private void applyFemaleLayout() {
        // Only the goddess count and the viewer wording are set here; the other female sections
        // rely on their inflated visibility and on later fillers.
        llGoddessCount.setVisibility(View.VISIBLE);
        tvWhoViewed.setText("谁看过她");
        tvNoWhoViewed.setText("没人看过她");
    }

    /**
     * 收到的礼物 列表
     */


    private void fillGifts() {
        // The gift list is hidden when the profile's sex is "1", giftDisplayFlag is "0" and the
        // profile is not the logged-in user's own. In every other case the total is computed and
        // the grid is filled.
        if ("1".equals(customer.sex) && "0".equals(customer.giftDisplayFlag) && !customer.customerId.equals(FolkApplication.tokenCustomerId)) {
            tvNoGift.setVisibility(View.VISIBLE);
            gvReceiveGift.setVisibility(View.GONE);
            if ("1".equals(customer.sex)) {
                tvNoGift.setText(R.string.txt_gift_no_permission_one);
                tvReceiveGiftCount.setText(activity.getString(R.string.txt_send_gift_mount) + "(0)");
            } else {
                tvNoGift.setText(R.string.txt_gift_no_permission);
                tvReceiveGiftCount.setText(activity.getString(R.string.txt_receive_gift_count) + "(0)");
            }

        } else {

            // The total adds up every giftSum. Entries that fail to parse are skipped by the empty
            // catch, for example "3", "x", "2" gives 5.
            int giftCount = 0;
            if (detail.giftList != null && detail.giftList.size() > 0) {
                for (GiftBean gift : detail.giftList) {
                    try {
                        giftCount += Integer.parseInt(gift.giftSum);
                    } catch (Exception e) {
                    }
                }
                // Sex "1" uses the sent-gift label and any other value uses the received-gift
                // label.
                if ("1".equals(customer.sex)) {
                    tvReceiveGiftCount.setText(activity.getString(R.string.txt_send_gift_mount) + "(" + giftCount + ")");
                } else {
                    tvReceiveGiftCount.setText(activity.getString(R.string.txt_receive_gift_count) + "(" + giftCount + ")");
                }
            } else {
                if ("1".equals(customer.sex)) {
                    tvReceiveGiftCount.setText(activity.getString(R.string.txt_send_gift_mount) + "(0)");
                } else {
                    tvReceiveGiftCount.setText(activity.getString(R.string.txt_receive_gift_count) + "(0)");
                }
            }


            // divide space
            int nums = 4;
            // A fixed four columns of 50dp with 20dp gaps. At density 2 that is 100*4 + 3*40 =
            // 520px wide, and 80px tall from the 40dp height.
            int itemDpWidth = 50;
            int dpSpacing = 20;

            // dp to px
            itemWidth = ScreenUtil.dp2px(activity, itemDpWidth);
            int itemHeight = DensityUtil.dip2px(activity, 40);
            int spacingPx = ScreenUtil.dp2px(activity, dpSpacing);
            int totalWidth = itemWidth * nums + (nums - 1) * spacingPx;

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gvReceiveGift.getLayoutParams();

            layoutParams.width = totalWidth;
            layoutParams.height = itemHeight;
            gvReceiveGift.setLayoutParams(layoutParams);
            gvReceiveGift.setColumnWidth(itemWidth);

            // The grid's items come from GiftCache.getExpendGifts, copied into a new list of at
            // most four; detail.giftList only feeds the count above.
            GiftCache giftCache = new GiftCache(activity);

            List<GiftBean> giftsListAll = giftCache.getExpendGifts();
            List<GiftBean> giftsList = new ArrayList<>();
            if (giftsListAll != null && giftsListAll.size() > 4) {
                for (int i = 0; i < giftsListAll.size() && i < 4; i++) {
                    giftsList.add(giftsListAll.get(i));
                }
            }
            GiftAdapter giftAdapter = new GiftAdapter(gvReceiveGift, giftsList, R.layout.layout_receive_gift_item);
            gvReceiveGift.setAdapter(giftAdapter);
        }

    }


    /**
     * private pic
     */
    private void fillPrivateAlbum() {
        // Only called when albumPriFlag is non-empty, so nums below is at least 1.
        tvNoPrivateImg.setVisibility(View.GONE);
        List<PrivatePhotoBean> photoBeans = detail.privateAlbum.albumPriFlag;

        List<PrivatePhotoBean> showsBean = new ArrayList<>();
        // i <= 3 keeps at most the first four photos.
        for (int i = 0; i < photoBeans.size() && i <= 3; i++) {
            showsBean.add(photoBeans.get(i));
        }

        // divide space
        int nums = showsBean.size();
        int itemDpWidth = 30;
        int dpSpacing = 10;

        // dp to px
        itemWidth = ScreenUtil.dp2px(activity, itemDpWidth);
        int itemHeight = itemWidth;
        int spacingPx = ScreenUtil.dp2px(activity, dpSpacing);
        // Square 30dp cells with 10dp gaps. With 4 photos at density 3: 90*4 + 3*30 = 450px wide,
        // 90px tall.
        int totalWidth = itemWidth * nums + (nums - 1) * spacingPx;

        // assign width of container
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gvPersonalPic.getLayoutParams();

        layoutParams.width = totalWidth;
        layoutParams.height = itemHeight;
        gvPersonalPic.setLayoutParams(layoutParams);
        gvPersonalPic.setColumnWidth(itemWidth);
        // The gap is also set on the grid itself so that the columns match the width computed
        // above.
        gvPersonalPic.setHorizontalSpacing(ScreenUtil.dp2px(activity, dpSpacing));

        // Each cell is locked, placeholdered or loaded according to the rules in
        // PrivatePhotoAdapter.
        PrivatePhotoAdapter adapter = new PrivatePhotoAdapter(gvPersonalPic, showsBean, R.layout.layout_gv_private_pic_item);

        gvPersonalPic.setAdapter(adapter);
    }

    /**
     * moment's pics
     */
    private void fillMoments() {
        // The moments header uses detail.action.size for its count, and the grid shows up to six
        // of the actionPriFlag photos.
        if (detail.action != null && detail.action.actionPriFlag != null && detail.action.actionPriFlag.size() != 0) {
            tvPersonDynamic.setText(activity.getString(R.string.txt_personal_msg) + "(" + detail.action.size + ")");
            tvNoMomentImg.setVisibility(View.GONE);
            gvMomentPics.setVisibility(View.VISIBLE);

            List<PrivatePhotoBean> photoBeans = detail.action.actionPriFlag;

            List<PrivatePhotoBean> showsBean = new ArrayList<>();
            // i <= 5 keeps at most six photos; the cell size and gaps match the private album, for
            // example 6 photos at density 2 give 60*6 + 5*20 = 460px.
            for (int i = 0; i < photoBeans.size() && i <= 5; i++) {
                showsBean.add(photoBeans.get(i));
            }

            // divide space
            int nums = showsBean.size();
            int itemDpWidth = 30;
            int dpSpacing = 10;

            // dp to px
            itemWidth = ScreenUtil.dp2px(activity, itemDpWidth);
            int itemHeight = itemWidth;
            int spacingPx = ScreenUtil.dp2px(activity, dpSpacing);
            int totalWidth = itemWidth * nums + (nums - 1) * spacingPx;

            // assign width of container
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gvMomentPics.getLayoutParams();

            layoutParams.width = totalWidth;
            layoutParams.height = itemHeight;
            gvMomentPics.setLayoutParams(layoutParams);
            gvMomentPics.setColumnWidth(itemWidth);
            gvMomentPics.setHorizontalSpacing(ScreenUtil.dp2px(activity, dpSpacing));

            PrivatePhotoAdapter adapter = new PrivatePhotoAdapter(gvMomentPics, showsBean, R.layout.layout_gv_private_pic_item);

            gvMomentPics.setAdapter(adapter);

        } else {
            gvMomentPics.setVisibility(View.GONE);
            tvNoMomentImg.setVisibility(View.VISIBLE);
            tvPersonDynamic.setText(activity.getString(R.string.txt_personal_msg) + "(0)");
        }
    }

    /**
     * Writes the text profile fields. Missing origin, city and current location show txt_no_set.
     * The other items keep their inflated values when their data is empty.
     */
    private void fillDetails() {
        String origin = customer.nativePlace;
        if (!TextUtils.isEmpty(origin)) {
            tvOrigin.setText(origin);
        } else {
            tvOrigin.setText(R.string.txt_no_set);
        }

        String location = customer.cityName;
        if (!TextUtils.isEmpty(location)) {
            // Without "null" in the city, the country, abroad and China resource prefixes, each
            // followed by "-", are stripped and "--" is removed.
            if (!location.contains("null")) {
                location = location.replace(StringUtils2.getString(activity, R.string.txt_country) + "-", "").replace(StringUtils2.getString(activity, R.string.txt_out_country) + "-", "").
                        replace(StringUtils2.getString(activity, R.string.txt_china) + "-", "").replace("--", "");

                tvPersonalLocation.setText(location);
            } else {
                // With "null" present, extra replacements remove the null parts. For example
                // "null-null" first loses "null-", then "null", and ends empty, which shows
                // txt_no_set.
                location = location.replace(StringUtils2.getString(activity, R.string.txt_country) + "-", "").replace(StringUtils2.getString(activity, R.string.txt_out_country) + "-", "").
                        replace(StringUtils2.getString(activity, R.string.txt_china) + "-", "").replace("--", "-").replace("null--", "").replace("null-", "").replace("null", "").replace("-null", "");
                if (TextUtils.isEmpty(location)) {
                    tvPersonalLocation.setText(R.string.txt_no_set);
                } else {

                    tvPersonalLocation.setText(location);
                }
            }

        } else {
            tvPersonalLocation.setText(R.string.txt_no_set);
        }



        // customer.location is shown unmodified, unlike cityName.
        if (TextUtils.isEmpty(customer.location)){
            tvCurrentLocation.setText(R.string.txt_no_set);
        }else {
            tvCurrentLocation.setText(customer.location);
        }

        //性格
        String feature = customer.feature;
        if (!TextUtils.isEmpty(feature)) {
            characterItem.setValue(feature);
        }

        // 才艺
        String talentShow = customer.talentShow;
        if (!TextUtils.isEmpty(talentShow)) {
            skillItem.setValue(talentShow);
        }

        // 身高-体重
        if (!TextUtils.isEmpty(customer.height) && !TextUtils.isEmpty(customer.weight)) {
            // Height and weight appear only as a pair: "165" and "50" become "165cm  50kg".
            String heightStr = customer.height + "cm" + "  " + customer.weight + "kg";

            heightItem.setValue(heightStr);
        }

        // 身围
        if (!TextUtils.isEmpty(customer.bust) && !TextUtils.isEmpty(customer.hips) && !TextUtils.isEmpty(customer.waist)) {
            // All three measures are required, and they are shown in bust, waist, hips order, for
            // example "86cm 60 cm 88cm".
            waistItem.setValue(customer.bust + "cm" + " " + customer.waist + " cm" + " " + customer.hips + "cm");
        }

        // 明星脸
        if (!TextUtils.isEmpty(customer.starFace)) {
            starFaceItem.setValue(customer.starFace);
        }

        // 是否出去约
        dateFlag = customer.isDate;
        // Only "0", "1" and "2" map to a display text; any other value leaves isDateItem
        // unchanged.
        if (!TextUtils.isEmpty(dateFlag)) {
            if (dateFlag.equals("0")) {
                isDateItem.setValue("是");
            } else if (dateFlag.equals("1")) {
                isDateItem.setValue("否");
            } else if (dateFlag.equals("2")) {
                isDateItem.setValue("不介意");
            }
        }

        // 约会地点
        if (!TextUtils.isEmpty(customer.appearPlace)) {
            lovePlaceItem.setValue(customer.appearPlace);
        }

    }

    /**
     * chat skills
     */
    private void fillChatSkills() {
        // Turns the comma-separated chatTheme into one tag per entry: "a,b,c" gives three tags. An
        // empty theme hides the flow.
        chatTheme = customer.chatTheme;
        if (!TextUtils.isEmpty(chatTheme)) {

            String[] chatThemes = chatTheme.split(",");
            chatSkillFlow.setAdapter(new TagAdapter(chatThemes) {
                @Override
                public View getView(FlowLayout parent, int position, Object tag) {
                    return createTagView(parent, position, (String) tag);
                }

                public View createTagView(FlowLayout parent, int position, String labelName) {
                    // Inflated with chatSkillFlow as the parent for its layout params but not
                    // attached; the flow layout adds the returned view itself.
                    TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.layout_chat_skill, chatSkillFlow, false);
                    tv.setText(labelName);
                    return tv;
                }
            });
        } else {
            chatSkillFlow.setVisibility(View.GONE);
        }
    }

    /**
     * 处理照片
     */
    private RequestManager requestManager;
    /**
     * Created once per setupPhotos call and shared by every cover load in setupPhotos and
     * loadPhotos.
     */
    private BlurTransformation blurTransform;

    /**
     * Builds the pager list from the avatar and the album. With neither present, the pager is
     * hidden and the blurred default drawable is drawn into bottomBgImage instead.
     */
    private void setupPhotos() {
        // The pager takes focus, while the grids in findViews were made non-focusable.
        photoPager.setFocusable(true);
        photoPager.setFocusableInTouchMode(true);
        photoPager.requestFocus();

        photoUrls = new ArrayList<>();
        // photos
        String photos = customer.album;

        blurTransform = new BlurTransformation(activity, 20, 0, 180);
        blurTransform.setBlurType(1);

        if (!TextUtils.isEmpty(photos)) {
            // The avatar goes first when present: photo P with album "A,B" gives [P, A, B].
            if (!TextUtils.isEmpty(customer.photo))
                photoUrls.add(customer.photo);
            String[] photoArray = photos.split(",");
            if (photoArray != null) {
                for (int i = 0; i < photoArray.length; i++) {
                    photoUrls.add(photoArray[i]);
                }
            }
            loadPhotos(photoUrls);
        } else {
            if (!TextUtils.isEmpty(customer.photo)) {
                photoUrls.add(customer.photo);
                loadPhotos(photoUrls);
            } else {
                photoPager.setVisibility(View.GONE);
                bgImage.setVisibility(View.VISIBLE);
                // Loads are skipped once the activity is finishing or when no RequestManager was
                // given, and any pending load on the view is cleared.
                if (requestManager != null && !activity.isFinishing()) {
                    requestManager
                            .load(R.drawable.ic_home_default_bg)
                            .bitmapTransform(new Transformation[]{blurTransform, new CropTransformation(activity)})
                            .error(R.drawable.ic_home_default_bg)
                            .into(bottomBgImage);
                } else {
                    Glide.clear(bottomBgImage);
                }
            }
        }
    }

    /**
     * Puts the URL list into the pager without auto-scrolling and keeps two things in step with
     * the current page: the "n/total" counter and the blurred cover image in bottomBgImage.
     */
    private void loadPhotos(final List<String> photos) {
        tvPhotoCount.setVisibility(View.VISIBLE);
        photoPager.setType(1);
        photoPager.setImgUrl(photos);
        // llDots is handed to the pager for its page dots, which setDotInVisible then hides; the
        // counter text stands in for them.
        photoPager.init(photos.size(), llDots);
        photoPager.setDotInVisible();
        // 不轮播
        photoPager.setLooping(false);
        // Looping is turned off and scrolling stopped, so pages change only when the user swipes.
        photoPager.stopScroll();

        // The counter starts at page 1: three photos show "1/3".
        tvPhotoCount.setText(1 + "/" + photos.size());
        photoPager.setOnItemClickListener(new AutoScrollViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                Intent intent = new Intent(activity, ImageDisplayActivity.class);
                // The full photoUrls field is sent with the tapped index, so the viewer opens at
                // the same photo.
                intent.putStringArrayListExtra("imageUrls", photoUrls);
                intent.putExtra("index", index);
                // Scene-transition options are passed only on API levels above KITKAT_WATCH, where
                // ActivityOptions.makeSceneTransitionAnimation exists.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                    activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
                } else {
                    activity.startActivity(intent);
                }
            }
        });
        photoPager.setOnPageChangeClickListener(new AutoScrollViewPager.OnPageChangeClickListener() {

            @Override
            public void onPageSelected(int position) {
                // Positions are 0-based, so page 0 of 3 shows "1/3".
                tvPhotoCount.setText((position + 1) + "/" + photos.size());

                // Glide loads into a view only from the main thread, so the cover is left
                // unchanged if the callback arrives on another thread.
                if (Util.isOnMainThread()) {
                    if (requestManager != null && !activity.isFinishing()) {
                        // The cover follows the selected page: the same URL with
                        // HttpUrls.imageResize100Suffix appended, blurred and cropped.
                        requestManager
                                .load(photos.get(position) + HttpUrls.imageResize100Suffix)
                                .bitmapTransform(new Transformation[]{blurTransform, new CropTransformation(activity)})
                                .into(bottomBgImage);
                    } else {
                        Glide.clear(bottomBgImage);
                    }
                }
            }
        });
        // The static background is hidden because the pager and its blurred cover take its place.
        bgImage.setVisibility(View.GONE);
        if (photos.size() > 0) {
            if (Util.isOnMainThread()) {
                if (requestManager != null && !activity.isFinishing()) {
                    // The first cover is loaded with the blur alone, while page changes add
                    // CropTransformation.
                    requestManager
                            .load(photos.get(0) + HttpUrls.imageResize100Suffix)
                            .transform(new BitmapTransformation[]{blurTransform})
                            .into(bottomBgImage);
                } else {
                    Glide.clear(bottomBgImage);
                }
            }
        } else {
            if (Util.isOnMainThread()) {
                if (requestManager != null && !activity.isFinishing()) {
                    requestManager
                            .load(R.drawable.ic_home_default_bg)
                            .bitmapTransform(new Transformation[]{blurTransform, new CropTransformation(activity)})
                            .into(bottomBgImage);
                } else {
                    Glide.clear(bottomBgImage);
                }
            }
        }
    }

    /**
     * Cached in cacheLayoutParams and changed in place by the posted runnables, which then pass
     * them back with setLayoutParams.
     */
    private RelativeLayout.LayoutParams coverParams;

    private RelativeLayout.LayoutParams bgCoverParams;

    /**
     * The bottom panel's params; only updateCoverHeight writes their height.
     */
    private LinearLayout.LayoutParams bottomParams;

    /**
     * Last measured height of rlBottomInfo, recorded by relayoutCover.
     */
    private int viewportHeight;

    private Context context;

    /**
     * The header frame is made a square of side screenSize. Then the cover params are cached, and
     * a relayout is posted to run after the first measure.
     */
    private void initLayoutParams() {
        screenSize = ScreenUtil.getScreenSize(activity);
        homeBgFrame.getLayoutParams().width = screenSize;
        homeBgFrame.getLayoutParams().height = screenSize;

        // Must come before relayoutCover, whose runnable writes into coverParams and
        // bgCoverParams.
        cacheLayoutParams();
        relayoutCover(true, true);
    }

    /**
     * Casts assume bottomBgImage and coverView sit in a RelativeLayout and rlBottomInfo in a
     * LinearLayout; a different parent in the layout would throw ClassCastException here.
     */
    private void cacheLayoutParams() {
        coverParams = (RelativeLayout.LayoutParams) bottomBgImage.getLayoutParams();
        bgCoverParams = (RelativeLayout.LayoutParams) coverView.getLayoutParams();
        bottomParams = (LinearLayout.LayoutParams) rlBottomInfo.getLayoutParams();
    }

    /**
     * Collapsed panel height from the last updateCoverHeight(false) call.
     */
    private int hiddenHeight;

    /**
     * Subtracted from the expanded height and added to the collapsed one in updateCoverHeight.
     */
    private int hiddenOffset;

    /**
     * Resizes the bottom panel and both cover layers together after the next layout pass.
     * Expanding adds scrollOffset to the measured height and collapsing subtracts it, with
     * hiddenOffset applied in the opposite direction.
     */
    public void updateCoverHeight(final boolean isExpanded) {
        if (rlBottomInfo != null) {
            // Posting defers the work until rlBottomInfo has been measured, so getWidth and
            // getHeight are real sizes and not 0.
            rlBottomInfo.post(new Runnable() {
                @Override
                public void run() {
                    int width = rlBottomInfo.getWidth();
                    int height = rlBottomInfo.getHeight();
                    //如果获取的父布局高度不足屏幕高度的一半，瞬时调整用户信息的高度
                    if (height < ScreenUtil.getScreenHeight(activity) / 2) {
                        height = ScreenUtil.getScreenHeight(activity) / 2;
                    }
                    // The signature's height is used as the offset the first time; after that the
                    // value is kept.
                    if (scrollOffset <= 0) {
                        scrollOffset = tvSignature.getHeight();
                    }

                    bottomBgImage.getLayoutParams().width = width;
                    coverView.getLayoutParams().width = width;
                    if (isExpanded) {
                        // Example: height 960 and scrollOffset 120 give 1080 - hiddenOffset for
                        // the panel, the image and the overlay.
                        coverParams.height = scrollOffset + height - hiddenOffset;
                        bgCoverParams.height = scrollOffset + height - hiddenOffset;
                        bottomParams.height = height + scrollOffset - hiddenOffset;
                        bottomBgImage.setLayoutParams(coverParams);
                        coverView.setLayoutParams(bgCoverParams);
                        rlBottomInfo.setLayoutParams(bottomParams);
                    } else {
                        // With the same numbers, the collapsed height is 840 + hiddenOffset, which
                        // is also stored in hiddenHeight.
                        hiddenHeight = (height + hiddenOffset - scrollOffset);

                        coverParams.height = hiddenHeight;
                        bgCoverParams.height = hiddenHeight;
                        bottomParams.height = hiddenHeight;
                        bottomBgImage.setLayoutParams(coverParams);
                        coverView.setLayoutParams(bgCoverParams);
                        rlBottomInfo.setLayoutParams(bottomParams);
                        LogUtil.log("设置隐藏height：" + hiddenOffset);
                    }
                }
            });
        }

    }

    /**
     * Sets the blurred image and its cover overlay to the measured size of rlBottomInfo, after
     * layout. It runs at bind time and again when the job list expands. Unlike updateCoverHeight,
     * it leaves the panel's own height alone.
     */
    public void relayoutCover(final boolean changeWidth, final boolean changeHeight) {
        if (rlBottomInfo != null) {
            rlBottomInfo.post(new Runnable() {
                @Override
                public void run() {
                    int width = rlBottomInfo.getWidth();
                    // Read after layout, so it reflects the current content, including an expanded
                    // job list.
                    viewportHeight = rlBottomInfo.getHeight();
                    coverParams.height = viewportHeight;
                    coverParams.width = width;
                    bgCoverParams.height = viewportHeight;
                    bgCoverParams.width = width;
                    bottomBgImage.setLayoutParams(coverParams);
                    coverView.setLayoutParams(bgCoverParams);
                }
            });
        }
    }

    /**
     * Thumbnail adapter shared by the moment and private-album grids; it reads the outer customer
     * and requestManager fields.
     */
    private class PrivatePhotoAdapter extends BaseListAdapter<PrivatePhotoBean> {

        public PrivatePhotoAdapter(AbsListView absListView, List<PrivatePhotoBean> data, int resource) {
            super(absListView, data, resource);
        }

        @Override
        public void bindItem(ListViewHolder holder, PrivatePhotoBean item, boolean dataChanged, int position) {
            // The base class binds the item first; the branches below only set the lock and the
            // image.
            super.bindItem(holder, item, dataChanged, position);
            // The profile's owner (tokenCustomerId equals the customer ID, with a logged-in user)
            // always sees the real thumbnail, whatever the item's flag.
            if (FolkApplication.ub != null && FolkApplication.tokenCustomerId.equals(customer.customerId)) {
                holder.findView(R.id.img_private_pic_lock).setVisibility(View.GONE);
                requestManager
                        .load(item.url + HttpUrls.imageResize50Suffix)
                        .override(ScreenUtil.dp2px(bottomBgImage, 30), ScreenUtil.dp2px(bottomBgImage, 30))
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(R.drawable.ic_feed_load_failed)
                        .error(R.drawable.ic_feed_load_failed)
                        .into((ImageView) holder.findView(R.id.img_private_pic_item));
            } else if ("0".equals(item.flag)) {
                // For other viewers, flag "0" shows the fixed ic_home_dynamic_bg drawable instead
                // of the photo.
                holder.findView(R.id.img_private_pic_lock).setVisibility(View.GONE);
                if (requestManager != null) {
                    requestManager
                            .load(R.drawable.ic_home_dynamic_bg)
                            .override(ScreenUtil.dp2px(bottomBgImage, 30), ScreenUtil.dp2px(bottomBgImage, 30))
                            .crossFade()
                            .placeholder(R.drawable.ic_feed_load_failed)
                            .error(R.drawable.ic_feed_load_failed)
                            .into((ImageView) holder.findView(R.id.img_private_pic_item));
                }
            } else if ("1".equals(item.flag)) {
                // Flag "1" loads the real thumbnail with the 50 suffix at 30dp. Any other flag
                // leaves the cell as the base class bound it.
                holder.findView(R.id.img_private_pic_lock).setVisibility(View.GONE);
                if (requestManager != null) {
                    requestManager
                            .load(item.url + HttpUrls.imageResize50Suffix)
                            .override(ScreenUtil.dp2px(bottomBgImage, 30), ScreenUtil.dp2px(bottomBgImage, 30))
                            .centerCrop()
                            .dontAnimate()
                            .placeholder(R.drawable.ic_feed_load_failed)
                            .error(R.drawable.ic_feed_load_failed)
                            .into((ImageView) holder.findView(R.id.img_private_pic_item));
                }
            }
        }
    }
}
