// Part of the TinkerPatch stand-in (see com.tinkerpatch.sdk.TinkerPatch): the answer to a dynamic
// config request.
package com.tinkerpatch.sdk.server.callback;

import java.util.HashMap;

public interface ConfigRequestCallback {
    void onSuccess(HashMap<String, String> config);

    void onFail(Exception e);
}
