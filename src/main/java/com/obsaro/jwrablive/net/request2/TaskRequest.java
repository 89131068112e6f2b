/*
 * Builds the POST parameters for the task list and task submission calls and sends them with
 * ApiClient.postWithParams; replies go to the listener the caller sets.
 */
package com.obsaro.jwrablive.net.request2;

import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.api.network.ApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 任务
 */
public class TaskRequest extends ApiClient<String> {

    //获取任务列表
    public void getTaskList(String customerId, Object tag) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        postWithParams(HttpUrls.getTaskInfoUrl(), map, tag);
    }

    //上传Task
    public void submitTaskSign(String customerId, String taskId, String openId, String sign, Object tag) throws Exception {
        // The sign value is sent exactly as the caller passes it; nothing here computes or checks
        // it.
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("taskId", taskId);
        map.put("openId", openId);
        map.put("sign", sign);
        postWithParams(HttpUrls.getDoTaskUrl(), map, tag);
    }

}
