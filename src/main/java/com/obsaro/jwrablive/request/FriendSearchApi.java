/*
 * Three search entry points build different parameter sets and send them through one private
 * request to the customer-search endpoint. That request puts an adapter between the network
 * ResultCallback and the caller's ProgressCallback.
 */
package com.obsaro.jwrablive.request;

import com.google.gson.reflect.TypeToken;
import com.obsaro.jwrablive.api.ProgressCallback;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.network.ApiRequests;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.bean.FriendBean;

import java.util.List;
import java.util.Map;

import static com.obsaro.jwrablive.api.network.ApiRequests.params;

/**
 * User search. The answer goes to onProgress, an error to onRetry, each with the caller's request
 * id so a late answer to an older search can be told apart.
 */
public class FriendSearchApi {

    /**
     * Sends neither searchType nor area.
     */
    public void search(String keyword, String customerId, String pageIndex, int requestId, Object tag, ProgressCallback<List<FriendBean>> callback) {
        request(params("keyword", keyword, "customerId", customerId, "pageIndex", pageIndex), requestId, tag, callback);
    }

    public void searchByType(String keyword, String customerId, String pageIndex, int searchType, int requestId, Object tag, ProgressCallback<List<FriendBean>> callback) {
        // searchType is an int turned into a string, so 2 is sent as "2".
        request(params("keyword", keyword, "customerId", customerId, "pageIndex", pageIndex,
                "searchType", searchType + ""), requestId, tag, callback);
    }

    /**
     * customerId comes before keyword here, unlike the other two methods, and searchType and area
     * are sent as given strings.
     */
    public void searchFriends(String customerId, String keyword, String searchType, String pageIndex, String area, int requestId, Object tag, ProgressCallback<List<FriendBean>> callback) {
        request(params("keyword", keyword, "customerId", customerId, "pageIndex", pageIndex,
                "searchType", searchType, "area", area), requestId, tag, callback);
    }

    /**
     * requestId is final so the anonymous callback can capture it, and it is handed back unchanged
     * with every answer.
     */
    private void request(Map<String, String> params, final int requestId, Object tag, final ProgressCallback<List<FriendBean>> callback) {
        ApiRequests.postData(HttpUrls.getSearchCustomerUrl(), params, tag, new TypeToken<List<FriendBean>>() {
        }.getType(), new ResultCallback<List<FriendBean>>() {
            @Override
            public void onSuccess(List<FriendBean> result) {
                // A success goes to onProgress, not onSuccess, together with this search's
                // requestId.
                callback.onProgress(result, requestId);
            }

            @Override
            public void onFailure(String code, String message) {
                // A failure's code and message go to onRetry with the same id; this only reports
                // the failure, and nothing here sends the request again.
                callback.onRetry(code, message, requestId);
            }
        });
    }
}
