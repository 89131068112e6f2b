// Stand-in for the Aliyun short video SDK's StorageUtils (com.aliyun.common.utils), which no
// registry serves: the app's cache directory (external when there is one), created if missing.
package com.aliyun.common.utils;

import android.content.Context;

import java.io.File;

public class StorageUtils {

    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
