// Stand-in for the NetEase NIM SDK's AVChatEventType (see NIMClient.java). Passed to
// NIMClient.deliver(peer, ...) it is the peer's answer to the current call, or PEER_HANG_UP.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatEventType {
    CALLEE_ACK_AGREE, CALLEE_ACK_REJECT, CALLEE_ACK_BUSY, CALLEE_ONLINE_CLIENT_ACK_AGREE, PEER_HANG_UP
}
