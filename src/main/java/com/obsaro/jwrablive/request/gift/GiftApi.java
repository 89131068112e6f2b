/*
 * Hands each gift send to a new GiftService.
 */
package com.obsaro.jwrablive.request.gift;

import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.gift.GiftService;
import com.obsaro.jwrablive.util.ErrorMessages;

/**
 * Sends a gift from a profile page through GiftService.
 */
public class GiftApi {

    public void sendGift(String customerId, String targetCustomerId, String giftId, String sign, String datetime, Object tag, ApiCallback<String> callback) {
        try {
            new GiftService().sendGift(customerId, targetCustomerId, giftId, sign, datetime, tag, callback);
        } catch (Exception e) {
            // An exception thrown while starting the request reaches the callback as onError with
            // an empty code and the default message, rather than reaching the caller.
            callback.onError("", ErrorMessages.DEFAULT_ERROR);
        }
    }
}
