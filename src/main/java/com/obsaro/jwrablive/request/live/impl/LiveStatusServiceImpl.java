/*
 * Implements LiveStatusService: the online-status change is delegated to PostingApi, while the
 * rich ranking is posted directly from here.
 */
package com.obsaro.jwrablive.request.live.impl;

import com.google.gson.reflect.TypeToken;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.api.network.ApiRequests;
import com.obsaro.jwrablive.api.posting.impl.PostingApi;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.CheckStatusBean;
import com.obsaro.jwrablive.bean.HomeRichRankBean;
import com.obsaro.jwrablive.request.live.LiveStatusService;

import java.util.List;
import java.util.Map;

import static com.obsaro.jwrablive.api.network.ApiRequests.params;

/**
 * The online status goes through the posting requests' online-status call.
 */
public class LiveStatusServiceImpl implements LiveStatusService {

    @Override
    public void changeOnlineStatus(Map<String, String> params, Object tag, ApiCallback<BaseUrlBean<CheckStatusBean>> callback) {
        // Creates a new PostingApi per call and passes the caller's map and callback through
        // unchanged, so the map must already carry customerId and isOnle.
        new PostingApi().updateOnline(params, tag, callback);
    }

    @Override
    public void getRichRankList(String rankType, String pageIndex, String pageItemCount, Object tag, ApiCallback<List<HomeRichRankBean>> callback) {
        // The page values are strings sent as given, and the answer is decoded as a list of
        // HomeRichRankBean.
        ApiRequests.postData(HttpUrls.getFindRichRankUrl(),
                params("rankType", rankType, "pageIndex", pageIndex, "pageItemCount", pageItemCount), tag,
                new TypeToken<List<HomeRichRankBean>>() {
                }.getType(), callback);
    }
}
