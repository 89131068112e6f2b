/*
 * Builds requests with customerId as the only parameter for the message-count and missed-call
 * endpoints, and hands each one to the inherited ApiClient helpers together with the caller's tag.
 */
package com.obsaro.jwrablive.gift;

import java.util.HashMap;
import java.util.Map;

import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.api.url.HttpUrls;

class CustomerRequest extends ApiClient<String> {
    public void loadMessage(String customerId, Object tag) throws Exception {
        Map<String, String> maps = new HashMap<>();
        maps.put("customerId",customerId);

        postWithParams(HttpUrls.getLoadMessageUrl(), maps, tag);
    }

    public void fetchMissedCalls(String customerId, Object tag) throws Exception {
        Map<String, String> maps = new HashMap<>();
        maps.put("customerId",customerId);

        // Unlike loadMessage, this goes through getWithParams rather than postWithParams.
        getWithParams(HttpUrls.getMissedCallUrl(), maps, tag);
    }

}
