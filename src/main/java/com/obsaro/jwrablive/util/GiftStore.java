/*
 * Writes each gift from a server list into the local table through GiftCache. It tries an update
 * first and inserts only when no row changed. The save aliases all do the same thing.
 */
package com.obsaro.jwrablive.util;

import android.content.Context;

import com.obsaro.jwrablive.bean.GiftBean;
import com.obsaro.jwrablive.notification.GiftCache;

import java.util.List;

/**
 * Keeps the gift list the server sends in the local GIFT table: a known gift is updated, a new
 * one added.
 */
public class GiftStore {

    public void save(Context context, List<GiftBean> gifts) {
        // A null list changes nothing, and so does an empty one.
        if (gifts == null) {
            return;
        }
        GiftCache cache = new GiftCache(context);
        for (GiftBean gift : gifts) {
            // The server sends no local file: the path stays empty (readers open it as a File).
            String nativePath = gift.nativePath == null ? "" : gift.nativePath;
            // A return of 0 from updateGift means no row changed, so the gift is inserted. isUse
            // is passed only on insert and is not given to the update.
            if (cache.updateGift(gift.id, gift.giftImage, gift.giftName, gift.giftPrice, gift.updateTime, nativePath) == 0) {
                cache.insertGift(gift.id, gift.giftImage, gift.giftName, gift.giftPrice, gift.updateTime, nativePath, gift.isUse);
            }
        }
    }

    public void saveGifts(Context context, List<GiftBean> gifts) { save(context, gifts); }
    public void saveGiftList(Context context, List<GiftBean> gifts) { save(context, gifts); }
    public void storeGifts(Context context, List<GiftBean> gifts) { save(context, gifts); }
}
