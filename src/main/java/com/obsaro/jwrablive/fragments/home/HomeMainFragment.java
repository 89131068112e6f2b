/*
 * Drives the home screen: a title bar above a five-page ViewPager whose pages are child fragments
 * built once in initFragments and served by HomePagerAdapter in the order dynamic, new users,
 * nearby, hot, rich rank. initView wires everything in a fixed order: it registers with EventBus,
 * creates the API helpers, builds titles and pages, attaches the pager, then prepares video filter
 * paths and copies filter assets in the background, and onDestroyView undoes the registration.
 * Title-bar clicks go to search, login or profile, the city picker, or a camera and microphone
 * permission check that ends in startVideoRecord. The city list is cached in preferences after the
 * first valid reply, and the chosen city is written into AppConfig and handed to the hot feed
 * page. Two EventBus-driven flags share one red message dot, and a preference flag keeps the
 * rich-rank hint hidden once it has been seen.
 */
package com.obsaro.jwrablive.fragments.home;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.LinkagePicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aliyun.common.utils.StorageUtils;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.activities.home.AliVideoRecorderActivity;
import com.obsaro.jwrablive.activities.home.SearchHomeActivity;
import com.obsaro.jwrablive.activities.mine.EditSelfInfoActivity;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.activities.mine.MineInfoActivity;
import com.obsaro.jwrablive.activities.mine.SendDynamicActivity;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.City;
import com.obsaro.jwrablive.bean.CityResultBean;
import com.obsaro.jwrablive.bean.EventMessage.HomeMineNoticeBean;
import com.obsaro.jwrablive.bean.EventMessage.PostingInitEvent;
import com.obsaro.jwrablive.bean.HomeMineMsgTipsBean;
import com.obsaro.jwrablive.bean.UserCertifiedBean;
import com.obsaro.jwrablive.model.request.impl.CertifyApi;
import com.obsaro.jwrablive.net.api.CityListApi;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.dialogs.common.DialogBuilder;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.dialog.ConfirmDialogUtils;
import com.obsaro.jwrablive.util.dialog.DialogCallback;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.media.FilterCopier;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *
 * 主页
 *
 */
public class HomeMainFragment extends BaseFragment {
    protected LayoutInflater layoutInflater;
    /**
     * Overwritten with the selected position in onPageSelected; positions follow the fragments
     * list order, so 0 is the dynamic page and 4 the rich-rank page.
     */
    public int currentPageIndex = 2;   // 当前活动Fragment的索引
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private static final int REQUEST_CODE = 2001;

    @BindView(R.id.titlebar_imgBtn_menu)
    ImageButton imgBtnMenu;     // 菜单按钮
    @BindView(R.id.titlebar_imgBtn_question)
    ImageButton imgBtnQuestion; // 录制小视频按钮
    @BindView(R.id.txt_titlebar_address_select)
    TextView txtSelectAddress; // 选择地址

    @BindView(R.id.tab_home_main)
    SlidingTabLayout tabHomeMain;      // 顶部选项卡
    @BindView(R.id.vp_home_main)
    ViewPager vpHomeMain;              // Home中ViewPager
    @BindView(R.id.rl_home_main)
    RelativeLayout mRlayoutPersonRoot;

    @BindView(R.id.ll_select_area)
    LinearLayout llSelectArea; // 选择地区

    /**
     * Visible whenever noticeShow or msgTipsShow is true, and hidden by refreshLoginState when
     * FolkApplication.ub is null.
     */
    @BindView(R.id.img_msg_tip)
    TextView txtMsgTips;       // 消息小红点

    /**
     * Rich-rank new-content hint; once dismissed, the RICH_RANK_TIPS_FLAG preference keeps it
     * hidden on later visits.
     */
    @BindView(R.id.img_new_tips)
    ImageView mImgNewTips;     // 排行榜有新内容

    /**
     * Kept in its own field because the city picker reads its feedType and calls filterByAddress
     * on it.
     */
    private HomeHotFeedFragment hotFeedFragment;
    private HomeNearByFeedFragment nearByFeedFragment; // 同城
    private HomeNewFragment newFragment; // 新注册用户
    private HomeRichRankFragment richRankFragment; // 富豪榜
    private HomeDynamicFragment dynamicFragment; // 动态

    /**
     * Page order here fixes the positions tested in onPageSelected; the same list is handed to
     * both the adapter and the tab layout.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Parallel to fragments: index i titles page i.
     */
    private String[] tabTitles;
    private String argParam1;
    private String argParam2;

    private HomePagerAdapter pagerAdapter;
    private FragmentManager fragmentManager;
    private CityListApi cityListApi;
    private MainActivity mainActivity;
    private CertifyApi certifyApi;
    private DialogBuilder titleContentDialog;

    /**
     * Created on the first showPersonProfilePopup call and reused afterwards, together with the
     * popup window below.
     */
    private View personProfileView = null;
    private PopupWindow personProfilePopup = null;

    /**
     * An empty string means no city limit; set from the picker's selection.
     */
    private String selectedAddress = "";
    /**
     * The two flags are kept apart so that one event clearing its flag does not hide the dot while
     * the other flag still needs it.
     */
    private boolean noticeShow = false;   // 有消息通知
    private boolean msgTipsShow = false;  // 有信息消息

    /**
     * Both values go into the arguments bundle so they survive fragment recreation; onCreate reads
     * them back.
     */
    public static HomeMainFragment newInstance(String param1, String param2) {
        HomeMainFragment fragment = new HomeMainFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public HomeMainFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the empty constructor, leaving both
        // fields null.
        if (getArguments() != null) {
            argParam1 = getArguments().getString(ARG_PARAM1);
            argParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_main, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Pairs with the unregister in onDestroyView; EventBus rejects a second registration of
        // the same subscriber, so each view creation must be matched by one destruction.
        EventBus.getDefault().register(this);
        cityListApi = new CityListApi();
        // The cast requires the host to be MainActivity; onPageSelected later calls
        // setDynamicPageShown on it.
        mainActivity = (MainActivity) getActivity();
        certifyApi = new CertifyApi();
        // Title order must match the page order built in initFragments, since the adapter and tab
        // layout pair them by index.
        tabTitles = new String[]{getString(R.string.txt_home_dynamic), getString(R.string.txt_newreg_msg), getString(R.string.tab_city_feed), getString(R.string.tab_new_feed), getString(R.string.txt_rich_rank_label)};
        // The child fragment manager is used because the pages are nested inside this fragment.
        fragmentManager = getChildFragmentManager();

        refreshLoginState();

        initFragments();
        setupViewPager();
        // Must run before any recording, since startVideoRecord passes filterPaths to the recorder
        // builder.
        prepareFilters();
        // Starts an asset copy straight away; prepareFilters can start another one after its
        // storage permission check.
        copyFilterAssets();
    }

    /**
     * Chooses the menu icon by whether FolkApplication.ub is null; the null branch also hides the
     * message dot.
     */
    public void refreshLoginState() {
        if (FolkApplication.ub == null) {
            setMsgTipsVisible(false);
            imgBtnMenu.setImageResource(R.drawable.ic_main_not_login);
        } else {
            imgBtnMenu.setImageResource(R.drawable.ic_home_main_menu);
        }
    }

    public void setMsgTipsVisible(boolean visible) {
        // Guards against calls that arrive before the views are bound.
        if (txtMsgTips != null) {
            txtMsgTips.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void initFragments() {
        // Each page is created once here; the adapter returns these same instances instead of
        // building new ones.
        newFragment = HomeNewFragment.newInstance("0", ""); // 新注册用户
        hotFeedFragment = HomeHotFeedFragment.newInstance("2", "");
        nearByFeedFragment = HomeNearByFeedFragment.newInstance("0", "");
        richRankFragment = HomeRichRankFragment.newInstance("", ""); // 富豪榜
        dynamicFragment = HomeDynamicFragment.newInstance("", ""); // 动态

        fragments = new ArrayList<>();
        fragments.add(dynamicFragment);
        fragments.add(newFragment);
        fragments.add(nearByFeedFragment);
        fragments.add(hotFeedFragment);
        fragments.add(richRankFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset on every resume, so it also applies after returning from any screen launched from
        // here.
        imgBtnQuestion.setBackgroundResource(R.drawable.ic_home_main_record_video);
    }

    @OnClick({R.id.titlebar_imgBtn_search, R.id.titlebar_imgBtn_menu, R.id.titlebar_imgBtn_question, R.id.ll_select_area})
    public void setClickListener(View view) {
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_search:
                Intent searchIntent = new Intent(getActivity(), SearchHomeActivity.class);
                // searchType 5 is passed as an extra for SearchHomeActivity to read.
                searchIntent.putExtra("searchType", 5);
                startActivity(searchIntent);
                break;
            case R.id.titlebar_imgBtn_menu:
                // With FolkApplication.ub null the menu button opens login instead of the profile
                // screen.
                if (FolkApplication.ub == null) {
                    ActivityNavigator.startActivity(mContext, LoginActivity.class, null);
                } else {
                    ActivityNavigator.startActivity(mContext, MineInfoActivity.class, null);
                }
                break;
            case R.id.titlebar_imgBtn_question:
                if (FolkApplication.ub == null) {
                    ActivityNavigator.startActivity(mContext, LoginActivity.class, null);
                } else {
                    // While another permission request is in progress, recording is not started.
                    if (Dexter.isRequestOngoing()) {
                        return;
                    } else {
                        // Recording starts only when both camera and audio are granted; a partial
                        // grant does nothing and shows no message.
                        Dexter.checkPermissions(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport response) {
                                if (response.areAllPermissionsGranted()) {
                                    startVideoRecord();
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Continuing without a rationale dialog lets the system prompt
                                // appear directly.
                                token.continuePermissionRequest();
                            }
                        }, "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
                    }
                }
                break;
            case R.id.ll_select_area:
                onSelectAreaClicked();
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onNoticeEvent(HomeMineNoticeBean event) {
        noticeShow = event.isShow;
        // Visibility is recomputed from both flags; for example, a notice event with true followed
        // by a tips event with false leaves the dot visible because noticeShow is still true.
        if (noticeShow || msgTipsShow) {
            if (txtMsgTips != null) {
                txtMsgTips.setVisibility(View.VISIBLE);
            }
        } else {
            if (txtMsgTips != null) {
                txtMsgTips.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe
    public void onMsgTipsEvent(HomeMineMsgTipsBean event) {
        msgTipsShow = event.isShow;
        // Same rule as onNoticeEvent, so the order in which the two events arrive does not matter.
        if (noticeShow || msgTipsShow) {
            if (txtMsgTips != null) {
                txtMsgTips.setVisibility(View.VISIBLE);
            }
        } else {
            if (txtMsgTips != null) {
                txtMsgTips.setVisibility(View.GONE);
            }
        }
    }

    // 选择城市
    private void onSelectAreaClicked() {
        // An empty stored string, which is also the default when nothing was saved, triggers a
        // network fetch; otherwise the cached JSON is parsed and shown with no request.
        String cityListJson = PrefsUtil.getString(mContext, "CITY_LIST_KEY", "");
        if (TextUtils.isEmpty(cityListJson)) {
            requestCityList();
        } else {
            showCityPicker(parseCityResult(cityListJson));
        }
    }

    private void requestCityList() {
        // Both callbacks dismiss this dialog first, so it closes on success and on failure alike.
        showProgressDialog("正在请求数据...");
        cityListApi.getCityList(this, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                CityResultBean cityResultBean = parseCityResult(data);
                // A reply that parses but carries no city list counts as a failure and is not
                // cached, so the next click asks the network again.
                if (cityResultBean == null || cityResultBean.city == null) {
                    // The reply can arrive after the fragment has left its activity, so the toast
                    // is shown only while attached.
                    if (isAdded()) {
                        ToastUtil.show(mContext, ErrorMessages.REQUEST_FAILED);
                    }
                } else {
                    // A valid raw response is cached, so the next click reads the picker data
                    // from preferences instead of the network.
                    PrefsUtil.putString(mContext, "CITY_LIST_KEY", data);
                    showCityPicker(cityResultBean);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                dismissProgressDialog();
                if (isAdded()) {
                    ToastUtil.show(mContext, ErrorMessages.REQUEST_FAILED);
                }
            }
        });
    }

    /**
     * Builds two parallel lists for a two-level picker: index 0 in both is the no-limit entry
     * "不限", and province i+1 pairs with data[i].cityName. A null result shows nothing.
     */
    public void showCityPicker(CityResultBean cityResultBean) {
        if (cityResultBean != null) {
            List<City> data = cityResultBean.city;
            /**
             * 添加省份数据
             */
            ArrayList<String> options1Items = new ArrayList<>();
            // Province 0 is the no-limit entry, so real provinces start at index 1.
            options1Items.add("不限");
            for (int x = 0; x < data.size(); x++) {
                options1Items.add(data.get(x).provinceName);
            }

            /**
             * 添加省内城市数据
             */
            ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

            ArrayList<String> noLimitCities = new ArrayList<>();
            noLimitCities.add("不限");
            // This single no-limit city list keeps options2Items aligned with options1Items; with
            // 3 provinces, both lists hold 4 entries.
            options2Items.add(noLimitCities);

            for (int y = 0; y < data.size(); y++) {
                options2Items.add(data.get(y).cityName);
            }

            LinkagePicker optionPicker = new LinkagePicker(getActivity(), options1Items, options2Items);
            optionPicker.setTextSize(14);
            // The picker reports names, not indices; only the city name is used, and it is shown
            // as chosen, including the no-limit label.
            optionPicker.setOnLinkageListener((province, city, area) -> {
                txtSelectAddress.setText(city);
                // Both the Chinese and the English no-limit labels map to an empty address, which
                // means no filter.
                if (city.equals("不限") || city.equals("Any")) {
                    selectedAddress = "";
                } else {
                    selectedAddress = city;
                }

                // The address is stored in the AppConfig slot for the hot feed's current feedType;
                // a feedType outside 0 to 3 stores nothing, but the feed is still filtered below.
                switch (hotFeedFragment.feedType) {
                    case 0:
                        AppConfig.feedAddress0 = selectedAddress;
                        break;
                    case 1:
                        AppConfig.feedAddress1 = selectedAddress;
                        break;
                    case 2:
                        AppConfig.feedAddress2 = selectedAddress;
                        break;
                    case 3:
                        AppConfig.feedAddress3 = selectedAddress;
                        break;
                }

                // The hot feed is filtered even when the hot page is not the one showing.
                hotFeedFragment.filterByAddress(selectedAddress);
            });
            optionPicker.show();
        }
    }

    public void setAddressText(String address) {
        // A null or empty address shows the no-limit label instead of blank text.
        if (TextUtils.isEmpty(address)) {
            txtSelectAddress.setText(R.string.txt_job_no_limit);
        } else {
            txtSelectAddress.setText(address);
        }
    }

    @Subscribe
    public void onPostingInit(PostingInitEvent event) {
        // Uses the same display rule as setAddressText, driven by an event; selectedAddress and
        // AppConfig are not changed here.
        LogUtil.log("PostingInitEvent---" + event.address);
        if (TextUtils.isEmpty(event.address)) {
            txtSelectAddress.setText(R.string.txt_job_no_limit);
        } else {
            txtSelectAddress.setText(event.address);
        }
    }

    /**
     * Builds the popup on first use and reuses it after that. The window is dimmed to 0.7 while
     * the popup shows and restored to 1 in the dismiss listener, so every way of dismissing it,
     * outside touches included, undoes the dim.
     */
    private void showPersonProfilePopup() {// 显示框
        if (personProfileView == null) {
            layoutInflater = LayoutInflater.from(mContext);
            personProfileView = layoutInflater.inflate(R.layout.dialog_person_profile, null);

            bindPopupViews(personProfileView);

            personProfilePopup = new PopupWindow(personProfileView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            personProfilePopup.setAnimationStyle(R.style.PopupAnimation);
            personProfilePopup.setTouchable(true);
            personProfilePopup.setFocusable(true);
            personProfilePopup.setOutsideTouchable(true);
            // Returning false passes every touch on to the popup's normal handling.
            personProfilePopup.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });

            personProfilePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ActivityNavigator.setBackgroundAlpha(1f, mContext);
                }
            });

            //实例化一个ColorDrawable颜色为半透明
            ColorDrawable dw = new ColorDrawable(0x90000000);
            personProfilePopup.setBackgroundDrawable(dw);
        }

        // Anchored to the root layout at the bottom edge with no offset.
        personProfilePopup.showAtLocation(mRlayoutPersonRoot, Gravity.BOTTOM, 0, 0);
        ActivityNavigator.setBackgroundAlpha(0.7f, mContext);
    }

    /**
     * Relabels the album and photo rows and routes all three rows to this fragment's onClick.
     */
    private void bindPopupViews(View view) {// 获取控件
        TextView txtDialogAlbum = view.findViewById(R.id.txt_dialog_album);
        TextView txtDialogPhoto = view.findViewById(R.id.txt_dialog_photo);
        TextView txtDialogCancel = view.findViewById(R.id.txt_dialog_cancel);

        txtDialogAlbum.setText(getString(R.string.txt_video));
        txtDialogPhoto.setText(getString(R.string.activity_conversation_detial_tips4));

        // 绑定点击事件监听
        txtDialogAlbum.setOnClickListener(this);
        txtDialogPhoto.setOnClickListener(this);
        txtDialogCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the popup's three rows are handled here; every branch dismisses the popup, which
        // also restores the window alpha through the dismiss listener.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.txt_dialog_cancel:
                personProfilePopup.dismiss();
                break;
            case R.id.txt_dialog_photo:
                ActivityNavigator.startActivity(mContext, SendDynamicActivity.class, null);
                personProfilePopup.dismiss();
                break;
            case R.id.txt_dialog_album:
                // The certification check is asynchronous, so the popup is dismissed before its
                // result arrives.
                checkCertifiedAndRecord();
                personProfilePopup.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server, with FolkApplication.tokenCustomerId and "1", whether this account may
     * record; on success it runs the same camera and audio check as the title-bar button. Failure
     * codes choose the reply: 10004 offers a dialog leading to EditSelfInfoActivity, 30004 opens
     * showCertifyDialog with the server message, and every other code shows the message as a
     * toast.
     */
    private void checkCertifiedAndRecord() {
        if (FolkApplication.ub == null) {
            // When FolkApplication.ub is null, login opens and no server call is made.
            ActivityNavigator.startActivity(getActivity(), LoginActivity.class, null);
        } else {
            certifyApi.checkCertified(FolkApplication.tokenCustomerId, "1", this, new ApiCallback<BaseUrlBean<UserCertifiedBean>>() {
                @Override
                public void onSuccess(BaseUrlBean<UserCertifiedBean> response) {
                    // A success reply is dropped silently while another permission request is in
                    // progress.
                    if (Dexter.isRequestOngoing()) {
                        return;
                    } else {
                        Dexter.checkPermissions(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport response) {
                                if (response.areAllPermissionsGranted()) {
                                    startVideoRecord();
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                token.continuePermissionRequest();
                            }
                        }, "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
                    }
                }

                @Override
                public void onFailure(String code, String message) {
                    // getString and getActivity need an attached host, so nothing is shown once
                    // the fragment has left it.
                    if (isAdded()) {
                        if (code.equals("10004")) {
                            ConfirmDialogUtils.showConfirmDialog(mContext, "温馨提示", "只有通过\"本人\"认证的用户才能发布小视频", getString(R.string.txt_go_to_authentication), getString(R.string.text_cancel), new DialogCallback() {
                                @Override
                                public void onPositive(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    Bundle bundle = new Bundle();
                                    // isFromPush is set to true as an extra for
                                    // EditSelfInfoActivity.
                                    bundle.putBoolean("isFromPush", true);
                                    ActivityNavigator.startActivity(getActivity(), EditSelfInfoActivity.class, bundle);
                                }

                                @Override
                                public void onNegative(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                }
                            });

                        } else if (code.equals("30004")) {
                            showCertifyDialog(message);
                        } else if (code.equals("30005")) {
                            ToastUtil.show(getActivity(), message);
                        } else if (code.equals("30003")) {
                            ToastUtil.show(getActivity(), message);
                        } else {
                            ToastUtil.show(getActivity(), message);
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds a new dialog on each call at 80% of screen width, for example 864 px on a 1080 px
     * screen, with only the confirm button visible; the field holds the latest dialog so the
     * confirm lambda can dismiss it.
     */
    private void showCertifyDialog(String content) {
        titleContentDialog = new DialogBuilder.Builder(mContext).setContentView(R.layout.dialog_title_content_btn).setText(R.id.txt_dialog_title, getString(R.string.txt_verying_info_title)).setText(R.id.tv_dialog_content, content).setWidthAndHeight((int) (ScreenUtil.getScreenWidth(getActivity()) * 0.8), RelativeLayout.LayoutParams.WRAP_CONTENT).setText(R.id.txt_dialog_confirm, getString(R.string.txt_know_im)).setVisible(R.id.txt_dialog_confirm, true).setVisible(R.id.btn_common_dialog_container, false).setBackground(R.drawable.shape_dialog_bg).setOnClickListener(R.id.txt_dialog_confirm, (View v) -> {
            titleContentDialog.dismiss();
        }).show();
    }

    private void startVideoRecord() {
        // Durations are in milliseconds: recordings run 5 to 30 seconds, imported video 4 to 30
        // seconds, and crops at least 3 seconds. filterPaths must already be set by
        // prepareFilters, and its first entry is null.
        AliyunSnapVideoParam recoderParam = new AliyunSnapVideoParam.Builder().setResulutionMode(2).setRatioMode(2).setRecordMode(2).setFilterList(filterPaths).setBeautyLevel(100).setBeautyStatus(true).setCameraType(CameraType.BACK).setFlashType(FlashType.OFF).setNeedClip(true).setMaxDuration(30 * 1000)  // 设置拍摄最大时长
                .setMinDuration(5 * 1000)   // 设置拍摄最小时长。
                .setVideQuality(VideoQuality.LD).setGop(5).setMinVideoDuration(4 * 1000)
                .setMaxVideoDuration(30 * 1000)  // 设置视频导入的最大时长
                .setMinCropDuration(3 * 1000) // 设置最小裁剪时长
                .setFrameRate(25).setCropMode(ScaleMode.PS).build();
        AliVideoRecorderActivity.startRecord(mContext, recoderParam);
    }

    private void setupViewPager() {
        // An offscreen limit of 4 with five pages keeps every page alive whichever one is showing,
        // so switching tabs does not rebuild them.
        pagerAdapter = new HomePagerAdapter(fragmentManager);
        vpHomeMain.setAdapter(pagerAdapter);
        vpHomeMain.setOffscreenPageLimit(4);

        tabHomeMain.setViewPager(vpHomeMain, tabTitles, getActivity(), fragments);
        // Opens on page 1, the new-users page; the page listener is added after this call.
        tabHomeMain.setCurrentTab(1);

        vpHomeMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPageIndex = position;
                // 切到富豪榜时显示新内容提示,切走时隐藏
                if (FolkApplication.ub != null && "1".equals(FolkApplication.ub.sex)) {
                    if (position == 4) {
                        showRichRankTips();
                    } else {
                        hideNewTips();
                    }
                }

                // The host hears that the dynamic page is showing only on page 0 with sex "0";
                // every other case reports false.
                if (currentPageIndex == 0 && FolkApplication.ub != null && "0".equals(FolkApplication.ub.sex)) {
                    mainActivity.setDynamicPageShown(true);
                } else {
                    mainActivity.setDynamicPageShown(false);
                }

                // Title bar per page: page 3 shows the city selector, page 0 the record button,
                // and the rest neither. For example, selecting page 3 hides the record button and
                // shows the area selector.
                if (position == 3) {
                    llSelectArea.setVisibility(View.VISIBLE);
                    imgBtnQuestion.setVisibility(View.GONE);
                } else if (position == 0) {
                    llSelectArea.setVisibility(View.GONE);
                    imgBtnQuestion.setVisibility(View.VISIBLE);
                } else {
                    llSelectArea.setVisibility(View.GONE);
                    imgBtnQuestion.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Records the hint as seen only when it was visible, so hiding an already hidden hint writes
     * nothing.
     */
    public void hideNewTips() {
        if (mImgNewTips != null && mImgNewTips.getVisibility() == View.VISIBLE) {
            mImgNewTips.setVisibility(View.GONE);
            PrefsUtil.putBoolean(getActivity(), "RICH_RANK_TIPS_FLAG", true);
        }
    }

    /**
     * Once the flag is true the hint stays hidden; otherwise it fades in from 10% to full opacity
     * over 1000 ms. The click listener is set again on every call, and a tap both hides the hint
     * and sets the flag.
     */
    private void showRichRankTips() {
        if (PrefsUtil.getBoolean(getActivity(), "RICH_RANK_TIPS_FLAG", false)) {
            mImgNewTips.setVisibility(View.GONE);
        } else {
            mImgNewTips.setVisibility(View.VISIBLE);
            AlphaAnimation alphaAni = new AlphaAnimation(0.1f, 1.0f);
            alphaAni.setDuration(1000);
            mImgNewTips.setAnimation(alphaAni);
            alphaAni.start();
            alphaAni.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });
        }

        mImgNewTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mImgNewTips.setVisibility(View.GONE);
                PrefsUtil.putBoolean(getActivity(), "RICH_RANK_TIPS_FLAG", true);
            }
        });
    }


    /**
     * 小视频的配置
     */
    private String videoCacheDir;       // 文件夹。用来放一些资源文件
    /**
     * Sixteen entries: index 0 is null, followed by fifteen filter folders under videoCacheDir.
     */
    private String[] filterPaths;       // 滤镜资源路径

    private void prepareFilters() {
        // Resolves to a JWSmallVideo folder inside the storage cache directory, ending in a
        // separator so the filter names can be appended directly.
        videoCacheDir = StorageUtils.getCacheDirectory(getActivity()).getAbsolutePath() + File.separator + "JWSmallVideo" + File.separator;
        filterPaths = new String[]{null,
                videoCacheDir + "filter/chihuang",
                videoCacheDir + "filter/fentao",
                videoCacheDir + "filter/hailan",
                videoCacheDir + "filter/hongrun",
                videoCacheDir + "filter/huibai",
                videoCacheDir + "filter/jingdian",
                videoCacheDir + "filter/maicha",
                videoCacheDir + "filter/nonglie",
                videoCacheDir + "filter/rourou",
                videoCacheDir + "filter/shanyao",
                videoCacheDir + "filter/xianguo",
                videoCacheDir + "filter/xueli",
                videoCacheDir + "filter/yangguang",
                videoCacheDir + "filter/youya",
                videoCacheDir + "filter/zhaoyang"};

        // Skipped while another permission request is running, in which case only the copy started
        // in initView happens.
        if (!Dexter.isRequestOngoing()) {
            Dexter.checkPermissions(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport response) {
                    // After the storage permission check, assets are copied again only if the
                    // chihuang folder already exists.
                    String assetPath = videoCacheDir + "filter/chihuang";
                    File path = new File(assetPath);
                    if (path.exists()) {
                        copyFilterAssets();
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    token.continuePermissionRequest();
                }
            }, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    /**
     * Runs FilterCopier off the main thread on the shared thread pool, so the copy does not wait
     * behind other AsyncTasks on the default serial executor.
     */
    private void copyFilterAssets() {
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                FilterCopier.copyFilters(getActivity());
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
            }
        };
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Parses the wrapped response and returns its data field as a CityResultBean; it reads both
     * fresh network replies and the cached string, because the raw reply is what gets cached.
     */
    private CityResultBean parseCityResult(String json) {
        Type type = new TypeToken<BaseUrlBean<CityResultBean>>() {
        }.getType();
        BaseUrlBean result = new Gson().fromJson(json, type);
        return (CityResultBean) result.data;
    }

    /**
     * Serves the prebuilt page instances by index and titles each from tabTitles. Returning
     * POSITION_NONE makes the pager drop and re-add every page whenever its data set is reported
     * changed, and getItem then hands back the same instances.
     */
    class HomePagerAdapter extends FragmentStatePagerAdapter {
        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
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
            return POSITION_NONE;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in initView, so a rebuilt view does not register twice and events
        // stop reaching released views.
        EventBus.getDefault().unregister(this);
    }
}
