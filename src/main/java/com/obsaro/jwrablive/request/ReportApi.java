/*
 * Sends report checks and reports for users, postings, shops and videos, plus the login check.
 * Short overloads fill the missing fields with empty strings or null and forward to the full
 * forms. As a result, every check ends in one text post and every report ends in one multipart
 * upload.
 */
package com.obsaro.jwrablive.request;

import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.network.ApiRequests;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.CheckLoginBean;

import java.io.File;
import java.util.Map;

import static com.obsaro.jwrablive.api.network.ApiRequests.params;

/**
 * Reports (users, postings, shops, videos) and the login check.
 */
public class ReportApi {

    /** 登录是否有效: the whole envelope; -2 or -7 means the session is no longer valid */
    public void checkLogin(String customerId, String token, Object tag, ResultCallback<BaseUrlBean<CheckLoginBean>> callback) {
        // Passes true to postBean, with CheckLoginBean as the envelope's data.
        ApiRequests.postBean(HttpUrls.getCheckLoginUrl(), params("customerId", customerId, "token", token), tag,
                CheckLoginBean.class, true, callback);
    }

    /** 能否举报: success when the user may report this posting */
    public void checkReport(String customerId, String targetCustomerId, String postId, Object tag, ResultCallback<String> callback) {
        // Forwards with postType set to "", so the short and long forms share one request.
        checkReport(customerId, targetCustomerId, postId, "", tag, callback);
    }

    public void checkReport(String customerId, String targetCustomerId, String postId, String postType, Object tag, ResultCallback<String> callback) {
        // All four values are sent as form fields, and the answer text is handed back unparsed.
        ApiRequests.postText(HttpUrls.getCheckReportUrl(), params("customerId", customerId,
                "targetCustomerId", targetCustomerId, "postId", postId, "postType", postType), tag, callback);
    }

    /** 举报商家 */
    public void requestReport(String customerId, String shopId, String postId, Object tag, ResultCallback<String> callback) {
        // Forwards to the four-argument check with shopId in the targetCustomerId field, so no
        // report is uploaded here.
        checkReport(customerId, shopId, postId, tag, callback);
    }

    /** 举报帖子 */
    public void submitPostReport(String customerId, String targetCustomerId, String postId, Object tag, ResultCallback<String> callback) {
        // Also only forwards to the check, with postType set to "".
        checkReport(customerId, targetCustomerId, postId, tag, callback);
    }

    /** 举报用户 */
    public void report(String customerId, String targetCustomerId, String postId, Object tag, ResultCallback<String> callback) {
        // Forwards to the full report with empty postType, postTitle and content and a null file
        // map.
        report(customerId, targetCustomerId, postId, "", "", "", null, tag, callback);
    }

    /** 举报: the text and the evidence files */
    public void report(String customerId, String targetCustomerId, String postId, String postType, String postTitle,
                       String content, Map<String, File> files, Object tag, ResultCallback<String> callback) {
        // The text fields go together with the files in one upload through uploadText, and the
        // answer comes back as text.
        ApiRequests.uploadText(HttpUrls.getAddReportUrl(), params("customerId", customerId,
                "targetCustomerId", targetCustomerId, "postId", postId, "postType", postType,
                "postTitle", postTitle, "content", content), files, tag, callback);
    }

    /** 举报视频 */
    public void submitVideoReport(String customerId, String targetCustomerId, String postId, String postType, String postTitle,
                                  String content, Map<String, File> files, Object tag, ResultCallback<String> callback) {
        // Alias of the full report with the same arguments.
        report(customerId, targetCustomerId, postId, postType, postTitle, content, files, tag, callback);
    }
}
