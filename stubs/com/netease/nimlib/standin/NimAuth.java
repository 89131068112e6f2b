// Part of the NetEase NIM stand-in (see stubs/com/netease/nimlib/sdk/NIMClient.java): AuthService and
// AuthServiceObserver. Login is local: any non-empty account and token log in and open that account's store.
package com.netease.nimlib.standin;

import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NimAuth implements AuthService, AuthServiceObserver {
    private static final NimAuth INSTANCE = new NimAuth();
    private final List<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();
    private volatile StatusCode status = StatusCode.UNLOGIN;
    private volatile String account;

    public static NimAuth get() {
        return INSTANCE;
    }

    public StatusCode getStatus() {
        return status;
    }

    /** The logged-in account, or null. */
    public String getAccount() {
        return account;
    }

    /**
     * Unlike the SDK, which checks the token with its server, this login decides at once:
     * observers get LOGINING then LOGINED, and the returned future already holds success.
     */
    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return NimFuture.failed(302);
        }
        if (account != null && !account.equals(info.getAccount())) {
            NimStore.get().close();
        }
        setStatus(StatusCode.LOGINING);
        account = info.getAccount();
        NimStore.get().open(account);
        setStatus(StatusCode.LOGINED);
        return NimFuture.success(info);
    }

    @Override
    public void logout() {
        NimStore.get().close();
        account = null;
        setStatus(StatusCode.UNLOGIN);
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        NimCore.register(statusObservers, observer, register);
    }

    /** A status the cloud sends (NIMClient.deliver): KICKOUT ends the login, the others only change the status. */
    public void changeStatus(StatusCode code) {
        if (code == StatusCode.KICKOUT || code == StatusCode.UNLOGIN) {
            NimStore.get().close();
            account = null;
        } else if (code == StatusCode.LOGINED && account == null) {
            throw new IllegalStateException("LOGINED needs a login first");
        }
        setStatus(code);
    }

    private void setStatus(StatusCode code) {
        status = code;
        NimCore.notify(statusObservers, code);
    }
}
