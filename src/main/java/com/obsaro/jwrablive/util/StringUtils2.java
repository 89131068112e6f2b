package com.obsaro.jwrablive.util;

import android.content.Context;
import android.text.TextUtils;

import com.obsaro.jwrablive.app.AppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * String helpers: resource strings, emptiness and format checks, joined id lists, query strings,
 * request signs and the relative times ("5分钟前") the lists show.
 */
public class StringUtils2 {
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static String getString(Context context, int resId, Object... args) {
        return context.getString(resId, args);
    }

    public static String getResString(Context context, int resId) { return getString(context, resId); }
    public static String getStringRes(Context context, int resId) { return getString(context, resId); }
    public static String resolveString(Context context, int resId) { return getString(context, resId); }
    public static String format(Context context, int resId, Object... args) { return getString(context, resId, args); }
    public static String formatString(Context context, int resId, Object... args) { return getString(context, resId, args); }

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !TextUtils.isEmpty(s);
    }

    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().length() == 0;
    }

    public static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    public static boolean isMobile(String s) {
        return s != null && MOBILE.matcher(s.trim()).matches();
    }

    public static boolean isEmail(CharSequence s) {
        return s != null && EMAIL.matcher(s.toString().trim()).matches();
    }

    /** Length in bytes as UTF-8. */
    public static int getByteLength(String s) {
        if (s == null) {
            return 0;
        }
        try {
            return s.getBytes("UTF-8").length;
        } catch (UnsupportedEncodingException e) {
            return s.length();
        }
    }

    /** The last path segment of a path or URL. */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static String getFileNameFromUrl(String url) { return getFileName(url); }

    /** Joins the ids with commas, as the server takes id lists. */
    public static String join(List<String> items) {
        return items == null ? "" : TextUtils.join(",", items);
    }

    public static String joinIds(List<String> items) { return join(items); }
    public static String joinList(List<String> items) { return join(items); }
    public static String listToString(List<String> items) { return join(items); }

    /** "k1=v1&k2=v2" with URL-encoded values. */
    public static String toQueryString(Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, ?> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=');
            Object v = e.getValue();
            if (v != null) {
                try {
                    sb.append(URLEncoder.encode(String.valueOf(v), "UTF-8"));
                } catch (UnsupportedEncodingException ex) {
                    sb.append(v);
                }
            }
        }
        return sb.toString();
    }

    /** Sign of a gift request: the MD5 of the four values joined. */
    public static String sign(String a, String b, String c, String d) {
        return StringUtils3.md5(a + b + c + d);
    }

    public static String makeSign(String a, String b, String c, String d) { return sign(a, b, c, d); }
    public static String createSign(String a, String b, String c, String d) { return sign(a, b, c, d); }

    /**
     * A "yyyy-MM-dd HH:mm:ss" time relative to now: just now, minutes or hours ago, yesterday,
     * else the date ("MM-dd" this year, "yyyy-MM-dd" before).
     */
    public static String toFriendlyTime(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return "";
        }
        Date date;
        try {
            date = new SimpleDateFormat(DateUtil.DATE_TIME_PATTERN, Locale.getDefault()).parse(dateTime);
        } catch (ParseException e) {
            return dateTime;
        }
        boolean zh = AppConfig.isChinese;
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < 60 * 1000L) {
            return zh ? "刚刚" : "just now";
        }
        if (diff < 60 * 60 * 1000L) {
            long m = diff / (60 * 1000L);
            return zh ? m + "分钟前" : m + " min ago";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        if (diff < 24 * 60 * 60 * 1000L) {
            long h = diff / (60 * 60 * 1000L);
            return zh ? h + "小时前" : h + " h ago";
        }
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (then.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            return zh ? "昨天" : "yesterday";
        }
        String pattern = then.get(Calendar.YEAR) == now.get(Calendar.YEAR) ? "MM-dd" : DateUtil.DATE_PATTERN;
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatFriendlyTime(String dateTime) { return toFriendlyTime(dateTime); }
    public static String formatDisplayTime(String dateTime) { return toFriendlyTime(dateTime); }
    public static String formatTime(String dateTime) { return toFriendlyTime(dateTime); }
    public static String formatDate(String dateTime) { return toFriendlyTime(dateTime); }
    public static String toDisplayTime(String dateTime) { return toFriendlyTime(dateTime); }
    public static String toListTimeText(String dateTime) { return toFriendlyTime(dateTime); }
    public static String toNearbyTimeText(String dateTime) { return toFriendlyTime(dateTime); }
    public static String toTimeText(String dateTime) { return toFriendlyTime(dateTime); }
}
