// Stand-in for the NetEase NIM SDK's Observer (outside code that can't be had; see stubs/com/netease/nimlib/sdk/NIMClient.java).
package com.netease.nimlib.sdk;

/** Receives one event from the stand-in; always called on the main thread. */
public interface Observer<T> {
    void onEvent(T t);
}
