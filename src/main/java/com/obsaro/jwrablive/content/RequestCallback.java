package com.obsaro.jwrablive.content;

import com.obsaro.jwrablive.api.ResultCallback;

/**
 * Callback of the content requests: the same contract as ResultCallback.
 */
public interface RequestCallback<T> extends ResultCallback<T> {
}
