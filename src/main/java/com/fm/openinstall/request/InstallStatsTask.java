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
        HttpHelper.postStats("https://openlink.cc/stats/install/", params);
    }
}
