/*
 * Builds paths under the app's storage roots and creates each directory on request, so every
 * getter returns an absolute path whose directory mkdirs has already tried to create. Several
 * getters are aliases for the same directory. The Bundle helpers let a screen store a file path
 * before it is destroyed and read it back after it is re-created. The copy helpers stream bytes
 * from one file to another.
 */
package com.obsaro.jwrablive.util;

import android.content.Context;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's directories (created when first asked for) and file copies. Media and downloads go to
 * the app's external files directory, or the internal one when there is no external storage.
 */
public class FileUtil {

    private static File root(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files directory is used instead.
        return dir != null ? dir : context.getFilesDir();
    }

    private static String dir(File parent, String name) {
        File dir = new File(parent, name);
        // The result of mkdirs is not checked, so an existing directory and a failed creation both
        // still return the path.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getStoragePath(Context context, String name) { return dir(root(context), name); }
    /**
     * mkdirs creates every missing parent, so debug/ and the named directory are created together.
     */
    public static String getDebugStoragePath(Context context, String name) { return dir(root(context), "debug/" + name); }
    public static String getImageDir(Context context) { return dir(root(context), "images"); }
    public static String getImageDirPath(Context context) { return getImageDir(context); }
    public static String getPhotoDir(Context context) { return dir(root(context), "photos"); }
    public static String getPictureDir(Context context) { return getPhotoDir(context); }
    public static String getDownloadDir(Context context) { return dir(root(context), "download"); }
    public static String getPatchDir(Context context) { return dir(root(context), "patch"); }
    /**
     * Cache directories live under the internal cache, which the system may clear.
     */
    public static String getImageCacheDir(Context context) { return dir(context.getCacheDir(), "images"); }
    public static String getTempCacheDir(Context context) { return dir(context.getCacheDir(), "temp"); }
    public static String getCacheDir(Context context) { return getTempCacheDir(context); }
    public static String getInternalCacheDir(Context context) { return context.getCacheDir().getAbsolutePath(); }

    /** Keeps file's path in saved state under key, so a camera's target file outlives the screen. */
    public static void savePath(Bundle outState, String key, File file) {
        if (file != null) {
            outState.putString(key, file.getAbsolutePath());
        }
    }

    /** The file savePath kept under key, or current when none was kept. */
    public static File restoreFile(Bundle savedInstanceState, String key, File current) {
        String path = savedInstanceState.getString(key);
        // savedInstanceState must be non-null. When no path was kept, the caller's current file is
        // returned unchanged.
        return path != null ? new File(path) : current;
    }

    public static String getExternalCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath();
    }

    /** A new empty file for a camera picture. */
    public static File createImageFile(Context context) throws IOException {
        // The file is named after the current time in milliseconds. createNewFile's result is not
        // checked, so an existing file with that name is returned as it is.
        File file = new File(getPhotoDir(context), System.currentTimeMillis() + ".jpg");
        file.createNewFile();
        return file;
    }

    /** Copies a file; false when it could not be read or written. */
    public static boolean copyFile(File from, File to) {
        try {
            InputStream in = new FileInputStream(from);
            try {
                copy(in, to);
            } finally {
                // The input is closed even when the copy throws, and the exception still reaches
                // the catch below.
                in.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void copy(InputStream in, File to) throws IOException {
        File parent = to.getParentFile();
        if (parent != null) {
            // Missing parent directories of the target are created first so that FileOutputStream
            // can open it.
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(to);
        try {
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB blocks until read returns -1 at the end of the stream.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } finally {
            // Closing in finally keeps a failed write from leaving the output open, while the
            // IOException still reaches copyFile.
            out.close();
        }
    }

    /** The asset file's text, "" when it can't be read. */
    public static String readFile(Context context, String assetName) {
        return StringUtils3.readAsset(assetName, context);
    }
}
