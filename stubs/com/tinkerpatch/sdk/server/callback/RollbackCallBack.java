// Part of the TinkerPatch stand-in (see com.tinkerpatch.sdk.TinkerPatch): told when a patch is
// rolled back.
package com.tinkerpatch.sdk.server.callback;

public interface RollbackCallBack {
    void onPatchRollback();
}
