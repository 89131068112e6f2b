package com.obsaro.jwrablive.request.live;

import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.CheckStatusBean;
import com.obsaro.jwrablive.bean.HomeRichRankBean;

import java.util.List;
import java.util.Map;

/**
 * Online status and the rich rankings.
 */
public interface LiveStatusService {

    /** 在线状态: params customerId, isOnle */
    void changeOnlineStatus(Map<String, String> params, Object tag, ApiCallback<BaseUrlBean<CheckStatusBean>> callback);

    /** 富豪榜 */
    void getRichRankList(String rankType, String pageIndex, String pageItemCount, Object tag, ApiCallback<List<HomeRichRankBean>> callback);
}
