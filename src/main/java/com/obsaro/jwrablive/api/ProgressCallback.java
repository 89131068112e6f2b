/*
 * Reports a partial result with its progress, and each retry attempt with its count.
 */
package com.obsaro.jwrablive.api;

public interface ProgressCallback<T> {
    void onProgress(T result, int progress);
    void onRetry(String code, String message, int times);
}
