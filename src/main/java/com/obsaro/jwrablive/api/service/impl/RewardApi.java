/*
 * Fetches one page of a video's rewards. It builds the targetId and paging parameters, posts them
 * to the reward-list endpoint, and lets ApiRequests.postData decode the data field into a list of
 * RewardListBean.
 */
package com.obsaro.jwrablive.api.service.impl;

import com.google.gson.reflect.TypeToken;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.api.network.ApiRequests;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.bean.RewardListBean;

import java.util.List;

import static com.obsaro.jwrablive.api.network.ApiRequests.params;

/**
 * Who rewarded a video.
 */
public class RewardApi {

    public void getRewardList(String targetId, String pageItemCount, String pageIndex, Object tag, ApiCallback<List<RewardListBean>> callback) {
        // The anonymous TypeToken subclass keeps the List<RewardListBean> type for Gson. A reply
        // without data gives the callback a null list.
        ApiRequests.postData(HttpUrls.getFindRewardListUrl(),
                params("targetId", targetId, "pageItemCount", pageItemCount, "pageIndex", pageIndex), tag,
                new TypeToken<List<RewardListBean>>() {
                }.getType(), callback);
    }
}
