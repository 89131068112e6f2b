// Stand-in for the NetEase NIM SDK's GenderEnum (see NIMClient.java).
package com.netease.nimlib.sdk.uinfo.constant;

public enum GenderEnum {
    UNKNOWN, MALE, FEMALE
}
