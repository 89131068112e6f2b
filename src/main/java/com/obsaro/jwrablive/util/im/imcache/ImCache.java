package com.obsaro.jwrablive.util.im.imcache;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

/**
 * What the IM helpers share: the application context and the user info provider handed to the IM
 * SDK. Set once at start (FolkApplication, main process), which also applies the saved notification
 * settings.
 */
public class ImCache {
    private static Context context;
    private static UserInfoProvider userInfoProvider;

    public static void init(Context context, UserInfoProvider provider) {
        ImCache.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ImCache.userInfoProvider = provider;
        // The saved ring and vibrate settings apply from the start, not only after the settings screen.
        NIMClient.updateStatusBarNotificationConfig(IMCacheHelper.getNotificationConfig());
    }

    public static Context getContext() {
        return context;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }
}
