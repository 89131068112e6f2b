package com.obsaro.jwrablive.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;

/**
 * Short toasts. Callers pass the context and the text (or a string resource id) in either order,
 * under several method names that all do the same thing. A new toast replaces the one shown.
 */
public class ToastUtil {
    private static Toast toast;

    public static void show(final Context context, final CharSequence text) {
        if (context == null || text == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(context, text);
                }
            });
            return;
        }
        cancelToast();
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show(Context context, int resId) {
        if (context != null) {
            show(context, context.getString(resId));
        }
    }

    public static void show(CharSequence text, Context context) {
        show(context, text);
    }

    public static void show(int resId, Context context) {
        show(context, resId);
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public static void showToast(Context context, CharSequence text) { show(context, text); }
    public static void showToast(Context context, int resId) { show(context, resId); }
    public static void showToast(CharSequence text, Context context) { show(context, text); }
    public static void showToast(int resId, Context context) { show(context, resId); }

    public static void showMessage(Context context, CharSequence text) { show(context, text); }
    public static void showMessage(CharSequence text, Context context) { show(context, text); }

    public static void showText(Context context, CharSequence text) { show(context, text); }
    public static void showText(CharSequence text, Context context) { show(context, text); }
    public static void showTextRes(Context context, int resId) { show(context, resId); }
    public static void showTextToast(Context context, CharSequence text) { show(context, text); }

    public static void showError(Context context, CharSequence text) { show(context, text); }
    public static void showError(Context context, int resId) { show(context, resId); }
    public static void showError(CharSequence text, Context context) { show(context, text); }
    public static void showErrorToast(Context context, CharSequence text) { show(context, text); }
    public static void showErrorToast(Context context, int resId) { show(context, resId); }

    public static void showShort(Context context, CharSequence text) { show(context, text); }
    public static void showShort(Context context, int resId) { show(context, resId); }
    public static void showRes(Context context, int resId) { show(context, resId); }
    public static void showToastRes(Context context, int resId) { show(context, resId); }
    public static void showSuccess(Context context, int resId) { show(context, resId); }
    public static void showWarning(Context context, int resId) { show(context, resId); }
    public static void showWarning(Context context, CharSequence text) { show(context, text); }
    public static void showTip(CharSequence text, Context context) { show(context, text); }
    public static void showToastText(CharSequence text, Context context) { show(context, text); }
    public static void showToastMessage(CharSequence text, Context context) { show(context, text); }
    public static void toast(CharSequence text, Context context) { show(context, text); }

    /** Has the media scanner pick up a saved file and tells the user where it is. */
    public static void notifyMedia(Context context, String path) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        show(context, path);
    }
}
