package com.obsaro.jwrablive.util.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Chat media helpers: a video's thumbnail saved as a JPEG, and a picture's pixel size.
 */
public class MediaUtils2 {

    /** Saves a frame of the video at thumbPath; whether that worked. */
    public static boolean createVideoThumbnail(String videoPath, String thumbPath) {
        if (videoPath == null || thumbPath == null) {
            return false;
        }
        Bitmap thumb = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (thumb == null) {
            return false;
        }
        File file = new File(thumbPath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                return thumb.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            return false;
        }
    }

    /** {width, height} of the picture file, or null when it is no readable picture. */
    public static int[] decodeBounds(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        return new int[]{options.outWidth, options.outHeight};
    }
}
