// Stand-in for the NetEase NIM SDK's AttachStatusEnum (see NIMClient.java).
package com.netease.nimlib.sdk.msg.constant;

public enum AttachStatusEnum {
    def, transferring, transferred, fail
}
