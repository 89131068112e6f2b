/*
 * init installs this object as the process-wide default uncaught-exception handler and remembers
 * the handler it replaces. Before init runs, nothing is installed. Each crash is logged under
 * LogUtil.TAG with the thread name and package, then passed on.
 */
package com.obsaro.jwrablive.util;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception with the thread it happened on, then hands it to the handler that
 * was installed before (which ends the process as usual).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Context context) {
        this.context = context;
    }

    public void init() {
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        Log.e(LogUtil.TAG, "Crash in " + thread.getName() + " (" + context.getPackageName() + ")", e);
        // When no handler was installed before, the exception is only logged.
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
