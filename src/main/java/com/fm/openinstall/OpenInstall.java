/*
 * Static entry point that keeps one shared InstallClient and an initialized flag for the whole
 * process. init reads the key from manifest metadata and hands it to initWithKey, which builds the
 * client. reset releases the client and clears the flag, so initialization can run again.
 * getInstallData lets only the first call per install reach the client, using a flag in
 * SharedPreferences. getWakeUpData takes the data URI from the activity's intent, skips intents it
 * has already handled, and passes matching URIs to client.decodeUri. Both data methods use client
 * directly, so init must have succeeded first.
 */
package com.fm.openinstall;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fm.openinstall.util.DeviceUtil;
import com.fm.openinstall.util.Logger;
import com.fm.openinstall.callback.InstallCallback;
import com.fm.openinstall.callback.LinkCallback;
import com.fm.openinstall.model.AppError;
import com.fm.openinstall.request.InstallClient;

import java.util.HashSet;

/**
 * OpenInstall SDK.
 */
public class OpenInstall {

    /**
     * 需要通过这一层来避免重复处理.
     */
    private static HashSet handledIntents = new HashSet<>();
    /**
     * Set to true only after a client exists; reset clears it again.
     */
    private static volatile boolean initialized = false;

    private static InstallClient client;

    /**
     * 通过AndroidManifest.xml中配置的appKey来初始化SDK
     * <p>
     * For example:将下面的metadata添加到AndroidManifest.xml文件的application节点中
     * <pre>{@code <meta-data android:name="com.openinstall.APP_KEY" android:value="【appKey】"/>}</pre>
     * </p>
     *
     * @param application the Application instance who will control the OpenInstall.
     */
    public static void init(Application application) {
        DeviceUtil.init();
        String key = DeviceUtil.getMetaData(application, "com.openinstall.APP_KEY");
        initWithKey(application, key);
    }

    /**
     * 通过appKey来初始化SDK.
     *
     * @param application the Application instance who will control the OpenInstall.
     * @param appKey      the appKey
     */
    public static void initWithKey(Application application, String appKey) {
        // A repeated call only logs and returns, so the first client and key stay in use.
        if (initialized) {
            Logger.error("不能重复初始化OpenInstall");
            return;
        }
        // Throws before any state changes, so initialized stays false and init can be tried again
        // with a valid key.
        if (TextUtils.isEmpty(appKey)) {
            throw new IllegalArgumentException("appKey不能为空");
        }
        if (client == null) {
            client = new InstallClient(application, appKey);
        }
        initialized = true;
    }

    /**
     * 控制是否打印日志
     *
     * @param debug 是否打印日志
     */
    public static void setDebug(boolean debug) {
        Logger.debugEnabled = debug;
    }

    /**
     * 释放客户端并重置初始化状态.
     */
    public static void reset() {
        if (client != null) {
            client.release();
        }
        client = null;
        initialized = false;
    }

    /**
     * 获取当前APP的安装来源相关信息(必须在初始化之后调用).
     * <p>
     * 只有首次调用会请求数据，之后的调用将回调错误
     *
     * @param activity the current Activity.
     * @param callback to receive the parameters data
     */
    public static void getInstallData(Activity activity, InstallCallback callback) {
        // The flag defaults to true, so the first call on a fresh install takes the request
        // branch. It is written false as soon as the request starts, not when it finishes, so a
        // failed request still uses up the single call.
        boolean firstLaunch = activity.getSharedPreferences("FM_config", Context.MODE_PRIVATE).getBoolean("FM_first", true);
        // Counts how many times the request branch ran, and stores the count under its own key in
        // the same preferences file.
        int repeat = activity.getSharedPreferences("FM_config", Context.MODE_PRIVATE).getInt("FM_repeat", 0);
        if (firstLaunch) {
            client.getInstallData(callback);
            activity.getSharedPreferences("FM_config", Context.MODE_PRIVATE).edit().putBoolean("FM_first", false).apply();
            repeat++;
            activity.getSharedPreferences("FM_config", Context.MODE_PRIVATE).edit().putInt("FM_repeat", repeat).apply();
        } else {
            // Every later call gets a REPEATED_CALL error at once, with no data.
            callback.onInstallFinish(null, new AppError(AppError.REPEATED_CALL, ""));
        }
    }

    /**
     * 通过activity中的intent获取拉起参数.
     * <p>
     * 该方法中会对Intent进行去重，重复调用不会获取到数据
     *
     * @param activity the Activity whose intent is read
     * @param callback to receive the parameters data
     */
    public static void getWakeUpData(Activity activity, LinkCallback callback) {
        Intent intent = activity.getIntent();
        // The set is checked with the Intent instance returned by getIntent, so calling again with
        // the same activity intent invokes no callback at all. A null intent also gets no
        // callback.
        if (intent != null && !handledIntents.contains(intent)) {
            Uri uri = intent.getData();
            if (uri != null) {
                // Only intents that carry a URI are recorded, so an intent without data returns
                // NO_URI on every call.
                handledIntents.add(intent);
                Logger.debug("uri = " + uri.toString());
                // The host is matched by substring. URIs on any other host fail with INVALID_DATA
                // and make no network call.
                if (uri.getHost() != null && uri.getHost().contains("openlink.cc")) {
                    client.decodeUri(uri, callback);
                } else {
                    callback.onWakeUpFinish(null, new AppError(AppError.INVALID_DATA, ""));
                }
            } else {
                callback.onWakeUpFinish(null, new AppError(AppError.NO_URI, ""));
            }
        }
    }
}
