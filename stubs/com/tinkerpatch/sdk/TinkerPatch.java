// Stand-in for the TinkerPatch platform SDK (com.tinkerpatch.sdk), which no registry serves; its
// patch server can't be had. The settings are kept; no patch is ever fetched or applied, so the
// result and rollback callbacks are never called. Tinker itself (served) is installed by init, as
// the platform SDK does, so the app can ask Tinker whether a patch is loaded.
package com.tinkerpatch.sdk;

import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.loader.app.ApplicationLike;
import com.tinkerpatch.sdk.server.callback.ConfigRequestCallback;
import com.tinkerpatch.sdk.server.callback.RollbackCallBack;
import com.tinkerpatch.sdk.tinker.callback.ResultCallBack;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TinkerPatch {
    private static TinkerPatch instance;

    private final ApplicationLike applicationLike;
    private boolean fetchPatchUpdate;
    private int fetchPatchIntervalHours;
    private int fetchDynamicConfigIntervalHours;
    private String appChannel;
    private final Set<String> ignoredChannels = new HashSet<>();
    private final Map<String, String> patchConditions = new HashMap<>();
    private boolean restartOnScreenOff;
    private boolean rollbackOnScreenOff;
    private ResultCallBack resultCallBack;
    private RollbackCallBack rollbackCallBack;

    private TinkerPatch(ApplicationLike applicationLike) {
        this.applicationLike = applicationLike;
    }

    public static synchronized TinkerPatch init(ApplicationLike applicationLike) {
        if (instance == null) {
            instance = new TinkerPatch(applicationLike);
            TinkerInstaller.install(applicationLike);
        }
        return instance;
    }

    /** No patch is ever loaded, so there is no patched native library to reflect. */
    public TinkerPatch reflectPatchLibrary() {
        return this;
    }

    public TinkerPatch fetchPatchUpdate(boolean immediately) {
        fetchPatchUpdate = immediately;
        return this;
    }

    public TinkerPatch setFetchPatchIntervalByHours(int hours) {
        fetchPatchIntervalHours = hours;
        return this;
    }

    /** There is no config server to ask: the callback is not called. */
    public TinkerPatch fetchDynamicConfig(ConfigRequestCallback callback, boolean immediately) {
        return this;
    }

    public TinkerPatch setFetchDynamicConfigIntervalByHours(int hours) {
        fetchDynamicConfigIntervalHours = hours;
        return this;
    }

    public TinkerPatch setAppChannel(String channel) {
        appChannel = channel;
        return this;
    }

    public TinkerPatch addIgnoreAppChannel(String channel) {
        ignoredChannels.add(channel);
        return this;
    }

    public TinkerPatch setPatchCondition(String key, String value) {
        patchConditions.put(key, value);
        return this;
    }

    public TinkerPatch setPatchRestartOnSrceenOff(boolean restart) {
        restartOnScreenOff = restart;
        return this;
    }

    public TinkerPatch setPatchResultCallback(ResultCallBack callback) {
        resultCallBack = callback;
        return this;
    }

    public TinkerPatch setPatchRollbackOnScreenOff(boolean rollback) {
        rollbackOnScreenOff = rollback;
        return this;
    }

    public TinkerPatch setPatchRollBackCallback(RollbackCallBack callback) {
        rollbackCallBack = callback;
        return this;
    }
}
