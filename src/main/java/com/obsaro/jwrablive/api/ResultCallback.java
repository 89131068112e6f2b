package com.obsaro.jwrablive.api;

import com.obsaro.jwrablive.content.RequestListener;

/**
 * 请求回调
 * Errors come through onError (code, message), which hands them to onFailure unless the callback
 * takes them in onError itself.
 */
public interface ResultCallback<T> extends RequestListener<T> {
    void onSuccess(final T result);

    default void onFailure(String exception, String cause) {
    }

    default void onError(String code, String message) {
        onFailure(code, message);
    }
}
