/*
 * Builds form parameter maps for five fan-related endpoints and posts each one through the
 * inherited postWithParams with the caller's tag. Nothing is returned here: replies go to whatever
 * listener the caller registers afterwards, as FriendService does.
 */
package com.obsaro.jwrablive.gift;

import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.api.url.HttpUrls;

import java.util.HashMap;
import java.util.Map;

class FriendApi extends ApiClient<String> {
    public void loadRequestCount(String accountUserNo, Object tag) throws Exception {
        Map<String,String> req =new HashMap<>();
        req.put("customerId",accountUserNo);
        postWithParams(HttpUrls.getLoadMessageFansUrl(),req,tag);
    }

    /**
     * pageItemCount is fixed at 20, so callers only choose the page, and pageIndex is forwarded
     * exactly as the string given.
     */
    public void loadPage(String accountUserNo, String pageIndex, Object tag) throws Exception {
        Map<String,String> req =new HashMap<>();
        req.put("customerId",accountUserNo);
        req.put("pageIndex",pageIndex);
        req.put("pageItemCount","20");

        postWithParams(HttpUrls.getFindMessageFansUrl(),req,tag);
    }

    public void updateFansRead(String accountUserNo, Object tag) throws Exception {
        Map<String,String> req =new HashMap<>();
        req.put("customerId",accountUserNo);

        postWithParams(HttpUrls.getUpdateFansReadUrl(),req,tag);
    }

    public void deleteFansRead(String accountUserNo, Object tag) throws Exception {
        Map<String,String> req =new HashMap<>();
        req.put("customerId",accountUserNo);
        postWithParams(HttpUrls.getDeleteFansReadUrl(),req,tag);
    }

    /**
     * msgIds is sent as a single string value, so callers must join several ids before calling.
     */
    public void deleteFriendRequests(String msgIds, Object tag) throws Exception {
        Map<String,String> req =new HashMap<>();
        req.put("msgIds",msgIds);
        postWithParams(HttpUrls.getDeleteFansMsgUrl(),req,tag);
    }
}
