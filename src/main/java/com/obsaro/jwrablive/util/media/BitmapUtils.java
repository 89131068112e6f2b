/*
 * Decodes one of the app's drawable resources into a full-size bitmap through the application
 * context, so callers need no context of their own.
 */
package com.obsaro.jwrablive.util.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obsaro.jwrablive.app.FolkApplication;

/**
 * Bitmaps of the app's own drawables.
 */
public class BitmapUtils {

    public static Bitmap loadBitmap(int resId) {
        return BitmapFactory.decodeResource(FolkApplication.getContext().getResources(), resId);
    }
}
