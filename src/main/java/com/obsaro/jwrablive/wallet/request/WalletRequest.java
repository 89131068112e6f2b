/*
 * Builds a parameter map for each wallet, relation, exchange, price, switch or gift call. It hands
 * that map to the inherited getWithParams or postWithParams, together with a URL from HttpUrls.
 * queryCustomer, queryRelation, queryRelationByTime and queryExchange use GET, and every other
 * method uses POST. These methods only send; the reply reaches whatever listener is set on the
 * instance through setListener.
 */
package com.obsaro.jwrablive.wallet.request;

import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.api.network.ApiClient;

import java.util.HashMap;
import java.util.Map;

class WalletRequest extends ApiClient<String> {

    //获取余额
    public void queryCustomer(String customerId, Object tag) throws Exception {
        // A fresh map per call, so parameters never carry over between requests made on the same
        // instance.
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId);

        getWithParams(HttpUrls.getMyWalletUrl(), params, tag);
    }

    /**
     * Sends to the same URL as queryCustomer; the only difference is the extra targetCustomerId
     * parameter.
     */
    public void queryRelation(String customerId, String targetCustomerId, Object tag) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("targetCustomerId", targetCustomerId);
        getWithParams(HttpUrls.getMyWalletUrl(), params, tag);
    }

    public void updateOpenStatus(String customerId, String isOpen, Object tag) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("isOpen", isOpen);
        postWithParams(HttpUrls.getFriendChargeFlagUrl(), params, tag);
    }

    /**
     * Uses getGetMyWalletUrl, not the URL of queryRelation, and adds datetime. Values go out as
     * given; WalletService upper-cases the target id before calling.
     */
    public void queryRelationByTime(String customerId, String targetCustomerId, String datetime, Object tag) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("targetCustomerId", targetCustomerId);
        params.put("datetime", datetime);
        getWithParams(HttpUrls.getGetMyWalletUrl(), params, tag);
    }

    /**
     * exchangeAmt is sent as text, with no parsing or range check here.
     */
    public void queryExchange(String customerId, String exchangeAmt, Object tag) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("exchangeAmt", exchangeAmt);
        getWithParams(HttpUrls.getGoldExchangeBeansUrl(), params, tag);
    }

    /**
     * The key is lowercase msgid, unlike the camel-case keys elsewhere, and is sent exactly as
     * written.
     */
    public void doBurnPhoto(String msgid, Object tag) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("msgid", msgid);
        postWithParams(HttpUrls.getDoBurnPhotoUrl(), params, tag);
    }

    /**
     * Posts to getGoddessFlagUrl. setChatOpen and setGiftOpen below have the same shape but post
     * to getGiftFlagUrl and getVoiceOpenFlagUrl respectively.
     */
    public void setCallOpen(String customerId, String isOpen, Object tag) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("isOpen", isOpen);
        params.put("customerId", customerId);
        postWithParams(HttpUrls.getGoddessFlagUrl(), params, tag);
    }

    public void setChatOpen(String customerId, String isOpen, Object tag) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("isOpen", isOpen);
        params.put("customerId", customerId);
        postWithParams(HttpUrls.getGiftFlagUrl(), params, tag);
    }

    /**
     * price and type are forwarded as strings; this class does not restrict which values type may
     * take.
     */
    public void updatePrice(String customerId, String price, String type, Object tag) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("price", price);
        params.put("type", type);
        params.put("customerId", customerId);
        postWithParams(HttpUrls.getUpdatePostPriceUrl(), params, tag);
    }

    public void setGiftOpen(String customerId, String isOpen, Object tag) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("isOpen", isOpen);
        params.put("customerId", customerId);
        postWithParams(HttpUrls.getVoiceOpenFlagUrl(), params, tag);
    }

    /**
     * Posts both customer ids plus the gift id, name and type. Payer and receiver are told apart
     * only by their keys.
     */
    public void sendGift(String giftId, String giftName, String payCustomerId, String gainCustomerId, String type, Object tag) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("giftId", giftId);
        params.put("giftName", giftName);
        params.put("payCustomerId", payCustomerId);
        params.put("gainCustomerId", gainCustomerId);
        params.put("type", type);
        postWithParams(HttpUrls.getGiftLogUrl(), params, tag);
    }

}
