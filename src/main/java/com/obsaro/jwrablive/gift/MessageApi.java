/*
 * Builds parameter maps for five account-message endpoints and posts each through the inherited
 * postWithParams with the caller's tag. The layout mirrors FriendApi but targets the account
 * message URLs, and MessageService attaches the listener that reads the reply.
 */
package com.obsaro.jwrablive.gift;

import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.api.url.HttpUrls;

import java.util.HashMap;
import java.util.Map;

class MessageApi extends ApiClient<String> {
    public void loadUnread(String accountUserNo, Object tag) throws Exception {
        Map<String,String> req =new HashMap<>();
        req.put("customerId",accountUserNo);
        postWithParams(HttpUrls.getLoadMessageAccountUrl(),req,tag);
    }

    /**
     * Page size is fixed at 20 items; only pageIndex varies per call and is passed through as
     * given.
     */
    public void loadPage(String accountUserNo,String pageIndex, Object tag) throws Exception {
        Map<String,String> req =new HashMap<>();
        req.put("customerId",accountUserNo);
        req.put("pageIndex",pageIndex);
        req.put("pageItemCount","20");
        postWithParams(HttpUrls.getFindMessageAccountUrl(),req,tag);
    }

    public void updateAccountRead(String accountUserNo, Object tag) throws Exception {
        Map<String,String> req =new HashMap<>();
        req.put("customerId",accountUserNo);
        postWithParams(HttpUrls.getUpdateAccountReadUrl(),req,tag);
    }

    public void deleteAccountRead(String accountUserNo, Object tag) throws Exception {
        Map<String,String> req =new HashMap<>();
        req.put("customerId",accountUserNo);
        postWithParams(HttpUrls.getDeleteAccountReadUrl(),req,tag);
    }

    /**
     * All ids travel in one msgIds string, so the caller joins them before calling.
     */
    public void deleteMessages(String msgIds, Object tag) throws Exception {
        Map<String,String> req =new HashMap<>();
        req.put("msgIds",msgIds);
        postWithParams(HttpUrls.getDeleteAccountMsgUrl(),req,tag);
    }
}
