/*
 * Sends the gift catalogue request as a GET with an empty parameter map, and the send-gift request
 * as a POST carrying sender, receiver, gift id, signature and datetime fields. Reply handling is
 * left to the listener that GiftService attaches.
 */
package com.obsaro.jwrablive.gift;

import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.api.url.HttpUrls;

import java.util.HashMap;
import java.util.Map;

class GiftApi extends ApiClient<String> {
    public void loadGiftList(Object tag) throws Exception {
        HashMap<String,String> req =new HashMap<>();
        getWithParams(HttpUrls.getGiftAllUrl(),req,tag);
    }

    public void sendGift(String sendAccountUserNo,String gainAccountUserNo, String giftId, String sign,String datetime, Object tag) throws Exception {
        Map<String,String> req =new HashMap<>();
        req.put("sendCustomerId",sendAccountUserNo);
        req.put("gainCustomerId",gainAccountUserNo);
        req.put("giftId",giftId);
        req.put("sign",sign);
        req.put("datetime",datetime);
        postWithParams(HttpUrls.getSendGiftUrl(),req,tag);
    }
}
