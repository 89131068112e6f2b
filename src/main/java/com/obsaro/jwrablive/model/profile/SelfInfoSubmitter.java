/*
 * Sends the customer's sex and photo in one post, and the callback receives the response text.
 */
package com.obsaro.jwrablive.model.profile;

import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.network.ApiRequests;
import com.obsaro.jwrablive.api.url.HttpUrls;

import static com.obsaro.jwrablive.api.network.ApiRequests.params;

/**
 * Submits the verification step of the profile: sex and the uploaded photo.
 */
public class SelfInfoSubmitter {

    public void submit(String customerId, String sex, String photo, Object tag, ResultCallback<String> callback) {
        // photo goes as a plain form value, not as a file part.
        ApiRequests.postText(HttpUrls.getCreatePersonalInfoUrl(), params("customerId", customerId, "sex", sex,
                "photo", photo), tag, callback);
    }
}
