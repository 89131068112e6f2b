package com.obsaro.jwrablive.util.media;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obsaro.jwrablive.R;

import java.io.File;

/**
 * Thumbnails of the gallery's pictures and videos (a video shows a frame), loaded through Glide;
 * release() drops the ones held in memory.
 */
public class MediaResourceManager {
    private final Context context;

    public MediaResourceManager(Context context) {
        this.context = context;
    }

    public void displayThumbnail(MediaInfo media, ImageView view) {
        Glide.with(context).load(Uri.fromFile(new File(media.filePath))).centerCrop()
                .placeholder(R.drawable.jmui_picture_not_found).error(R.drawable.jmui_picture_not_found)
                .into(view);
    }

    public void release() {
        Glide.get(context).clearMemory();
    }
}
