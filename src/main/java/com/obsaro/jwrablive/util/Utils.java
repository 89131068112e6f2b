package com.obsaro.jwrablive.util;

import android.content.Context;
import android.widget.EditText;

/** Version code, MD5 names of cached files and opening the keyboard on a field. */
public class Utils {

    public static int getVersionCode(Context context) {
        return StringUtils3.getVersionCode(context);
    }

    public static String md5(String text) {
        return StringUtils3.md5(text);
    }

    public static void showSystemKeyBoard(Context context, EditText editText) {
        KeyboardUtils.showKeyboard(editText);
    }
}
