/*
 * Thin reader over GiftCache: the constructor builds one cache from the context, and queryAll
 * returns whatever getAllGifts returns.
 */
package com.obsaro.jwrablive.db.dao;

import android.content.Context;

import com.obsaro.jwrablive.bean.GiftBean;
import com.obsaro.jwrablive.notification.GiftCache;

import java.util.List;

/** Reads the stored gift list. */
public class GiftDao {
    private final GiftCache cache;

    public GiftDao(Context context) {
        cache = new GiftCache(context);
    }

    public List<GiftBean> queryAll() {
        return cache.getAllGifts();
    }
}
