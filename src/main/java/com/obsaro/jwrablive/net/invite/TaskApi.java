/*
 * Fetches the task list and submits a signed task for a customer. Each method builds a TaskRequest
 * and attaches a listener that parses the reply with Gson into BaseUrlBean. Code 0 passes the
 * typed data to onSuccess. Any other code passes the server message to onFailure with an empty
 * code, and transport failures become ErrorMessages.NETWORK_ERROR.
 */
package com.obsaro.jwrablive.net.invite;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.TaskInfoBean;
import com.obsaro.jwrablive.net.request2.TaskRequest;
import com.obsaro.jwrablive.util.ErrorMessages;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;

/**
 * 任务API
 */
public class TaskApi extends ApiClient<BaseUrlBean<String>> {

    //获取任务列表
    public void getTaskInfoList(String customerId, Object tag, ResultCallback<List<TaskInfoBean>> callback) throws Exception {
        TaskRequest taskRequest = new TaskRequest();
        taskRequest.getTaskList(customerId, tag);
        taskRequest.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                // The TypeToken keeps the element type, so data becomes a List of TaskInfoBean
                // rather than generic maps; because basebean is declared raw, the cast below is
                // unchecked.
                Type type = new TypeToken<BaseUrlBean<List<TaskInfoBean>>>() {
                }.getType();
                BaseUrlBean basebean = gson.fromJson(response, type);
                if (basebean.code == 0) {
                    if (callback != null) {
                        // If the server omits data, the callback receives null rather than an
                        // empty list.
                        callback.onSuccess((List<TaskInfoBean>) basebean.data);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure("", basebean.message);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                callback.onFailure("", ErrorMessages.NETWORK_ERROR);
            }
        });
    }

    //上传taskID值
    public void submitTaskSign(String customerId, String taskId, String openId, String sign, Object tag, ResultCallback<String> callback) throws Exception {
        TaskRequest taskRequest = new TaskRequest();
        // Sends customerId, taskId, openId and sign as POST parameters, exactly as the caller
        // passed them.
        taskRequest.submitTaskSign(customerId, taskId, openId, sign, tag);
        taskRequest.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                Type type = new TypeToken<BaseUrlBean<String>>() {
                }.getType();
                BaseUrlBean basebean = gson.fromJson(response, type);
                if (basebean.code == 0) {
                    if (callback != null) {
                        // Data is read as a string because the type token names BaseUrlBean of
                        // String.
                        callback.onSuccess((String) basebean.data);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure("", basebean.message);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // As in getTaskInfoList, the exception is dropped and only the generic network
                // error reaches the caller.
                callback.onFailure("", ErrorMessages.NETWORK_ERROR);
            }
        });
    }
}
