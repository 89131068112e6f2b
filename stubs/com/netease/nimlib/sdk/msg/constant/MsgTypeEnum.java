// Stand-in for the NetEase NIM SDK's MsgTypeEnum (see NIMClient.java).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    /**
     * Fewer kinds than the SDK, which also has location and file messages.
     */
    text, image, audio, video, avchat, notification, tip, custom
}
