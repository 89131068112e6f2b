// Stand-in for the NetEase NIM SDK's AVChatData (see NIMClient.java). One passed to
// NIMClient.deliver(caller, data) is an incoming call (its account is the caller).
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

public interface AVChatData {
    long getChatId();

    String getAccount();

    AVChatType getChatType();

    long getTimeTag();

    String getExtra();

    String getPushSound();
}
