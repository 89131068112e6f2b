/*
 * Processes a list of local image paths one at a time. Each existing file is downscaled to JPEG by
 * the uCrop crop task, the result is uploaded, and the returned image url is collected. Paths with
 * no file behind them are kept as they are. compressAll resets the shared index, total and lists,
 * then starts compressNext, which calls itself again from each success callback until the last
 * path, then hands the list to the caller's callback. A failure at any step goes to the caller and
 * ends the chain. Starting a second batch on the same instance resets the fields the first batch
 * is still using.
 */
package com.obsaro.jwrablive.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.posting.impl.PostingApi;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.FeedsResourceBean;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.model.CropParameters;
import com.yalantis.ucrop.task.BitmapCropTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Compresses local images one after another and uploads them, collecting the resulting urls.
 */
public class ImageCompressor {

    private Context context;
    /**
     * Position in sourcePaths of the image being processed. It advances only after the previous
     * image has succeeded.
     */
    private int index;
    private ResultCallback<List<String>> callback;
    private PostingApi uploader;
    private int total;
    /**
     * Results in input order: uploaded urls, or the original path for files that do not exist.
     */
    private ArrayList<String> compressedPaths;
    private ArrayList<String> sourcePaths;


    public ImageCompressor(Context context) {
        this.context = context;
        this.uploader = new PostingApi();
        compressedPaths = new ArrayList<>();
        sourcePaths = new ArrayList<>();
    }


    public void compressAll(List<String> photoPaths, ResultCallback<List<String>> callback) {
        this.callback = callback;

        // A null or empty list is reported as a failure, not as an empty success.
        if (photoPaths != null && photoPaths.size() > 0) {
            total = photoPaths.size();
            index = 0;
            sourcePaths.clear();
            sourcePaths.addAll(photoPaths);
            compressedPaths.clear();
            compressNext();
        } else if (this.callback != null) {
            this.callback.onFailure("", "empty path");
        }

    }

    private void compressNext() {
        String sourcePath = sourcePaths.get(index);
        if (fileExists(sourcePath)) {
            compressImage(sourcePath, new ResultCallback<String>() {
                @Override
                public void onSuccess(String url) {
                    compressedPaths.add(url);
                    // With total 3, the chain goes on while index is 0 or 1. Once index reaches 2,
                    // the full list is delivered.
                    if (total - 1 > index) {
                        index++;
                        compressNext();
                    } else if (callback != null) {
                        callback.onSuccess(compressedPaths);
                    }
                }

                @Override
                public void onFailure(String str, String msg) {
                    // The chain ends here. compressedPaths keeps the partial results, and the
                    // outer callback never gets onSuccess.
                    if (callback != null) {
                        callback.onFailure(str, msg);
                    }
                }
            });
        } else {
            // A missing file is passed through unchanged instead of being uploaded.
            compressedPaths.add(sourcePath);
            if (total - 1 > index) {
                index++;
                compressNext();
            } else if (callback != null) {
                callback.onSuccess(compressedPaths);
            }
        }
    }


    public void compressImage(final String sourcePath, final ResultCallback<String> callback) {
        if (fileExists(sourcePath)) {
            // The output name joins the customer token id with the current time in milliseconds,
            // so calls made in different milliseconds get different files.
            String newFileName = FolkApplication.tokenCustomerId + new Date().getTime() + ".jpg";
            File newFile = new File(FileUtil.getImageDir(context), newFileName);
            String compressFilePath = newFile.getAbsolutePath();
            // Limits the result to at most 1280 by 1280 pixels, as JPEG at quality 90, written to
            // compressFilePath.
            CropParameters compose = new CropParameters(1280, 1280, Bitmap.CompressFormat.JPEG, 90, sourcePath, compressFilePath);
            new BitmapCropTask(compose, new BitmapCropCallback() {
                @Override
                public void onBitmapCropped(@NonNull String resultUri, int offsetX, int offsetY) {
                    // The callback's offset arguments are logged as width and height. The
                    // compressed file is then uploaded, and its url reaches the caller through
                    // callback.
                    LogUtil.log("图片的 压缩后 length:   " + new File(resultUri).length() + "      imageWidth: " + offsetX + "       imageHeight: " + offsetY);
                    uploadImage(resultUri, callback);
                }

                @Override
                public void onCropFailure(@NonNull Throwable t) {
                    callback.onFailure("", "");
                }
            }).execute();
        } else {
            // When called directly for a missing file, this reports the input path itself as the
            // result.
            callback.onSuccess(sourcePath);
        }
    }

    /**
     * Wraps the posting upload so that only the imageUrl of the returned bean reaches the
     * callback.
     */
    public void uploadImage(String originalPath, final ResultCallback<String> callback) {
        uploader.uploadImage(originalPath, StringUtils2.getFileName(originalPath), context, new ResultCallback<FeedsResourceBean>() {
            @Override
            public void onSuccess(FeedsResourceBean url) {
                callback.onSuccess(url.imageUrl);
            }

            @Override
            public void onFailure(String str, String msg) {
                callback.onFailure(str, msg);
            }
        });
    }

    /**
     * Also logs the file length before compression. File.length gives 0 for a missing file.
     */
    private boolean fileExists(String sourcePath) {
        File sourceFile = new File(sourcePath);
        LogUtil.log("图片的 压缩前 length" + sourceFile.length());
        return sourceFile.exists();
    }
}
