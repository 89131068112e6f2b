// Stand-in for the NetEase NIM SDK's AVChatNotifyOption (see NIMClient.java).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatNotifyOption {
    /** Carried with the call as its extra (AVChatData.getExtra on the callee's side). */
    public String extendMessage;
    public String pushSound;
}
