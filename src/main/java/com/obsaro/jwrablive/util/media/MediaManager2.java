/*
 * Loads the media store's pictures and/or videos on an AsyncTask, then groups them into folders
 * and publishes the result on the main thread. loadMedia cancels any running load and starts a new
 * one. query reads the image and video tables that sortMode selects, drops videos outside the
 * duration range and sorts everything by date added, newest first. onPostExecute rebuilds the
 * folder list with the all-media folder first and one folder per bucket, then makes the all-media
 * folder current, which fires the folder listener.
 */
package com.obsaro.jwrablive.util.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.aliyun.jasonparse.JSONSupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The gallery's media: reads the pictures and/or videos (sort mode) of the media store off the
 * main thread, videos only within the duration range, newest first; groups them into folders (the
 * all-media folder first) and tells the listeners when the shown folder changes or a media item
 * (null for the capture entry) is picked. The media store is read on each load, so the JSON
 * support the recorder SDK's gallery caches with is not needed here.
 */
public class MediaManager2 {
    /**
     * VIDEO reads only videos, PHOTO only pictures, and MERGE both.
     */
    public static final int SORT_MODE_VIDEO = 0;
    public static final int SORT_MODE_PHOTO = 1;
    public static final int SORT_MODE_MERGE = 2;

    public interface OnFolderChangeListener {
        void onFolderChanged();
    }

    public interface OnMediaSelectListener {
        void onMediaSelected(MediaInfo media);
    }

    private final ContentResolver resolver;
    private final String allName;
    private int sortMode = SORT_MODE_MERGE;
    private long minDuration;
    /**
     * The defaults let every video pass: 0 up to Long.MAX_VALUE ms.
     */
    private long maxDuration = Long.MAX_VALUE;
    private final List<MediaFolder> folders = new ArrayList<>();
    private MediaFolder currentFolder;
    private OnFolderChangeListener folderListener;
    private OnMediaSelectListener selectListener;
    private LoadTask task;

    public MediaManager2(Context context, JSONSupport jsonSupport) {
        this.resolver = context.getContentResolver();
        this.allName = context.getString(com.obsaro.jwrablive.R.string.aliyun_gallery_all_media);
        // Until the first load finishes, the current folder is an empty all-media folder that is
        // not in the folder list.
        this.currentFolder = new MediaFolder(MediaFolder.ALL_ID, allName);
    }

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    /**
     * Bounds in ms, both inclusive, read by query on the next loadMedia; (3000, 60000) keeps a 3 s
     * video and drops a 61 s one.
     */
    public void setVideoDurationRange(int min, int max) {
        this.minDuration = min;
        this.maxDuration = max;
    }

    public void setOnFolderChangeListener(OnFolderChangeListener listener) {
        this.folderListener = listener;
    }

    public void setOnMediaSelectListener(OnMediaSelectListener listener) {
        this.selectListener = listener;
    }

    public MediaFolder getCurrentFolder() {
        return currentFolder;
    }

    public List<MediaFolder> getFolders() {
        // The live list, replaced in place at the end of each load and emptied by release.
        return folders;
    }

    public void setCurrentFolder(MediaFolder folder) {
        currentFolder = folder;
        if (folderListener != null) {
            folderListener.onFolderChanged();
        }
    }

    /** Hands the picked item (null: the capture entry) to the select listener. */
    public void selectMedia(MediaInfo media) {
        if (selectListener != null) {
            selectListener.onMediaSelected(media);
        }
    }

    public void loadMedia() {
        // An AsyncTask cancelled here skips onPostExecute, so an older load cannot finish later
        // and overwrite the newer result.
        cancelTasks();
        task = new LoadTask();
        task.execute();
    }

    public void cancelTasks() {
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    public void release() {
        folderListener = null;
        selectListener = null;
        // A running load is not cancelled here; call cancelTasks too to keep it from refilling the
        // folders.
        folders.clear();
    }

    private List<MediaInfo> query() {
        List<MediaInfo> medias = new ArrayList<>();
        // Pictures are read for PHOTO and MERGE, videos for VIDEO and MERGE.
        if (sortMode != SORT_MODE_VIDEO) {
            read(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, medias);
        }
        if (sortMode != SORT_MODE_PHOTO) {
            read(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, medias);
        }
        Collections.sort(medias, new Comparator<MediaInfo>() {
            @Override
            public int compare(MediaInfo a, MediaInfo b) {
                // Descending by DATE_ADDED: an item added at 200 comes before one at 100, and
                // equal times keep their read order because Collections.sort is stable.
                return a.addTime < b.addTime ? 1 : (a.addTime == b.addTime ? 0 : -1);
            }
        });
        return medias;
    }

    private void read(Uri uri, boolean video, List<MediaInfo> out) {
        // The loop reads columns by index, so their order matters; only the video projection has
        // DURATION, at index 6.
        String[] columns = video
                ? new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DATE_ADDED, MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.DURATION}
                : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DATE_ADDED, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor;
        try {
            cursor = resolver.query(uri, columns, null, null, null);
        } catch (RuntimeException e) {
            return;
        }
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                MediaInfo info = new MediaInfo();
                info.id = cursor.getInt(0);
                info.filePath = cursor.getString(1);
                info.mimeType = cursor.getString(2);
                info.addTime = cursor.getLong(3);
                info.folderId = cursor.getInt(4);
                info.folderName = cursor.getString(5);
                // Rows without a file path are skipped, since thumbnails are loaded from the path.
                if (info.filePath == null) {
                    continue;
                }
                if (info.mimeType == null) {
                    // A missing mime type gets a wildcard type, so GalleryAdapter's
                    // startsWith("video") check still tells videos apart.
                    info.mimeType = video ? "video/*" : "image/*";
                }
                if (video) {
                    info.duration = cursor.getLong(6);
                    if (info.duration < minDuration || info.duration > maxDuration) {
                        continue;
                    }
                }
                out.add(info);
            }
        } finally {
            // Closes the cursor even when reading a row throws.
            cursor.close();
        }
    }

    private class LoadTask extends AsyncTask<Void, Void, List<MediaInfo>> {
        @Override
        protected List<MediaInfo> doInBackground(Void... voids) {
            return query();
        }

        @Override
        protected void onPostExecute(List<MediaInfo> medias) {
            // Runs on the main thread, so the folder list and the listener are only touched there.
            MediaFolder all = new MediaFolder(MediaFolder.ALL_ID, allName);
            // The LinkedHashMap keeps buckets in the order of their newest item, since medias is
            // already sorted newest first.
            Map<Integer, MediaFolder> byId = new LinkedHashMap<>();
            for (MediaInfo media : medias) {
                all.medias.add(media);
                MediaFolder folder = byId.get(media.folderId);
                if (folder == null) {
                    folder = new MediaFolder(media.folderId, media.folderName);
                    byId.put(media.folderId, folder);
                }
                folder.medias.add(media);
            }
            folders.clear();
            folders.add(all);
            folders.addAll(byId.values());
            // Switching to the new all-media folder also notifies the folder listener.
            setCurrentFolder(all);
        }
    }
}
