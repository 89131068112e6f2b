// Stand-in for the NetEase NIM SDK's AVChatAttachment (see NIMClient.java): the attachment of a call
// record message; the stand-in writes no call records, the app only names the class.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class AVChatAttachment implements MsgAttachment {
    @Override
    public String toJson(boolean send) {
        return "{}";
    }
}
