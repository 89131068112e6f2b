// Stand-in for the NetEase NIM SDK's RecordType (see stubs/com/netease/nimlib/sdk/NIMClient.java).
package com.netease.nimlib.sdk.media.record;

public enum RecordType {
    AMR(".amr"), AAC(".aac");

    private final String suffix;

    RecordType(String suffix) {
        this.suffix = suffix;
    }

    public String getFileSuffix() {
        return suffix;
    }
}
