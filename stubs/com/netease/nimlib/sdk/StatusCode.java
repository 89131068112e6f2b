// Stand-in for the NetEase NIM SDK's StatusCode (see NIMClient.java): the online status kept locally.
package com.netease.nimlib.sdk;

public enum StatusCode {
    /**
     * The SDK has more statuses than these, such as a wrong password or a kick by another client,
     * and its wontAutoLogin is true for several of them, not only KICKOUT.
     */
    UNLOGIN, NET_BROKEN, CONNECTING, LOGINING, LOGINED, KICKOUT;

    /** True where the status ends the session for good: the user must log in again. */
    public boolean wontAutoLogin() {
        return this == KICKOUT;
    }
}
