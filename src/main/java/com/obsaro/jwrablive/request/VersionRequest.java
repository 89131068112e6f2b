/*
 * Sends the version string by get under the key version, either to the new-version URL or to the
 * patch-versions URL. UpdateRequest drives it and handles the responses.
 */
package com.obsaro.jwrablive.request;

import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.api.network.ApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Version相关请求封装
 */
class VersionRequest extends ApiClient<String> {

    /** 获取新版本升级信息 */
    public void requestVersionUpdate(String version, Object tag) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("version", version);

        get(HttpUrls.getCheckNewVersionUrl(), params, tag);
    }

    /** 检查补丁更新 */
    public void requestPatchVersion(String version, Object tag) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("version", version);

        get(HttpUrls.getPatchVersionsUrl(), params, tag);
    }

}
