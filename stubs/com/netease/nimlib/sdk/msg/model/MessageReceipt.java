// Stand-in for the NetEase NIM SDK's MessageReceipt (see NIMClient.java). The stand-in sends no read
// receipts, so its observers are registered but never called.
package com.netease.nimlib.sdk.msg.model;

public class MessageReceipt {
    private final String sessionId;
    private final long time;

    public MessageReceipt(String sessionId, long time) {
        this.sessionId = sessionId;
        this.time = time;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getTime() {
        return time;
    }
}
