/*
 * Fetches one page of a customer's relation list of a given type, decoded as a list of FriendBean.
 */
package com.obsaro.jwrablive.request;

import com.google.gson.reflect.TypeToken;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.network.ApiRequests;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.bean.FriendBean;

import java.util.List;

import static com.obsaro.jwrablive.api.network.ApiRequests.params;

/**
 * Relation lists: relationType 4 is the blacklist, 6 the friends one can pick.
 */
public class FriendListApi {

    public void getFriendList(String customerId, int relationType, int pageIndex, String pageItemCount, Object tag, ResultCallback<List<FriendBean>> callback) {
        // relationType and pageIndex are ints turned into strings, so 4 becomes "4"; pageItemCount
        // is already a string.
        ApiRequests.postData(HttpUrls.getFindRelationListUrl(), params("customerId", customerId,
                "relationType", relationType + "", "pageIndex", pageIndex + "", "pageItemCount", pageItemCount), tag,
                new TypeToken<List<FriendBean>>() {
                }.getType(), callback);
    }

    /** 黑名单 */
    public void queryBlackList(String customerId, int relationType, int pageIndex, String pageItemCount, Object tag, ResultCallback<List<FriendBean>> callback) {
        // Forwards unchanged, so the caller must still pass relationType 4 to get the blacklist,
        // because this method does not set it.
        getFriendList(customerId, relationType, pageIndex, pageItemCount, tag, callback);
    }
}
