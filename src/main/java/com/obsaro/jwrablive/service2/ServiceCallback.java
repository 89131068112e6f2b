/*
 * Generic callback pair: onSuccess receives the result, onError an error code and message.
 */
package com.obsaro.jwrablive.service2;

public interface ServiceCallback<T> {
    void onSuccess(T t);

    void onError(String errorCode, String errorInfo);
}
