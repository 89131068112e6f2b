// Stand-in for the NetEase NIM SDK's InvocationFuture (see NIMClient.java).
package com.netease.nimlib.sdk;

/** The outcome of a call, handed to the callback on the main thread once one is set. */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
