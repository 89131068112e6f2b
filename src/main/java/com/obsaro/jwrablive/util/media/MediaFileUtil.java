package com.obsaro.jwrablive.util.media;

import java.io.File;

/**
 * Removes local media files (e.g. a read snapchat picture and its thumbnail).
 */
public class MediaFileUtil {

    /** Whether a file was there and is now gone; a null or empty path does nothing. */
    public static boolean deleteFile(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
