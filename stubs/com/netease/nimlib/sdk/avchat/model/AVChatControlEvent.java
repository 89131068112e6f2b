// Stand-in for the NetEase NIM SDK's AVChatControlEvent (see NIMClient.java).
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatControlCommand;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

public class AVChatControlEvent extends AVChatCommonEvent {
    private final AVChatControlCommand command;

    public AVChatControlEvent(long chatId, String account, AVChatType chatType, AVChatControlCommand command) {
        super(chatId, account, chatType, null);
        this.command = command;
    }

    public AVChatControlCommand getControlCommand() {
        return command;
    }
}
