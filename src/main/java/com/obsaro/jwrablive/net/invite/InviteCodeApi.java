/*
 * Binds an invite code for a customer: InviteCodeRequest posts the two values, and the listener
 * parses the reply with Gson into BaseUrlBean. Code 0 counts as success and passes on the data
 * string; any other code is a failure carrying the server message.
 */
package com.obsaro.jwrablive.net.invite;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.net.request2.InviteCodeRequest;
import com.obsaro.jwrablive.util.ErrorMessages;

import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * 邀请码API
 */
public class InviteCodeApi extends ApiClient<BaseUrlBean<String>> {

    //绑定邀请码
    public void bindInviteCode(String customerId, String inviteCode, Object tag, ResultCallback<String> callback) throws Exception {
        InviteCodeRequest inviteCodeRequest = new InviteCodeRequest();
        inviteCodeRequest.bindInviteCode(customerId, inviteCode, tag);
        inviteCodeRequest.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                Type type = new TypeToken<BaseUrlBean<String>>() {
                }.getType();
                BaseUrlBean basebean = gson.fromJson(response, type);
                // Only code 0 succeeds, and its data is passed on as a String, so a missing data
                // field reaches onSuccess as null.
                if (basebean.code == 0) {
                    if (callback != null) {
                        callback.onSuccess((String) basebean.data);
                    } else if (callback != null) {
                        callback.onFailure("", basebean.message);
                    }
                } else {
                    if (callback != null) {
                        // Server-side rejections keep the server's message but always carry an
                        // empty code.
                        callback.onFailure("", basebean.message);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // Every transport failure is reported as ErrorMessages.NETWORK_ERROR with an empty
                // code, and the exception itself is not passed on.
                callback.onFailure("", ErrorMessages.NETWORK_ERROR);
            }
        });
    }
}
