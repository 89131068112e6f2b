/*
 * Runnable that posts the wake-up link statistics parameters to the stats endpoint and drops any
 * result. The base URL comes from a system property, with a built-in fallback.
 */
package com.fm.openinstall.request;

import java.util.HashMap;

/** Reports a wake-up link and its channel (background, result ignored). */
final class LinkStatsTask implements Runnable {
    private final HashMap params;

    LinkStatsTask(HashMap params) {
        this.params = params;
    }

    @Override
    public void run() {
        HttpHelper.postStats(System.getProperty("jwrablive.backend.url", "http://127.0.0.1:8765") + "/openinstall/stats/link/", params);
    }
}
