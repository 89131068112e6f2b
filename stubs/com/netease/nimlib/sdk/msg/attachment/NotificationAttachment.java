// Stand-in for the NetEase NIM SDK's NotificationAttachment (see NIMClient.java). The app only names
// the class (to pick a list item); the stand-in has no team notifications.
package com.netease.nimlib.sdk.msg.attachment;

public class NotificationAttachment implements MsgAttachment {
    @Override
    public String toJson(boolean send) {
        return "{}";
    }
}
