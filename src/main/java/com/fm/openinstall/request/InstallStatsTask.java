/*
 * Runnable that posts the install statistics parameters to the stats endpoint and drops any
 * result. The base URL comes from a system property, with a built-in fallback.
 */
package com.fm.openinstall.request;

import java.util.HashMap;

/** Reports an install and its channel (background, result ignored). */
final class InstallStatsTask implements Runnable {
    private final HashMap params;

    InstallStatsTask(HashMap params) {
        this.params = params;
    }

    @Override
    public void run() {
        HttpHelper.postStats(System.getProperty("jwrablive.backend.url", "http://127.0.0.1:8765") + "/openinstall/stats/install/", params);
    }
}
