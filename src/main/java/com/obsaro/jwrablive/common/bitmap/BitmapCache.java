/*
 * Holds only a no-argument constructor and the callback type. The callback's params are varargs,
 * so callers can pass any number of values after the bitmap.
 */
package com.obsaro.jwrablive.common.bitmap;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Picture cache of the album grid; ImageCallback hands a loaded bitmap to its view, with the
 * values the load was asked with (the path first).
 */
public class BitmapCache {

    public BitmapCache() {
    }

    public interface ImageCallback {
        void imageLoaded(ImageView imageView, Bitmap bitmap, Object... params);
    }
}
