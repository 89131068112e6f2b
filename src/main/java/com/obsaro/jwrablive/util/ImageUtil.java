/*
 * Decides whether a picture path needs local processing, decodes local files at a reduced
 * power-of-two sample size and writes bitmaps back as JPEGs. isRemoteUrl is the single test behind
 * every boolean helper, and decodeScaledBitmap and saveBitmap back all the decode and save
 * helpers, so a change to one of these three changes every alias. A caller decodes a local path
 * with decodeScaledBitmap and passes the bitmap to saveBitmap, which stores it in
 * FileUtil.getImageDir.
 */
package com.obsaro.jwrablive.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Pictures before upload: a path that is already on the CDN is sent as it is; a local picture is
 * decoded at a reduced size (fitting e.g. 720 x 1280) and saved again as a JPEG under the app's
 * image directory.
 */
public class ImageUtil {
    /**
     * Matched as a plain prefix, so any path that begins with these characters counts as remote.
     */
    public static final String REMOTE_PREFIX = "http://cdn";
    /**
     * JPEG quality on the 0-100 scale used by Bitmap.compress.
     */
    private static final int JPEG_QUALITY = 80;

    /** Whether the picture is already uploaded (a CDN URL), so it is neither scaled nor saved. */
    public static boolean isRemoteUrl(String path) {
        return path != null && path.startsWith(REMOTE_PREFIX);
    }

    /**
     * Every boolean helper from here on returns exactly isRemoteUrl(path), whatever its name says.
     */
    public static boolean check(String path) { return isRemoteUrl(path); }
    public static boolean checkImage(String path) { return isRemoteUrl(path); }
    public static boolean exists(String path) { return isRemoteUrl(path); }
    public static boolean isEmpty(String path) { return isRemoteUrl(path); }
    public static boolean isExistingImage(String path) { return isRemoteUrl(path); }
    public static boolean isImageFile(String path) { return isRemoteUrl(path); }
    public static boolean keepOriginal(String path) { return isRemoteUrl(path); }
    public static boolean needsCompress(String path) { return isRemoteUrl(path); }
    public static boolean shouldKeepOriginal(String path) { return isRemoteUrl(path); }
    public static boolean shouldUploadOriginal(String path) { return isRemoteUrl(path); }
    public static boolean skipCompress(String path) { return isRemoteUrl(path); }

    /** The picture decoded with the largest power-of-two reduction that still covers the size. */
    public static Bitmap decodeScaledBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while the halved image still covers both sides. For 4000x3000 into
        // 720x1280: 4000/2=2000>=720 and 3000/2=1500>=1280 gives 2. Then 3000/4=750<1280 stops the
        // loop, so the sample is 2 and the result is 2000x1500.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // Returns null when the file can't be decoded.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * All the decode helpers below forward unchanged to decodeScaledBitmap.
     */
    public static Bitmap decodeScaled(String path, int width, int height) { return decodeScaledBitmap(path, width, height); }
    public static Bitmap decodeSampled(String path, int width, int height) { return decodeScaledBitmap(path, width, height); }
    public static Bitmap decodeBitmap(String path, int width, int height) { return decodeScaledBitmap(path, width, height); }
    public static Bitmap compress(String path, int width, int height) { return decodeScaledBitmap(path, width, height); }
    public static Bitmap compressImage(String path, int width, int height) { return decodeScaledBitmap(path, width, height); }
    public static Bitmap scaleBitmap(String path, int width, int height) { return decodeScaledBitmap(path, width, height); }
    public static Bitmap scaleImage(String path, int width, int height) { return decodeScaledBitmap(path, width, height); }

    /** Saves the bitmap as a JPEG under the name in the image directory; its path, or null on failure. */
    public static String saveBitmap(String name, Bitmap bitmap, Context context) {
        if (bitmap == null) {
            return null;
        }
        // Only the last segment of name is kept, so a full path passed as name still lands in the
        // image directory, and an existing file of that name is overwritten.
        File file = new File(FileUtil.getImageDir(context), new File(name).getName());
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            } finally {
                out.close();
            }
            // The path is returned whenever writing and closing the stream raise no IOException.
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtil.log("saveBitmap: " + e.getMessage());
            return null;
        }
    }

    public static String saveImage(String name, Bitmap bitmap, Context context) { return saveBitmap(name, bitmap, context); }
    public static String saveToFile(String name, Bitmap bitmap, Context context) { return saveBitmap(name, bitmap, context); }
}
