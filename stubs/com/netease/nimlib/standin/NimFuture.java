// Part of the NetEase NIM stand-in (see stubs/com/netease/nimlib/sdk/NIMClient.java): an outcome that is
// already known, handed to the callback on the main thread unless aborted first.
package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

public class NimFuture<T> implements AbortableFuture<T> {
    private final T result;
    private final int code;
    private volatile boolean aborted;

    private NimFuture(T result, int code) {
        this.result = result;
        this.code = code;
    }

    public static <T> NimFuture<T> success(T result) {
        return new NimFuture<>(result, 200);
    }

    public static <T> NimFuture<T> failed(int code) {
        return new NimFuture<>(null, code);
    }

    @Override
    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        NimCore.post(new Runnable() {
            @Override
            public void run() {
                if (aborted) {
                    return;
                }
                if (code == 200) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(code);
                }
            }
        });
    }

    /**
     * Always true here; it only stops a callback that has not run yet, where the SDK's abort
     * cancels the request in flight.
     */
    @Override
    public boolean abort() {
        aborted = true;
        return true;
    }
}
