/*
 * Lets any activity pick pictures without handling onActivityResult itself. pick adds a headless
 * PickFragment carrying max, camera, title and callback. The fragment starts the camera or a
 * chooser over ACTION_GET_CONTENT in onCreate, and onActivityResult turns the returned URIs into
 * local paths. Each URI becomes a path from the file scheme, from the media store's DATA column,
 * or by copying its stream into the image cache directory. finish reports exactly once, as success
 * with a non-empty list or failure with a message, then removes the fragment.
 */
package com.obsaro.jwrablive.util;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.obsaro.jwrablive.api.ApiCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures for a screen that is not itself waiting for a result: a hidden fragment starts
 * the system picker (or the camera when camera is true) and hands the local paths of at most max
 * pictures to the callback. A picture the picker gives only as a stream is copied into the cache
 * first. Cancelling reports a failure.
 */
public class ImagePicker {
    private static final String TAG = "image_picker";

    public static void pick(Activity activity, int max, boolean camera, String title, ApiCallback<List<String>> callback) {
        // A zero or negative max fails at once and adds no fragment, so a caller can pass its
        // remaining quota directly.
        if (max <= 0) {
            callback.onFailure("no more pictures allowed", "");
            return;
        }
        FragmentManager manager = activity.getFragmentManager();
        PickFragment fragment = new PickFragment();
        fragment.max = max;
        fragment.camera = camera;
        fragment.title = title;
        fragment.callback = callback;
        // commitAllowingStateLoss lets the pick start even after the activity's state has been
        // saved.
        manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    public static class PickFragment extends Fragment {
        private static final int REQUEST_PICK = 0x51;
        int max;
        boolean camera;
        String title;
        ApiCallback<List<String>> callback;
        private File photo;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The fields are set only by pick, so a fragment the system recreates on its own has
            // no callback and just removes itself.
            if (callback == null) {
                remove();
                return;
            }
            Intent intent;
            if (camera) {
                try {
                    photo = FileUtil.createImageFile(getActivity());
                } catch (IOException e) {
                    finish(null, "can't create the photo file");
                    return;
                }
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes the full picture into photo; onActivityResult reads that file,
                // not the intent data.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
            } else {
                Intent get = new Intent(Intent.ACTION_GET_CONTENT);
                get.setType("image/*");
                get.addCategory(Intent.CATEGORY_OPENABLE);
                // Multiple selection is requested only when more than one picture is allowed; the
                // picker may still return more, which the max check below handles.
                get.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
                intent = Intent.createChooser(get, title);
            }
            try {
                startActivityForResult(intent, REQUEST_PICK);
            } catch (RuntimeException e) {
                finish(null, "no picture picker");
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_PICK) {
                return;
            }
            List<String> paths = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK) {
                if (camera) {
                    // An empty file means the camera returned OK without writing the photo, so no
                    // path is added.
                    if (photo != null && photo.length() > 0) {
                        paths.add(photo.getAbsolutePath());
                    }
                } else if (data != null) {
                    List<Uri> uris = new ArrayList<>();
                    ClipData clip = data.getClipData();
                    // A multiple selection arrives in the ClipData; a single pick may come only
                    // through getData.
                    if (clip != null) {
                        for (int i = 0; i < clip.getItemCount(); i++) {
                            uris.add(clip.getItemAt(i).getUri());
                        }
                    } else if (data.getData() != null) {
                        uris.add(data.getData());
                    }
                    for (Uri uri : uris) {
                        // Stops at max even if the picker returned more; URIs that yield no path
                        // don't count toward max.
                        if (paths.size() >= max) {
                            break;
                        }
                        String path = toPath(uri);
                        if (path != null) {
                            paths.add(path);
                        }
                    }
                }
            }
            // Any outcome without paths, including a real cancel or all conversions failing, is
            // reported as "cancelled".
            finish(paths.isEmpty() ? null : paths, "cancelled");
        }

        private String toPath(Uri uri) {
            if ("file".equals(uri.getScheme())) {
                return uri.getPath();
            }
            Cursor cursor = null;
            try {
                // For media-store URIs the DATA column holds a file path; other providers return
                // null or throw, and both cases fall through to the copy.
                cursor = getActivity().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                    return cursor.getString(0);
                }
            } catch (RuntimeException e) {
                LogUtil.log("ImagePicker: " + e.getMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return copyToCache(uri);
        }

        private String copyToCache(Uri uri) {
            // nanoTime names keep the copies from one pick apart; the .jpg extension is used
            // whatever the stream's actual format.
            File file = new File(FileUtil.getImageCacheDir(getActivity()), System.nanoTime() + ".jpg");
            try {
                InputStream in = getActivity().getContentResolver().openInputStream(uri);
                if (in == null) {
                    return null;
                }
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buf = new byte[8192];
                    int n;
                    // read returns -1 at end of stream, which the > 0 test also treats as the end.
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    in.close();
                    out.close();
                }
                return file.getAbsolutePath();
            } catch (IOException e) {
                LogUtil.log("ImagePicker: " + e.getMessage());
                return null;
            }
        }

        private void finish(List<String> paths, String error) {
            if (paths != null) {
                callback.onSuccess(paths);
            } else {
                callback.onFailure(error, "");
            }
            remove();
        }

        private void remove() {
            // Checked because the fragment may already be detached from its activity when it
            // finishes.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
