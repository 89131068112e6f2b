/*
 * Builds form posts for the certification check and the small-video list, and each answer arrives
 * as the whole BaseUrlBean envelope through postBean. The other two methods are aliases that
 * forward to these, so every request here goes through one of the two endpoints.
 */
package com.obsaro.jwrablive.model.request.impl;

import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.api.network.ApiRequests;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.SmallVideoBaseBean;
import com.obsaro.jwrablive.bean.UserCertifiedBean;

import static com.obsaro.jwrablive.api.network.ApiRequests.params;

/**
 * Video certification check and the small-video lists.
 */
public class CertifyApi {

    /** 是否已视频认证: the whole envelope, data the certification */
    public void checkCertified(String customerId, String type, Object tag, ApiCallback<BaseUrlBean<UserCertifiedBean>> callback) {
        // type is passed through unchanged, and the callback receives the envelope with a
        // UserCertifiedBean as its data.
        ApiRequests.postBean(HttpUrls.getFindCertifiedUrl(), params("customerId", customerId, "type", type), tag,
                UserCertifiedBean.class, callback);
    }

    /**
     * Alias of checkCertified with the same arguments.
     */
    public void checkCertification(String customerId, String type, Object tag, ApiCallback<BaseUrlBean<UserCertifiedBean>> callback) {
        checkCertified(customerId, type, tag, callback);
    }

    /** 小视频列表 */
    public void getSmallVideoList(String videoType, String customerId, String longitude, String latitude, String area,
                                  String filter, String viewCustomerId, String pageIndex, String pageItemCount,
                                  String versionCode, Object tag, ApiCallback<BaseUrlBean<SmallVideoBaseBean>> callback) {
        // All ten values are sent as strings under the keys shown, and pageIndex with
        // pageItemCount selects the page.
        ApiRequests.postBean(HttpUrls.getFindSmallVideoListUrl(), params("videoType", videoType, "customerId", customerId,
                "longitude", longitude, "latitude", latitude, "area", area, "filter", filter,
                "viewCustomerId", viewCustomerId, "pageIndex", pageIndex, "pageItemCount", pageItemCount,
                "versionCode", versionCode), tag, SmallVideoBaseBean.class, callback);
    }

    /** 某用户的小视频列表 (latitude before longitude) */
    public void getVideoList(String videoType, String customerId, String latitude, String longitude, String area,
                             String filter, String viewCustomerId, String pageIndex, String pageItemCount,
                             String versionCode, Object tag, ApiCallback<BaseUrlBean<SmallVideoBaseBean>> callback) {
        // This method takes latitude before longitude but passes them in getSmallVideoList's
        // longitude, latitude order, so each value still lands under its own key; passing them in
        // this method's order would swap the coordinates on the wire.
        getSmallVideoList(videoType, customerId, longitude, latitude, area, filter, viewCustomerId, pageIndex,
                pageItemCount, versionCode, tag, callback);
    }
}
