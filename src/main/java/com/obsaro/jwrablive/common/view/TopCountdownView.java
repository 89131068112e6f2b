/*
 * Singleton that only finds and removes a tagged view. Each getInstance call rebinds it to the
 * given activity, so hide acts on whichever screen asked last.
 */
package com.obsaro.jwrablive.common.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * The countdown bar at the top of a screen: a view in the window's decor tagged TAG. One instance
 * serves the screens of the app; hide() takes the bar off the current screen's window.
 */
public class TopCountdownView {
    public static final String TAG = "top_countdown_view";
    private static TopCountdownView instance;

    /**
     * Holds the last activity passed in until another getInstance call replaces it.
     */
    private Activity activity;

    private TopCountdownView(Activity activity) {
        this.activity = activity;
    }

    public static synchronized TopCountdownView getInstance(Activity activity) {
        if (instance == null) {
            instance = new TopCountdownView(activity);
        }
        instance.activity = activity;
        return instance;
    }

    public void hide() {
        // Without an activity or a window there is nothing to search, so hide does nothing.
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View bar = activity.getWindow().getDecorView().findViewWithTag(TAG);
        // The bar is removed from whatever parent holds it; if no view carries the tag, nothing
        // happens.
        if (bar != null && bar.getParent() instanceof ViewGroup) {
            ((ViewGroup) bar.getParent()).removeView(bar);
        }
    }
}
