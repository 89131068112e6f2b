/*
 * Keeps the IM session in step with the app session, reading the customer id and token from
 * FolkApplication's static fields. start, autoLogin and login all run the same check and then log
 * in. The outcome is only logged, so callers get no signal of success or failure. clearLogin and
 * clearAutoLogin are static and sign IM out without touching the app's own session.
 */
package com.obsaro.jwrablive.util;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.obsaro.jwrablive.app.FolkApplication;

/**
 * Signs the signed-in customer in to IM (account = customer id, token = the app's token) when IM
 * is not signed in yet, and signs IM out on logout or kick-out.
 */
public class AutoLoginHelper {
    private final Context context;

    public AutoLoginHelper(Context context) {
        this.context = context;
    }

    public void start() {
        login();
    }

    public void autoLogin() {
        login();
    }

    public void login() {
        String account = FolkApplication.tokenCustomerId;
        String token = FolkApplication.token;
        // Does nothing when there is no signed-in user (ub is null), when either credential is
        // empty, or when IM already reports LOGINED. Repeated calls therefore send no extra login
        // while signed in.
        if (FolkApplication.ub == null || TextUtils.isEmpty(account) || TextUtils.isEmpty(token)
                || NIMClient.getStatus() == StatusCode.LOGINED) {
            return;
        }
        // The request is asynchronous: login returns before any callback runs.
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, token))
                .setCallback(new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo info) {
                        LogUtil.log("IM login success: " + info.getAccount());
                    }

                    @Override
                    public void onFailed(int code) {
                        LogUtil.log("IM login failed: " + code);
                    }

                    @Override
                    public void onException(Throwable e) {
                        LogUtil.log("IM login error: " + e);
                    }
                });
    }

    public static void clearLogin() {
        NIMClient.getService(AuthService.class).logout();
    }

    public static void clearAutoLogin() {
        clearLogin();
    }
}
