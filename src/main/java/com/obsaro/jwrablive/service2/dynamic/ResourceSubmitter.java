/*
 * Sends the three save requests for content that is already uploaded: a new dynamic, an edit of
 * one, and private photos. Each method builds name/value pairs with params, given in alternating
 * name and value order, and posts them with ApiRequests.postText to its own URL. The tag and
 * callback pass straight through, and the callback receives the response body as text. No state is
 * kept between calls.
 */
package com.obsaro.jwrablive.service2.dynamic;

import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.network.ApiRequests;
import com.obsaro.jwrablive.api.url.HttpUrls;

import static com.obsaro.jwrablive.api.network.ApiRequests.params;

/**
 * Saves what was uploaded to storage: a dynamic (text and picture URLs, comma separated, or a
 * video and its cover) or private photos. Each answer is the whole body.
 */
public class ResourceSubmitter {

    /** 发布动态: visibility "1" public, "2" private (SendDynamicActivity's private box) */
    public void publishDynamic(String visibility, String customerId, String content, String pictureUrls, Object tag, ResultCallback<String> callback) {
        // Picture-only posts go through the video overload with an empty videoPath, so both kinds
        // of post reach the same endpoint.
        publishDynamic(visibility, customerId, content, pictureUrls, "", tag, callback);
    }

    /** 发布视频动态: pictureUrls holds the cover, videoPath the uploaded video ("" for none) */
    public void publishDynamic(String visibility, String customerId, String content, String pictureUrls, String videoPath, Object tag, ResultCallback<String> callback) {
        ApiRequests.postText(HttpUrls.getCreateActionUrl(), params("visibility", visibility, "customerId", customerId,
                "content", content, "pictureUrls", pictureUrls, "videoPath", videoPath), tag, callback);
    }

    /** 编辑动态 */
    public void updateDynamic(String visibility, String actionId, String content, String pictureUrls, Object tag, ResultCallback<String> callback) {
        // An edit names the dynamic by actionId instead of customerId and sends no videoPath.
        ApiRequests.postText(HttpUrls.getUpdateActionUrl(), params("visibility", visibility, "actionId", actionId,
                "content", content, "pictureUrls", pictureUrls), tag, callback);
    }

    /** 私密照片 */
    public void submit(String customerId, String rtId, String photoUrls, Object tag, ResultCallback<String> callback) {
        ApiRequests.postText(HttpUrls.getAddPrivatePhotoUrl(), params("customerId", customerId, "rtId", rtId,
                "photoUrls", photoUrls), tag, callback);
    }
}
