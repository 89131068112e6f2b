// Stand-in for the NetEase NIM SDK's AVChatCallback (see stubs/com/netease/nimlib/sdk/NIMClient.java).
package com.netease.nimlib.sdk.avchat;

/** Result of a call action; called back on the main thread. */
public interface AVChatCallback<T> {
    void onSuccess(T t);

    void onFailed(int code);

    void onException(Throwable exception);
}
