/*
 * Builds parameter maps for five judgement-message endpoints and posts each through the inherited
 * postWithParams with the caller's tag. The layout matches FriendApi and MessageApi but targets
 * the judgement URLs, and replies go to a listener the caller registers afterwards.
 */
package com.obsaro.jwrablive.gift;

import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.api.url.HttpUrls;

import java.util.HashMap;
import java.util.Map;

class NotificationApi extends ApiClient<String> {
    public void loadUnread(String accountUserNo, Object tag) throws Exception {
        Map<String,String> req =new HashMap<>();
        req.put("customerId",accountUserNo);
        postWithParams(HttpUrls.getLoadMessageJudgementUrl(),req,tag);
    }

    /**
     * Requests a fixed 20 items per page, with pageIndex forwarded unchanged as the string given.
     */
    public void loadPage(String accountUserNo, String pageIndex, Object tag) throws Exception {
        Map<String,String> req =new HashMap<>();
        req.put("customerId",accountUserNo);
        req.put("pageIndex",pageIndex);
        req.put("pageItemCount","20");
        postWithParams(HttpUrls.getFindMessageJudgementUrl(),req,tag);
    }

    public void updateJudgementRead(String accountUserNo, Object tag) throws Exception {
        Map<String,String> req =new HashMap<>();
        req.put("customerId",accountUserNo);
        postWithParams(HttpUrls.getUpdateJudgementReadUrl(),req,tag);
    }

    public void deleteJudgementRead(String accountUserNo, Object tag) throws Exception {
        Map<String,String> req =new HashMap<>();
        req.put("customerId",accountUserNo);
        postWithParams(HttpUrls.getDeleteJudgementReadUrl(),req,tag);
    }

    /**
     * msgIds carries every id to delete in one string value, joined by the caller.
     */
    public void deleteNotifications(String msgIds, Object tag) throws Exception {
        Map<String,String> req =new HashMap<>();
        req.put("msgIds",msgIds);
        postWithParams(HttpUrls.getDeleteJudgementMsgUrl(),req,tag);
    }
}
