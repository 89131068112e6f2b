/*
 * Lazily created singleton whose content resolver comes from init(context). If loadAlbums runs
 * before init, it marks the loader loaded with nothing read, and a later call needs refresh true
 * to read. loadAlbums clears and refills the bucket map through readImages, then hands out a copy
 * of the map's values, so callers can change that list without touching the stored one. Albums
 * come in order of first appearance in the newest-first query, so the folder holding the latest
 * picture comes first.
 */
package com.obsaro.jwrablive.common.bitmap;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.obsaro.jwrablive.bean.ImageItemBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's pictures from the media store, grouped by folder (bucket). The folders are
 * kept after the first read; loadAlbums(true) reads them again.
 */
public class AlbumLoader {
    private static AlbumLoader instance;

    private ContentResolver resolver;
    /**
     * Keyed by bucket id; LinkedHashMap keeps the albums in the order they were first met.
     */
    private final Map<String, AlbumBean> albums = new LinkedHashMap<>();
    private boolean loaded;

    public static synchronized AlbumLoader getInstance() {
        if (instance == null) {
            instance = new AlbumLoader();
        }
        return instance;
    }

    public void init(Context context) {
        resolver = context.getContentResolver();
    }

    /**
     * Synchronized, so two threads can't clear and refill the map at the same time.
     */
    public synchronized List<AlbumBean> loadAlbums(boolean refresh) {
        if (refresh || !loaded) {
            albums.clear();
            readImages();
            loaded = true;
        }
        return new ArrayList<>(albums.values());
    }

    private void readImages() {
        if (resolver == null) {
            return;
        }
        // The column order fixes the indexes read below: 0 id, 1 bucket id, 2 bucket name, 3 file
        // path, 4 date added.
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_ADDED};
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // query can return null; then nothing is read and the map stays empty.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(3);
                // Rows without a file path are skipped and never create an album.
                if (path == null) {
                    continue;
                }
                String bucketId = cursor.getString(1);
                AlbumBean album = albums.get(bucketId);
                if (album == null) {
                    album = new AlbumBean();
                    album.bucketName = cursor.getString(2);
                    albums.put(bucketId, album);
                }
                ImageItemBean item = new ImageItemBean();
                item.imageId = cursor.getString(0);
                item.imagePath = path;
                // dateTime takes DATE_ADDED, which the media store records in seconds.
                item.dateTime = cursor.getLong(4);
                album.imageList.add(item);
            }
        } finally {
            // finally closes the cursor even if a read throws.
            cursor.close();
        }
    }
}
