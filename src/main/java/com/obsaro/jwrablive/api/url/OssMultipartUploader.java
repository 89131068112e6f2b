/*
 * Uploads one local file to an OSS bucket through the multipart API in three steps. It initiates
 * an upload id, sends the file in fixed 128 KiB parts in order while collecting each part's ETag,
 * and then completes the upload with that list. The blocking upload() does all the network work on
 * the calling thread. upload(callback) runs the same work on a new thread and posts the outcome to
 * the main looper.
 */
package com.obsaro.jwrablive.api.url;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.InitiateMultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.PartETag;
import com.alibaba.sdk.android.oss.model.UploadPartRequest;
import com.alibaba.sdk.android.oss.model.UploadPartResult;
import com.obsaro.jwrablive.api.ResultCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OssMultipartUploader {
    private OSS ossClient;
    private String bucketName;
    private String objectKey;
    private String filePath;

    public OssMultipartUploader(OSS ossClient, String bucketName, String objectKey, String filePath) {
        this.ossClient = ossClient;
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.filePath = filePath;
    }

    public void upload() throws ClientException, ServiceException, IOException {
        // 创建上传分片请求，开启分片上传
        InitiateMultipartUploadRequest init = new InitiateMultipartUploadRequest(bucketName, objectKey);
        // The upload id ties every later part and the final complete request to this one session.
        String uploadId = ossClient.initMultipartUpload(init).getUploadId();

        // 读取文件
        File file = new File(filePath);
        long fileLength = file.length();
        FileInputStream fileInputStream = new FileInputStream(file);

        // Example: a 300 KiB file gives parts 1 and 2 of 128 KiB and part 3 of 44 KiB, while an
        // empty file sends no parts at all.
        long partSize = 128 * 1024; // 设置分片大小
        long offset = 0;
        int partNumber = 1;

        List<PartETag> partETags = new ArrayList<>();

        try {
        while (offset < fileLength) {
            // size never exceeds partSize, so the int cast on the next line cannot overflow.
            long size = Math.min(partSize, fileLength - offset);
            // Reads the next size bytes from one shared stream, so parts must be read and sent
            // strictly in order.
            byte[] buffer = IOUtils.readStreamAsBytesArray(fileInputStream, (int) size);

            UploadPartRequest uploadPartRequest = new UploadPartRequest(bucketName, objectKey,uploadId, partNumber);
            uploadPartRequest.setPartContent(buffer);
            UploadPartResult uploadPartResult = ossClient.uploadPart(uploadPartRequest);

            // Part numbers start at 1, and each ETag is kept with its number for the complete
            // request.
            PartETag partETag = new PartETag(partNumber, uploadPartResult.getETag());
            partETags.add(partETag);

            offset += size;
            partNumber++;
        }
        } finally {
            // Closes the stream even when a part fails; the exception then leaves upload() before
            // the complete step.
            fileInputStream.close();
        }

        // 完成分片上传
        CompleteMultipartUploadRequest completeRequest = new CompleteMultipartUploadRequest(bucketName, objectKey, uploadId, partETags);

        String location = ossClient.completeMultipartUpload(completeRequest).getLocation();
        Log.e("multipartUpload","multipart upload success! Location: " + location);
    }

    /** Uploads on a background thread and reports the object key on the main thread. */
    public void upload(final ResultCallback<String> callback) {
        // Created on the calling thread but bound to the main looper, so both callbacks run on the
        // UI thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    upload();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // Reports the object key given to the constructor, not the location
                            // returned by the complete step.
                            callback.onSuccess(objectKey);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // String.valueOf turns a null message into the text null, so onFailure
                            // never receives a null first argument.
                            callback.onFailure(String.valueOf(e.getMessage()), e.toString());
                        }
                    });
                }
            }
        }).start();
    }
}
