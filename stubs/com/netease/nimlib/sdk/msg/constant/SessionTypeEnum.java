// Stand-in for the NetEase NIM SDK's SessionTypeEnum (see NIMClient.java).
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None, P2P, Team, System, ChatRoom
}
