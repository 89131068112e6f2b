package com.obsaro.jwrablive.util.media;

/**
 * One picture or video of the device's media store, as the gallery lists it.
 */
public class MediaInfo {
    public int id;
    public String filePath;
    public String mimeType;
    /** Length of a video in ms (0 for a picture). */
    public long duration;
    public long addTime;
    public int folderId;
    public String folderName;
}
