// Stand-in for the NetEase NIM SDK's MsgStatusEnum (see NIMClient.java).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    sending, success, fail, read
}
