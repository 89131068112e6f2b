// Stand-in for the NetEase NIM SDK's LocationAttachment (see NIMClient.java). The app only names the
// class (to pick a list item); nothing builds location messages.
package com.netease.nimlib.sdk.msg.attachment;

public class LocationAttachment implements MsgAttachment {
    @Override
    public String toJson(boolean send) {
        // Always "{}" in this stub, which has no latitude, longitude or address, unlike the SDK's
        // location attachment.
        return "{}";
    }
}
