// Stand-in for the NetEase NIM SDK's RequestCallback (see NIMClient.java).
package com.netease.nimlib.sdk;

/** Result of an asynchronous call; called back on the main thread. */
public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
