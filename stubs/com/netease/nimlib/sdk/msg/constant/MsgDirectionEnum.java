// Stand-in for the NetEase NIM SDK's MsgDirectionEnum (see NIMClient.java).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
