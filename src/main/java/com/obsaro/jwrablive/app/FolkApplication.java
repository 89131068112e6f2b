/*
 * Bootstraps the app process as the delegate that a Tinker loader application creates, then fills
 * public static fields that other code reads for the signed-in user, token, screen size, density
 * and application context. onBaseContextAttached runs first: it installs MultiDex, stores the real
 * Application in TinkerAppHolder, configures patch fetching and starts crash reporting. onCreate
 * then loads the stored session, measures the display, installs a shared HTTP client and starts
 * the instant messaging SDK. In the main process it also registers a user info provider, a message
 * filter and an incoming call observer that opens the call screen.
 */
package com.obsaro.jwrablive.app;

import android.annotation.TargetApi;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.antfortune.freeline.FreelineCore;
import com.fm.openinstall.OpenInstall;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.orhanobut.logger.Logger;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.avchat.AVChatActivity;
import com.obsaro.jwrablive.activities.avchat.AVChatProfile;
import com.obsaro.jwrablive.api.BeanParser;
import com.obsaro.jwrablive.bean.RecreationUserBean;
import com.obsaro.jwrablive.bean.UserBean;
import com.obsaro.jwrablive.util.CrashHandler;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.KeyboardUtils;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.ChannelUtil;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.FileUtil;
import com.obsaro.jwrablive.util.im.extension.CustomAttachParser;
import com.obsaro.jwrablive.util.im.imcache.ImCache;
import com.obsaro.jwrablive.util.im.imcache.UserInfoCache;
import com.obsaro.jwrablive.util.tinkerutil.BuildInfo;
import com.obsaro.jwrablive.util.tinkerutil.TinkerAppHolder;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.tinkerpatch.sdk.TinkerPatch;
import com.tinkerpatch.sdk.server.callback.ConfigRequestCallback;
import com.tinkerpatch.sdk.server.callback.RollbackCallBack;
import com.tinkerpatch.sdk.tinker.callback.ResultCallBack;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import okhttp3.OkHttpClient;

public class FolkApplication extends DefaultApplicationLike {
    /**
     * ub, token and tokenCustomerId are set by getUser from preferences and stay null or empty
     * when no user is stored.
     */
    public static RecreationUserBean recreationUserBean;
    public static UserBean ub;
    /**
     * After initDisplay, width holds the short screen edge and height the long one in pixels,
     * whatever the current orientation.
     */
    public static float height;
    public static float width;
    public static float minEdg;
    public static float density;
    public static int densityDpi;
    public static Context mAppContext;
    public static String token = "";
    public static String tokenCustomerId = "";
    public static String number = "";

    /**
     * Holds the "is_online" preference in debug builds and is empty otherwise; it is set once in
     * onCreate.
     */
    public static String isDebugNet = "";

    /**
     * Set to true when an incoming call arrives; nothing in this class sets it back to false.
     */
    public static boolean isLive = false;

    /**
     * Created in initDisplay on the thread running onCreate, so it posts to that thread's looper.
     */
    public static Handler mMainThreadHandler;

    public FolkApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);

    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
        // MultiDex is installed before anything else so classes in secondary dex files can load;
        // TinkerAppHolder must be filled before useSample and onCreate, which read the application
        // from it.
        super.onBaseContextAttached(base);
        MultiDex.install(base);
        TinkerAppHolder.application = this.getApplication();
        TinkerAppHolder.context = this.getApplication();
        mAppContext = TinkerAppHolder.context;
        useSample();

        // Crash reporting starts here, before onCreate, tagged with the build channel; the user id
        // is attached later by onCreate and getUser.
        Bugly.init(mAppContext, "YOUR_BUGLY_APP_ID", BuildInfo.channel);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        getApplication().registerActivityLifecycleCallbacks(callback);
    }

    @Override
    public void onCreate() {
        // Order matters: getUser runs after initCustomId and overwrites token and tokenCustomerId
        // in both of its branches, so the crash report user id on the last line takes getUser's
        // result.
        super.onCreate();


        initUmengAnalytics();


        Logger.init("jwdebug");
        // In a debug build where "is_online" was never stored, isDebugNet gets the empty default;
        // release builds skip the lookup.
        isDebugNet = AppConfig.isDebug ? PrefsUtil.getString(TinkerAppHolder.application, "is_online", "") : "";
        initCustomId();
        initDisplay();
        initOkhttpClient();
        getUser();
        initNimConfig();
        Dexter.initialize(TinkerAppHolder.application);
        OpenInstall.initWithKey(TinkerAppHolder.application, "YOUR_OPENINSTALL_APP_KEY");
        OpenInstall.setDebug(AppConfig.isDebug);
        FreelineCore.init(TinkerAppHolder.application);
        CrashReport.setUserId(tokenCustomerId);



    }

    /**
     * Initializes the SDK in every process with no login info, then does the remaining setup only
     * in the main process. An exception at any step skips the steps after it, and onCreate still
     * continues.
     */
    private void initNimConfig() {
        try {
            // SDK初始化
            NIMClient.init(mAppContext, null, getOptions());
            // Cache, filter, notifications, call observer and attachment parser are set up only in
            // the main process, so other processes get the bare SDK.
            if (KeyboardUtils.isMainProcess(mAppContext)) {
                ImCache.init(mAppContext, infoProvider);
                // 注册通知消息过滤器
                registerIMMessageFilter();
                NIMClient.toggleNotification(true);
                enableAVChat();
                NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());

            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns a LoginInfo only when both account and token are non-empty, otherwise null.
     */
    private LoginInfo getLoginInfo() {
        String account = tokenCustomerId;
        String token = "";
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    /**
     * infoProvider and messageNotifierCustomization are instance fields initialized when the
     * object is constructed, so they are already set when onCreate reaches this method.
     */
    public SDKOptions getOptions() {
        SDKOptions options = new SDKOptions();
        // Debug builds keep SDK data under a separate storage path from release builds.
        options.sdkStorageRootPath = BuildInfo.isDebug ? FileUtil.getDebugStoragePath(mAppContext, "nim") : FileUtil.getStoragePath(mAppContext, "nim");
        options.databaseEncryptKey = "YOUR_DATABASE_ENCRYPT_KEY";
        options.preloadAttach = true;
        // Thumbnail size is half the screen width, so a 1080 pixel wide screen gives 540.
        options.thumbnailSize = ScreenUtil.getScreenWidth(mAppContext) / 2;
        options.userInfoProvider = infoProvider;
        options.messageNotifierCustomization = messageNotifierCustomization;
        return options;
    }

    private MessageNotifierCustomization messageNotifierCustomization = new MessageNotifierCustomization() {
        @Override
        public String makeNotifyContent(String nick, IMMessage message) {
            return null; // 采用SDK默认文案
        }

        @Override
        public String makeTicker(String nick, IMMessage message) {
            return null; // 采用SDK默认文案
        }
    };

    /**
     * Feeds user info, icons and display names to the SDK; the same instance is passed to both
     * getOptions and ImCache.init.
     */
    private UserInfoProvider infoProvider = new UserInfoProvider() {
        @Override
        public UserInfoProvider.UserInfo getUserInfo(String account) {
            // A cache miss returns null at once and starts a request with no callback, so a later
            // call for the same account can find the user cached.
            NimUserInfo user = UserInfoCache.getInstance().getUserInfo(account);
            if (user == null) {
                UserInfoCache.getInstance().requestUserInfo(account, null);
            }
            return user;
        }

        @Override
        public int getDefaultIconResId() {
            return R.mipmap.app_logo;
        }

        @Override
        public Bitmap getTeamIcon(String teamId) {
            // Team icons and notification avatars both use the app logo; null is returned when
            // that resource does not load as a BitmapDrawable.
            Drawable drawable = mAppContext.getResources().getDrawable(R.mipmap.app_logo);
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }

            return null;
        }

        @Override
        public Bitmap getAvatarForMessageNotifier(String account) {
            Drawable drawable = mAppContext.getResources().getDrawable(R.mipmap.app_logo);
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            return null;
        }

        @Override
        public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {
            String nick = null;
            // Only one-to-one sessions get a name from the cache; team sessions leave nick null,
            // and an empty name is also returned as null.
            if (sessionType == SessionTypeEnum.P2P) {
                nick = UserInfoCache.getInstance().getDisplayName(account);
            } else if (sessionType == SessionTypeEnum.Team) {
            }

            return !TextUtils.isEmpty(nick) ? nick : null;
        }
    };

    private void initUmengAnalytics() {
        // Falls back to "default channel" when no channel is found, then hands the channel to
        // ErrorMessages.init.
        String channel = ChannelUtil.getChannel(TinkerAppHolder.application, "default channel");
        ErrorMessages.init(TinkerAppHolder.application, channel);
    }

    private void initCustomId() {
        // Reads the id and token that getUser saved on an earlier run; getUser runs right after
        // this and replaces both values.
        String customId = PrefsUtil.getString(TinkerAppHolder.application, "key_customerid", "");
        token = PrefsUtil.getString(TinkerAppHolder.application, "key_token", "");
        tokenCustomerId = customId;
    }

    /**
     * 初始化OkHttpClient
     */
    private void initOkhttpClient() {

        // A client with default settings is installed in OkHttpUtils, so requests made through it
        // share this single client and its connection pool.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    private Display defaultDisplay;

    private void initDisplay() {
        DisplayMetrics metric = new DisplayMetrics();
        // With no default display the metrics stay at zero, so width, height and minEdg all become
        // 0.
        defaultDisplay = ((WindowManager) TinkerAppHolder.application.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        if (defaultDisplay != null) defaultDisplay.getMetrics(metric);
        width = metric.widthPixels; // 屏幕宽度（像素）
        height = metric.heightPixels; // 屏幕高度（像素）
        // minEdg is the short edge, taken before the swap below.
        minEdg = width > height ? height : width;
        if (width > height) {
            // 交换宽高，使宽度为短边
            height = width + height;
            width = height - width;
            height = height - width;
        }
        density = metric.density;  // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）
        densityDpi = metric.densityDpi;  // 屏幕密度DPI（120 / 160 / 240）
        mMainThreadHandler = new Handler();
    }

    /***
     * 获取当前进程下的全局实例对象
     */
    public static Context getContext() {
        // Returns null until onBaseContextAttached has stored the application.
        return TinkerAppHolder.application;
    }

    /**
     * Restores the session from the stored user JSON. With no JSON, ub, token and tokenCustomerId
     * are cleared; otherwise they come from the parsed bean, and the id and token are also written
     * to the keys that initCustomId reads on the next start.
     */
    public static void getUser() {
        String userInfoJson = PrefsUtil.getString(TinkerAppHolder.application, "key_user_info", "");
        if (userInfoJson.equals("")) {
            ub = null;
            token = "";
            tokenCustomerId = "";
        } else {
            ub = BeanParser.parseString(new Gson(), userInfoJson, UserBean.class);
            token = ub.token;
            tokenCustomerId = ub.customerId;
            PrefsUtil.putString(TinkerAppHolder.application, "key_customerid", ub.customerId);
            PrefsUtil.putString(TinkerAppHolder.application, "key_token", ub.token);

            CrashReport.setUserId(tokenCustomerId);
        }
    }

    /**
     * 初始化崩溃日志收集类
     */
    private void initCrashLog() {
        CrashHandler mCrashHandler = new CrashHandler(TinkerAppHolder.application);
        mCrashHandler.init();
    }

    // 注册语言提醒监听
    private void registerAVChatIncomingCallObserver(boolean register) {
        // The observer is added or removed according to register; each incoming call marks isLive,
        // enables AVChatProfile and opens the call screen with source 0.
        AVChatManager.getInstance().observeIncomingCall(new Observer<AVChatData>() {
            @Override
            public void onEvent(AVChatData data) {
                LogUtil.log("----------incomingMessageObserver---Extra  Extra Message->" + data.getExtra());
                FolkApplication.isLive = true;
                AVChatProfile.getInstance().setEnabled(true);
                launch(mAppContext, data, 0);
                return;
            }
        }, register);
    }

    private void enableAVChat() {
        registerAVChatIncomingCallObserver(true);
    }

    /**
     * Opens AVChatActivity with the caller's account, extra message, chat type value and chat id.
     * FLAG_ACTIVITY_NEW_TASK is needed because the incoming call path passes the application
     * context, not an activity.
     */
    public void launch(Context context, AVChatData data, int source) {
        final Intent intent = new Intent();
        intent.setClass(context, AVChatActivity.class);
        Bundle extras = new Bundle();

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        extras.putInt("KEY_IN_CALLING", 10);
        extras.putInt("source", source);
        extras.putString("KEY_COMING_ACCOUNT", data.getAccount());
        extras.putString("KEY_EXTEND_MESSAGE", data.getExtra());
        extras.putInt("KEY_STATE", data.getChatType().getValue());
        extras.putLong("KEY_CHAT_ID", data.getChatId());
        intent.putExtras(extras);
        // FLAG_UPDATE_CURRENT with request code 0 makes each call replace the extras of any
        // earlier pending intent for this activity, and send fires it at once.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            contentIntent.send(context, 0, intent);
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    private void registerIMMessageFilter() {
        // shouldIgnore returns false for every message, so no message is filtered out.
        NIMClient.getService(MsgService.class).registerIMMessageFilter(new IMMessageFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                return false;
            }
        });
    }

    /**
     * Tinker Sample
     */
    private void useSample() {
        // Configures Tinker patching with a 3 hour patch interval and a 10 hour dynamic config
        // interval, calling fetchPatchUpdate and fetchDynamicConfig with false. The channel comes
        // from ChannelUtil, channel "jw360" is excluded, and the condition test=1 is set. Patches
        // may restart or roll back while the screen is off, and the result and rollback callbacks
        // only log.
        TinkerPatch.init(this)
                .reflectPatchLibrary()
                .fetchPatchUpdate(false)
                .setFetchPatchIntervalByHours(3)
                .fetchDynamicConfig(new ConfigRequestCallback() {
                    @Override
                    public void onSuccess(HashMap<String, String> hashMap) {
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                }, false)
                .setFetchDynamicConfigIntervalByHours(10)
                .setAppChannel(ChannelUtil.getChannel(TinkerAppHolder.application, "default channel"))
                .addIgnoreAppChannel("jw360")
                .setPatchCondition("test", "1")
                .setPatchRestartOnSrceenOff(true)
                .setPatchResultCallback(new ResultCallBack() {
                    @Override
                    public void onPatchResult(PatchResult patchResult) {
                        LogUtil.log("onPatchResult callback here\n" + patchResult);
                    }
                })
                .setPatchRollbackOnScreenOff(true)
                .setPatchRollBackCallback(new RollbackCallBack() {
                    @Override
                    public void onPatchRollback() {
                        LogUtil.log("onPatchRollback callback here");
                    }
                });

    }
}
