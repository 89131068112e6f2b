package com.obsaro.jwrablive.util.im.imcache;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.obsaro.jwrablive.activities.MainActivity;

/**
 * The user's IM notification settings (notify at all, ring, vibrate), kept in preferences, and the
 * status bar config built from them for the IM SDK (a tap opens MainActivity).
 */
public class IMCacheHelper {
    private static final String PREFS = "im_cache";
    private static final String KEY_NOTIFY = "notify_enabled";
    private static final String KEY_RING = "ring_enabled";
    private static final String KEY_VIBRATE = "vibrate_enabled";

    private static StatusBarNotificationConfig notificationConfig;

    private static SharedPreferences prefs() {
        return ImCache.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isEnabled() {
        return prefs().getBoolean(KEY_NOTIFY, true);
    }

    public static void setNotificationEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_NOTIFY, enabled).apply();
    }

    public static boolean isRingEnabled() {
        return prefs().getBoolean(KEY_RING, true);
    }

    public static void setRingEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_RING, enabled).apply();
    }

    public static boolean isVibrateEnabled() {
        return prefs().getBoolean(KEY_VIBRATE, true);
    }

    public static void setVibrateEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_VIBRATE, enabled).apply();
    }

    /** Puts ring and vibrate into the status bar config (hand it on with NIMClient.updateStatusBarNotificationConfig). */
    public static void applyRingAndVibrate(boolean ring, boolean vibrate) {
        StatusBarNotificationConfig config = getNotificationConfig();
        config.ring = ring;
        config.vibrate = vibrate;
    }

    public static synchronized StatusBarNotificationConfig getNotificationConfig() {
        if (notificationConfig == null) {
            notificationConfig = new StatusBarNotificationConfig();
            notificationConfig.ring = isRingEnabled();
            notificationConfig.vibrate = isVibrateEnabled();
            // A tap on a message notification opens the main screen, which opens the chat.
            notificationConfig.notificationEntrance = MainActivity.class;
        }
        return notificationConfig;
    }
}
