// Stand-in for the NetEase NIM SDK's AVChatTimeOutEvent (see NIMClient.java); one passed to
// NIMClient.deliver ends the current call and reaches observeTimeoutNotification observers.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatTimeOutEvent {
    INCOMING_TIMEOUT, NET_BROKEN_TIMEOUT
}
