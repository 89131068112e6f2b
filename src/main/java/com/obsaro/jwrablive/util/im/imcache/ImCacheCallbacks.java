package com.obsaro.jwrablive.util.im.imcache;

import java.util.List;

/** Listeners of the IM user cache. */
public class ImCacheCallbacks {

    /** Told which accounts' user info has just been loaded or changed; called on the main thread. */
    public interface CacheListener {
        void onAccountsChanged(List<String> accounts);
    }
}
