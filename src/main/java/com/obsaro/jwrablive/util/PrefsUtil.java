/*
 * Stores settings in the private SharedPreferences file PREFS_NAME, opened through the application
 * context so that any Context gives the same file. put picks the typed setter from the value's
 * runtime class and applies the change asynchronously, while commitString writes synchronously. A
 * key must be read back with its stored type: a value put as an Integer needs getInt, and
 * getString on it throws ClassCastException. The many aliases forward to put, getString,
 * getBoolean or remove and share their behaviour.
 */
package com.obsaro.jwrablive.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file. Values are stored with their own type
 * (String, boolean, int, long, float) and read back with a default.
 */
public class PrefsUtil {
    public static final String PREFS_NAME = "jwrablive_prefs";

    /** Suffixes after the customer id: private chat pay setting ("1" on, "0" off) and charge flag. */
    public static final String CHAT_PAY_SETTING_KEY = "_private_msg_pay";
    /**
     * The same key string as CHAT_PAY_SETTING_KEY, so either name reads and writes the same
     * setting.
     */
    public static final String KEY_PRIVATE_MSG_PAY = CHAT_PAY_SETTING_KEY;
    public static final String PREFS_ISCHARGEFLAG = "_is_charge_flag";

    public static final String PLAY_WITHOUT_WIFI = "play_without_wifi";
    public static final String KEY_RANK_NOTIFY = "key_rank_notify";
    public static final String SHOW_FOLLOW_VIDEO_TIPS = "show_follow_video_tips";
    public static final String SHOW_VIDEO_TIPS = "show_video_pay_tips";
    /**
     * KEY_SHOW_VIDEO_PAY_TIPS here and KEY_VIDEO_PAY_CONFIRMED below equal the keys above them, so
     * both names address one stored value.
     */
    public static final String KEY_SHOW_VIDEO_PAY_TIPS = SHOW_VIDEO_TIPS;
    public static final String FOLLOW_VIDEO_PAY_CONFIRMED = "follow_video_pay_confirmed";
    public static final String VIDEO_PAY_CONFIRMED = "video_pay_confirmed";
    public static final String KEY_VIDEO_PAY_CONFIRMED = VIDEO_PAY_CONFIRMED;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as its toString and reads back only as a String. A null
            // value stores null, which SharedPreferences treats as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes the file in the background, so a following get
        // already sees the value.
        editor.apply();
    }

    public static void putString(Context context, String key, String value) { put(context, key, value); }
    public static void putBoolean(Context context, String key, boolean value) { put(context, key, value); }
    /**
     * The int is boxed to an Integer and therefore stored with putInt.
     */
    public static void putInt(Context context, String key, int value) { put(context, key, value); }
    public static void save(Context context, String key, Object value) { put(context, key, value); }
    public static void store(Context context, String key, String value) { put(context, key, value); }
    public static void saveString(Context context, String key, String value) { put(context, key, value); }
    public static void putPrefString(Context context, String key, String value) { put(context, key, value); }

    /** Writes at once rather than in the background. */
    public static void commitString(Context context, String key, String value) {
        // commit blocks until the file is written; its boolean result is dropped here.
        prefs(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static String get(Context context, String key, String defValue) { return getString(context, key, defValue); }
    public static boolean get(Context context, String key, boolean defValue) { return getBoolean(context, key, defValue); }
    public static String getPref(Context context, String key, String defValue) { return getString(context, key, defValue); }
    public static String getPrefString(Context context, String key, String defValue) { return getString(context, key, defValue); }
    public static String getPrefValue(Context context, String key, String defValue) { return getString(context, key, defValue); }
    public static String getSavedString(Context context, String key, String defValue) { return getString(context, key, defValue); }
    public static String getShopString(Context context, String key, String defValue) { return getString(context, key, defValue); }

    /** The stored string, or null when none is stored. */
    public static String getOptionalString(Context context, String key) { return getString(context, key, null); }

    /**
     * Returns an empty string instead of null when the key is unset.
     */
    public static String readString(Context context, String key) { return getString(context, key, ""); }

    public static void remove(Context context, String key) {
        // Also applied asynchronously, so the removal is visible in memory at once.
        prefs(context).edit().remove(key).apply();
    }

    public static void removePref(Context context, String key) { remove(context, key); }
}
