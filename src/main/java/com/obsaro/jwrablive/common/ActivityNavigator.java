/*
 * Static helpers for starting screens, throttling taps and dimming the window behind popups. Every
 * start variant funnels into startActivity, so extras and task flags are handled in one place.
 * isFastClick and isFastDoubleClick share one lastClickTime across the whole app, so a tap on any
 * screen counts against the next tap anywhere. clearCache removes the saved feed filter for the
 * signed-in user id taken from FolkApplication.
 */
package com.obsaro.jwrablive.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.WindowManager;

import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.notification.FeedFilterCache;

/**
 * Opens screens with an optional bundle of extras, guards against repeated taps and dims the
 * window behind popups.
 */
public class ActivityNavigator {
    /**
     * Zero until the first tap is recorded, and shared by every caller because it is static.
     */
    private static long lastClickTime;

    public static void startActivity(Context context, Class<?> target, Bundle extras) {
        Intent intent = new Intent(context, target);
        // A null bundle means no extras; the intent is still started.
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Starting an activity from a non-activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, Class<?> target, Bundle extras) { startActivity(context, target, extras); }
    public static void launch(Context context, Class<?> target, Bundle extras) { startActivity(context, target, extras); }
    public static void open(Context context, Class<?> target, Bundle extras) { startActivity(context, target, extras); }
    public static void navigate(Context context, Class<?> target, Bundle extras) { startActivity(context, target, extras); }
    public static void startActivityWithBundle(Context context, Class<?> target, Bundle extras) { startActivity(context, target, extras); }

    /** True when the last tap was less than the interval ago; else records this tap. */
    public static boolean isFastClick(long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        // Example: with an interval of 500, a last tap at 1000 and now at 1300, 300 < 500 gives
        // true and lastClickTime stays 1000, so a rejected tap never moves the window.
        if (lastClickTime != 0 && now - lastClickTime < intervalMillis) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastDoubleClick(long intervalMillis) { return isFastClick(intervalMillis); }

    /** Dims (alpha below 1) or restores the activity's window. */
    public static void setBackgroundAlpha(float alpha, Context context) {
        // Only an activity has a window to change; any other context is ignored silently.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /** Drops the signed-in user's saved feed filter of the tab. */
    public static void clearCache(Context context, int tab, FeedFilterCache cache) {
        if (cache != null) {
            // The tab number becomes the string type key; a null cache skips the delete.
            cache.deleteByCustomerAndType(FolkApplication.tokenCustomerId, String.valueOf(tab));
        }
    }
}
