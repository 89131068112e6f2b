/*
 * Posts a customer id and invite code to the bind-invite-code URL; the caller attaches the
 * listener that reads the reply.
 */
package com.obsaro.jwrablive.net.request2;

import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.api.network.ApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 邀请码
 */
public class InviteCodeRequest extends ApiClient<String> {

    //绑定邀请码
    public void bindInviteCode(String customerId, String inviteCode, Object tag) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("inviteCode", inviteCode);
        postWithParams(HttpUrls.getBoundInviteCodeUrl(), map, tag);
    }

}
