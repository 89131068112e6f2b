/*
 * Builds one location lookup by appending its query string to the URL before calling the inherited
 * get. No parameter map is passed to get.
 */
package com.obsaro.jwrablive.request;

import android.text.TextUtils;

import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.CustomerBean;
import com.obsaro.jwrablive.util.StringUtils3;

import java.util.HashMap;
import java.util.Map;

/** 定位相关请求封装 */
public class LocationRequest extends ApiClient<BaseUrlBean<CustomerBean>> {

  /** 查看附近的用户 / 查看好友位置 */
  public void requestNearby(String customerId, String toCustomerId, String longitude,
      String latitude, Object tag) throws Exception {
    String url = buildNearbyUrl(customerId, toCustomerId, longitude, latitude);

    get(url, tag);
  }

  private String buildNearbyUrl(String customerId, String toCustomerId, String longitude,
      String latitude) {
    String url;
    Map<String, Object> params = new HashMap<>();
    // TextUtils.isEmpty treats null and "" alike. With no customerId, toCustomerId is sent as
    // customerId and the info URL is used. Otherwise both ids go to the friend-details URL as
    // customerId and targetCustomerId.
    if (!TextUtils.isEmpty(customerId)) {
      params.put("customerId", customerId);
      params.put("targetCustomerId", toCustomerId);
    } else {
      params.put("customerId", toCustomerId);
    }
    params.put("longitude", longitude);
    params.put("latitude", latitude);
    // A HashMap gives its keys no fixed iteration order.
    String str = StringUtils3.toQueryString(params);
    if (TextUtils.isEmpty(customerId)) {
      url = HttpUrls.getFindInfoUrl() + "?" + str;
    } else {
      url = HttpUrls.getFindFriendDetailsUrl() + "?" + str;
    }
    return url;
  }

}
