package com.obsaro.jwrablive.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Resource strings, plus the id lists, request signs and times that the same screens build.
 */
public class ResourceUtils {

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static String getFormattedString(Context context, int resId, Object... args) {
        return context.getString(resId, args);
    }

    public static String joinIds(List<String> ids) {
        return StringUtils2.join(ids);
    }

    public static String getSign(String a, String b, String c, String d) {
        return StringUtils2.sign(a, b, c, d);
    }

    /** The date relative to now, as the lists show it. */
    public static String formatTime(Date date) {
        return StringUtils2.toFriendlyTime(new SimpleDateFormat(DateUtil.DATE_TIME_PATTERN, Locale.getDefault()).format(date));
    }
}
