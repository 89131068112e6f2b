/*
 * Builds the form parameters for the message-post endpoints (count, page, mark read, clear and
 * delete) and sends each one as a POST through the inherited postWithParams, passing the caller's
 * tag along.
 */
package com.obsaro.jwrablive.gift;

import java.util.HashMap;
import java.util.Map;

import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.api.url.HttpUrls;

class MessageRequest extends ApiClient<String> {
    public void loadMessagePost(String customerId, Object tag) throws Exception {
        Map<String, String> maps = new HashMap<>();
        maps.put("customerId", customerId);

        postWithParams(HttpUrls.getLoadMessagePostUrl(), maps, tag);
    }

    public void fetchMessagePage(String customerId, String pageIndex, Object tag) throws Exception {
        Map<String, String> maps = new HashMap<>();
        maps.put("customerId", customerId);
        maps.put("pageIndex", pageIndex);
        // Page size is fixed at 20 items; pageIndex is sent as given, with no range check.
        maps.put("pageItemCount", "20");

        postWithParams(HttpUrls.getFindMessagePostUrl(), maps, tag);
    }

    public void updatePostRead(String customerId, Object tag) throws Exception {
        Map<String, String> maps = new HashMap<>();
        maps.put("customerId", customerId);

        postWithParams(HttpUrls.getUpdatePostReadUrl(), maps, tag);
    }

    public void deletePostRead(String customerId, Object tag) throws Exception {
        Map<String, String> maps = new HashMap<>();
        maps.put("customerId", customerId);

        postWithParams(HttpUrls.getDeletePostReadUrl(), maps, tag);
    }

    /**
     * Keyed by msgIds rather than customerId; the string is sent unchanged, so its list format is
     * up to the caller.
     */
    public void deleteMessages(String msgIds, Object tag) throws Exception {
        Map<String, String> maps = new HashMap<>();
        maps.put("msgIds", msgIds);

        postWithParams(HttpUrls.getDeletePostMsgUrl(), maps, tag);
    }
}
