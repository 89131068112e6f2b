package com.obsaro.jwrablive.util.im.imcache;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Display names for IM sessions, and the listeners told when cached user info changes. */
public class ImCacheManager {
    private static final List<ImCacheCallbacks.CacheListener> listeners = new CopyOnWriteArrayList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** A P2P session shows the user's name (see UserInfoCache.getDisplayName); others show their id. */
    public static String getDisplayName(String sessionId, SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.P2P) {
            return UserInfoCache.getInstance().getDisplayName(sessionId);
        }
        return sessionId;
    }

    public static void registerListener(ImCacheCallbacks.CacheListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregisterListener(ImCacheCallbacks.CacheListener listener) {
        listeners.remove(listener);
    }

    /** Tells every listener, on the main thread, that these accounts changed. */
    static void notifyAccountsChanged(final List<String> accounts) {
        final List<String> changed = new ArrayList<>(accounts);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ImCacheCallbacks.CacheListener listener : listeners) {
                    listener.onAccountsChanged(changed);
                }
            }
        });
    }
}
