package com.obsaro.jwrablive.util;

import android.content.Context;

import java.io.File;

/** A named directory in the app's cache (created when asked for). */
public class StorageUtils2 {
    public static String getDir(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
