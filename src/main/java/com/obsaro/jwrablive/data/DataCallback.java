package com.obsaro.jwrablive.data;

import com.obsaro.jwrablive.api.ResultCallback;

/**
 * Callback of the feed and upload requests: the same contract as ResultCallback.
 */
public interface DataCallback<T> extends ResultCallback<T> {
}
