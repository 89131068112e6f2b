/*
 * Thin wrapper over android.util.Log under one tag. Debug lines depend on the volatile flag;
 * errors always print.
 */
package com.fm.openinstall.util;

import android.util.Log;

/** Logging of the install-attribution client; debug lines only when debugEnabled is set. */
public final class Logger {
    private static final String TAG = "OpenInstall";
    /**
     * volatile, so a change made on one thread is seen by logging calls on other threads.
     */
    public static volatile boolean debugEnabled = false;

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            // String.valueOf makes a null message print as "null" instead of passing null to Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
