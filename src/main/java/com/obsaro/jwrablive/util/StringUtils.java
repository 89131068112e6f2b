package com.obsaro.jwrablive.util;

import android.content.Context;
import android.text.TextUtils;

import com.obsaro.jwrablive.app.FolkApplication;

/**
 * Checks of the texts typed into the sign-in, phone and wallet forms.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isBlank(CharSequence s) {
        return StringUtils2.isBlank(s);
    }

    public static boolean isMobile(String s) {
        return StringUtils2.isMobile(s);
    }

    public static boolean isEmail(CharSequence s) {
        return StringUtils2.isEmail(s);
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    /** Whether the phone number already starts with a country code ("+", or the picked area code). */
    public static boolean hasCountryCode(String phone) {
        if (phone == null) {
            return false;
        }
        String code = FolkApplication.number;
        return phone.startsWith("+") || (!TextUtils.isEmpty(code) && phone.startsWith(code));
    }
}
