/*
 * Keeps a screen-state listener registered for the service's lifetime and, each time the screen
 * turns on, runs auto-login when the NIM client is not logged in and a user is stored in
 * FolkApplication.ub. onCreate builds the helpers and registers the listener; onDestroy
 * unregisters the same observer.
 */
package com.obsaro.jwrablive.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.keyboard.ScreenStateObserver;
import com.obsaro.jwrablive.util.AutoLoginHelper;
import com.obsaro.jwrablive.util.LogUtil;

public class ScreenStateServer extends Service {

    private ScreenStateObserver screenMonitor;
    private ApiServiceImpl screenStateHelper;
    private AutoLoginHelper autoLoginHelper;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // All three helpers are created together, guarded on the observer being null.
        if (screenMonitor ==  null) {
            autoLoginHelper = new AutoLoginHelper(this);
            screenMonitor = new ScreenStateObserver(this);
            screenStateHelper = new ApiServiceImpl();
        }

        screenMonitor.register(new ScreenStateObserver.ScreenStateListener() {
	        @Override
	        public void onUserPresent() {
	        }

	        @Override
            public void onScreenOn() {
                // Login runs for any NIM status other than LOGINED, but only when a user object
                // exists, so a logged-out app makes no attempt.
                if (NIMClient.getStatus() != StatusCode.LOGINED) {
                    if (FolkApplication.ub != null) {
                        autoLoginHelper.login();
                    }
                }
                LogUtil.log("-----main-------onScreenOn-------");
            }

            @Override
            public void onScreenOff() {
                LogUtil.log("-----main-------onScreenOff-------");
            }
        });
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate.
        screenMonitor.unregister();
        super.onDestroy();
    }
}
