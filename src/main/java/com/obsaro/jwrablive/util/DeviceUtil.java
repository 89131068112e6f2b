/*
 * Small device helpers: the model name from Build, the version code from StringUtils3, and
 * keyboard show and hide calls that all forward to KeyboardUtils.
 */
package com.obsaro.jwrablive.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.EditText;

/** Device model, app version and the soft keyboard. */
public class DeviceUtil {

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static int getVersionCode(Context context) {
        return StringUtils3.getVersionCode(context);
    }

    /**
     * Paired names for the same two operations: the show methods take the EditText that gets
     * focus, and the hide methods take the activity whose keyboard closes.
     */
    public static void showSoftInput(EditText editText) { KeyboardUtils.showKeyboard(editText); }
    public static void showKeyboard(EditText editText) { KeyboardUtils.showKeyboard(editText); }
    public static void hideKeyboard(Activity activity) { KeyboardUtils.hideKeyboard(activity); }
    public static void hideSoftInput(Activity activity) { KeyboardUtils.hideKeyboard(activity); }

    /** Called as a comment is sent: closes the keyboard so the list shows the result. */
    public static void showLoading(Activity activity) { KeyboardUtils.hideKeyboard(activity); }
}
