/*
 * Wraps the judgement endpoints of NotificationApi (unread count, paged list, mark read, clear and
 * delete) and turns each raw JSON reply into a ResultCallback outcome. Every public method creates
 * its own NotificationApi, sends the request with the caller's tag, stores the callback in a field
 * and attaches a ResponseListener. The listener reads that field when the reply arrives, so a
 * later call of the same method on one instance makes an earlier pending reply go to the newer
 * callback. A reply counts as success only when its code is 0. Transport failures report the code
 * "-7", except in fetchJudgeList, which uses an empty code.
 */
package com.obsaro.jwrablive.gift;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.JudgeBean;
import com.obsaro.jwrablive.util.ErrorMessages;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价
 */
public class JudgeService extends ApiClient<String>{
    /**
     * Package-private, unlike the two private callback fields below; set by fetchJudgeList and
     * read by its listener.
     */
    ResultCallback<List<JudgeBean>> judgeListCallback;
    /**
     * Set by updateJudgementRead; its listener reports to this field, not to the method parameter.
     */
    ResultCallback<String> updateReadCallback;
    /**
     * Set by deleteJudgementRead and read by its listener when the reply arrives.
     */
    ResultCallback<String> deleteReadCallback;

    /**
     * Set by fetchMsgNum; receives the msgNum string taken from the reply's data object.
     */
    private ResultCallback<String> msgNumCallback;
    /**
     * Set by deleteJudge, whose request goes through NotificationApi.deleteNotifications.
     */
    private ResultCallback<String> deleteCallback;


    /**
     * 获取消息数
     */
    public void fetchMsgNum(String customerId, Object tag, final ResultCallback<String> callback) throws Exception{
        // Stored before the request so the listener can reach it through the field.
        msgNumCallback = callback;
        NotificationApi notificationApi = new NotificationApi();

        // The count comes back nested under data.msgNum rather than at the top level of the reply.
        notificationApi.loadUnread(customerId, tag);
        notificationApi.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // The code is read as text and compared with "0", so a reply of
                    // {"code":"0","data":{"msgNum":"5"}} yields "5".
                    String code = json.getString("code");

                    if ("0".equals(code)) {
                        JSONObject data = json.getJSONObject("data");
                        String msgNum = data.getString("msgNum");
                        msgNumCallback.onSuccess(msgNum);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // The exception is dropped; the caller gets code "-7" with the default message.
                msgNumCallback.onFailure("-7", ErrorMessages.DEFAULT_ERROR);
            }
        });
    }

    public void fetchJudgeList(String customerId, String pageIndex, Object tag, final ResultCallback<List<JudgeBean>> callback) throws Exception{
        NotificationApi notificationApi = new NotificationApi();

        // pageIndex is forwarded as given, with no range check in this class.
        notificationApi.loadPage(customerId, pageIndex, tag);
        judgeListCallback = callback;
        notificationApi.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String result) {
                // The anonymous TypeToken subclass keeps the generic List<JudgeBean> type, so Gson
                // builds JudgeBean items rather than generic maps.
                Type type = new TypeToken<BaseUrlBean<List<JudgeBean>>>(){}.getType();
                BaseUrlBean<List<JudgeBean>> baseBean = new Gson().fromJson(result, type);
                // With a null callback, the reply is ignored.
                if (judgeListCallback != null) {
                    if (baseBean.code == 0){
                        // baseBean.data is passed through unchanged, whatever Gson produced for
                        // it.
                        judgeListCallback.onSuccess(baseBean.data);
                    } else {
                        // String concatenation turns the numeric code into text; for example, code
                        // 3 becomes "3" and is paired with the server message.
                        judgeListCallback.onFailure("" + baseBean.code, baseBean.message);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                if (judgeListCallback != null) {
                    // The exception is not passed on; only the default message reaches the caller.
                    judgeListCallback.onFailure("", ErrorMessages.DEFAULT_ERROR);
                }
            }
        });
    }

    public void updateJudgementRead(String customerId, Object tag, final ResultCallback<String> callback) throws Exception{
        NotificationApi notificationApi = new NotificationApi();

        // Only customerId and tag are passed to NotificationApi; no individual judgement is named.
        notificationApi.updateJudgementRead(customerId, tag);

        updateReadCallback = callback;
        notificationApi.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String result) {
                try{
                    JSONObject json = new JSONObject(result);
                    String code = json.getString("code");
                    // getString throws JSONException when message is absent, so such a reply lands
                    // in the catch below even when code is "0".
                    String message = json.getString("message");
                    if (updateReadCallback != null) {
                        if ("0".equals(code)) {
                            // On success the caller receives the server's message text, not any
                            // data.
                            updateReadCallback.onSuccess(message);
                        } else {
                            updateReadCallback.onFailure(code, message);
                        }
                    }
                } catch (JSONException e) {
                    // Any parse problem is reported with an empty code and the default message.
                    updateReadCallback.onFailure("", ErrorMessages.DEFAULT_ERROR);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                if (updateReadCallback != null) {
                    // Here the exception message is forwarded, where fetchMsgNum and
                    // fetchJudgeList send the default message instead.
                    updateReadCallback.onFailure("-7", e.getMessage());
                }
            }
        });
    }

    /**
     * 清空评价
     */
    public void deleteJudgementRead(String customerId, Object tag, final ResultCallback<String> callback) throws Exception{
        NotificationApi notificationApi = new NotificationApi();

        // The request goes to NotificationApi.deleteJudgementRead with only customerId and tag.
        notificationApi.deleteJudgementRead(customerId, tag);

        deleteReadCallback = callback;
        notificationApi.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String code = json.getString("code");
                    String message = json.getString("message");
                    if (deleteReadCallback != null) {
                        // Same code-0 rule as updateJudgementRead: success passes the message, and
                        // any other code passes the code and message together, for example "2" and
                        // its text.
                        if ("0".equals(code)) {
                            deleteReadCallback.onSuccess(message);
                        } else {
                            deleteReadCallback.onFailure(code, message);
                        }
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    deleteReadCallback.onFailure("", ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                if (deleteReadCallback != null) {
                    // Forwards e.getMessage(), which is null for an exception created without a
                    // message.
                    deleteReadCallback.onFailure("-7", e.getMessage());
                }
            }
        });
    }

    /**
     * 删除评价
     */
    public void deleteJudge(String customerId, Object tag, final ResultCallback<String> callback) throws Exception{
        NotificationApi notificationApi = new NotificationApi();

        // The request goes through NotificationApi.deleteNotifications, with customerId as the
        // only identifier passed.
        notificationApi.deleteNotifications(customerId, tag);

        deleteCallback = callback;
        notificationApi.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String code = json.getString("code");
                    // A reply without a message key throws here and is reported as a parse
                    // failure.
                    String message = json.getString("message");
                    if (deleteCallback != null) {
                        if ("0".equals(code)) {
                            deleteCallback.onSuccess(message);
                        } else {
                            deleteCallback.onFailure(code, message);
                        }
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    deleteCallback.onFailure("", ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                if (deleteCallback != null) {
                    deleteCallback.onFailure("-7", e.getMessage());
                }
            }
        });
    }
}
