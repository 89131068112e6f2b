/*
 * Wraps android.util.Log so callers can log any value, null included, under the fixed TAG or a tag
 * of their own.
 */
package com.obsaro.jwrablive.util;

import android.util.Log;

import java.util.Arrays;

/**
 * Debug logging under one tag. All methods write to logcat at debug level.
 */
public class LogUtil {
    public static final String TAG = "jwdebug";

    public static void log(String msg) {
        // String.valueOf turns a null message into "null", since Log.d rejects a null message.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(int value) {
        log(String.valueOf(value));
    }

    public static void d(String msg) { log(msg); }
    public static void debug(String msg) { log(msg); }
    /**
     * The one method here that logs at info level instead of debug.
     */
    public static void logInfo(String msg) { Log.i(TAG, String.valueOf(msg)); }
    public static void print(String msg) { log(msg); }

    public static void logWithTag(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logWithArgs(String tag, Object... args) {
        // Arrays.toString prints the arguments as [a, b, c].
        Log.d(tag, Arrays.toString(args));
    }

    public static void logTagged(String tag, Object... args) {
        logWithArgs(tag, args);
    }
}
