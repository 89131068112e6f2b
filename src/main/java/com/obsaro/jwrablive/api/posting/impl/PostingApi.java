/*
 * Implements the posting API on top of ApiClient's async GET and POST helpers and Gson, and
 * uploads post media to OSS. Most request methods share one pattern. They log their parameters
 * through buildQueryString and send the request. parseNetworkResponse turns the reply body into a
 * String, and onResponse parses that String into a BaseUrlBean of the expected type for a
 * ResultCallback; failures are reported with a fixed code and ErrorMessages.DEFAULT_ERROR. The
 * earlier methods keep their callback in a per-method field that the anonymous handler reads when
 * the reply arrives, while the later ones capture the parameter directly. Media upload is a chain:
 * build an OSS client, upload the video, then upload the cover frame, and report both CDN URLs
 * only after the second upload succeeds.
 */
package com.obsaro.jwrablive.api.posting.impl;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.api.url.OssMultipartUploader;
import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.api.posting.IPostingApi;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.CheckStatusBean;
import com.obsaro.jwrablive.bean.FeedsResourceBean;
import com.obsaro.jwrablive.bean.FinishTopicBean;
import com.obsaro.jwrablive.bean.PostNumBean;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.bean.PostingInitBean;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A single instance holds mutable state shared across calls: callback fields, the OSS client,
 * upload object keys and result URLs. Overlapping calls to the same method therefore see each
 * other's values.
 */
public class PostingApi implements IPostingApi {
    private static final String TAG = PostingApi.class.getName();
    /**
     * Rebuilt by initOssClient on every uploadVideoFiles or uploadImage call. uploadCoverImage
     * reads it and never creates one, so it relies on an earlier call having set it.
     */
    private OSS ossClient;
    /**
     * CDN address of the video from the first upload stage. It is set before the cover upload
     * starts and read again when the cover upload completes, to pair the two URLs.
     */
    private String videoUrl;
    /**
     * Set only in the cover upload's success handler, just before the combined result is built.
     */
    private String imageUrl;
    /**
     * Starts as the bare folder prefix and is overwritten with prefix plus file name on each video
     * upload. The success handler reads this field rather than a local copy, so a second upload
     * started before the first finishes changes the URL the first one reports.
     */
    private String videoObjectKey = "rab-video/";
    /**
     * Same pattern as videoObjectKey, for the cover frame: overwritten in uploadCoverImage and
     * read back in its success handler.
     */
    private String frameObjectKey = "rab-picture/videofframe/";
    /**
     * Holds the frame file path given to uploadVideoFiles until the video upload finishes; it is
     * then passed to uploadCoverImage as the file to upload.
     */
    private String videoPath;
    /**
     * Holds the frame name given to uploadVideoFiles; it becomes the serial, and so the last part
     * of the cover's object key.
     */
    private String coverPath;
    /**
     * Receives the single final outcome of the two-stage upload: failure from either stage, or
     * success with both URLs once the cover is stored.
     */
    private ResultCallback<FeedsResourceBean> uploadCallback;
    /**
     * Callback for the single-image path in uploadImage, kept apart from uploadCallback so a plain
     * image upload does not replace the video chain's receiver.
     */
    private ResultCallback<FeedsResourceBean> imageCallback;
    private Context context;
    /**
     * Each of these fields holds the most recent callback passed to its method. The response
     * handler reads the field, not the argument, so if the method is called again before the first
     * reply arrives, both replies go to the second caller's callback.
     */
    private ResultCallback<BaseUrlBean<PostingBean>> createPostCallback;
    private ResultCallback<BaseUrlBean<List<PostingBean>>> createPostListCallback;
    private ResultCallback<BaseUrlBean<PostingBean>> updatePostCallback;
    private ResultCallback<BaseUrlBean<PostingBean>> updatePostRetryCallback;
    private ResultCallback<BaseUrlBean<List<PostingBean>>> updatePostListCallback;
    private ResultCallback<BaseUrlBean<PostingBean>> cancelPostCallback;
    private ResultCallback<BaseUrlBean<List<PostingBean>>> cancelPostListCallback;
    private ResultCallback<BaseUrlBean<List<PostingBean>>> pagedPostCallback;
    private ResultCallback<BaseUrlBean<List<PostingBean>>> pagedHistoryCallback;
    private ResultCallback<BaseUrlBean<PostingBean>> postStatusCallback;
    private ResultCallback<BaseUrlBean<FinishTopicBean>> finishTopicCallback;
    private ResultCallback<BaseUrlBean<FinishTopicBean>> endServiceCallback;
    private ResultCallback<PostNumBean> postNumCallback;
    private ResultCallback<BaseUrlBean<FinishTopicBean>> userPostCallback;
    private ResultCallback<BaseUrlBean<String>> initPostStatusCallback;
    private ResultCallback<BaseUrlBean<String>> restorePostCallback;
    private ResultCallback<String> fileCallback;
    private ResultCallback<BaseUrlBean<String>> deleteHistoryCallback;

    @Override
    public void createPosting(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<PostingBean>> callback) {
        // Stored before the request starts so the anonymous handler below can reach it when the
        // reply arrives.
        this.createPostCallback = callback;
        LogUtil.log("创建帖子的参数为：" + buildQueryString(params));

        // POSTs the caller's map unchanged; tag is passed through to ApiClient with the request.
        ApiClient.postAsync(HttpUrls.getCreatePostingUrl(), params, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // Response.toString() gives only the protocol, status and URL. The body is not
                // logged here because an OkHttp body can be consumed once, and string() on the
                // next line reads it.
                LogUtil.log("parseNetworkResponse:" + response.toString());
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Only the exception text is logged; the caller gets code 10001 with the default
                // message, whatever the cause.
                LogUtil.log("创建帖子请求失败:" + e.getMessage());
                if (createPostCallback != null) {
                    createPostCallback.onFailure("10001", ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("创建帖子请求成功:" + response.toString());
                // The anonymous TypeToken subclass keeps the full generic type
                // BaseUrlBean<PostingBean> at runtime. Gson needs it to build the inner
                // PostingBean, which a plain Class argument would lose.
                Type responseType = new TypeToken<BaseUrlBean<PostingBean>>() {
                }.getType();
                // Renames every "new" key to "news" before parsing, because new is a reserved Java
                // word and cannot be a bean field name. Example: {"data":{"new":1}} becomes
                // {"data":{"news":1}}.
                String json = response.toString().replaceAll("\"new\":", "\"news\":");
                // No try here, unlike the update methods below, so a body Gson cannot parse does
                // not become an onFailure call.
                BaseUrlBean<PostingBean> newsBean = new Gson().fromJson(json, responseType);
                if (createPostCallback != null) {
                    createPostCallback.onSuccess(newsBean);
                }
            }
        });
    }

    @Override
    public void createRequest(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<List<PostingBean>>> callback) {
        // Separate field from createPostCallback, so createPosting and createRequest can run at
        // the same time without taking each other's receiver.
        this.createPostListCallback = callback;
        LogUtil.log("创建帖子的参数为：" + buildQueryString(params));

        // Same flow as createPosting, but against the request-creation URL and parsed as a list of
        // PostingBean.
        ApiClient.postAsync(HttpUrls.getCreateRequestUrl(), params, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                LogUtil.log("parseNetworkResponse:" + response.toString());
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.log("创建帖子请求失败:" + e.getMessage());
                if (createPostListCallback != null) {
                    // Unlike createPosting, the failure code on this path is an empty string.
                    createPostListCallback.onFailure("", ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("创建帖子请求成功:" + response.toString());
                Type responseType = new TypeToken<BaseUrlBean<List<PostingBean>>>() {
                }.getType();
                // Same "new" to "news" key rename as createPosting, applied before Gson reads the
                // list.
                String json = response.toString().replaceAll("\"new\":", "\"news\":");
                BaseUrlBean<List<PostingBean>> newsBean = new Gson().fromJson(json, responseType);
                if (createPostListCallback != null) {
                    createPostListCallback.onSuccess(newsBean);
                }
            }
        });
    }

    @Override
    public void upPostInvite(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<PostingBean>> callback) {
        // Shares the field name pattern but not the field with updatePosting, which uses
        // updatePostRetryCallback.
        this.updatePostCallback = callback;
        LogUtil.log("修改帖子的参数为：" + buildQueryString(params));

        // POSTs to the invite-update URL with the caller's parameters.
        ApiClient.postAsync(HttpUrls.getUpPostInviteUrl(), params, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                LogUtil.log("parseNetworkResponse:" + response.toString());
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.log("修改帖子请求失败:" + e.getMessage());
                if (updatePostCallback != null) {
                    updatePostCallback.onFailure("10001", ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("修改帖子请求成功:" + response.toString());
                Type responseType = new TypeToken<BaseUrlBean<PostingBean>>() {
                }.getType();
                String json = response.toString().replaceAll("\"new\":", "\"news\":");
                // The try covers the onSuccess call too. An exception thrown by the caller's own
                // handler lands in the catch, and the same callback then also gets onFailure with
                // 10004.
                try {
                    BaseUrlBean<PostingBean> newsBean = new Gson().fromJson(json, responseType);
                    if (updatePostCallback != null) {
                        updatePostCallback.onSuccess(newsBean);
                    }
                } catch (Exception e) {
                    if (updatePostCallback != null) {
                        // 10004 marks a reply that arrived but could not be parsed, as distinct
                        // from 10001 for a failed call.
                        updatePostCallback.onFailure("10004", ErrorMessages.DEFAULT_ERROR);
                    }
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void updatePosting(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<PostingBean>> callback) {
        // Its own field, so a concurrent upPostInvite reply never goes to this caller.
        this.updatePostRetryCallback = callback;
        // Logs the target URL with the parameters, which makes it possible to see which endpoint
        // the update hit.
        LogUtil.log("修改帖子的参数为：" + buildQueryString(params) + "...url:" + HttpUrls.getUpdatePostingUrl());

        ApiClient.postAsync(HttpUrls.getUpdatePostingUrl(), params, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                LogUtil.log("parseNetworkResponse:" + response.toString());
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.log("修改帖子请求失败:" + e.getMessage());
                if (updatePostRetryCallback != null) {
                    // Unlike the sibling methods, this passes the exception's own message instead
                    // of the default text; getMessage() may be null.
                    updatePostRetryCallback.onFailure("10001", e.getMessage());
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("修改帖子请求成功:" + response.toString());
                Type responseType = new TypeToken<BaseUrlBean<PostingBean>>() {
                }.getType();
                String json = response.toString().replaceAll("\"new\":", "\"news\":");
                try {
                    // Parsed after the same "new" key rename; a parse failure falls to the catch
                    // and yields code 10004.
                    BaseUrlBean<PostingBean> newsBean = new Gson().fromJson(json, responseType);
                    if (updatePostRetryCallback != null) {
                        updatePostRetryCallback.onSuccess(newsBean);
                    }
                } catch (Exception e) {
                    if (updatePostRetryCallback != null) {
                        updatePostRetryCallback.onFailure("10004", ErrorMessages.DEFAULT_ERROR);
                    }
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void updateRequest(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<List<PostingBean>>> callback) {
        this.updatePostListCallback = callback;
        LogUtil.log("修改帖子的参数为：" + buildQueryString(params) + "...url:" + HttpUrls.getUpdatePostingUrl());

        // The list variant of updatePosting: same flow and error codes, result typed as a list of
        // PostingBean.
        ApiClient.postAsync(HttpUrls.getUpdateRequestUrl(), params, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                LogUtil.log("parseNetworkResponse:" + response.toString());
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.log("修改帖子请求失败:" + e.getMessage());
                if (updatePostListCallback != null) {
                    updatePostListCallback.onFailure("10001", ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("修改帖子请求成功:" + response.toString());
                Type responseType = new TypeToken<BaseUrlBean<List<PostingBean>>>() {
                }.getType();
                // Same key rename as the single-post methods, so list entries bind the renamed
                // field too.
                String json = response.toString().replaceAll("\"new\":", "\"news\":");
                try {
                    BaseUrlBean<List<PostingBean>> newsBean = new Gson().fromJson(json, responseType);
                    if (updatePostListCallback != null) {
                        updatePostListCallback.onSuccess(newsBean);
                    }
                } catch (Exception e) {
                    if (updatePostListCallback != null) {
                        updatePostListCallback.onFailure("10004", ErrorMessages.DEFAULT_ERROR);
                    }
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void updatePostingStatus(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<PostingBean>> callback) {
        // The callback field's name differs from the method's, but this field is written only
        // here.
        this.cancelPostCallback = callback;
        LogUtil.log("修改帖子状态：" + HttpUrls.getUpStatusUrl() + ",参数列表为：" + buildQueryString(params));

        // Status changes go to a dedicated URL; the parameter map decides which status is set.
        ApiClient.postAsync(HttpUrls.getUpStatusUrl(), params, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                LogUtil.log("parseNetworkResponse:" + response.toString());
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.log("撤销帖子请求失败:" + e.getMessage());
                if (cancelPostCallback != null) {
                    cancelPostCallback.onFailure("10001", ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("撤销帖子成功:" + response.toString());
                Type responseType = new TypeToken<BaseUrlBean<PostingBean>>() {
                }.getType();
                try {
                    // No "new" to "news" rename here: the status reply is parsed exactly as
                    // received.
                    BaseUrlBean<PostingBean> newsBean = new Gson().fromJson(response.toString(), responseType);
                    if (cancelPostCallback != null) {
                        cancelPostCallback.onSuccess(newsBean);
                    }
                } catch (Exception e) {
                    if (cancelPostCallback != null) {
                        // A parse failure reports 10001, the same code as a failed call, so the
                        // caller cannot tell the two apart by code.
                        cancelPostCallback.onFailure("10001", ErrorMessages.DEFAULT_ERROR);
                    }
                }
            }
        });
    }

    @Override
    public void updateRequestStatus(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<List<PostingBean>>> callback) {
        // The list counterpart of updatePostingStatus, with its own callback field.
        this.cancelPostListCallback = callback;
        LogUtil.log("修改帖子状态：" + HttpUrls.getUpdateRequestStatusUrl() + ",参数列表为：" + buildQueryString(params));

        ApiClient.postAsync(HttpUrls.getUpdateRequestStatusUrl(), params, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                LogUtil.log("parseNetworkResponse:" + response.toString());
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.log("撤销帖子请求失败:" + e.getMessage());
                if (cancelPostListCallback != null) {
                    cancelPostListCallback.onFailure("10001", ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("撤销帖子成功:" + response.toString());
                Type responseType = new TypeToken<BaseUrlBean<List<PostingBean>>>() {
                }.getType();
                try {
                    // Parsed without the key rename, as in updatePostingStatus.
                    BaseUrlBean<List<PostingBean>> newsBean = new Gson().fromJson(response.toString(), responseType);
                    if (cancelPostListCallback != null) {
                        cancelPostListCallback.onSuccess(newsBean);
                    }
                } catch (Exception e) {
                    if (cancelPostListCallback != null) {
                        cancelPostListCallback.onFailure("10001", ErrorMessages.DEFAULT_ERROR);
                    }
                }
            }
        });
    }

    @Override
    public void loadPostingById(long postId, Integer langId, Object tag, ResultCallback<BaseUrlBean<PostingBean>> callback) {
    }

    @Override
    public void searchPostings(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<List<PostingBean>>> callback) {
        // The empty string only forces string concatenation; the log shows the URL directly
        // followed by the query text, with no separator.
        LogUtil.log("分页查询帖子：" + HttpUrls.getFindPostingSearchUrl() + "" + buildQueryString(params));
        this.pagedPostCallback = callback;

        // A GET: ApiClient.getAsync receives the map as query parameters for the search URL.
        ApiClient.getAsync(HttpUrls.getFindPostingSearchUrl(), params, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                LogUtil.log("parseNetworkResponse:" + response.toString());
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.log("" + e.getMessage());
                if (pagedPostCallback != null) {
                    pagedPostCallback.onFailure("10001", ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("分页查询帖子请求成功:" + response.toString());
                Type responseType = new TypeToken<BaseUrlBean<List<PostingBean>>>() {
                }.getType();
                try {
                    BaseUrlBean<List<PostingBean>> bean = new Gson().fromJson(response.toString(), responseType);
                    if (pagedPostCallback != null) {
                        pagedPostCallback.onSuccess(bean);
                    }
                } catch (JsonSyntaxException e) {
                    if (pagedPostCallback != null) {
                        pagedPostCallback.onFailure("10001", ErrorMessages.DEFAULT_ERROR);
                    }
                }
            }
        });
    }

    @Override
    public void findByCustomerId(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<List<PostingBean>>> callback) {
        // Paged history lookup; same shape as searchPostings but with its own callback field and
        // URL.
        this.pagedHistoryCallback = callback;
        LogUtil.log("" + HttpUrls.getFindByCustomerIdUrl() + "，参数列表为：" + buildQueryString(params));

        // GET with the caller's parameters against the customer-history URL.
        ApiClient.getAsync(HttpUrls.getFindByCustomerIdUrl(), params, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                LogUtil.log("parseNetworkResponse:" + response.toString());
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.log("" + e.getMessage());
                if (pagedHistoryCallback != null) {
                    pagedHistoryCallback.onFailure("10001", ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("分页查询历史帖子请求成功:" + response.toString());
                Type responseType = new TypeToken<BaseUrlBean<List<PostingBean>>>() {
                }.getType();
                try {
                    BaseUrlBean<List<PostingBean>> bean = new Gson().fromJson(response.toString(), responseType);
                    if (pagedHistoryCallback != null) {
                        pagedHistoryCallback.onSuccess(bean);
                    }
                } catch (JsonSyntaxException e) {
                    if (pagedHistoryCallback != null) {
                        pagedHistoryCallback.onFailure("10001", ErrorMessages.DEFAULT_ERROR);
                    }
                }
            }
        });
    }

    @Override
    public void submitTextWithCode(String postId, String anonymousId, int present, ResultCallback<BaseUrlBean<String>> callback) {

    }

    @Override
    public void loadFeedsResource(String framePath, String frameName, String videoFile, String videoName, Context context, ResultCallback<FeedsResourceBean> callback) {
        // Thin public entry point: the arguments are passed through in the same order.
        uploadVideoFiles(framePath, frameName, videoFile, videoName, context, callback);
    }

    // Uploads the video first; the cover frame follows once the video is stored.
    private void uploadVideoFiles(String framePath, String frameName, String videoFile, String videoName, Context context, ResultCallback<FeedsResourceBean> callback) {
        // The client has to exist before the uploader is constructed, because OssMultipartUploader
        // takes it as its first argument.
        initOssClient(context);
        this.uploadCallback = callback;
        this.context = context;
        // The frame arguments are parked in fields because they are needed only later, inside the
        // video upload's success handler.
        videoPath = framePath;
        coverPath = frameName;
        // Example: videoName "a.mp4" gives the object key "rab-video/a.mp4" in HttpUrls.ossBucket.
        videoObjectKey = "rab-video/" + videoName;
        LogUtil.log("上传的视频文件路径为：" + videoFile);
        // Uploads the local videoFile to the bucket under videoObjectKey; completion comes back
        // through the ResultCallback below.
        OssMultipartUploader ossUploader = new OssMultipartUploader(ossClient, HttpUrls.ossBucket, videoObjectKey, videoFile);
        ossUploader.upload(new ResultCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // The public address is the CDN base with the object key appended. Example: key
                // "rab-video/a.mp4" gives cdnUrl + "rab-video/a.mp4".
                videoUrl = HttpUrls.cdnUrl + videoObjectKey;
                LogUtil.log("" + videoUrl);
                // The cover upload starts only from here. A video success therefore never reaches
                // the caller alone; the caller hears once, after the cover finishes.
                uploadCoverImage(videoPath, coverPath);
            }

            @Override
            public void onFailure(String message, String detail) {
                LogUtil.log("上传微视频失败，请检查网络后重试");
                // A video failure ends the chain: the cover frame is never uploaded, and the
                // uploader's own message and detail are dropped in favour of 10001.
                uploadCallback.onFailure("10001", ErrorMessages.DEFAULT_ERROR);
            }
        });
    }

    /**
     * Public but part of the upload chain. It needs ossClient, uploadCallback and videoUrl from
     * uploadVideoFiles; called first on a fresh instance, ossClient is still null.
     */
    public void uploadCoverImage(String frameFile, String serial) {
        // Example: serial "f1.jpg" gives the key "rab-picture/videofframe/f1.jpg".
        frameObjectKey = "rab-picture/videofframe/" + serial;
        LogUtil.log("上传的图片文件路径为：" + frameFile);
        OssMultipartUploader ossUploader = new OssMultipartUploader(ossClient, HttpUrls.ossBucket, frameObjectKey, frameFile);
        ossUploader.upload(new ResultCallback<String>() {
            @Override
            public void onSuccess(String jsonResponse) {
                imageUrl = HttpUrls.cdnUrl + frameObjectKey;
                LogUtil.log("图片上传成功：" + imageUrl);
                // Pairs this cover URL with videoUrl from the first stage; the bean is built only
                // when both uploads have succeeded.
                FeedsResourceBean feedsResource = new FeedsResourceBean(imageUrl, videoUrl);
                if (uploadCallback != null) {
                    uploadCallback.onSuccess(feedsResource);
                }
            }

            @Override
            public void onFailure(String errorMessage, String fallbackMessage) {
                if (uploadCallback != null) {
                    // Reached after the video is already stored: the caller sees a failure even
                    // though videoUrl is set and the video object remains in the bucket.
                    uploadCallback.onFailure("10001", ErrorMessages.DEFAULT_ERROR);
                }

            }
        });
    }

    /**
     * Builds a new client on each call and replaces the field. Credentials come from HttpUrls
     * through the SDK's plain-text access key provider.
     */
    private void initOssClient(Context context) {
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(HttpUrls.ossAccessKey, HttpUrls.ossAccessSecret);
        ClientConfiguration conf = new ClientConfiguration();
        // Both timeouts are in milliseconds: 15000 means 15 seconds to connect and 15 seconds of
        // socket inactivity.
        conf.setConnectionTimeout(15000);
        conf.setSocketTimeout(15000);
        // The SDK allows up to 5 requests in flight on this client and retries a failed request up
        // to 2 times.
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        // Turns on the OSS SDK's own logging, process-wide, as a side effect of every client
        // build.
        OSSLog.enableLog();
        // The endpoint comes from HttpUrls.ossUrl; the Android context is required by the SDK's
        // client constructor.
        ossClient = new OSSClient(context, HttpUrls.ossUrl, credentialProvider, conf);
    }

    @Override
    public void findPostingDetail(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<PostingBean>> callback) {
        // No parameter logging on this path; the reply is still logged in onResponse.
        this.postStatusCallback = callback;
        // Despite being a lookup, this is sent with postAsync.
        ApiClient.postAsync(HttpUrls.getFindPostingDetailUrl(), params, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                LogUtil.log("parseNetworkResponse:" + response.body().toString());
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (postStatusCallback != null) {
                    // The call-failure path reports "-7", while a parse failure below reports
                    // "1001".
                    postStatusCallback.onFailure("-7", ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                try {
                    LogUtil.log("" + response.toString());
                    Type responseType = new TypeToken<BaseUrlBean<PostingBean>>() {
                    }.getType();
                    // The whole parse is inside the try, so malformed JSON becomes onFailure with
                    // 1001 rather than an exception.
                    BaseUrlBean<PostingBean> postingBaseUrlBean = new Gson().fromJson(response.toString(), responseType);
                    if (postStatusCallback != null) {
                        postStatusCallback.onSuccess(postingBaseUrlBean);
                    }
                } catch (Exception e) {
                    if (postStatusCallback != null) {
                        postStatusCallback.onFailure("1001", ErrorMessages.DEFAULT_ERROR);
                    }
                }
            }
        });
    }

    @Override
    public void endService(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<FinishTopicBean>> callback) {
        this.finishTopicCallback = callback;
        // params must be non-null, since toString is called on it directly, unlike
        // buildQueryString, which returns "" for null.
        LogUtil.log("对方结束传参------" + params.toString());
        ApiClient.postAsync(HttpUrls.getServiceEndUrl(), params, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {

                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Passes the exception text instead of the default message; there is no null check
                // on the callback field on this path.
                finishTopicCallback.onFailure("-7", e.getMessage());
            }

            @Override
            public void onResponse(Object response, int id) {
                try {
                    LogUtil.log("finishTopic:" + response.toString());

                    Type responseType = new TypeToken<BaseUrlBean<FinishTopicBean>>() {
                    }.getType();
                    BaseUrlBean<FinishTopicBean> finishTopicBaseUrlBean = new Gson().fromJson(response.toString(), responseType);
                    // A parsed reply counts as success only when the server's code is 0. Example:
                    // code 3 with message m becomes onFailure("3", m).
                    if (finishTopicBaseUrlBean.code == 0) {
                        finishTopicCallback.onSuccess(finishTopicBaseUrlBean);
                    } else {
                        finishTopicCallback.onFailure(finishTopicBaseUrlBean.code + "", finishTopicBaseUrlBean.message);
                    }
                } catch (Exception e) {
                    // Reached when the body is not valid JSON for this type, or when the callback
                    // itself throws inside the try.
                    finishTopicCallback.onFailure("10001", ErrorMessages.DEFAULT_ERROR);
                }
            }
        });
    }

    @Override
    public void endServiceInfo(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<FinishTopicBean>> callback) {
        // Reads the end-of-service data; it shares the success rule of endService but keeps its
        // own callback field.
        this.endServiceCallback = callback;
        // Map.toString gives the form {k=v, k2=v2}, so this log line is not a real query string,
        // unlike the buildQueryString-based logs.
        LogUtil.log("endServiceInfo------" + HttpUrls.getServiceEndDataUrl() + "?" + params.toString());
        // GET rather than POST, with the map sent as query parameters.
        ApiClient.getAsync(HttpUrls.getServiceEndDataUrl(), params, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {

                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                endServiceCallback.onFailure("-7", e.getMessage());
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("endServiceInfo:" + response.toString());
                Type responseType = new TypeToken<BaseUrlBean<FinishTopicBean>>() {
                }.getType();
                try {
                    BaseUrlBean<FinishTopicBean> finishTopicBaseUrlBean = new Gson().fromJson(response.toString(), responseType);
                    // Same rule as endService: only code 0 is passed to onSuccess; any other code
                    // is reported with the server's message.
                    if (finishTopicBaseUrlBean.code == 0) {
                        endServiceCallback.onSuccess(finishTopicBaseUrlBean);
                    } else {
                        endServiceCallback.onFailure(finishTopicBaseUrlBean.code + "", finishTopicBaseUrlBean.message);
                    }
                } catch (Exception e) {
                    endServiceCallback.onFailure("10001", ErrorMessages.DEFAULT_ERROR);
                }
            }
        });
    }

    @Override
    public void countPostNum(Map<String, String> params, Object tag, ResultCallback<PostNumBean> callback) {
        // Its callback type is PostNumBean itself, not wrapped in BaseUrlBean like the other
        // methods.
        this.postNumCallback = callback;
        // GET with the caller's parameters against the post-count URL.
        ApiClient.getAsync(HttpUrls.getPostNumUrl(), params, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                LogUtil.log("parseNetworkResponse:" + response.toString());
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Call failures report 10001 with the default text.
                if (postNumCallback != null) {
                    postNumCallback.onFailure("10001", ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("" + response.toString());

                Type responseType = new TypeToken<BaseUrlBean<PostingBean>>() {
                }.getType();
            }
        });
    }

    @Override
    public void pushPosting(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<FinishTopicBean>> callback) {
        // Result type FinishTopicBean, the same wrapper used by endService.
        this.userPostCallback = callback;
        // POST with no parameter or reply logging.
        ApiClient.postAsync(HttpUrls.getPostingPushUrl(), params, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (userPostCallback != null) {
                    // The call-failure code is "-7", as in findPostingDetail and endService.
                    userPostCallback.onFailure("-7", ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                Type responseType = new TypeToken<BaseUrlBean<FinishTopicBean>>() {
                }.getType();
                BaseUrlBean<FinishTopicBean> finishTopicBaseUrlBean = new Gson().fromJson(response.toString(), responseType);
                if (userPostCallback != null) {
                    userPostCallback.onSuccess(finishTopicBaseUrlBean);
                }
            }
        });
    }

    @Override
    public void initPostingStatus(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<String>> callback) {
        // Resets posts to an initial status server-side; the reply carries only a string payload.
        this.initPostStatusCallback = callback;
        LogUtil.log("初始化帖子的参数为：" + buildQueryString(params));
        // GET with the caller's map.
        ApiClient.getAsync(HttpUrls.initPostingStatusUrl(), params, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                LogUtil.log("parseNetworkResponse:" + response.toString());
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (initPostStatusCallback != null) {
                    initPostStatusCallback.onFailure("10001", ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("初始化服务中的帖子状态为下线状态接口成功");
                try {
                    // BaseUrlBean<String> expects the payload field to be a JSON string; any other
                    // shape makes Gson throw into the catch below.
                    Type responseType = new TypeToken<BaseUrlBean<String>>() {
                    }.getType();
                    BaseUrlBean<String> newsBean = new Gson().fromJson(response.toString(), responseType);
                    if (initPostStatusCallback != null) {
                        initPostStatusCallback.onSuccess(newsBean);
                    }
                } catch (Exception e) {
                    if (initPostStatusCallback != null) {
                        initPostStatusCallback.onFailure("10001", ErrorMessages.DEFAULT_ERROR);
                    }
                }
            }
        });
    }

    @Override
    public void restorePostingStatus(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<String>> callback) {
        // Counterpart of initPostingStatus with the same parsing and error handling, against the
        // restore URL.
        this.restorePostCallback = callback;
        LogUtil.log("还原服务中的帖子状态接口：" + buildQueryString(params));
        // GET with the caller's map; the parameters are logged first.
        ApiClient.getAsync(HttpUrls.restorePostingStatusUrl(), params, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                LogUtil.log("parseNetworkResponse:" + response.toString());
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (restorePostCallback != null) {
                    restorePostCallback.onFailure("10001", ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                try {
                    Type responseType = new TypeToken<BaseUrlBean<String>>() {
                    }.getType();
                    // A parse failure or a throwing onSuccess both end in onFailure with 10001.
                    BaseUrlBean<String> newsBean = new Gson().fromJson(response.toString(), responseType);
                    if (restorePostCallback != null) {
                        restorePostCallback.onSuccess(newsBean);
                    }
                } catch (Exception e) {
                    if (restorePostCallback != null) {
                        restorePostCallback.onFailure("10001", ErrorMessages.DEFAULT_ERROR);
                    }
                }
            }
        });
    }

    @Override
    public void requestRawString(String url, String fileDir, String fileName, ResultCallback<String> callback) {
        // Stored in a field like the earlier methods, so overlapping downloads report to the
        // latest caller.
        this.fileCallback = callback;
        LogUtil.log("" + url);
        // Download failures are delivered asynchronously to onError below; this try only sees
        // exceptions raised while the request is built and queued.
        try {
            // FileCallBack writes the response body into fileDir under fileName before calling
            // onResponse with the resulting File.
            OkHttpUtils.get().url(url).build().execute(new FileCallBack(fileDir, fileName) {
                @Override
                public void onResponse(File response, int id) {
                    if (fileCallback != null) {
                        // The caller receives the saved file's absolute path, not the content of
                        // the body.
                        fileCallback.onSuccess(response.getAbsolutePath());
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    if (fileCallback != null) {
                        fileCallback.onFailure("10001", ErrorMessages.DEFAULT_ERROR);
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public void deleteSnapshot(Map<String, String> params, Object tag, ResultCallback<BaseUrlBean<String>> callback) {
        // Deletes a saved snapshot through a POST; the reply is parsed as a string payload.
        this.deleteHistoryCallback = callback;
        LogUtil.log("" + buildQueryString(params));
        // The parameters go unchanged to the snapshot-delete URL.
        ApiClient.postAsync(HttpUrls.getDeleteSnapshotUrl(), params, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                LogUtil.log("parseNetworkResponse:" + response.toString());
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (deleteHistoryCallback != null) {
                    deleteHistoryCallback.onFailure("10001", ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("删除历史帖子接口:" + response.toString());
                try {
                    Type responseType = new TypeToken<BaseUrlBean<String>>() {
                    }.getType();
                    // As in the other string-payload methods, a mismatched payload shape is
                    // reported as a 10001 failure.
                    BaseUrlBean<String> newsBean = new Gson().fromJson(response.toString(), responseType);
                    if (deleteHistoryCallback != null) {
                        deleteHistoryCallback.onSuccess(newsBean);
                    }
                } catch (Exception e) {
                    if (deleteHistoryCallback != null) {
                        deleteHistoryCallback.onFailure("10001", ErrorMessages.DEFAULT_ERROR);
                    }
                }
            }
        });
    }

    /**
     * From here on, methods use the final callback parameter directly, so overlapping calls each
     * keep their own receiver.
     */
    @Override
    public void findPostingStatus(Map<String, String> params, Object tag, final ResultCallback<BaseUrlBean<PostingBean>> callback) {
        LogUtil.log("查询帖子状态：" + buildQueryString(params));
        // GET with the caller's map against the post-status URL.
        ApiClient.getAsync(HttpUrls.getPostingStatusUrl(), params, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                LogUtil.log("parseNetworkResponse:" + response.toString());
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (callback != null) {
                    // Both failure paths in this method use an empty code string.
                    callback.onFailure("", ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("删除历史帖子接口:" + response.toString());
                try {
                    Type responseType = new TypeToken<BaseUrlBean<PostingBean>>() {
                    }.getType();
                    // Parsed as a single PostingBean; the "new" key rename is not applied here.
                    BaseUrlBean<PostingBean> baseUrlBean = new Gson().fromJson(response.toString(), responseType);
                    if (callback != null) {
                        callback.onSuccess(baseUrlBean);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure("", ErrorMessages.DEFAULT_ERROR);
                    }
                }
            }
        });
    }

    /**
     * Not part of the interface. It uploads one image and reports it in a FeedsResourceBean whose
     * second argument is empty.
     */
    public void uploadImage(String filePath, String serial, Context context, ResultCallback<FeedsResourceBean> callback) {
        imageCallback = callback;
        // A fresh client is built here too, replacing any client the video chain is still using.
        initOssClient(context);
        // The key is serial with no folder prefix; concatenating with "" turns a null serial into
        // the key "null".
        String fileObjectKey = "" + serial;
        LogUtil.log("上传的图片文件路径为：" + filePath);
        OssMultipartUploader ossUploader = new OssMultipartUploader(ossClient, HttpUrls.ossBucket, fileObjectKey, filePath);
        ossUploader.upload(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Example: serial "p1.png" gives the URL cdnUrl + "p1.png".
                String imgUrl = HttpUrls.cdnUrl + fileObjectKey;
                LogUtil.log("图片上传成功：" + imgUrl);
                // Passes an empty string where the cover-frame path passes videoUrl, since no
                // video is involved.
                FeedsResourceBean feedsResourceBean = new FeedsResourceBean(imgUrl, "");
                if (imageCallback != null) {
                    imageCallback.onSuccess(feedsResourceBean);
                }
            }

            @Override
            public void onFailure(String message, String detail) {
                if (imageCallback != null) {
                    // The uploader's message and detail are replaced by 10001 and the default
                    // text.
                    imageCallback.onFailure("10001", ErrorMessages.DEFAULT_ERROR);
                }
            }
        });
    }

    @Override
    public void updateOnline(Map<String, String> params, Object tag, final ResultCallback<BaseUrlBean<CheckStatusBean>> callback) {
        // The log line joins URL and query with "?" to show the full request as sent.
        LogUtil.log("更新用户在线离线开关状态:" + HttpUrls.getUpdateOnlineUrl() + "?" + buildQueryString(params));
        // POST with the caller's map; the reply is parsed as BaseUrlBean<CheckStatusBean>.
        ApiClient.postAsync(HttpUrls.getUpdateOnlineUrl(), params, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                LogUtil.log("parseNetworkResponse:" + response.toString());
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.log("parseNetworkResponse:" + e.getMessage());
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("更新用户在线离线开关状态:" + response.toString());
                try {
                    Type responseType = new TypeToken<BaseUrlBean<CheckStatusBean>>() {
                    }.getType();
                    // Any parse failure, or an exception from onSuccess, becomes onFailure with an
                    // empty code.
                    BaseUrlBean<CheckStatusBean> baseUrlBean = new Gson().fromJson(response.toString(), responseType);
                    if (callback != null) {
                        callback.onSuccess(baseUrlBean);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure("", ErrorMessages.DEFAULT_ERROR);
                    }
                }
            }
        });
    }

    @Override
    public void findMyService(Map<String, String> params, Object tag, final ResultCallback<BaseUrlBean<PostingBean>> callback) {
        LogUtil.log("获取我的服务信息");
        // GET with the caller's map; the reply carries a single PostingBean.
        ApiClient.getAsync(HttpUrls.getMyServiceUrl(), params, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                LogUtil.log("parseNetworkResponse:" + response.toString());
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.log("parseNetworkResponse:" + e.getMessage());
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("获取我的服务信息:" + response.toString());
                try {
                    Type responseType = new TypeToken<BaseUrlBean<PostingBean>>() {
                    }.getType();
                    // Parsed without the "new" key rename, as in findPostingStatus.
                    BaseUrlBean<PostingBean> baseUrlBean = new Gson().fromJson(response.toString(), responseType);
                    if (callback != null) {
                        callback.onSuccess(baseUrlBean);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure("", ErrorMessages.DEFAULT_ERROR);
                    }
                }
            }
        });
    }

    @Override
    public void checkServiceOvertime(Map<String, String> params, Object tag, final ResultCallback<BaseUrlBean<PostingBean>> callback) {
        LogUtil.log("");
        LogUtil.log(HttpUrls.getServiceOvertimeUrl() + "?" + buildQueryString(params));
        // GET against the overtime-check URL; the URL and query are logged just before it.
        ApiClient.getAsync(HttpUrls.getServiceOvertimeUrl(), params, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                LogUtil.log("parseNetworkResponse:" + response.toString());
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.log("parseNetworkResponse:" + e.getMessage());
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("获取我的服务信息:" + response.toString());
                try {
                    Type responseType = new TypeToken<BaseUrlBean<PostingBean>>() {
                    }.getType();
                    // Same reply type as findMyService: one PostingBean in the wrapper.
                    BaseUrlBean<PostingBean> baseUrlBean = new Gson().fromJson(response.toString(), responseType);
                    if (callback != null) {
                        callback.onSuccess(baseUrlBean);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure("", ErrorMessages.DEFAULT_ERROR);
                    }
                }
            }
        });
    }

    @Override
    public void initPosting(String type, String location, String longitude, String latitude, String typeSecond, Object tag, final ResultCallback<BaseUrlBean<PostingInitBean>> callback) {
        // Builds the query from the five arguments. HashMap accepts null values, so a null
        // argument is stored as a null entry and handed to ApiClient unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("location", location);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        // The map key uses an underscore, type_second, while the Java parameter is typeSecond.
        params.put("type_second", typeSecond);
        LogUtil.log(HttpUrls.getFindPostingInitUrl() + "?" + buildQueryString(params));
        // GET against the init URL; the reply is parsed as PostingInitBean.
        ApiClient.getAsync(HttpUrls.getFindPostingInitUrl(), params, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                LogUtil.log("parseNetworkResponse:" + response.toString());
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.log("parseNetworkResponse:" + e.getMessage());
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("是否超过500人判断:" + response.toString());
                try {
                    Type responseType = new TypeToken<BaseUrlBean<PostingInitBean>>() {
                    }.getType();
                    // Any exception in parsing or in onSuccess becomes onFailure with an empty
                    // code.
                    BaseUrlBean<PostingInitBean> baseUrlBean = new Gson().fromJson(response.toString(), responseType);
                    if (callback != null) {
                        callback.onSuccess(baseUrlBean);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure("", ErrorMessages.DEFAULT_ERROR);
                    }
                }
            }
        });
    }

    @Override
    public void updateCustomerOnline(String customerId, Object tag, final ResultCallback<BaseUrlBean<String>> callback) {
        // Single-entry map built from the customer id; a null id is stored as a null value.
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId);
        LogUtil.log(HttpUrls.getUpdateCustomerOnlineUrl() + "?" + buildQueryString(params));
        // GET with that one parameter against the customer-online URL.
        ApiClient.getAsync(HttpUrls.getUpdateCustomerOnlineUrl(), params, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                LogUtil.log("parseNetworkResponse:" + response.toString());
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.log("parseNetworkResponse:" + e.getMessage());
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("确认用户已经进入视频:" + response.toString());
                try {
                    Type responseType = new TypeToken<BaseUrlBean<String>>() {
                    }.getType();
                    // The payload is expected as a string; any other shape fails into the catch.
                    BaseUrlBean<String> baseUrlBean = new Gson().fromJson(response.toString(), responseType);
                    if (callback != null) {
                        callback.onSuccess(baseUrlBean);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure("", ErrorMessages.DEFAULT_ERROR);
                    }
                }
            }
        });
    }

    /**
     * Used here only to format log lines. Values are joined raw, with no URL encoding, so a value
     * containing & or = reads ambiguously in the log.
     */
    public static String buildQueryString(Map<String, String> params) {
        // A null map gives an empty string instead of throwing, so log calls are not blocked by
        // missing parameters.
        if (params == null) {
            return "";
        }
        StringBuffer paramBuf = new StringBuffer();
        // Entry order follows the map's iteration order; for a HashMap it is unspecified, so {a=1,
        // b=2} may log as "b=2&a=1". A null key or value prints as the text "null".
        for (Map.Entry<String, String> entry : params.entrySet()) {
            paramBuf.append(entry.getKey() + "=" + entry.getValue());
            paramBuf.append("&");
        }
        String buf = paramBuf.toString();
        // Drops the one trailing separator. An empty map never appends one, so it yields "" and
        // skips this branch.
        if (buf.endsWith("&")) {
            buf = buf.substring(0, buf.length() - 1);
        }
        return buf;
    }
}
