// Stand-in for Umeng social share (com.umeng.socialize.media.UMImage), which no registry serves: an
// image to share, given as a URL, a resource, a Bitmap or a file.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage {
    private final String url;
    private final int resId;
    private final Bitmap bitmap;
    private final File file;

    public UMImage(Context context, String url) {
        this(url, 0, null, null);
    }

    public UMImage(Context context, int resId) {
        this(null, resId, null, null);
    }

    public UMImage(Context context, Bitmap bitmap) {
        this(null, 0, bitmap, null);
    }

    public UMImage(Context context, File file) {
        this(null, 0, null, file);
    }

    private UMImage(String url, int resId, Bitmap bitmap, File file) {
        this.url = url;
        this.resId = resId;
        this.bitmap = bitmap;
        this.file = file;
    }

    /** The image's URL: the one given, a file URL, or null for a resource or a Bitmap. */
    public String toUrl() {
        if (url != null) {
            return url;
        }
        return file != null ? file.toURI().toString() : null;
    }
}
