/*
 * Shows one feed entry fetched by id, with its author header, text, location, a video cover or
 * photo grid, and a pager of comment, praise and gift tabs. readIntentExtras supplies the id, and
 * loadDynamic requests the entry. Only its success path builds the tab titles, the three
 * fragments, the pager and the header views, so those fields stay null until a response arrives.
 * The selected tab decides whether the bottom bar shows the comment input or one action button
 * that praises, unpraises or opens the gift picker. Counts in the tab titles live here as strings,
 * are bumped locally after each successful action or comment event, and are redrawn through
 * notifyDataSetChanged.
 */
package com.obsaro.jwrablive.activities.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.base.ListItemHolder;
import com.obsaro.jwrablive.adapter.base.CommonListAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.message.ImageDisplayActivity;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.activities.mine.RechargeActivity;
import com.obsaro.jwrablive.activities.recreation.LocationMapDialog;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.api.http.ApiUrlConfig;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.CommentBean;
import com.obsaro.jwrablive.bean.DynamicBean;
import com.obsaro.jwrablive.bean.DynamicGiftBean;
import com.obsaro.jwrablive.bean.DynamicPrivatePicBean;
import com.obsaro.jwrablive.bean.EventMessage.DynamicDetailCommentEvent;
import com.obsaro.jwrablive.bean.GiftBean;
import com.obsaro.jwrablive.bean.PrivatePhotoBean;
import com.obsaro.jwrablive.bean.SmallVideoBean;
import com.obsaro.jwrablive.net.api.CityListApi;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.dialogs.GiftFullScreenDialogFragment;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.fragments.dynamic.DynamicCommentFragment;
import com.obsaro.jwrablive.fragments.dynamic.DynamicGiftFragment;
import com.obsaro.jwrablive.fragments.dynamic.DynamicPraiseFragment;
import com.obsaro.jwrablive.util.Utils;
import com.obsaro.jwrablive.util.NetworkUtils;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.ResourceUtils;
import com.obsaro.jwrablive.util.DeviceUtil;
import com.obsaro.jwrablive.util.DateUtil;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.dialog.ConfirmDialogUtils;
import com.obsaro.jwrablive.util.dialog.DialogCallback;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.ExpandTextView;
import com.obsaro.jwrablive.widgets.InnerGridView;
import com.obsaro.jwrablive.widgets.roundconner.BlurTransformationNo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DynamicDetailActivity extends BaseActivity {

    @BindView(R.id.img_dynamic_head)
    ImageView imgHead;

    @BindView(R.id.txt_dynamic_name)
    TextView txtName;

    @BindView(R.id.txt_dynamic_age)
    TextView txtAge;

    @BindView(R.id.txt_time)
    TextView txtTime;

    @BindView(R.id.txt_dynamic_content)
    ExpandTextView txtContent;

    @BindView(R.id.txt_dynamic_location)
    TextView txtLocation;

    @BindView(R.id.tab_dynamic_detail)
    TabLayout tabDynamicDetail;

    @BindView(R.id.vp_dynamic_detail)
    ViewPager vpDynamicDetail;

    @BindView(R.id.igv_dynamic_img)
    InnerGridView igvImg;

    @BindView(R.id.titlebar_imgBtn_back)
    ImageButton imgBtnBack;

    @BindView(R.id.txt_titlebar_title)
    TextView txtTitle;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTextView;

    @BindView(R.id.rl_dynamic_comment_container)
    RelativeLayout rlInputContainer;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rl_dynamic_detail_send_gift)
    RelativeLayout rlSendGift;

    @BindView(R.id.txt_to_send_gift)
    ImageView txtSendGift;

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;

    @BindView(R.id.img_dynamic_comment_reply)
    ImageView imgDynamicReply;

    @BindView(R.id.edit_content)
    EditText editContent;

    @BindView(R.id.txt_submit_comment)
    TextView txtSubmit;

    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    @BindView(R.id.fl_dynamic_video)
    FrameLayout flVideo;

    @BindView(R.id.img_dynamic_video)
    ImageView imgVideo;

    /**
     * Titles in pager order: comment, praise, gift. The array is created only in loadDynamic's
     * success path and is overwritten one slot at a time by the count updates, so it is null
     * before the first successful load.
     */
    private String[] tabTitles;
    /**
     * Counts as text, where an empty string stands for zero so that the title shows no number: a
     * count of "0" becomes "" and the title reads just 评论.
     */
    private String commentCountText;
    private String praiseCountText;
    private String giftCountText;

    /**
     * True sends the submitted text as a new comment and false sends it as a reply. The only
     * assignment in this class sets it back to true when the reply icon is tapped.
     */
    public boolean isCommentMode = true;
    private DynamicCommentFragment commentFragment;
    private DynamicPraiseFragment praiseFragment;
    private DynamicGiftFragment giftFragment;
    private FragmentManager fragmentManager;
    private String nickName;
    private List<BaseFragment> fragments;
    private DetailPagerAdapter pagerAdapter;
    private DynamicBean dynamicBean;
    private String dynamicId;
    private int skipType = 0;//0:进入动态详情;1:从点赞过来的;2:从评论过来;3:送礼过来;
    /**
     * Mirrors the selected pager page (0 comment, 1 praise, 2 gift). The shared action button
     * reads it to decide between sending a gift and toggling the praise.
     */
    private int currentTab = 0;
    private int commentCount;
    private String customerId;
    private GiftFullScreenDialogFragment giftDialog;
    private LoadingDialogFragment loadingDialog;
    private CityListApi dynamicApi;
    /**
     * The entry's photos in grid order. The grid click handler reassigns it from dynamicBean
     * before use.
     */
    private List<DynamicPrivatePicBean> proPhotoList;
    /**
     * URLs of unlocked photos only, in grid order with locked ones skipped. This is the list
     * handed to ImageDisplayActivity.
     */
    private ArrayList<String> imageUrls;
    /**
     * Grid position of the last tapped photo, read later by the unlock confirmation callback.
     */
    private int clickedIndex;
    /**
     * photoList, photoIndex and pendingPhoto are captured by unlockPhoto so that its asynchronous
     * success callback knows which entry to mark as unlocked.
     */
    private List<DynamicPrivatePicBean> photoList;
    private int photoIndex;
    private DynamicPrivatePicBean pendingPhoto;
    private PicAdapter picAdapter;
    /**
     * Re-read from preferences each time the video cover is tapped, then passed on to playVideo.
     */
    private boolean playWithoutWifi;


    @Override
    public void initView() {
        setContentView(R.layout.activity_dynamic_detail);
    }

    @Override
    protected void initData() {
        super.initData();
        // Registration is paired with the unregister call in onDestroy, so comment events reach
        // onCommentEvent only while this activity exists.
        EventBus.getDefault().register(this);
        dynamicApi = new CityListApi();
        // Must run before loadDynamic, because the request uses the dynamicId read from the
        // intent.
        readIntentExtras();
        loadDynamic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fills the header from the loaded entry. It is called only from loadDynamic's success path,
     * after the pager has been set up.
     */
    private void bindDynamicInfo(DynamicBean dynamicBean) {
        // Returns without touching any view when the bound location view is absent.
        if (txtLocation == null) return;
        if (!TextUtils.isEmpty(dynamicBean.photo)) {
            // Loads the avatar URL with ApiUrlConfig.HEAD_THUMB_SUFFIX appended and crops it to a
            // circle. A failed load shows the feed placeholder; an empty photo field falls to the
            // default drawable below.
            Glide.with(aty).load(dynamicBean.photo + ApiUrlConfig.HEAD_THUMB_SUFFIX)
                    .bitmapTransform(new CropCircleTransformation(aty))
                    .placeholder(R.drawable.ic_feed_load_failed)
                    .error(R.drawable.ic_feed_load_failed)
                    .into(imgHead);
        } else {
            Glide.with(aty).load(R.drawable.ic_normal_female).into(imgHead);
        }
        if (!TextUtils.isEmpty(dynamicBean.launchNickName)) {
            txtName.setText(dynamicBean.launchNickName);
            txtTitle.setText(dynamicBean.launchNickName);
        }
        if (!TextUtils.isEmpty(dynamicBean.age)) {
            txtAge.setVisibility(View.VISIBLE);
            txtAge.setText(dynamicBean.age + "岁");
        } else {
            txtAge.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(dynamicBean.createTime)) {
            // createTime is expected to be epoch milliseconds in string form; Long.parseLong
            // throws on any non-numeric value.
            String time = ResourceUtils.formatTime(DateUtil.toDate(Long.parseLong(dynamicBean.createTime)));
            txtTime.setText(time);
        }
        String actionTitle = dynamicBean.actionTitle;
        if (TextUtils.isEmpty(actionTitle)) {
            actionTitle = "";
        }
        txtContent.setText(actionTitle);
        if ("3".equals(dynamicBean.actionType)) {//视频
            igvImg.setVisibility(View.GONE);
            flVideo.setVisibility(View.VISIBLE);
            List<DynamicPrivatePicBean> proPhotoList = dynamicBean.proPhotoList;
            if (proPhotoList != null && proPhotoList.size() > 0) {
                DynamicPrivatePicBean dynamicPrivatePicBean = proPhotoList.get(0);
                // Cover size is a third of the screen width minus 88dp. For example, on a 1080px
                // screen at density 3, (1080 - 264) / 3 gives 272px per side.
                int itemSize = (ScreenUtil.getScreenWidth(aty) - ScreenUtil.dp2px(aty, 88));
                itemSize = itemSize / 3;
                imgVideo.getLayoutParams().width = itemSize;
                imgVideo.getLayoutParams().height = itemSize;
                Glide.with(aty).load(dynamicPrivatePicBean.actionPhoto + ApiUrlConfig.VIDEO_COVER_SUFFIX).centerCrop()
                        .placeholder(R.drawable.ic_feed_load_failed).error(R.drawable.ic_feed_load_failed)
                        .into(imgVideo);
            }
            // On Wi-Fi the video plays directly. Otherwise a confirm dialog asks first: the
            // positive button plays and the negative button does nothing.
            flVideo.setOnClickListener((View v) -> {
                playWithoutWifi = PrefsUtil.getBoolean(aty, PrefsUtil.PLAY_WITHOUT_WIFI, false);
                if (NetworkUtils.isWifi(aty)) {//WiFi网络
                    playVideo(dynamicBean, playWithoutWifi);
                } else {
                    String content = "您在非WiFi环境下，是否继续？";
                    ConfirmDialogUtils.show(aty, content,
                            getString(R.string.reg_btn_go), getString(R.string.tab_city_feed), new
                                    DialogCallback() {
                                        @Override
                                        public void onPositive(@NonNull MaterialDialog dialog, @NonNull DialogAction
                                                which) {
                                            playVideo(dynamicBean, playWithoutWifi);
                                        }

                                        @Override
                                        public void onNegative(@NonNull MaterialDialog dialog, @NonNull DialogAction
                                                which) {
                                        }
                                    });
                }
            });
        } else {
            flVideo.setVisibility(View.GONE);
            // Every non-video entry goes to the photo grid, which hides itself when there are no
            // photos.
            bindPhotoGrid(dynamicBean);
        }
        if (!TextUtils.isEmpty(dynamicBean.positionName)) {
            txtLocation.setText(dynamicBean.positionName);
        } else {
            // The location line is hidden when there is no position name. Nothing here sets it
            // visible again.
            txtLocation.setVisibility(View.GONE);
        }
        txtLocation.setOnClickListener((View v) -> openLocationMap("", ""));
    }

    /**
     * Opens the map dialog only when AppConfig.latitude is non-zero and a target latitude is
     * given. An empty longitude is then treated as "0".
     */
    private void openLocationMap(String positionLatitude, String positionLongitude) {
        if (AppConfig.latitude == 0) {
            return;
        }
        if (TextUtils.isEmpty(positionLatitude)) return;
        LocationMapDialog dialog = new LocationMapDialog(this, R.style.testDialog);
        if (TextUtils.isEmpty(positionLatitude)) positionLatitude = "0";
        if (TextUtils.isEmpty(positionLongitude)) positionLongitude = "0";
        // Double.parseDouble throws NumberFormatException if the server's coordinate text is not
        // numeric.
        double lat = Double.parseDouble(positionLatitude);
        double lon = Double.parseDouble(positionLongitude);
        // Passes the app's own coordinates first, then the target coordinates.
        dialog.setLocation(AppConfig.latitude, AppConfig.longitude, lat, lon, "");
        dialog.show();
    }

    /**
     * Only when FolkApplication.ub is null and feeStat is "0" does this open LoginActivity. Every
     * other combination starts the player.
     */
    private void playVideo(DynamicBean dynamicBean, boolean playWithoutWifi) {
        if (FolkApplication.ub != null) {
            startVideoPlayer(dynamicBean);
        } else if ("0".equals(dynamicBean.feeStat)) {
            ActivityNavigator.start(aty, LoginActivity.class, null);
        } else {
            startVideoPlayer(dynamicBean);
        }
    }

    /**
     * Wraps the single video in a one-item list at position 0, along with fixed type and channel
     * extras that VideoPlayerActivity reads from the bundle.
     */
    private void startVideoPlayer(DynamicBean dynamicBean) {
        Intent intent = new Intent(aty, VideoPlayerActivity.class);
        SmallVideoBean smallVideoBean = new SmallVideoBean(dynamicBean.wide, dynamicBean.high,
                dynamicBean.videoId, dynamicBean.actionPhoto, dynamicBean.customerId,
                dynamicBean.aliyunVideoId,
                dynamicBean.feeStat, "0");
        ArrayList<SmallVideoBean> videoBeanList = new ArrayList<SmallVideoBean>();
        videoBeanList.add(smallVideoBean);
        Bundle bundle = new Bundle();
        bundle.putInt("position", 0);
        bundle.putSerializable("videolist", videoBeanList);
        bundle.putString("type", "detaile");
        bundle.putString("channel", "8");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Builds the photo grid and its click handling. Unlocked photos open the viewer; locked photos
     * prompt for login or for a paid unlock.
     */
    private void bindPhotoGrid(DynamicBean dynamicBean) {
        proPhotoList = dynamicBean.proPhotoList;
        imageUrls = new ArrayList<>();
        if (proPhotoList == null || proPhotoList.size() == 0) {
            igvImg.setVisibility(View.GONE);
        } else {
            igvImg.setVisibility(View.VISIBLE);
            int itemSize = (ScreenUtil.getScreenWidth(aty) - ScreenUtil.dp2px(aty, 88));
            itemSize = itemSize / 3;
            igvImg.setColumnWidth(itemSize);
            // Exactly four photos are laid out two columns wide so that they form a 2x2 block. The
            // grid width becomes two items plus 4dp of spacing; with 272px items and 4dp = 12px,
            // that is 556px.
            if (proPhotoList.size() == 4) {
                igvImg.setNumColumns(2);
                // The cast assumes the grid's parent is a LinearLayout; any other parent would
                // throw ClassCastException here.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) igvImg.getLayoutParams();
                layoutParams.width = itemSize * 2 + ScreenUtil.dp2px(aty, 4);
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                igvImg.setLayoutParams(layoutParams);
            } else {
                // Any other count uses three columns and lets the grid wrap its content.
                igvImg.setNumColumns(3);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) igvImg.getLayoutParams();
                layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                igvImg.setLayoutParams(layoutParams);
            }
            picAdapter = new PicAdapter(igvImg, proPhotoList, R.layout.layout_dynamic_img_item);
            igvImg.setAdapter(picAdapter);
            igvImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                        long id) {
                    // Re-reads the list from dynamicBean so that flags changed by a successful
                    // unlock are seen on the next tap.
                    proPhotoList = DynamicDetailActivity.this.dynamicBean.proPhotoList;
                    // Rebuilds the viewer list on every tap with only the photos whose flag is
                    // "1".
                    imageUrls.clear();
                    for (int i = 0; i < proPhotoList.size(); i++) {
                        if (proPhotoList.get(i).flag.equals("1")) {
                            imageUrls.add(proPhotoList.get(i).actionPhoto);
                        }
                    }
                    clickedIndex = position;
                    DynamicPrivatePicBean dynamicPrivatePicBean = proPhotoList.get(position);
                    // Grid position and viewer index differ because locked photos are skipped. For
                    // example, with flags [0,1,1], tapping position 2 gives showIndex 1.
                    if (dynamicPrivatePicBean.flag.equals("1")) {
                        //查看大图
                        int showIndex = 0;
                        // Matches by URL, so if two photos share a URL the first match is shown.
                        for (int i = 0; i < imageUrls.size(); i++) {
                            if (imageUrls.get(i).equals(dynamicPrivatePicBean.actionPhoto)) {
                                showIndex = i;
                                break;
                            }
                        }
                        Intent intent = new Intent(aty, ImageDisplayActivity.class);
                        intent.putStringArrayListExtra("imageUrls", imageUrls);
                        intent.putExtra("index", showIndex);
                        aty.startActivity(intent);
                    } else {
                        //解锁图片
                        if (FolkApplication.ub == null) {
                            ActivityNavigator.start(aty, LoginActivity.class, null);
                        } else {
                            //提示是否消费掉50币
                            ConfirmDialogUtils.show(aty, getString(R.string.txt_spend_50_credits),
                                    getString(R.string.done), getString(R.string.text_cancel), new
                                            DialogCallback() {
                                        @Override
                                        public void onPositive(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            // Uses the clickedIndex field rather than the
                                            // callback's position, which is why that field is
                                            // stored before the dialog opens.
                                            unlockPhoto(clickedIndex, proPhotoList, DynamicDetailActivity.this.dynamicBean.customerId);
                                        }

                                        @Override
                                        public void onNegative(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        }
                                    });
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends the unlock request for one photo. It stores the list, index and photo in fields for
     * the success callback, and the request carries the owner id, the viewer id and this entry's
     * actionId.
     */
    private void unlockPhoto(int index, List<DynamicPrivatePicBean> proPhotoList, String userId) {
        photoList = proPhotoList;
        photoIndex = index;
        pendingPhoto = photoList.get(photoIndex);
        Map<String, String> map = new HashMap<>();
        map.put("priPhotoUrl", pendingPhoto.actionPhoto);
        map.put("customerId", userId);
        map.put("customerIdUser", FolkApplication.tokenCustomerId);
        map.put("priPhotoType", "2");
        map.put("actionId", dynamicBean.actionId);
        dynamicApi.unlockPrivatePhoto(map, DynamicDetailActivity.this, new ApiCallback<List<PrivatePhotoBean>>() {
            @Override
            public void onSuccess(List<PrivatePhotoBean> bean) {
                // Appends the newly unlocked URL to the end of imageUrls and opens the viewer at
                // the last index. For example, [a,b] becomes [a,b,c] and the viewer opens at index
                // 2, whatever the photo's grid position.
                if (pendingPhoto != null) {
                    imageUrls.add(pendingPhoto.actionPhoto);
                    Intent intent = new Intent(aty, ImageDisplayActivity.class);
                    intent.putStringArrayListExtra("imageUrls", imageUrls);
                    intent.putExtra("index", imageUrls.size() - 1);
                    aty.startActivity(intent);
                    // Marks the photo as unlocked and puts it back at the same index. setData then
                    // redraws the grid, so the lock overlay is removed and the unblurred image
                    // loads.
                    pendingPhoto.flag = "1";
                    photoList.remove(photoIndex);
                    photoList.add(photoIndex, pendingPhoto);
                    dynamicBean.proPhotoList = photoList;
                    picAdapter.setData(photoList);
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                if ("10009".equals(errorCode)) {//钱不足
                    showRechargeDialog();
                } else {
                    // Any error code other than the one handled above shows a generic network
                    // error toast instead of the server message.
                    ToastUtil.show(aty, aty.getString(R.string
                            .toast_net_error_txt));
                }
            }
        });
    }

    /**
     * Shared by the photo unlock and gift failure paths. The positive button opens
     * RechargeActivity and the negative button does nothing.
     */
    private void showRechargeDialog() {
        ConfirmDialogUtils.show(aty, getString(R.string.txt_money_not_full),
                getString(R.string.dialog_recharge_txt), getString(R.string.text_cancel), new
                        DialogCallback() {
                            @Override
                            public void onPositive(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                aty.startActivity(new Intent(aty, RechargeActivity.class));
                            }

                            @Override
                            public void onNegative(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            }
                        });
    }

    /**
     * Reads the entry id and the entry route. SkipType defaults to 0 when absent; with no extras
     * at all, both fields keep their defaults.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            dynamicId = bundle.getString("DynamicId");
            skipType = bundle.getInt("SkipType", 0);
            // Nothing in this class has set the count texts yet, so these checks leave them as
            // empty strings. loadDynamic overwrites all three from the response.
            if (TextUtils.isEmpty(commentCountText) || "0".equals(commentCountText)) {
                commentCountText = "";
            }
            if (TextUtils.isEmpty(praiseCountText) || "0".equals(praiseCountText)) {
                praiseCountText = "";
            }
            if (TextUtils.isEmpty(giftCountText) || "0".equals(giftCountText)) {
                giftCountText = "";
            }
        }
    }

    /**
     * The list order (comment, praise, gift) must match the tab indexes used by currentTab and
     * tabTitles, and the casts in DetailPagerAdapter.instantiateItem.
     */
    private void createFragments() {
        commentFragment = DynamicCommentFragment.newInstance(customerId, dynamicId);
        praiseFragment = DynamicPraiseFragment.newInstance(customerId, dynamicId);
        giftFragment = DynamicGiftFragment.newInstance(customerId, dynamicId);
        fragments = new ArrayList<BaseFragment>();
        fragments.add(commentFragment);
        fragments.add(praiseFragment);
        fragments.add(giftFragment);
    }

    /**
     * Attaches the pager and tabs, applies the starting tab from skipType, and keeps the bottom
     * bar in step with the selected page.
     */
    private void setupViewPager() {
        // Tab 0 is the comment tab, so the action button starts hidden and the input bar shows.
        rlSendGift.setVisibility(View.GONE);
        tabDynamicDetail.setTabMode(TabLayout.MODE_FIXED);
        pagerAdapter = new DetailPagerAdapter(fragmentManager);
        vpDynamicDetail.setAdapter(pagerAdapter);
        // A limit of 2 keeps all three pages alive, so the praise and gift fragments exist when
        // addPraise or addGift is called from another tab.
        vpDynamicDetail.setOffscreenPageLimit(2);
        tabDynamicDetail.setupWithViewPager(vpDynamicDetail);
        if (skipType == 1) {//从点赞过来
            showPraiseTab();
            currentTab = 1;
            vpDynamicDetail.setCurrentItem(1);
            rlInputContainer.setVisibility(View.GONE);
            imgDynamicReply.setVisibility(View.GONE);
        }
        // Route 2 stays on the comment tab and opens the keyboard on the input field.
        if (skipType == 2) {//从评论过来
            editContent.setFocusable(true);
            editContent.requestFocus();
            Utils.showSystemKeyBoard(aty, editContent);
        }
        if (skipType == 3) {//送礼过来
            showGiftTab();
            currentTab = 2;
            vpDynamicDetail.setCurrentItem(2);
            rlInputContainer.setVisibility(View.GONE);
            imgDynamicReply.setVisibility(View.GONE);
        }
        // The listener is added after setCurrentItem, so the initial bottom-bar state for routes 1
        // and 3 is set directly above rather than through this callback.
        vpDynamicDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int
                    positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    // Returning to comments restores the input bar and reply icon, and hides the
                    // action button that the other two tabs show.
                    case 0:
                        currentTab = 0;
                        rlInputContainer.setVisibility(View.VISIBLE);
                        imgDynamicReply.setVisibility(View.VISIBLE);
                        rlSendGift.setVisibility(View.GONE);
                        break;
                    case 1:
                        currentTab = 1;
                        showPraiseTab();
                        break;
                    case 2:
                        currentTab = 2;
                        showGiftTab();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * The gift tab hides the input and shows the action button with the gift icon.
     */
    private void showGiftTab() {
        rlInputContainer.setVisibility(View.GONE);
        imgDynamicReply.setVisibility(View.GONE);
        rlSendGift.setVisibility(View.VISIBLE);
        txtSendGift.setImageResource(R.drawable.ic_home_pager_gift_icon);
    }

    /**
     * The praise tab shows the action button with an icon chosen by isPraise: "0" gives the normal
     * icon and any other value the praised icon. It needs dynamicBean to be loaded.
     */
    private void showPraiseTab() {
        rlInputContainer.setVisibility(View.GONE);
        imgDynamicReply.setVisibility(View.GONE);
        rlSendGift.setVisibility(View.VISIBLE);
        if ("0".equals(dynamicBean.isPraise)) {
            txtSendGift.setImageResource(R.drawable.ic_dynamic_detail_praise_normal);
        } else {
            txtSendGift.setImageResource(R.drawable.ic_dynamic_detail_praise_over);
        }
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        collapsingToolbar.setTitleEnabled(false);
        // A colour value of 0 is fully transparent, so the collapsing bar shows no scrim colour;
        // together with setScrimsShown(false) the header stays uncovered.
        collapsingToolbar.setContentScrimColor(0);
        collapsingToolbar.setScrimsShown(false);
        collapsingToolbar.requestLayout();
        mToolbarTextView.setText(nickName);
        collapsingToolbar.requestLayout();
        imgBtnBack.setVisibility(View.VISIBLE);
    }


    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Tapping the empty or error layout retries loadDynamic, which on success rebuilds the
        // fragments and pager from scratch.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDynamic();
            }
        });
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is enabled only when the trimmed input is non-empty; input made only of
                // spaces keeps it disabled and grey.
                String inputText = editContent.getText().toString().trim();
                if (!TextUtils.isEmpty(inputText)) {
                    txtSubmit.setBackgroundResource(R.drawable.selector_login_btn);
                    txtSubmit.setEnabled(true);
                    txtSubmit.setTextColor(getResources().getColor(R.color.white));
                } else {
                    txtSubmit.setEnabled(false);
                    txtSubmit.setBackgroundResource(R.drawable.shape_txt_gray);
                    txtSubmit.setTextColor(getResources().getColor(R.color
                            .video_call_peer_close_cameral_text_shadow));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.titlebar_imgBtn_back, R.id.txt_submit_comment,
            R.id.txt_to_send_gift, R.id.img_dynamic_comment_reply, R.id.img_dynamic_head,
            R.id.txt_dynamic_location})
    public void setClickListener(View view) {
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
                // Any exception while hiding the keyboard is swallowed, so finish always runs.
                try {
                    DeviceUtil.hideKeyboard(aty);
                } catch (Exception e) {
                }
                finish();
                break;
            case R.id.txt_submit_comment:
                // Without FolkApplication.ub, tapping submit opens LoginActivity and keeps the
                // typed text.
                if (FolkApplication.ub == null) {
                    ActivityNavigator.start(aty, LoginActivity.class, null);
                    break;
                } else {
                    String content = editContent.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        // An empty message gives a toast whose wording depends on whether the
                        // input is in comment or reply mode.
                        if (isCommentMode) {
                            ToastUtil.show(aty, "请输入评论内容");
                        } else {
                            ToastUtil.show(aty, "请输入回复内容");
                        }
                        return;
                    } else {
                        if (isCommentMode) {
                            // The input is cleared before the text is handed to the comment
                            // fragment, which sends it.
                            editContent.setText("");
                            commentFragment.sendComment(content);
                        } else {
                            editContent.setText("");
                            commentFragment.sendReply(content);

                        }
                    }
                }
                break;
            // One button serves two tabs: on tab 2 it opens the gift picker and on tab 1 it
            // toggles the praise. On tab 0 it is hidden, so no branch runs.
            case R.id.txt_to_send_gift:
                if (currentTab == 2) {
                    if (FolkApplication.ub == null) {//未登录
                        startActivity(new Intent(this, LoginActivity.class));
                        break;
                    }
                    giftDialog = GiftFullScreenDialogFragment.newInstance("", 1);
                    // Shows the picker only when it has not already been added, which avoids
                    // adding the same dialog twice.
                    if (giftDialog != null && !giftDialog.isAdded()) {
                        giftDialog.show(getFragmentManager(), "");
                    }
                    giftDialog.setListener(new GiftFullScreenDialogFragment.GiftSelectListener() {
                        @Override
                        public void onGiftSelected(GiftBean gift) {
                            // Skips the send whenever ActivityNavigator.isFastClick(500L) returns
                            // true. Any exception from sendGift is printed rather than allowed to
                            // propagate.
                            if (!ActivityNavigator.isFastClick(500L)) {
                                try {
                                    sendGift(gift);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                } else if (currentTab == 1) {
                    if (FolkApplication.ub == null) {//未登录
                        ActivityNavigator.start(aty, LoginActivity.class, null);
                        return;
                    }
                    //点赞
                    if ("0".equals(dynamicBean.isPraise)) {
                        // The praise state comes from the loaded entry's isPraise, which the
                        // success callbacks below update, so repeated taps alternate between
                        // praise and cancel.
                        praise(dynamicId);
                    } else {
                        cancelPraise();
                    }
                }
                break;
            case R.id.img_dynamic_comment_reply:
                // The reply icon switches back to comment mode and resets the hint that
                // setCommentHint may have changed.
                isCommentMode = true;
                editContent.setFocusable(true);
                editContent.requestFocus();
                editContent.setHint("请输入评论内容");
                Utils.showSystemKeyBoard(aty, editContent);
                break;
            case R.id.img_dynamic_head:
                if (dynamicBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("customerId", dynamicBean.customerId);
                    ActivityNavigator.start(aty, HomeUserPagerActivity.class, bundle);
                }
                break;
            case R.id.txt_dynamic_location:
                // Passes the entry's stored coordinates; openLocationMap decides whether the map
                // can open.
                openLocationMap(dynamicBean.positionLatitude, dynamicBean.positionLongitude);
                break;
            default:
                break;
        }
    }

    /**
     * Sends a praise for the given entry id. On success it updates the icon and the local state,
     * and adds the current user to the praise list without reloading.
     */
    private void praise(String dynamicId) {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", FolkApplication.tokenCustomerId);
        params.put("actionId", dynamicId + "");
        dynamicApi.praiseDynamic(params, this, new ApiCallback<List<DynamicBean>>() {
            @Override
            public void onSuccess(List<DynamicBean> bean) {
                dynamicBean.isPraise = "1";
                txtSendGift.setImageResource(R.drawable.ic_dynamic_detail_praise_over);
                DynamicGiftBean praiseBean = new DynamicGiftBean();
                // Builds the local list row from FolkApplication.ub and the current time in
                // milliseconds.
                praiseBean.nickName = FolkApplication.ub.nickName;
                praiseBean.createTime = "" + new Date().getTime();
                praiseBean.customerId = FolkApplication.tokenCustomerId;
                praiseBean.photo = FolkApplication.ub.photo;
                if (praiseFragment != null) {
                    praiseFragment.addPraise(praiseBean);
                }
                int count = 0;
                try {
                    // An empty count (meaning zero) fails to parse and leaves count at 0, so the
                    // first praise turns "" into "1" and the title into 点赞1.
                    count = Integer.parseInt(praiseCountText);
                } catch (Exception e) {

                }
                count++;
                praiseCountText = count + "";
                tabTitles[1] = "点赞" + praiseCountText;
                // Because getItemPosition returns POSITION_NONE, this rebuilds the pages and lets
                // the tabs pick up the new title.
                pagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                ToastUtil.show(aty, msg);
            }
        });
    }

    /**
     * Mirror of praise, using the loaded entry's actionId. On success it restores the normal icon,
     * sets isPraise to "0", lowers the count by one (for example "3" to "2") and removes the
     * user's own row from the praise list.
     */
    private void cancelPraise() {
        dynamicApi.cancelPraiseDynamic(FolkApplication.tokenCustomerId, dynamicBean.actionId, this, new ApiCallback<String>() {
            @Override
            public void onSuccess(String bean) {
                txtSendGift.setImageResource(R.drawable.ic_dynamic_detail_praise_normal);
                dynamicBean.isPraise = "0";
                int count = 0;
                try {
                    count = Integer.parseInt(praiseCountText);
                } catch (Exception e) {
                }
                count--;
                praiseCountText = count + "";
                tabTitles[1] = "点赞" + praiseCountText;
                pagerAdapter.notifyDataSetChanged();
                if (praiseFragment != null) {
                    praiseFragment.removeOwnPraise();
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                ToastUtil.show(aty, msg);
            }
        });
    }

    /**
     * Called through EventBus for each comment event. It adds one to the comment count, and a
     * parse failure (such as the empty zero count) sets it to 1. For example, "5" becomes "6" and
     * the title 评论6.
     */
    @Subscribe
    public void onCommentEvent(DynamicDetailCommentEvent event) {
        try {
            commentCount = Integer.parseInt(commentCountText);
            commentCount++;
            commentCountText = commentCount + "";
        } catch (Exception e) {
            commentCount = 1;
            commentCountText = "1";
        }
        tabTitles[0] = "评论" + commentCount;
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the selected gift for this entry. It shows a non-cancellable loading dialog and signs
     * the request with the sender id, gift price, receiver id and the current time in
     * milliseconds. The receiver id stays "" when the entry has not loaded.
     */
    private void sendGift(final GiftBean gift) throws Exception {
        loadingDialog = LoadingDialogFragment.newInstance("正在发送,请稍后...");
        if (!loadingDialog.isAdded()) {
            loadingDialog.show(getFragmentManager(), "");
        }
        loadingDialog.setCancelable(false);
        String toGiftCustomerId = "";
        if (dynamicBean != null) {
            toGiftCustomerId = dynamicBean.customerId;
        }
        Map<String, String> params = new HashMap<>();
        params.put("giftType", gift.id);
        params.put("commentType", "2");
        params.put("actionId", dynamicId);
        params.put("customerId", FolkApplication.tokenCustomerId);
        String sign = ResourceUtils.getSign(FolkApplication.tokenCustomerId, gift.giftPrice, toGiftCustomerId, System.currentTimeMillis() + "");
        params.put("sign", sign);
        dynamicApi.sendDynamicGift(params, this, new ApiCallback<CommentBean>() {
            @Override
            public void onSuccess(CommentBean bean) {
                //刷新送礼列表
                DynamicGiftBean giftBean = new DynamicGiftBean();
                // On success it adds a local gift row built from FolkApplication.ub, closes the
                // loading and picker dialogs, and adds one to the gift count in the same way
                // praise does.
                giftBean.nickName = FolkApplication.ub.nickName;
                giftBean.createTime = "" + new Date().getTime();
                giftBean.customerId = FolkApplication.tokenCustomerId;
                giftBean.giftName = gift.giftName;
                giftBean.photo = FolkApplication.ub.photo;
                if (giftFragment != null) {
                    giftFragment.addGift(giftBean);
                }
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                if (giftDialog != null && giftDialog.isAdded()) {
                    giftDialog.dismiss();
                }
                int count = 0;
                try {
                    count = Integer.parseInt(giftCountText);
                } catch (Exception e) {

                }
                count++;
                giftCountText = count + "";
                tabTitles[2] = "送礼" + giftCountText;
                pagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                // Both dialogs are closed on failure as well. Error code 10009 leads to the
                // recharge prompt; any other failure shows the server message.
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                if (giftDialog != null && giftDialog.isAdded()) {
                    giftDialog.dismiss();
                }
                if (errorCode.equals("10009")) {
                    showRechargeDialog();
                } else {
                    ToastUtil.show(aty, msg);
                }
            }
        });
    }

    /**
     * Fetches the entry and either shows an empty state or builds the whole screen. It runs on
     * start and again on each retry tap.
     */
    private void loadDynamic() {
        dynamicApi.getDynamicDetail(FolkApplication.tokenCustomerId, dynamicId, this, new ApiCallback<DynamicBean>() {
            @Override
            public void onSuccess(DynamicBean bean) {
                dynamicBean = bean;
                // A null body is shown as a network error.
                if (dynamicBean == null) {
                    if (emptyLayout != null) {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }
                    return;
                }
                if (dynamicBean != null) {
                    // The server's actionId replaces the id from the intent. When it is empty, the
                    // entry is shown as deleted and nothing else is built.
                    dynamicId = dynamicBean.actionId;
                    if (TextUtils.isEmpty(dynamicId)) {
                        if (emptyLayout != null) {
                            emptyLayout.setErrorType(EmptyLayout.NODATA);
                            emptyLayout.setNotifyInfo("该动态已被删除");
                            emptyLayout.setInfoImg(R.drawable.ic_no_feed);
                        }
                        return;
                    }
                    commentCountText = dynamicBean.allCommentAndReplyCount;
                    praiseCountText = dynamicBean.allPraiseCount;
                    giftCountText = dynamicBean.allGiftCount;
                    customerId = dynamicBean.customerId;
                    nickName = dynamicBean.launchNickName;
                }
                // Zero or missing counts become empty strings, so the tab titles show no number
                // for them.
                if (TextUtils.isEmpty(commentCountText) || "0".equals(commentCountText)) {
                    commentCountText = "";
                }
                if (TextUtils.isEmpty(praiseCountText) || "0".equals(praiseCountText)) {
                    praiseCountText = "";
                }
                if (TextUtils.isEmpty(giftCountText) || "0".equals(giftCountText)) {
                    giftCountText = "";
                }
                tabTitles = new String[]{"评论" + commentCountText, "点赞" + praiseCountText, "送礼" + giftCountText};
                // Order matters here: the fragments must exist before the adapter serves them, and
                // showPraiseTab inside setupViewPager reads dynamicBean, which was assigned above.
                fragmentManager = getSupportFragmentManager();
                createFragments();
                setupViewPager();
                bindDynamicInfo(dynamicBean);
                if (emptyLayout != null) {
                    emptyLayout.dismiss();
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                // Error code 10004 shows the server's own message in the no-data layout; every
                // other failure shows the network error state, which can be tapped to retry.
                if(errorCode.equals("10004")) {
                    if (emptyLayout != null) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setInfoImg(R.drawable.ic_said);
                        emptyLayout.setNotifyInfo(msg);
                    }
                }else {
                    if (emptyLayout != null) {
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }
                }
            }
        });
    }

    /**
     * Sets the input hint, focuses the input and opens the keyboard. It leaves isCommentMode
     * unchanged.
     */
    public void setCommentHint(String hintName) {
        editContent.setHint(hintName);
        editContent.requestFocus();
        DeviceUtil.showKeyboard(editContent);
    }

    /**
     * Serves pages from the activity's fragments list and titles from tabTitles, both indexed 0 to
     * 2.
     */
    class DetailPagerAdapter extends FragmentStatePagerAdapter {
        public DetailPagerAdapter(FragmentManager fm) {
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

        /**
         * Returning POSITION_NONE makes notifyDataSetChanged discard and rebuild every page, which
         * is how updated tab titles are picked up.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * The instance returned here can differ from the one created in createFragments, for
         * example after the state adapter restores a fragment. The fields are re-pointed so that
         * sendComment, addPraise and addGift reach the page actually shown.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                commentFragment = (DynamicCommentFragment) item;
            } else if (position == 1) {
                praiseFragment = (DynamicPraiseFragment) item;
            } else if (position == 2) {
                giftFragment = (DynamicGiftFragment) item;
            }
            return item;
        }
    }

    /**
     * Grid adapter for the photos. Unlocked ones are drawn sharp and locked ones blurred under a
     * lock icon.
     */
    private class PicAdapter extends CommonListAdapter<DynamicPrivatePicBean> {
        private int itemSize = 0;

        public PicAdapter(AbsListView view, List<DynamicPrivatePicBean> mDatas, int itemLayoutId) {
            super(view, mDatas, itemLayoutId);
            // Uses the same size formula as the grid and video cover: a third of the screen width
            // minus 88dp.
            itemSize = (ScreenUtil.getScreenWidth(aty) - ScreenUtil.dp2px(aty, 88));
            itemSize = itemSize / 3;
        }

        @Override
        public void convert(ListItemHolder helper, DynamicPrivatePicBean item, boolean isSelected, int position) {
            super.convert(helper, item, isSelected, position);
            helper.getView(R.id.img_dynamic_pic_item).getLayoutParams().width = itemSize;
            helper.getView(R.id.img_dynamic_pic_item).getLayoutParams().height = itemSize;
            // A flag of "1" hides the lock and loads the photo sharp at exactly itemSize. A flag
            // of "0" shows the lock and blurs the photo with BlurTransformationNo at 80. Any other
            // flag value runs neither branch, so the recycled item keeps its previous image and
            // lock state.
            if ("1".equals(item.flag)) {
                helper.getView(R.id.img_dynamic_pic_lock).setVisibility(View.GONE);
                Glide.with(aty).load(item.actionPhoto)
                        .asBitmap()
                        .override(itemSize, itemSize)
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(R.drawable.ic_feed_load_failed)
                        .error(R.drawable.ic_feed_load_failed)
                        .into(((ImageView) helper.getView(R.id.img_dynamic_pic_item)));
            } else if ("0".equals(item.flag)) {
                helper.getView(R.id.img_dynamic_pic_lock).setVisibility(View.VISIBLE);
                Glide.with(aty).load(item.actionPhoto)
                        .centerCrop()
                        .transform(new BlurTransformationNo(aty, 80))
                        .crossFade()
                        .dontAnimate()
                        .placeholder(R.drawable.ic_feed_load_failed)
                        .error(R.drawable.ic_feed_load_failed)
                        .into(((ImageView) helper.getView(R.id.img_dynamic_pic_item)));
            }
        }
    }
}
