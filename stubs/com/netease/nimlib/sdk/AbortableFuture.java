// Stand-in for the NetEase NIM SDK's AbortableFuture (see NIMClient.java).
package com.netease.nimlib.sdk;

/** An InvocationFuture whose callback is not called once aborted. */
public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
