// Stand-in for the NetEase NIM SDK's AVChatType (see NIMClient.java).
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatType {
    AUDIO(1), VIDEO(2);

    private final int value;

    AVChatType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** null for a value that is neither. */
    public static AVChatType typeOfValue(int value) {
        for (AVChatType t : values()) {
            if (t.value == value) {
                return t;
            }
        }
        return null;
    }
}
