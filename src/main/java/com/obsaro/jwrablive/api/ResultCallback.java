package com.obsaro.jwrablive.api;

/**
 * 请求回调
 */
public interface ResultCallback<T> {
    void onSuccess(final T result);
    void onFailure(String exception, String cause);
}
