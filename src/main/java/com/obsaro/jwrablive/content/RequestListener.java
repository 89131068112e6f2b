/*
 * Two-method listener. The code arrives as a string, so non-numeric values such as an empty string
 * are possible.
 */
package com.obsaro.jwrablive.content;

/**
 * Listener of the content requests (ContentApi's *WithListener calls): the result, or an error code
 * and its message.
 */
public interface RequestListener<T> {
    void onSuccess(T result);

    void onError(String code, String message);
}
