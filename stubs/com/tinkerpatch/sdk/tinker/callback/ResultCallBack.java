// Part of the TinkerPatch stand-in (see com.tinkerpatch.sdk.TinkerPatch): told the result of
// applying a patch.
package com.tinkerpatch.sdk.tinker.callback;

import com.tencent.tinker.lib.service.PatchResult;

public interface ResultCallBack {
    void onPatchResult(PatchResult result);
}
