package com.obsaro.jwrablive.util.media;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of the gallery: id -1 is the folder holding all media, the others are the media
 * store's buckets.
 */
public class MediaFolder {
    public static final int ALL_ID = -1;

    public int id;
    public String name;
    public final List<MediaInfo> medias = new ArrayList<>();

    public MediaFolder(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
