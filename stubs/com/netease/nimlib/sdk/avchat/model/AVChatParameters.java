// Stand-in for the NetEase NIM SDK's AVChatParameters (see NIMClient.java): values are only kept.
package com.netease.nimlib.sdk.avchat.model;

import java.util.HashMap;
import java.util.Map;

public class AVChatParameters {
    private final Map<String, Integer> integers = new HashMap<>();

    public void setInteger(String key, int value) {
        integers.put(key, value);
    }

    public Map<String, Integer> getIntegers() {
        return integers;
    }
}
