/*
 * Runs the app's main screen: a five-tab shell that shows one fragment at a time in main_content,
 * plus an online/offline switch whose state is sent to the server, with each reply code mapped to
 * a dialog. initListeners builds the services, fragments and tab array that initData and
 * switchFragment rely on, so it must run before them. It also gets a single location result and
 * reports it, applies the chosen language to the tab labels, and starts background services. After
 * that, EventBus events and NIM observers drive the login, status and unread-count changes.
 * lastStatusType carries the most recently requested status to the asynchronous callbacks and
 * dialog helpers, and firstLocation makes sure only the first position after each startLocation is
 * stored.
 */
package com.obsaro.jwrablive.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.ActivityStack;
import com.obsaro.jwrablive.activities.base.MainBaseActivity;
import com.obsaro.jwrablive.activities.jchat.ConversationActivity;
import com.obsaro.jwrablive.activities.mine.EditSelfInfoActivity;
import com.obsaro.jwrablive.activities.mine.ForgetNewPwdActivity;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.activities.recreation.StoreRegisterSuccessActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.common.CityHolder;
import com.obsaro.jwrablive.common.view.TopCountdownView;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.content.service.ContentApi;
import com.obsaro.jwrablive.content.service.ContentRepository;
import com.obsaro.jwrablive.data.recreation.PostingApiImpl;
import com.obsaro.jwrablive.gift.GiftService;
import com.obsaro.jwrablive.gift.MessageCountService;
import com.obsaro.jwrablive.request.ChatService;
import com.obsaro.jwrablive.request.ReportApi;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.CheckLoginBean;
import com.obsaro.jwrablive.bean.CheckStatusBean;
import com.obsaro.jwrablive.bean.CityResultBean;
import com.obsaro.jwrablive.bean.EventMessage.LoginEventMessage;
import com.obsaro.jwrablive.bean.EventMessage.LoginOutEvent;
import com.obsaro.jwrablive.bean.EventMessage.StatusEvent;
import com.obsaro.jwrablive.bean.GiftBean;
import com.obsaro.jwrablive.bean.MessageNumBean;
import com.obsaro.jwrablive.bean.MissMsgBean;
import com.obsaro.jwrablive.bean.UserBean;
import com.obsaro.jwrablive.keyboard.ScreenStateObserver;
import com.obsaro.jwrablive.notification.FeedFilterCache;
import com.obsaro.jwrablive.notification.PushListCache;
import com.obsaro.jwrablive.dialogs.CheckStatusFragment;
import com.obsaro.jwrablive.dialogs.CommonDialogFragment;
import com.obsaro.jwrablive.dialogs.InfoAlertDialogFragment;
import com.obsaro.jwrablive.dialogs.MissMsgDialogFragment;
import com.obsaro.jwrablive.dialogs.PersonDialogFragment;
import com.obsaro.jwrablive.fragments.contact.ContactListFragment;
import com.obsaro.jwrablive.fragments.discover.DiscoverFragment;
import com.obsaro.jwrablive.fragments.home.HomeFragment;
import com.obsaro.jwrablive.fragments.home.HomeNearByFeedFragment;
import com.obsaro.jwrablive.fragments.message.MessageFragment;
import com.obsaro.jwrablive.fragments.mine.MineFragment;
import com.obsaro.jwrablive.fragments.recreation.RecreationFragment;
import com.obsaro.jwrablive.service.CheckUpdateService;
import com.obsaro.jwrablive.service.LifeServiceJob;
import com.obsaro.jwrablive.service.LifeServiceLocal;
import com.obsaro.jwrablive.service.LifeServiceRemote;
import com.obsaro.jwrablive.service.NimInIMService;
import com.obsaro.jwrablive.service.PatchService;
import com.obsaro.jwrablive.service.ScreenStateServer;
import com.obsaro.jwrablive.util.AutoLoginHelper;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.obsaro.jwrablive.util.GiftStore;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.WiperSwitch;
import com.umeng.socialize.UMShareAPI;
import com.yayandroid.locationmanager.LocationConfiguration;
import com.yayandroid.locationmanager.constants.LogType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends MainBaseActivity implements AMapLocationListener {
    /**
     * Request code used when the app-details settings screen is opened from the
     * location-permission dialog.
     */
    public static final int REQUEST_CODE_SETTINGS = 9527;

    private static final String TAG = MainActivity.class.getName();
    /**
     * Static copies of the first successful AMap position; both stay 0 until one arrives.
     */
    public static double longitude = 0;
    public static double latitude = 0;
    /**
     * Set at the start of each setOnlineStatus call; the reply handlers and dialog helpers compare
     * it with "5" and "2" to decide the switch state and which dialogs to show.
     */
    String lastStatusType = "";
    /**
     * Becomes true once the user confirms the missed-message dialog.
     */
    public boolean missedMsgShown = false;
    public boolean refreshFlag;
    /**
     * True while the home tab shows its dynamic page to a female user.
     */
    public boolean dynamicPageShown;
    @Bind(R.id.rbtn_one_to_one)
    TextView mTxtOneToOne;
    @Bind(R.id.rbtn_mine)
    TextView mTxtMine;
    @Bind(R.id.rbtn_msg)
    TextView mTxtMsg;
    @Bind(R.id.rbtn_recreations)
    TextView mTxtRecreations;
    @Bind(R.id.rbtn_contact_list)
    TextView mTxtContact;
    @Bind(R.id.rbtn_discover_list)
    TextView mTxtDiscover;
    @Bind(R.id.img_mine_tip)
    public TextView mImgMineTip;
    @Bind(R.id.img_msg_tip)
    public TextView mImgMsgTip;
    public ContactListFragment contactFragment;
    private CheckStatusFragment checkStatusFragment;
    @Bind(R.id.img_invitation_helper)
    ImageView mImgInvitationHelper;
    private RecreationFragment recreationFragment;
    @Bind(R.id.rlayout_one_to_one)
    RelativeLayout mRlOneToOne;
    @Bind(R.id.rlayout_mine)
    RelativeLayout mRlMine;
    @Bind(R.id.wiperSwitch1)
    public WiperSwitch mWiperSwitch;
    @Bind(R.id.rl_female_switch)
    public RelativeLayout mRlFemaleSwitch;
    @Bind(R.id.main_bottombar)
    public LinearLayout mLlBottomBar;
    @Bind(R.id.img_contact_tip)
    public TextView mContactTips;

    HomeFragment homeFragment;
    private MineFragment mineFragment;
    /**
     * Index into tabViews, from 0 to 4; replaceFragment deselects the old entry and selects the
     * new one.
     */
    public int currentTabIndex = 0;
    private TextView[] tabViews = null;
    private Fragment currentFragment;
    private FragmentManager fragmentManager;
    /**
     * Static, so it is shared by every MainActivity instance; it is true for 2000 ms after the
     * first back press.
     */
    private static Boolean exitPending = false;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Added to the server's message counts in refreshMineTip; no shown code assigns it, so it
     * stays 0.
     */
    private int extraMsgCount;
    private int tabIndexA;
    private int tabIndexB;
    private int tabIndexC;
    /**
     * Becomes true when the installed version code is greater than the one stored under
     * key_vertion_code.
     */
    private boolean needVersionUpdate = false;
    private int pendingTab;
    private String pendingTag;
    /**
     * Passed to HomeFragment.newInstance when the home fragment is created; it is "" unless set
     * before initListeners.
     */
    private String pendingArg = "";
    private String pendingTitle;
    private String pendingText;
    private String pendingCustomer;
    private String currentCity;
    private String locationCity;
    private String district;
    private PushListCache pushListCache;
    private MessageFragment messageFragment;
    private DiscoverFragment discoverFragment;
    private FeedFilterCache feedFilterCache;
    private ContentApi tipRepository;
    private MessageCountService missedRepository;
    private ApiServiceImpl cityRepository;
    private ContentRepository cityService;
    /**
     * Reset to true by every startLocation and cleared by the first position accepted in either
     * onLocationChanged overload, so any later positions are ignored.
     */
    private boolean firstLocation = true;
    private ChatService chatService;
    private AutoLoginHelper autoLoginHelper;
    private boolean pendingFlag;
    /**
     * When true, the next successful "2" request skips its success toast; status event "11" sets
     * it and handleStatusUpdateSuccess clears it.
     */
    private boolean statusChangedByUser;
    private ScreenStateObserver screenStateObserver;

    @Override
    public void initView() {
        setContentView(R.layout.activity_main);

    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    /**
     * Also called directly from initListeners with the launch intent. In that first call tabViews
     * and homeFragment are still null, and locationClient does not exist yet.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        checkLogin();
        startLocation();
        // Checked is the offline side of the switch, so the screen shows offline until
        // checkLogin's reply unchecks it.
        mWiperSwitch.setChecked(true);
        if (FolkApplication.ub == null) {
            mRlFemaleSwitch.setVisibility(View.GONE);
        } else {
            // Sex "0" shows the female switch and "1" hides it; any other value, including null,
            // leaves its visibility as it was.
            if ("0".equals(FolkApplication.ub.sex)) {
                mRlFemaleSwitch.setVisibility(View.VISIBLE);
            } else if ("1".equals(FolkApplication.ub.sex)) {
                mRlFemaleSwitch.setVisibility(View.GONE);
            }
        }
        Bundle bd = intent.getExtras();
        if (bd != null) {
            String flagClass = bd.getString("flagClass");
            // The null checks make this a no-op during the first call from initListeners, when
            // tabViews and homeFragment are not built yet.
            if ("PrizeFragment".equals(flagClass) && homeFragment != null && tabViews != null) {
                switchFragment(homeFragment, 0);
            } else if ("PrizeFragmentInvite".equals(flagClass)) {
            }
            // getInt gives 0 when ExitCode is absent, so an ordinary intent takes neither branch.
            int exitCode = bd.getInt("ExitCode");
            if (exitCode == 1) {
                ActivityNavigator.navigate(activity, StoreRegisterSuccessActivity.class, null);
                // The return also skips the auto-login start, the notification handling and
                // super.onNewIntent.
                finish();
                return;
            } else if (exitCode == 2) {
                showShopPassDialog();
            }
        }
        if (autoLoginHelper == null) {
            autoLoginHelper = new AutoLoginHelper(this);
        }
        autoLoginHelper.start();

        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            ArrayList<IMMessage> msgArrayList = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            // An empty or missing list returns before super.onNewIntent is called.
            if (msgArrayList == null || msgArrayList.size() < 1)
                return;
            IMMessage message = msgArrayList.get(0);
            switch (message.getSessionType()) {
                case P2P:
                    // A P2P notification opens the chat only when FolkApplication.isLive is false;
                    // otherwise the method returns without opening anything and without calling
                    // super.
                    if (!FolkApplication.isLive) {
                        Intent chatIntent = new Intent(this, ConversationActivity.class);
                        chatIntent.putExtra("target_id", message.getSessionId());
                        startActivity(chatIntent);
                        break;
                    }
                    return;
                case Team:
                    break;
                case System:
                    break;
            }
        }
        super.onNewIntent(intent);
    }

    /**
     * Does nothing when no user is logged in or the user's sex is "1"; the view null checks cover
     * calls made before binding.
     */
    public void setFemaleSwitchVisible(boolean isVisible) {
        if (FolkApplication.ub != null && !FolkApplication.ub.sex.equals("1")) {
            if (isVisible) {

                if (mRlFemaleSwitch != null)
                    mRlFemaleSwitch.setVisibility(View.VISIBLE);
            } else {
                if (mRlFemaleSwitch != null)
                    mRlFemaleSwitch.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Restores the last city saved by onLocationChanged. When nothing is saved,
        // AppConfig.currentCity keeps its current value.
        currentCity = PrefsUtil.getString(activity, "KEY_CURRENT_CITY", "");
        if (!TextUtils.isEmpty(currentCity)) {
            AppConfig.currentCity = currentCity;
        }
        cityService = new ContentRepository();
        feedFilterCache = new FeedFilterCache(this);

        // Paired with registerNimObservers(false) in onDestroy; both use the same observer fields.
        registerNimObservers(true);

        if (autoLoginHelper == null) {
            autoLoginHelper = new AutoLoginHelper(this);
        }
        // Must come after autoLoginHelper is created, because onNewIntent calls autoLoginHelper.start().
        onNewIntent(getIntent());
        // onNewIntent above has already checked the switch; this sets it again before checkLogin's
        // asynchronous reply can change it.
        mWiperSwitch.setChecked(true);
        checkPermissions();
        ActivityStack.getInstance().push(MainActivity.this);
        initJPush();
        AppConfig.needRefresh = false;
        /************引入EventBus事件驱动*******************/
        EventBus.getDefault().register(this);

        // Example: stored code 3 (or the default 1 when nothing is stored) with installed code 4
        // sets needVersionUpdate.
        int versionCode = StringUtils3.getVersionCode(activity);
        int localVersionCode = PrefsUtil.getInt(activity, "key_vertion_code", 1);

        if (localVersionCode < versionCode) {
            needVersionUpdate = true;
        }

        cityRepository = new ApiServiceImpl();
        tipRepository = new PostingApiImpl();
        // missedRepository must exist before refreshMineTip runs at the end of this method,
        // because refreshMineTip uses it for a logged-in user.
        missedRepository = new MessageCountService();
        chatService = new ChatService();
        pushListCache = new PushListCache(this);

        fragmentManager = getSupportFragmentManager();
        // Each tab fragment is created once here and reused; replaceFragment decides what to show
        // by comparing these same instances.
        homeFragment = HomeFragment.newInstance(pendingArg, "");
        mineFragment = new MineFragment();
        messageFragment = new MessageFragment();
        contactFragment = new ContactListFragment();
        recreationFragment = RecreationFragment.newInstance("", "");
        discoverFragment = new DiscoverFragment();
        // The order fixes the tab indices used by doEvent: 0 home, 1 recreations, 2 messages, 3
        // discover, 4 mine. mTxtContact is not part of the selectable tabs.
        tabViews = new TextView[]{mTxtOneToOne, mTxtRecreations, mTxtMsg, mTxtDiscover, mTxtMine};

        // startLocation needs the client that initLocation creates. The earlier startLocation call
        // from onNewIntent runs before the client exists and its exception is caught, so this is
        // the call that starts the first location request.
        initLocation();
        startLocation();

        // finish() does not end this method, so the service start and data loads below still run.
        if (!ErrorMessages.isNetworkAvailable(this)) {
            finish();
        }
        // Any exception from starting these services is swallowed. LifeServiceJob is started only
        // on API 21 and above.
        try {
            startService(new Intent(this, LifeServiceLocal.class));
            startService(new Intent(this, LifeServiceRemote.class));
            startService(new Intent(this, ScreenStateServer.class));
            startService(new Intent(this, NimInIMService.class));
            startService(new Intent(this, PatchService.class));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startService(new Intent(this, LifeServiceJob.class));
            }

        } catch (Exception e) {

        }
        initLocale();
        String languageProfile = PrefsUtil.getString(activity, "key_switch_language", "");
        // For a stored "en" preference, locating goes through startEnglishLocation as well as the
        // AMap request already started.
        if ("en".equals(languageProfile)) {
            startEnglishLocation();
        }
        loadGifts();
        refreshMineTip();

        Intent updateIntent = new Intent(this, CheckUpdateService.class);
        startService(updateIntent);

        // Restores stored coordinates into AppConfig so that values exist before a new position
        // arrives; Double.parseDouble throws if the stored text is not a number.
        if (PrefsUtil.getOptionalString(this, "latitude") != null) {
            AppConfig.latitude = Double.parseDouble(PrefsUtil.getOptionalString(this, "latitude"));
        }

        if (PrefsUtil.getOptionalString(this, "longitude") != null) {
            AppConfig.longitude = Double.parseDouble(PrefsUtil.getOptionalString(this, "longitude"));
        }

        loadCityList();
    }

    /**
     * Fetches the city list and caches the raw response under CITY_LIST_KEY when it has cities.
     * Otherwise, and on failure, the earlier cached value is kept.
     */
    private void loadCityList() {
        cityService.getCityList(this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String bean) {
                BaseUrlBean<CityResultBean> cityResult = new Gson().fromJson(bean,
                        new TypeToken<BaseUrlBean<CityResultBean>>() {
                        }.getType());
                if (cityResult.data.city != null) {
                    PrefsUtil.putString(activity, "CITY_LIST_KEY",
                            bean);
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    /**
     * Chooses the locale from key_switch_language: "en" gives Locale.ENGLISH, "zh" gives
     * Locale.CHINA, and anything else gives the system locale. The result is stored back as "zh"
     * only for Locale.CHINA and "en" for every other locale. For example, a system locale of zh_TW
     * does not equal Locale.CHINA, so "en" is stored and AppConfig.isChinese becomes false; later
     * launches then read "en" instead of the system locale.
     */
    public void initLocale() {
        String languageProfile = PrefsUtil.getString(activity, "key_switch_language", "");
        Locale toLocale;
        if ("en".equals(languageProfile)) {
            toLocale = Locale.ENGLISH;
        } else if ("zh".equals(languageProfile)) {
            toLocale = Locale.CHINA;
        }else {
            toLocale = StringUtils3.getSystemLocale();
        }

        String language = "zh";
        Locale locale = toLocale;
        if (locale.equals(Locale.CHINA)) {
            language = "zh";
            AppConfig.isChinese = true;
        } else {
            language = "en";
            AppConfig.isChinese = false;
        }
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();

        // Updating the Resources configuration makes later getString calls resolve in the chosen
        // language without restarting.
        config.locale = toLocale;
        resources.updateConfiguration(config, dm);

        // The labels below read ErrorMessages' static fields, so applyLanguage has to run first to
        // fill them in the new language.
        ErrorMessages.applyLanguage(this);
        PrefsUtil.putString(activity, "key_switch_language", language);
        mTxtOneToOne.setText(ErrorMessages.oneToOneLabel);
        mTxtMine.setText(ErrorMessages.mineLabel);
        mTxtMsg.setText(ErrorMessages.msgLabel);
        mTxtContact.setText(ErrorMessages.contactLabel);
        mTxtDiscover.setText(ErrorMessages.discoverLabel);
    }

    /**
     * A "event_refresh_language" string event reapplies the locale and recreates the activity so
     * every view reloads its text; any other string is ignored.
     */
    @Subscribe
    public void onEvent(String event) {
        switch (event) {
            case "event_refresh_language":
                initLocale();
                recreate();
                break;
            default:
                break;
        }

    }

    /**
     * Skips the request while Dexter already has one in progress. The rationale step continues at
     * once and the result is ignored, so a denied location permission shows up later as an AMap
     * error in onLocationChanged.
     */
    private void checkPermissions() {
        if (!Dexter.isRequestOngoing()) {
            Dexter.checkPermissions(new MultiplePermissionsListener() {
                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                    permissionToken.continuePermissionRequest();
                }

                @Override
                public void onPermissionsChecked(MultiplePermissionsReport permissionDeniedResponse) {
                }

            }, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
                    "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    private void initJPush() {
        JPushInterface.init(this);
        JPushInterface.setDebugMode(false);
    }

    /**
     * Configures a one-shot, high-accuracy request that includes the address, so getCity and
     * getDistrict are filled. If setup throws, the exception is swallowed and locationClient may
     * stay null.
     */
    private void initLocation() {
        try {
            locationClient = new AMapLocationClient(getApplicationContext());
            locationOption = new AMapLocationClientOption();
            // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationListener(this);
            locationOption.setOnceLocation(true);
            locationOption.setNeedAddress(true);
            locationOption.setGpsFirst(false);
        } catch (Exception e) {

        }
    }

    /**
     * Resets firstLocation so the next result is accepted, then applies the options again before
     * starting. Any exception, such as a null client, is swallowed.
     */
    private void startLocation() {
        try {
            firstLocation = true;
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        } catch (Exception e) {
        }
    }

    /**
     * Not wrapped in try, so it needs initLocation to have created locationClient.
     */
    private void stopLocation() {
        locationClient.stopLocation();
    }


    /**
     * Relies on the tabViews and homeFragment built in initListeners.
     */
    @Override
    protected void initData() {
        super.initData();
        tabViews[0].setSelected(true);
        // On the first call currentFragment is null, so home is added and shown, and index 0 is
        // deselected and then selected again.
        switchFragment(homeFragment, 0);
        // With no user the switch is put on its checked (offline) side and the female switch is
        // hidden.
        if (FolkApplication.ub == null) {
            mRlFemaleSwitch.setVisibility(View.GONE);
            mWiperSwitch.setChecked(true);
        } else {
            if (FolkApplication.ub.sex != null) {
                if (FolkApplication.ub.sex.equals("0")) {
                    mRlFemaleSwitch.setVisibility(View.VISIBLE);
                } else if (FolkApplication.ub.sex.equals("1")) {
                    mRlFemaleSwitch.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Maps each clicked id to a fragment and tab index for switchFragment. pendingTab is recorded
     * only for tabs 1 and 2. The mine tab refreshes its tip count before switching. The invitation
     * helper only hides itself.
     */
    @OnClick({R.id.rlayout_one_to_one, R.id.rlayout_mine, R.id.rlayout_recreations, R.id.rlayout_msg, R.id.rlayout_discover, R.id.img_invitation_helper})
    public void doEvent(View view) {
        switch (view.getId()) {
            case R.id.img_invitation_helper:
                mImgInvitationHelper.setVisibility(View.GONE);
                break;
            case R.id.rlayout_one_to_one:
                switchFragment(homeFragment, 0);
                break;
            case R.id.rlayout_recreations:
                pendingTab = 1;
                switchFragment(recreationFragment, 1);
                break;
            case R.id.rlayout_msg:
                pendingTab = 2;
                switchFragment(messageFragment, 2);
                break;
            case R.id.rlayout_discover:
                switchFragment(discoverFragment, 3);
                break;
            case R.id.rlayout_mine:
                refreshMineTip();
                switchFragment(mineFragment, 4);
                break;
            default:
                break;
        }
    }
    /**
     * The callback is attached after show. Confirm retries startLocation, and cancel sends the
     * user to this app's system settings page.
     */
    private void showLocationPermissionDialog() {
        String strTips = StringUtils2.getResString(activity, R.string.txt_location_permission_failed);
        final CommonDialogFragment dialogFragment = CommonDialogFragment.newInstance(strTips, "16", "");
        dialogFragment.setCancelable(false);
        if (!dialogFragment.isAdded()) {
            FragmentUtil.registerTag(this, "dialog");
            dialogFragment.show(getFragmentManager(), "dialog");
        }
        dialogFragment.setCallback(new CommonDialogFragment.Callback2() {
            @Override
            public void onConfirm() {
                startLocation();
            }

            @Override
            public void onCancel(String jobId, String orderNo) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // ACTION_APPLICATION_DETAILS_SETTINGS expects a "package:<name>" URI, which
                // Uri.fromParts builds from the scheme and the package name.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startForResult(null, intent);

            }
        });
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void startForResult(Object svLogin, Intent intent) {
        startActivityForResult(intent, REQUEST_CODE_SETTINGS);
    }
    @Override
    protected void initEvents() {
        super.initEvents();
        mWiperSwitch.setOnChangedListener(new WiperSwitch.OnChangedListener() {
            // checked asks to go offline ("5"), unchecked asks to go online ("2")
            @Override
            public void OnChanged(WiperSwitch wiperSwitch, boolean checked) {
                // With no user, both directions force the switch back to checked and open
                // LoginActivity. A logged-in user sends "5" only when getStatus() is true and
                // sends "2" only when it is false.
                if (checked) {
                    LogUtil.log("关闭");
                    if (FolkApplication.ub == null) {
                        mWiperSwitch.setChecked(true);
                        ActivityNavigator.navigate(activity, LoginActivity.class, null);
                    } else if (mWiperSwitch.getStatus()) {
                        setOnlineStatus("5");
                    }
                } else {
                    LogUtil.log("打开");
                    if (FolkApplication.ub == null) {
                        mWiperSwitch.setChecked(true);
                        ActivityNavigator.navigate(activity, LoginActivity.class, null);
                    } else {
                        if (!mWiperSwitch.getStatus()) {
                            setOnlineStatus("2");
                        }
                        // Runs after an unchecked change by a logged-in user whether or not "2"
                        // was sent.
                        autoLoginHelper.start();
                    }
                }
            }

            @Override
            public void autoChanged(WiperSwitch wiperSwitch, boolean checked) {
                // autoChanged only mirrors the switch state to the mine tab and sends nothing to
                // the server.
                if (mineFragment != null) {
                    mineFragment.setLiveChecked(checked);
                }
            }
        });
    }

    /**
     * Records the requested type first so the reply handlers know which way was asked. The
     * per-customer on_line_status preference is written before the server replies: false for "5"
     * and true for "2".
     */
    private void setOnlineStatus(final String type) {
        lastStatusType = type;

        if (lastStatusType.equals("5")) {
            PrefsUtil.putBoolean(this, "on_line_status"
                    + FolkApplication.tokenCustomerId, false);
        } else if (lastStatusType.equals("2")) {
            PrefsUtil.putBoolean(this, "on_line_status"
                    + FolkApplication.tokenCustomerId, true);
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("customerId", FolkApplication.tokenCustomerId);
        params.put("isOnle", type);
        tipRepository.updateOnline(params, this, new ResultCallback<BaseUrlBean<CheckStatusBean>>() {
            @Override
            public void onSuccess(BaseUrlBean<CheckStatusBean> bean) {
                // Reply codes are mapped to dialogs: 0 applies the new state, -8 shows
                // showAuthDialog, -6 and -4 both show showCheckFailedDialog, -5 shows
                // showFrozenDialog and -7 shows showBannedDialog. Any other code is ignored.
                switch (bean.code) {
                    case 0:
                        handleStatusUpdateSuccess();
                        break;
                    case -8:
                        showAuthDialog(bean);
                        break;
                    case -6:
                        showCheckFailedDialog(bean);
                        break;
                    case -5:
                        showFrozenDialog(bean);
                        break;
                    case -7:
                        showBannedDialog(bean);
                        break;
                    case -4:
                        showCheckFailedDialog(bean);
                        break;
                    default:
                        break;

                }
            }

            @Override
            public void onFailure(String code, String msg) {

                // The whole failure path is skipped once the switch view is gone. Otherwise the
                // switch is first put on checked, then a specific dialog may replace the generic
                // error.
                if (mWiperSwitch != null) {
                    mWiperSwitch.setChecked(true);
                    if (code.equals("20000")) {
                        showPerfectInfoDialog();
                    } else if (code.equals("30001")) {
                        checkStatusFragment = CheckStatusFragment.newInstance("", msg, "7");
                        if (checkStatusFragment != null && !checkStatusFragment.isAdded()) {
                            checkStatusFragment.show(getFragmentManager(), "");
                            checkStatusFragment.setCallback(new CheckStatusFragment.Callback2() {
                                @Override
                                public void onConfirm() {
                                    if (checkStatusFragment != null && checkStatusFragment.isAdded()) {
                                        checkStatusFragment.dismiss();
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    } else {
                        // On other failure codes the switch goes to the opposite of what was
                        // asked. For example, a failed "5" request, made from the checked side,
                        // ends unchecked, and a failed "2" request ends checked; a network-error
                        // toast follows.
                        if (lastStatusType.equals("5")) {
                            mWiperSwitch.setChecked(false);
                        } else {
                            mWiperSwitch.setChecked(true);
                        }
                        ToastUtil.showToast(activity, getResources().getString(R.string.toast_net_error_txt));
                    }
                }
            }
        });
    }

    /**
     * Acts only when the last request was "2": the switch returns to checked and a type "11"
     * dialog shows the server's title and message. Confirm opens the profile editor only if the
     * dialog is still attached.
     */
    private void showAuthDialog(BaseUrlBean<CheckStatusBean> bean) {
        if (lastStatusType.equals("2")) {
            if (mWiperSwitch != null) {
                mWiperSwitch.setChecked(true);
            }
            checkStatusFragment = CheckStatusFragment.newInstance(bean.data.title, bean.data.message, "11");
            if (checkStatusFragment != null && !checkStatusFragment.isAdded()) {
                checkStatusFragment.show(getFragmentManager(), "");
                checkStatusFragment.setCallback(new CheckStatusFragment.Callback2() {
                    @Override
                    public void onConfirm() {
                        if (checkStatusFragment != null && checkStatusFragment.isAdded()) {
                            checkStatusFragment.dismiss();
                            openEditSelfInfo(false);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }
    }

    /**
     * Unlike the auth and check-failed dialogs, this runs for either request direction. Confirm
     * opens the profile editor even when the dialog is already detached.
     */
    private void showBannedDialog(BaseUrlBean<CheckStatusBean> bean) {
        if (mWiperSwitch != null) {
            mWiperSwitch.setChecked(true);
        }
        checkStatusFragment = CheckStatusFragment.newInstance(bean.data.title, bean.data.message, "1002");
        if (checkStatusFragment != null && !checkStatusFragment.isAdded()) {
            checkStatusFragment.show(getFragmentManager(), "");
            checkStatusFragment.setCallback(new CheckStatusFragment.Callback2() {
                @Override
                public void onConfirm() {
                    if (checkStatusFragment != null && checkStatusFragment.isAdded()) {
                        checkStatusFragment.dismiss();
                    }
                    openEditSelfInfo(false);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Same flow as showBannedDialog, but with dialog type "1001".
     */
    private void showFrozenDialog(BaseUrlBean<CheckStatusBean> bean) {
        if (mWiperSwitch != null) {
            mWiperSwitch.setChecked(true);
        }
        checkStatusFragment = CheckStatusFragment.newInstance(bean.data.title, bean.data.message, "1001");
        if (checkStatusFragment != null && !checkStatusFragment.isAdded()) {
            checkStatusFragment.show(getFragmentManager(), "");
            checkStatusFragment.setCallback(new CheckStatusFragment.Callback2() {
                @Override
                public void onConfirm() {
                    if (checkStatusFragment != null && checkStatusFragment.isAdded()) {
                        checkStatusFragment.dismiss();
                    }
                    openEditSelfInfo(false);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Uses local strings instead of server text, because the "20000" failure that triggers it
     * carries no dialog data.
     */
    private void showPerfectInfoDialog() {
        checkStatusFragment = CheckStatusFragment.newInstance(StringUtils2.getResString(activity, R.string.txt_perfect_data),
                StringUtils2.getResString(activity, R.string.txt_perfect_data_content), "7");
        if (checkStatusFragment != null && !checkStatusFragment.isAdded()) {
            checkStatusFragment.show(getFragmentManager(), "");
            checkStatusFragment.setCallback(new CheckStatusFragment.Callback2() {
                @Override
                public void onConfirm() {
                    if (checkStatusFragment != null && checkStatusFragment.isAdded()) {
                        checkStatusFragment.dismiss();
                        openEditSelfInfo(false);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Acts only for a "2" request; confirm only dismisses and does not open the editor.
     */
    private void showCheckFailedDialog(BaseUrlBean<CheckStatusBean> bean) {
        if (lastStatusType.equals("2")) {
            if (mWiperSwitch != null) {
                mWiperSwitch.setChecked(true);
            }
            checkStatusFragment = CheckStatusFragment.newInstance(bean.data.title, bean.data.message, "8");
            if (checkStatusFragment != null && !checkStatusFragment.isAdded()) {
                checkStatusFragment.show(getFragmentManager(), "");
                checkStatusFragment.setCallback(new CheckStatusFragment.Callback2() {
                    @Override
                    public void onConfirm() {
                        if (checkStatusFragment != null && checkStatusFragment.isAdded()) {
                            checkStatusFragment.dismiss();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }
    }

    /**
     * For "5", marks the user offline, shows a toast and puts the switch on checked. For "2",
     * unchecks the switch, marks the user online and shows a toast unless status event "11" asked
     * for it. Any other lastStatusType does nothing.
     */
    private void handleStatusUpdateSuccess() {
        if (lastStatusType.equals("5")) {
            AppConfig.isOnline = false;
            ToastUtil.showToast(activity, StringUtils2.getResString(activity, R.string.txt_feed_status_offline_success));
            if (mWiperSwitch != null) {
                mWiperSwitch.setChecked(true);
            }
        } else if (lastStatusType.equals("2")) {
            if (mWiperSwitch != null) {
                mWiperSwitch.setChecked(false);
            }
            if (!statusChangedByUser) {
                ToastUtil.showToast(activity, StringUtils2.getResString(activity, R.string.txt_status_online_success));
            }
            statusChangedByUser = false;
            AppConfig.isOnline = true;
        }
    }

    private void openEditSelfInfo(boolean isFromPush) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromPush", isFromPush);
        ActivityNavigator.navigate(activity, EditSelfInfoActivity.class, bundle);
    }

    /**
     * Runs on every onResume, but acts only when key_set_pwd is "0" and a user exists. The flag is
     * cleared before the dialog so the prompt appears once. The dialog shows only when isSetedPwd
     * is non-empty and not "true": "false" shows it, while "" or null does not.
     */
    private void checkSetPassword() {
        String setPwdFlag = PrefsUtil.getString(activity, "key_set_pwd", "");
        if (FolkApplication.ub != null && "0".equals(setPwdFlag)) {
            PrefsUtil.putString(activity, "key_set_pwd", "");
            String isSetedPwd = FolkApplication.ub.isSetedPwd;
            if (!TextUtils.isEmpty(isSetedPwd) && !"true".equals(isSetedPwd)) {
                PersonDialogFragment perFragment = PersonDialogFragment.newInstance("2");
                perFragment.setListener(new PersonDialogFragment.OnDialogActionListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(activity, ForgetNewPwdActivity.class);
                        intent.putExtra("tag", "1");
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // Registering the tag records the dialog with FragmentUtil under the same name it
                // was shown with.
                if (!perFragment.isAdded() && perFragment != null) {
                    perFragment.show(getFragmentManager(), "personDialogFragment");
                    FragmentUtil.registerTag(activity, "personDialogFragment");
                }
            }
        }
    }

    public void setDynamicPageShown(boolean shown) {
        dynamicPageShown = shown;
    }

    /**
     * Reloads the home people feed, as the select broadcast does (after the voice/video online
     * switches are saved).
     */
    public void refreshHomeData() {
        sendBroadcast(new Intent(HomeNearByFeedFragment.BROADCAST_ACTION));
    }

    /**
     * from is the fragment to show and to is its tab index; the container is always main_content.
     */
    public void switchFragment(Fragment from, int to) {
        replaceFragment(R.id.main_content, from, to);
    }

    /**
     * 切换不同Tab的Fragment
     */
    public void replaceFragment(int containerId, Fragment from, int to) {
        // Nothing happens when the requested fragment is already current. Otherwise the fragment
        // is added once, tagged with its simple class name, shown if hidden, and the previous
        // visible fragment is hidden. Example: on home (index 0), tapping messages adds
        // MessageFragment, hides home, deselects tabViews[0], selects tabViews[2] and sets
        // currentTabIndex to 2. to must be 0 to 4, or tabViews throws.
        if (!from.equals(currentFragment)) {
            FragmentTransaction ft = fragmentManager.beginTransaction();

            if (!from.isAdded()) {    // 先判断是否被add过
                ft.add(containerId, from, from.getClass().getSimpleName());
                LogUtil.log("类名为----" + from.getClass().getSimpleName());
            }

            if (from.isHidden()) {
                ft.show(from);
            }

            if (currentFragment != null && currentFragment.isVisible()) {
                ft.hide(currentFragment);
            }

            tabViews[currentTabIndex].setSelected(false);
            // 把当前点击Tab设为选中状态
            tabViews[to].setSelected(true);
            currentTabIndex = to;

            currentFragment = from;

            // commitAllowingStateLoss does not throw when called after the activity has saved its
            // state, but such a change can be lost if the state is restored.
            ft.commitAllowingStateLoss(); // 一定要commit，否则不会生效

        }
    }

    /**
     * The first back press sets exitPending, shows a toast and starts a Timer that clears the flag
     * after 2000 ms. A second press within that window clears the tab caches and finishes. A press
     * after 2.5 s starts the cycle again.
     */
    private void confirmExit() {
        if (!exitPending) {
            exitPending = true;
            ToastUtil.showToast(this, StringUtils2.getResString(activity, R.string.txt_pressed_exit));
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        } else {
            clearTabCaches();
            finish();
        }
    }

    /**
     * Only the first successful result after each startLocation is stored into the static fields,
     * AppConfig and preferences. Error code 0 means success.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {

            if (location != null && location.getErrorCode() == 0) {
                if (firstLocation) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    firstLocation = false;
                    locationCity = location.getCity();
                    district = location.getDistrict();
                    // A String plus a char concatenates, so city "A" and district "B" give "A-B".
                    AppConfig.positionName = locationCity + '-' + district;
                    AppConfig.latitude = latitude;
                    AppConfig.longitude = longitude;
                    AppConfig.currentCity = location.getCity();
                    AppConfig.province = location.getProvince();
                    AppConfig.address = "";
                    // Coordinates are stored as decimal text, for example "30.5", and parsed back
                    // in initListeners.
                    PrefsUtil.saveString(this, "latitude", location.getLatitude() + "");
                    PrefsUtil.saveString(this, "longitude", location.getLongitude() + "");
                    PrefsUtil.putString(this, "KEY_CURRENT_CITY", AppConfig.currentCity);
                    // The position is reported only for a logged-in user and only when both city
                    // and district are non-empty.
                    if (FolkApplication.ub != null && !TextUtils.isEmpty(location.getCity()) && !TextUtils.isEmpty(location.getDistrict()))
                        reportLocation(location.getLongitude(), location.getLatitude(), AppConfig.positionName);
                }
            } else {
                //定位失败
                String str = "定位失败," + location.getErrorCode() + ": " + location.getErrorInfo();
                // On failure, an "en" language preference switches to startEnglishLocation; any
                // other setting shows the permission dialog, which can retry or open settings.
                LogUtil.log("AmapErr" + str);
                String language = PrefsUtil.getString(activity, "key_switch_language", "");
                if ("en".equals(language)) {
                    startEnglishLocation();
                } else {
                    showLocationPermissionDialog();
                }
            }
        }
    }

    /**
     * isReportLocation becomes "1" on success and "0" only on failure code "10002"; other failures
     * leave it unchanged. The Location overload of onLocationChanged reports again only when it
     * reads "0".
     */
    private void reportLocation(double longitude, double latitude, String postionName) {
        Map<String, String> map = new HashMap<>();
        map.put("customerId", FolkApplication.tokenCustomerId);
        map.put("longitude", longitude + "");
        map.put("latitude", latitude + "");
        map.put("positionName", postionName);
        cityRepository.initCustomerPosition(map, this, new ResultCallback<BaseUrlBean<String>>() {
            @Override
            public void onSuccess(BaseUrlBean<String> bean) {
                PrefsUtil.saveString(MainActivity.this, "isReportLocation", "1");
            }

            @Override
            public void onFailure(String code, String msg) {
                if (code.equals("10002"))
                    PrefsUtil.saveString(MainActivity.this, "isReportLocation", "0");
            }
        });
    }

    private void startEnglishLocation() {
        // Sets the location manager's log type to GENERAL before calling stopLocating.
        com.yayandroid.locationmanager.LocationManager.setLogType(LogType.GENERAL);
        stopLocating();
    }

    /**
     * Returns without a request unless a customer id, a token and an in-memory user all exist. A
     * successful reply stores the mobile numbers and sets the switch and AppConfig.isOnline from
     * the user's online code.
     */
    public void checkLogin() {
        ReportApi reportApi = new ReportApi();
        try {
            String customerId = PrefsUtil.getString(this, "key_customerid", "");
            String userToken = PrefsUtil.getString(this, "key_token", "");
            if (TextUtils.isEmpty(customerId) || TextUtils.isEmpty(userToken) || FolkApplication.ub == null)
                return;
            reportApi.checkLogin(customerId, userToken, this, new ResultCallback<BaseUrlBean<CheckLoginBean>>() {
                @Override
                public void onSuccess(BaseUrlBean<CheckLoginBean> bean) {
                    int code = bean.code;
                    if (code == 0) {
                        CheckLoginBean cb = bean.data;
                        if (cb != null) {
                            // The bound mobile number is stored only in shop mode; the user's own
                            // mobile is stored in every case.
                            if(ErrorMessages.isShopMode()){
                                PrefsUtil.putString(activity, "key_shop_mobile_exchange", cb.boundMobile);
                            }
                            PrefsUtil.putString(activity, "key_user_mobile_new", cb.mobile);

                            String mobileSwitch = cb.online;

                            // Online codes "2", "3" and "4" show the switch unchecked. Any other
                            // value means offline, which also fetches missed messages and restarts
                            // autoLoginHelper.
                            if (mobileSwitch.equals("2") || mobileSwitch.equals("3") || mobileSwitch.equals("4")) {
                                if (mWiperSwitch != null) {
                                    mWiperSwitch.setChecked(false);
                                }
                                AppConfig.isOnline = true;
                            } else {
                                AppConfig.isOnline = false;
                                if (mWiperSwitch != null) {
                                    mWiperSwitch.setChecked(true);
                                }
                                // Only the offline branch checks for missed messages and restarts
                                // autoLoginHelper, creating it first if initListeners has not.
                                fetchMissedMessages();
                                if (autoLoginHelper == null) {
                                    autoLoginHelper = new AutoLoginHelper(MainActivity.this);
                                }
                                autoLoginHelper.start();
                            }
                        }
                    } else if (code == -2 || code == -7) {

                        // Reply codes -2 and -7 clear the stored login and user info, call
                        // FolkApplication.getUser() and put the switch on checked. Other non-zero
                        // codes are ignored.
                        AutoLoginHelper.clearLogin();
                        PrefsUtil.remove(MainActivity.this, "key_user_info");
                        FolkApplication.getUser();

                        if (mWiperSwitch != null) {
                            mWiperSwitch.setChecked(true);
                        }
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    ToastUtil.showToast(activity, msg);
                }
            });

        } catch (Exception e) {
            // Catches only exceptions thrown while the request is set up.
            e.printStackTrace();
        }
    }

    private void fetchMissedMessages() {
        // A fresh local MessageCountService is used here, and it hides the field of the same name.
        MessageCountService missedRepository = new MessageCountService();
        try {
            missedRepository.fetchMissedMessages(FolkApplication.tokenCustomerId, this, new ResultCallback<List<MissMsgBean.UnconnectedData>>() {
                @Override
                public void onSuccess(final List<MissMsgBean.UnconnectedData> bean) {
                    // The non-cancelable dialog appears only for a non-empty list. Confirm marks
                    // missedMsgShown and opens the messages tab (index 2).
                    if (bean.size() > 0) {
                        MissMsgDialogFragment fragment = new MissMsgDialogFragment();
                        fragment.setListener(new MissMsgDialogFragment.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                missedMsgShown = true;
                                switchFragment(messageFragment, 2);
                            }
                        });
                        Bundle bd = new Bundle();
                        // Passing the list as Serializable requires the returned list object
                        // itself to be Serializable.
                        bd.putSerializable("MissMsg", (Serializable) bean);
                        fragment.setArguments(bd);
                        fragment.setCancelable(false);
                        fragment.show(getFragmentManager(), "");
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no user, both tip badges are hidden. Otherwise the server counts decide the mine badge.
     */
    private void refreshMineTip() {
        UserBean userBean = FolkApplication.ub;
        if (userBean == null) {
            mImgMineTip.setVisibility(View.INVISIBLE);
            mImgMsgTip.setVisibility(View.INVISIBLE);
        } else {
            try {
                missedRepository.fetchMessageNum(userBean.customerId, this, new ResultCallback<MessageNumBean>() {
                    @Override
                    public void onSuccess(MessageNumBean bean) {
                        if (mImgMineTip != null) {
                            // Example: post 0, report 0, account 1, fans 0, judgement 0, system 2
                            // and extraMsgCount 0 give 3, so the badge shows; a total of 0 hides
                            // it.
                            int totalNum = bean.postMsgNum + bean.reportMsgNum
                                    + bean.accountMsgNum + bean.fansMsgNum
                                    + bean.judgementMsgNum + bean.systemMsgNum + extraMsgCount;
                            if (totalNum > 0) {
                                if (mImgMineTip != null)
                                    mImgMineTip.setVisibility(View.VISIBLE);
                            } else {
                                if (mImgMineTip != null)
                                    mImgMineTip.setVisibility(View.INVISIBLE);
                            }
                        }

                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // A failed count request hides the badge instead of keeping an old count.
                        if (mImgMineTip != null)
                            mImgMineTip.setVisibility(View.INVISIBLE);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe
    public void onEventMainThread(LoginEventMessage loginEventMessage) {
        LogUtil.log("EventBus---login");
        boolean flag = loginEventMessage.isLogin();
        if (flag) {
            refreshMineTip();
        }
    }

    /**
     * Any Boolean true posted to EventBus finishes this activity.
     */
    @Subscribe
    public void onEventMainThread(Boolean flag) {
        LogUtil.log("收到退出指令");
        if (flag) {
            finish();
        }
    }

    /**
     * A logout event only puts the switch back on checked (offline).
     */
    @Subscribe
    public void onEventThread(LoginOutEvent loginOutEvent) {
        LogUtil.log("EventBus---loginOut");
        if (mWiperSwitch != null) {
            mWiperSwitch.setChecked(true);
        }

    }

    /**
     * Ignored during a live session or without a user. Each type picks a dialog title and dialog
     * type, for example "6" shows txt_info_pass with type "9". Types "11" and "change_info" change
     * the status instead of showing a dialog.
     */
    @Subscribe
    public void onEventThread(StatusEvent event) {
        final String type = event.getType();
        if (!FolkApplication.isLive && FolkApplication.ub != null) {
            CheckStatusFragment checkStatusFragment = null;
            switch (type) {
                case "6":
                    LogUtil.log("6---------" + event.getTips());
                    checkStatusFragment = CheckStatusFragment.newInstance(getString(R.string.txt_info_pass), event.getTips(), "9");
                    break;
                case "7":
                    LogUtil.log("7---------" + event.getTips());
                    // For types "7" and "8", only sex "0" users have their switch put back on
                    // checked before the dialog.
                    if (mWiperSwitch != null && "0".equals(FolkApplication.ub.sex)) {
                        mWiperSwitch.setChecked(true);
                    }
                    checkStatusFragment = CheckStatusFragment.newInstance(getString(R.string.txt_re_online), event.getTips(), "10");
                    break;
                case "8":
                    LogUtil.log("8---------" + event.getTips());
                    if (mWiperSwitch != null && "0".equals(FolkApplication.ub.sex)) {
                        mWiperSwitch.setChecked(true);
                    }
                    checkStatusFragment = CheckStatusFragment.newInstance(getString(R.string.txt_info_pass), event.getTips(), "11");
                    break;

                case "12":
                    checkStatusFragment = CheckStatusFragment.newInstance(getString(R.string.txt_ver_pass), event.getTips(), "9");
                    break;

                case "9":
                    checkStatusFragment = CheckStatusFragment.newInstance(getString(R.string.txt_photo_pass), event.getTips(), "10");
                    break;

                case "10":
                    LogUtil.log("10---------" + event.getTips());
                    checkStatusFragment = CheckStatusFragment.newInstance(getString(R.string.txt_photo_unpass), event.getTips(), "12");
                    checkStatusFragment.setCallback(new CheckStatusFragment.Callback2() {
                        @Override
                        public void onConfirm() {
                            openEditSelfInfo(true);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    break;

                case "11":
                    // Setting the flag first makes handleStatusUpdateSuccess skip its online toast
                    // for this request.
                    statusChangedByUser = true;
                    setOnlineStatus("2");
                    break;

                case "change_info":
                    // Sex "0" users are sent online again; everyone else only gets an update
                    // toast.
                    if ("0".equals(FolkApplication.ub.sex)) {
                        setOnlineStatus("2");
                    } else {
                        ToastUtil.showToastRes(this, R.string.txt_info_update);
                    }
                    break;

                default:
                    break;
            }
            // The shared dialog cannot be dismissed by back or outside taps. Confirm clears all
            // JPush notifications, and then acts only for users whose sex is not "1".
            if (checkStatusFragment != null) {
                checkStatusFragment.setCancelable(false);
                checkStatusFragment.show(getFragmentManager(), "");
                checkStatusFragment.setCallback(new CheckStatusFragment.Callback2() {
                    @Override
                    public void onConfirm() {
                        JPushInterface.clearAllNotifications(MainActivity.this);

                        if ("1".equals(FolkApplication.ub.sex)) {
                            return;
                        }
                        // On confirm, "6" requests online, "8" opens the profile editor and "10"
                        // opens it with isFromPush true; other types only close.
                        switch (type) {
                            case "6":
                                setOnlineStatus("2");
                                break;
                            case "8":
                                openEditSelfInfo(false);
                                break;
                            case "10":
                                openEditSelfInfo(true);
                                break;
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a set-password prompt can appear after returning from
        // another screen.
        checkSetPassword();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registrations made in initListeners, including the NIM observers.
        EventBus.getDefault().unregister(this);
        ActivityStack.getInstance().removeActivity(this);
        ToastUtil.cancelToast();
        TopCountdownView.getInstance(activity).hide();
        clearTabCaches();
        CityHolder.clear();
        registerNimObservers(false);
        super.onDestroy();
    }

    /**
     * Clears the cached data for tab indices 0, 1 and 3 through ActivityNavigator.
     */
    private void clearTabCaches() {
        ActivityNavigator.clearCache(this, 0, feedFilterCache);
        ActivityNavigator.clearCache(this, 1, feedFilterCache);
        ActivityNavigator.clearCache(this, 3, feedFilterCache);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The outer switch is on resultCode: RESULT_OK with request code 17 goes to the messages
        // fragment, and result code 22 goes to the contact fragment.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 17:
                        messageFragment.onActivityResult(requestCode, resultCode, data);
                        break;
                }
                break;
            case 22:
                contactFragment.onActivityResult(requestCode, resultCode, data);
                break;
            default:
                break;
        }
        // Every result is also passed to UMShareAPI so its share callbacks run.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public LocationConfiguration createLocationManager() {
        // Tracking continues after the first position, results less accurate than 200 are
        // rejected, and the three numbered wait periods are 5000, 10000 and 5000 ms.
        return new LocationConfiguration()
                .keepTracking(true)
                .askForGooglePlayServices(true)
                .setMinAccuracy(200.0F)
                .setWaitPeriod(1, 5000L)
                .setWaitPeriod(2, 10000L)
                .setWaitPeriod(3, 5000L)
                .setGPSMessage("Would you mind to turn GPS on?")
                .setRationalMessage("Gimme the permission!");
    }

    @Override
    public void onLocationStatusChanged(int type) {
        // Each failure type from 1 to 7 shows an English alert, with types 2 and 3 sharing a
        // message; any other type is ignored.
        switch (type) {
            case 1:
                InfoAlertDialogFragment.newInstance("Couldn't get location, because user didn't give permission!", 10)
                        .show(getFragmentManager(), "");
                break;
            case 2:
            case 3:
                InfoAlertDialogFragment.newInstance("Couldn't get location, because Google Play Services not available!", 10)
                        .show(getFragmentManager(), "");
                break;
            case 4:
                InfoAlertDialogFragment.newInstance("Couldn't get location, because network is not accessible!", 10)
                        .show(getFragmentManager(), "");
                break;
            case 5:
                InfoAlertDialogFragment.newInstance("Couldn't get location, and timeout!", 10)
                        .show(getFragmentManager(), "");
                break;
            case 6:
                InfoAlertDialogFragment.newInstance("Couldn't display settingsApi dialog!", 10)
                        .show(getFragmentManager(), "");
                break;
            case 7:
                InfoAlertDialogFragment.newInstance("Couldn't get location, because user didn't activate providers via settingsApi!", 10)
                        .show(getFragmentManager(), "");
                break;
            default:
                break;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.d("LocTrace", "UpdateLastLocation_location.getLatitude():" + location.getLatitude());
        // Shares firstLocation with the AMap overload, so only one of the two stores the first
        // position. It reports again only when isReportLocation is "0", and it sends an empty
        // position name.
        if (firstLocation) {
            firstLocation = false;
            if ("0".equals(PrefsUtil.getOptionalString(this, "isReportLocation")))
                reportLocation(location.getLongitude(), location.getLatitude(), "");
            AppConfig.latitude = location.getLatitude();
            AppConfig.longitude = location.getLongitude();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean val;
        switch (keyCode) {
            // Back is consumed here so it never reaches the default handler, which would finish at
            // once; confirmExit asks for a second press instead.
            case KeyEvent.KEYCODE_BACK:
                confirmExit();
                val = true;
                break;

            default:
                val = super.onKeyDown(keyCode, event);
                break;
        }
        return val;
    }

    private void loadGifts() {
        GiftService giftService = new GiftService();
        try {
            // The gift list is saved through GiftStore on success; failures are ignored.
            giftService.loadGiftList(this, new ResultCallback<List<GiftBean>>() {
                @Override
                public void onSuccess(List<GiftBean> bean) {
                    new GiftStore().saveGifts(MainActivity.this, bean);
                }

                @Override
                public void onFailure(String code, String msg) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same observer instances are passed when registering and unregistering, so NIM can match
     * and remove them.
     */
    private void registerNimObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(messageObserver, register);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, register);
    }

    Observer<List<RecentContact>> messageObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            // The contact list passed in is ignored; the badge uses NIM's total unread count.
            // Example: 7 shows "7" and 150 shows "99+".
            int unreadNum = NIMClient.getService(MsgService.class).getTotalUnreadCount();
            if (unreadNum > 0) {
                if (mImgMsgTip != null) {
                    mImgMsgTip.setVisibility(View.VISIBLE);
                    mImgMsgTip.setText(unreadNum > 100 ? "99+"
                            : unreadNum + "");
                }
            } else {
                mImgMsgTip.setVisibility(View.INVISIBLE);
            }
        }
    };

    Observer<StatusCode> statusObserver = new Observer<StatusCode>() {

        @Override
        public void onEvent(StatusCode statusCode) {

            // Among the codes that stop auto-login, only KICKOUT is handled: the in-memory user
            // and stored login are cleared, MainActivity is started again and a toast is shown.
            if (statusCode.wontAutoLogin()) {
                if (statusCode == StatusCode.KICKOUT) {
                    FolkApplication.ub = null;
                    AutoLoginHelper.clearLogin();
                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                    startActivity(intent);
                    ToastUtil.showToast(MainActivity.this, getString(R.string.text_kick_out));

                }
            }
        }
    };

    /**
     * Shows the saved shop_pass_tips text in a type "10" dialog with no callback.
     */
    private void showShopPassDialog() {
        CheckStatusFragment checkStatusFragment = CheckStatusFragment.newInstance(getString(R.string.txt_shop_pass),
                PrefsUtil.getSavedString(this, "shop_pass_tips", ""),
                "10");
        checkStatusFragment.show(getFragmentManager(), "");
    }
}
