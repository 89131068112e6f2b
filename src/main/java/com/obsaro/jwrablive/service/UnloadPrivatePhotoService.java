/*
 * Uploads a list of image paths one at a time and then submits the resulting URLs as one
 * comma-separated string. onHandleIntent loads the paths from the "bitmapData" extra and calls
 * uploadCurrentImage. Each step moves currentIndex forward through onImageUploaded or
 * advanceUpload until the list is done, then submitUploadedUrls sends the joined string with
 * resource type "1". Progress lives in instance fields, and the static uploadState is set to 0
 * when a run ends, on success or failure.
 */
package com.obsaro.jwrablive.service;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.api.posting.impl.PostingApi;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.FeedsResourceBean;
import com.obsaro.jwrablive.service2.dynamic.ResourceSubmitter;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.ImageUtil;
import com.obsaro.jwrablive.util.LogUtil;

import java.util.ArrayList;
import java.util.Date;

/**
 * an {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */

public class UnloadPrivatePhotoService extends IntentService {

    /**
     * Starts at -1; the code here only ever sets it to 0.
     */
    public static int uploadState = -1;
    ArrayList<String> imagePaths;
    private StringBuilder uploadedUrls;
    /**
     * Index in imagePaths of the image being handled; reset to 0 when a run ends or fails.
     */
    private int currentIndex = 0;

    public UnloadPrivatePhotoService() {
        super("UnloadPrivatePhotoService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Fresh buffers for each intent.
        uploadedUrls = new StringBuilder();
        imagePaths = new ArrayList<String>();
        if (intent != null) {
            ArrayList<String> sifts = (ArrayList<String>) intent.getSerializableExtra("bitmapData");
            if (sifts != null && sifts.size() > 0) {
                imagePaths.addAll(sifts);
                uploadCurrentImage();
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.log("onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    private void uploadCurrentImage() {
        String imagePath = imagePaths.get(currentIndex);
        // Empty paths and paths already starting with the remote prefix are not uploaded;
        // non-empty ones of these go into the result unchanged.
        if (!TextUtils.isEmpty(imagePath) && !imagePath.startsWith("http://cdn")) {
            PostingApi repository = new PostingApi();
            long currentTime = new Date().getTime();
            // The upload key is the customer token id plus the current millis plus ".jpg", e.g. id
            // 7 at 1000 ms gives "71000.jpg".
            String key = FolkApplication.tokenCustomerId + currentTime + ".jpg";
            boolean needCompress = !ImageUtil.keepOriginal(imagePath);
            // Images that keepOriginal rejects are scaled to fit within 720 by 1280 and saved
            // under the key, and the saved path replaces the original.
            if (needCompress) {
                Bitmap img = ImageUtil.decodeScaled(imagePath, 720, 1280);
                imagePath = ImageUtil.saveToFile(key, img, this);
            }
            repository.uploadImage(imagePath, key, this, new ResultCallback<FeedsResourceBean>() {
                @Override
                public void onSuccess(FeedsResourceBean bean) {
                    onImageUploaded(bean);
                }

                @Override
                public void onFailure(String statusCode, String error_msg) {
                    ToastUtil.show(UnloadPrivatePhotoService.this, error_msg);
                    // A failed upload abandons the rest of the list and clears the collected URLs,
                    // so nothing is submitted.
                    currentIndex = 0;
                    uploadState = 0;
                    uploadedUrls.setLength(0);
                }
            });
        } else {
            advanceUpload(imagePath);
        }
    }

    private void advanceUpload(String imagePath) {
        currentIndex++;
        if (!TextUtils.isEmpty(imagePath)) {
            uploadedUrls.append(imagePath + ",");
        }
        // The run is done once currentIndex passes the last index: with 3 paths, currentIndex is 3
        // after the third image, and 2 < 3 triggers the submit.
        if (imagePaths.size() - 1 < currentIndex) {
            currentIndex = 0;
            submitUploadedUrls();
        } else {
            uploadCurrentImage();
        }
    }

    private void onImageUploaded(FeedsResourceBean bean) {
        String resultUrl = bean.imageUrl;
        uploadedUrls.append(resultUrl + ",");
        currentIndex++;
        if (imagePaths.size() - 1 < currentIndex) {
            currentIndex = 0;
            submitUploadedUrls();
        } else {
            uploadCurrentImage();
        }
    }

    private void submitUploadedUrls() {
        String payload = "";
        int length = uploadedUrls.length();
        if (length > 0) {
            // Removes the trailing comma, so "a,b," becomes "a,b"; if no URLs were collected the
            // payload stays empty and is still submitted.
            uploadedUrls.replace(length - 1, length, "");
            payload = uploadedUrls.toString();
        }
        ResourceSubmitter submitter = new ResourceSubmitter();
        try {
            // Throws when no user is stored; the catch below still sets uploadState to 0.
            String customerId = FolkApplication.ub.customerId;
            String rtId = "1";
            submitter.submit(customerId, rtId, payload, this, new ResultCallback<String>() {
                @Override
                public void onSuccess(String url) {
                    ToastUtil.show(UnloadPrivatePhotoService.this, getString(R.string.toast_sz_success));
                    imagePaths.clear();
                    uploadedUrls.setLength(0);
                    uploadedUrls.delete(0, uploadedUrls.length());
                    uploadState = 0;
                }

                @Override
                public void onFailure(String statusCode, String error_msg) {
                    ToastUtil.show(UnloadPrivatePhotoService.this, error_msg);
                    uploadState = 0;
                    uploadedUrls.setLength(0);
                    uploadedUrls.delete(0, uploadedUrls.length());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            uploadState = 0;
        }
    }

}
