/*
 * Gathers soft-keyboard helpers and device-information getters in one static class. The keyboard
 * part works through InputMethodManager and detects the keyboard from the gap between the decor
 * view and the window's visible frame. setKeyboardListener keeps the last visible height inside
 * its listener and compares each layout pass against it. The device getters read TelephonyManager,
 * Settings.Secure, WifiManager and Build, and turn a missing value or a runtime exception into an
 * empty string, so callers can send the values without null checks.
 */
package com.obsaro.jwrablive.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Rect;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The soft keyboard (show, hide, watch) and the device facts sent with sign-in and sign-up:
 * IMEI or Android id, MAC address, model and system version.
 */
public class KeyboardUtils {

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** Hides the keyboard from the activity's focused view. */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        // With no focused view, the decor view's window token still lets the keyboard be hidden.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        imm(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInput(Activity activity) { hideKeyboard(activity); }

    /** Focuses the field and opens the keyboard on it. */
    public static void showKeyboard(EditText editText) {
        // Focusability is set first because requestFocus does nothing on a view that can't take
        // focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // SHOW_IMPLICIT is a request the input method may decline.
        imm(editText.getContext()).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showSoftInput(EditText editText) { showKeyboard(editText); }

    public static boolean isSoftKeyboardShown(Context context) {
        if (!(context instanceof Activity)) {
            // Without an activity there is no window to measure, so it falls back to whether any
            // view is active for input, which can be true while the keyboard is hidden.
            return imm(context).isActive();
        }
        View decor = ((Activity) context).getWindow().getDecorView();
        Rect r = new Rect();
        decor.getWindowVisibleDisplayFrame(r);
        // More than 200 px of decor below the visible frame counts as the keyboard; for example,
        // decor 1920 and frame bottom 1100 gives 820, so shown.
        return decor.getHeight() - r.bottom > 200;
    }

    /**
     * Calls the listener when the visible height of the activity's window shrinks (keyboard
     * shown) or grows back (keyboard hidden) by more than 200 px.
     */
    public static void setKeyboardListener(Activity activity, final KeyboardListener listener) {
        final View decor = activity.getWindow().getDecorView();
        decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Zero until the first layout, which only records the height without notifying.
            private int lastHeight;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decor.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                if (lastHeight != 0) {
                    // For example, 1776 then 1000 gives 776 > 200, so onKeyboardShown(776).
                    // Changes of 200 px or less notify nothing and just become the new baseline.
                    if (lastHeight - height > 200) {
                        listener.onKeyboardShown(lastHeight - height);
                    } else if (height - lastHeight > 200) {
                        listener.onKeyboardHidden(height - lastHeight);
                    }
                }
                lastHeight = height;
            }
        });
    }

    /** The IMEI, or "" when it can't be read (no permission, no phone). */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId throws SecurityException without the phone-state permission, and the
            // catch below handles it as a RuntimeException.
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getPhoneImei(Context context) { return getImei(context); }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getMacAddress(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getPhoneModel() { return Build.MODEL; }
    public static String getModel() { return Build.MODEL; }
    public static String getPhoneVersion() { return Build.VERSION.RELEASE; }
    public static String getSystemVersion() { return Build.VERSION.RELEASE; }

    public static String getAppVersion(Context context) {
        return StringUtils3.getVersionName(context);
    }

    /** Whether this process is the app's main one (named after the package). */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // When the process list can't be read, this process is assumed to be the main one; the
        // same holds below if its pid isn't listed.
        if (am == null || am.getRunningAppProcesses() == null) {
            return true;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                // A secondary process is named package:suffix, so its name doesn't equal the
                // package name.
                return context.getPackageName().equals(info.processName);
            }
        }
        return true;
    }
}
