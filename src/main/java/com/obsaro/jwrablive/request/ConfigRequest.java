/*
 * Sends the picture-configuration and device-token requests as string maps through the inherited
 * get and post, with a fresh map per call and no stored state.
 */
package com.obsaro.jwrablive.request;

import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.api.network.ApiClient;

import java.util.HashMap;
import java.util.Map;

/** Config相关请求封装 */
class ConfigRequest extends ApiClient<String> {

  /** 获取图片配置 */
  public void requestPictureConfig(String pictureType, String pictureSize, Object tag) throws Exception {
    Map<String, String> params = new HashMap<>();
    params.put("pictureType", pictureType);
    params.put("pictureSize", pictureSize);

    get(HttpUrls.getShowPictureUrl(), params, tag);
  }

  /** 收到设备TOKEN后发给服务器 */
  public void registerDeviceToken(String token, String channl, Object tag) throws Exception {
    Map<String, String> params = new HashMap<>();
    params.put("deviceToken", token);
    // The channl argument is sent under the key channel.
    params.put("channel", channl);

    get(HttpUrls.getShareUpdateUrl(), params, tag);
  }

  /** 获取默认配置 */
  public void requestDefaultPicture(Object tag) throws Exception {
    Map<String, String> params = new HashMap<>();
    // The default-picture lookup is posted with pictureSize present but empty.
    params.put("pictureSize", "");

    post(HttpUrls.getShareInfoUrl(), params, tag);
  }

}
