/*
 * Thin pass-throughs: each method forwards to Context, StringUtils2 or StringUtils3 and returns
 * the result unchanged, so any handling of bad input happens in those classes.
 */
package com.obsaro.jwrablive.util;

import android.content.Context;

import java.util.List;
import java.util.Map;

/** App version, resource strings, times and asset lists, for the adapters and feeds. */
public class AppUtils {

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static String toFriendlyTime(String dateTime) {
        return StringUtils2.toFriendlyTime(dateTime);
    }

    public static String getVersionName(Context context) {
        return StringUtils3.getVersionName(context);
    }

    public static List<Map<String, String>> parseMapList(String json) {
        return StringUtils3.parseMapList(json);
    }
}
