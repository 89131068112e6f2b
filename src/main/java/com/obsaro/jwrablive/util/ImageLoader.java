/*
 * Keeps decoded thumbnails in one process-wide LRU cache and decodes cache misses on a two-thread
 * pool. loadBitmap looks the picture up under the key path#size. On a miss it returns null at
 * once, decodes the file through ImageUtil.decodeScaledBitmap on a worker, stores the result and
 * posts the callback to the main looper. The single instance from getInstance owns the cache, the
 * pool and the handler, so every caller shares them.
 */
package com.obsaro.jwrablive.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Thumbnails of local pictures for the album lists: a picture already in memory is returned at
 * once; otherwise it is decoded on a worker thread and handed to the callback on the main thread,
 * with its path as the tag.
 */
public class ImageLoader {
    private static ImageLoader instance;

    private final LruCache<String, Bitmap> cache;
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface ImageLoadCallback {
        void onImageLoaded(Bitmap bitmap, String tag);
    }

    private ImageLoader() {
        // Cache budget in KB, one eighth of the VM heap: with a 256 MB heap, 268435456 / 1024 / 8
        // = 32768 KB.
        int kb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(kb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Entries are sized in KB to match the budget's unit; a 200x200 ARGB_8888 bitmap
                // is 160000 bytes, counted as 156.
                return value.getByteCount() / 1024;
            }
        };
    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /** The cached thumbnail of path at size, or null while it loads (the callback then gets it). */
    public Bitmap loadBitmap(final String path, final int size, final ImageLoadCallback callback) {
        if (path == null) {
            return null;
        }
        // The size is part of the key, so the same picture requested at two sizes is cached twice.
        final String key = path + "#" + size;
        Bitmap bitmap = cache.get(key);
        if (bitmap != null) {
            return bitmap;
        }
        // Two requests for the same key made before the first finishes both decode, and the later
        // put replaces the earlier entry.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap loaded = ImageUtil.decodeScaledBitmap(path, size, size);
                if (loaded != null) {
                    cache.put(key, loaded);
                }
                // The callback runs even when decoding failed, and then gets a null bitmap. The
                // tag is the path, not the key, so a caller can match it against the row that
                // asked.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onImageLoaded(loaded, path);
                        }
                    }
                });
            }
        });
        return null;
    }
}
