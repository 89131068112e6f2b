/*
 * Builds form parameters for the report endpoints in the same shape as MessageRequest: count, a
 * 20-item page, and mark read and clear by customerId, plus delete by msgIds. These go out through
 * the inherited postWithParams, and checkPhoto alone uses getWithParams with the photo URL.
 */
package com.obsaro.jwrablive.gift;

import java.util.HashMap;
import java.util.Map;

import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.api.url.HttpUrls;

class ReportRequest extends ApiClient<String> {
    public void loadMessageReport(String customerId, Object tag) throws Exception {
        Map<String, String> maps = new HashMap<>();
        maps.put("customerId", customerId);

        postWithParams(HttpUrls.getLoadMessageReportUrl(), maps, tag);
    }

    public void fetchReportPage(String customerId, String pageIndex, Object tag) throws Exception {
        Map<String, String> maps = new HashMap<>();
        maps.put("customerId", customerId);
        maps.put("pageIndex", pageIndex);
        // Fixed page size of 20; pageIndex is forwarded as text without validation.
        maps.put("pageItemCount", "20");

        postWithParams(HttpUrls.getFindMessageReportUrl(), maps, tag);
    }

    public void updateReportRead(String customerId, Object tag) throws Exception {
        Map<String, String> maps = new HashMap<>();
        maps.put("customerId", customerId);

        postWithParams(HttpUrls.getUpdateReportReadUrl(), maps, tag);
    }

    public void deleteReportRead(String customerId, Object tag) throws Exception {
        Map<String, String> maps = new HashMap<>();
        maps.put("customerId", customerId);

        postWithParams(HttpUrls.getDeleteReportReadUrl(), maps, tag);
    }

    public void deleteReportMsg(String msgIds, Object tag) throws Exception {
        Map<String, String> maps = new HashMap<>();
        // The msgIds string is sent as is; its format is left to the caller.
        maps.put("msgIds", msgIds);

        postWithParams(HttpUrls.getDeleteReportMsgUrl(), maps, tag);
    }

    /**
     * 上传举报照片
     */
    public void checkPhoto(String photoUrl, Object tag) throws Exception {
        Map<String, String> maps = new HashMap<>();
        // Only photoUrl and tag are passed; no customerId is sent with this check.
        maps.put("photoUrl", photoUrl);

        getWithParams(HttpUrls.getCheckPhotoUrl(), maps, tag);
    }
}
