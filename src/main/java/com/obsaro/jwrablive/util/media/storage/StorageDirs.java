package com.obsaro.jwrablive.util.media.storage;

import android.os.Environment;

import java.io.File;

/**
 * Where pictures saved from chat go: the app's folder in the shared pictures directory.
 */
public class StorageDirs {
    private static final String APP_DIR = "jwrablive";

    /** The folder's path, ending with a separator (created when missing). */
    public static String getDirPath() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), APP_DIR);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
