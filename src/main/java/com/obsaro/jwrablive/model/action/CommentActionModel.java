/*
 * Posts deletions of dynamic-comment notices for one customer to a single endpoint, and both
 * methods hand back the response text unparsed.
 */
package com.obsaro.jwrablive.model.action;

import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.api.network.ApiRequests;
import com.obsaro.jwrablive.api.url.HttpUrls;

import static com.obsaro.jwrablive.api.network.ApiRequests.params;

/**
 * Deletes dynamic-comment notices: some (ids comma separated) or all.
 */
public class CommentActionModel {

    public void delete(String customerId, String commentIds, Object tag, ApiCallback<String> callback) {
        // commentIds is sent exactly as given, for example "12,15" to remove two notices.
        ApiRequests.postText(HttpUrls.getDeleteActionCommentMsgUrl(), params("customerId", customerId,
                "commentIds", commentIds), tag, callback);
    }

    public void clear(String customerId, Object tag, ApiCallback<String> callback) {
        // Uses the same endpoint as delete, with commentIds left empty to ask for all notices.
        ApiRequests.postText(HttpUrls.getDeleteActionCommentMsgUrl(), params("customerId", customerId,
                "commentIds", ""), tag, callback);
    }
}
