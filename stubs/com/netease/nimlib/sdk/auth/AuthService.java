// Stand-in for the NetEase NIM SDK's AuthService (see NIMClient.java): login is kept locally.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    /** Opens the account's local store; fails with 302 when account or token is empty. */
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
