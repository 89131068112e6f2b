/*
 * A view must implement onRequestError and overrides either answer method. Unless overridden,
 * onRelationUpdated hands its answer to onFollowResult, which ignores it by default.
 */
package com.obsaro.jwrablive.api.callback.base;

import okhttp3.Call;

/**
 * View side of FollowPresenter: the answer to a follow or blacklist request, or the transport
 * error. A view takes the answer in onRelationUpdated or in onFollowResult.
 */
public interface BaseUrlCallback<T> {

    default void onRelationUpdated(T response) {
        onFollowResult(response);
    }

    default void onFollowResult(T response) {
    }

    void onRequestError(Call call, Exception e);
}
