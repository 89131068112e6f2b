// Stand-in for the NetEase NIM SDK's QueryDirectionEnum (see NIMClient.java).
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    /** Messages before the anchor. */
    QUERY_OLD,
    /** Messages after the anchor. */
    QUERY_NEW
}
