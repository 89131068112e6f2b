package com.obsaro.jwrablive.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Cover pictures of videos: the first frame of a video saved as a JPEG, and bitmaps saved to a
 * directory.
 */
public class VideoThumbUtil {
    private static final int JPEG_QUALITY = 90;

    /** The path of the video's first frame saved in the app's cache directory, or null. */
    public static String getVideoFrame(String videoPath, Activity activity) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap frame = null;
        try {
            retriever.setDataSource(videoPath);
            frame = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            LogUtil.log("getVideoFrame: " + e.getMessage());
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (frame == null) {
            return null;
        }
        return saveBitmap(frame, FileUtil.getCacheDir(activity), System.currentTimeMillis() + ".jpg");
    }

    /** Saves the bitmap as a JPEG named name in dir; the file's path, or null on failure. */
    public static String saveBitmap(Bitmap bitmap, String dir, String name) {
        if (bitmap == null) {
            return null;
        }
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, name);
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtil.log("saveBitmap: " + e.getMessage());
            return null;
        }
    }
}
