// Stand-in for the NetEase NIM SDK's AVChatOnlineAckEvent (see NIMClient.java). The stand-in has no
// other clients of the same account, so its observers are registered but never called.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

public class AVChatOnlineAckEvent extends AVChatCommonEvent {
    private final int clientType;

    public AVChatOnlineAckEvent(long chatId, String account, AVChatType chatType, AVChatEventType event, int clientType) {
        super(chatId, account, chatType, event);
        this.clientType = clientType;
    }

    public int getClientType() {
        return clientType;
    }
}
