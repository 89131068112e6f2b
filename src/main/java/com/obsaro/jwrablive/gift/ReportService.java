/*
 * Exposes the report endpoints of ReportRequest as ResultCallback results: unread count, a page of
 * ReportBean items, mark read, clear, delete and a photo check. Each method builds a fresh
 * ReportRequest, sends the request with the caller's tag and attaches a listener. org.json replies
 * are judged by code "0", while the list reply is mapped with Gson into BaseUrlBean. Five methods
 * keep their callback in a field that the listener reads when the reply arrives, so a repeated
 * call replaces the callback an earlier pending reply reaches. checkPhoto instead captures its own
 * final parameter, so each call keeps its own callback.
 */
package com.obsaro.jwrablive.gift;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.ReportBean;
import com.obsaro.jwrablive.util.ErrorMessages;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新举报相关接口类
 */
public class ReportService extends ApiClient<String> {
    /**
     * Set by fetchReportCount; receives msgNum from the reply's data object as a string.
     */
    private ResultCallback<String> countCallback;
    /**
     * Set by fetchReportList; receives the parsed page of ReportBean items.
     */
    private ResultCallback<List<ReportBean>> reportListCallback;
    /**
     * Set by updateReportRead and read by its listener.
     */
    private ResultCallback<String> updateReadCallback;
    /**
     * Set by deleteReportRead and read by its listener.
     */
    private ResultCallback<String> deleteReadCallback;
    /**
     * Set by deleteReportMsg and read by its listener.
     */
    private ResultCallback<String> deleteCallback;

    public void fetchReportCount(String customerId, Object tag, final ResultCallback<String> callback)
        throws Exception {
        countCallback = callback;
        ReportRequest reportRequest = new ReportRequest();

        reportRequest.loadMessageReport(customerId, tag);
        reportRequest.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // The code is read as text and matched against "0"; for example, a data object
                    // of {"msgNum":"2"} yields "2".
                    String code = json.getString("code");
                    if ("0".equals(code)) {
                        JSONObject data = json.getJSONObject("data");
                        String msgNum = data.getString("msgNum");
                        countCallback.onSuccess(msgNum);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // Transport failures give an empty code and the default message.
                countCallback.onFailure("", ErrorMessages.DEFAULT_ERROR);
            }
        });
    }

    public void fetchReportList(String customerId, String pageIndex, Object tag,
        final ResultCallback<List<ReportBean>> callback) throws Exception {
        reportListCallback = callback;
        ReportRequest reportRequest = new ReportRequest();

        // ReportRequest fixes the page size at 20 and forwards pageIndex unchanged.
        reportRequest.fetchReportPage(customerId, pageIndex, tag);
        reportRequest.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String result) {
                // The TypeToken carries List<ReportBean>, so Gson builds ReportBean items, not
                // generic maps.
                Type type = new TypeToken<BaseUrlBean<List<ReportBean>>>() {
                }.getType();

                BaseUrlBean<List<ReportBean>> baseBean = new Gson().fromJson(result, type);
                if (baseBean.code == 0) {
                    reportListCallback.onSuccess(baseBean.data);
                } else {
                    // The numeric code becomes text; for example, 2 becomes "2" and is paired with
                    // the server message.
                    reportListCallback.onFailure("" + baseBean.code, baseBean.message);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // Transport failures here report "-7" with the default message.
                reportListCallback.onFailure("-7", ErrorMessages.DEFAULT_ERROR);
            }
        });

    }

    public void updateReportRead(String customerId, Object tag, final ResultCallback<String> callback)
        throws Exception {
        updateReadCallback = callback;
        ReportRequest reportRequest = new ReportRequest();

        reportRequest.updateReportRead(customerId, tag);
        reportRequest.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String code = json.getString("code");
                    // The message key is required: when it is missing, getString throws and the
                    // catch reports a parse failure even for code "0".
                    String message = json.getString("message");

                    // Success passes the server's message text; any other code passes the code and
                    // message together.
                    if ("0".equals(code)) {
                        updateReadCallback.onSuccess(message);
                    } else {
                        updateReadCallback.onFailure(code, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    updateReadCallback.onFailure("", ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // Forwards e.getMessage(), which can be null for an exception without text.
                updateReadCallback.onFailure("-7", e.getMessage());
            }
        });
    }

    public void deleteReportRead(String customerId, Object tag, final ResultCallback<String> callback)
        throws Exception {
        deleteReadCallback = callback;
        ReportRequest reportRequest = new ReportRequest();

        // Only customerId and tag are sent; no report ids are given.
        reportRequest.deleteReportRead(customerId, tag);
        reportRequest.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String code = json.getString("code");
                    String message = json.getString("message");

                    if ("0".equals(code)) {
                        deleteReadCallback.onSuccess(message);
                    } else {
                        deleteReadCallback.onFailure(code, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse failures report an empty code and the default message.
                    deleteReadCallback.onFailure("", ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // Like updateReportRead, this forwards the exception text with code "-7".
                deleteReadCallback.onFailure("-7", e.getMessage());
            }
        });
    }

    public void deleteReportMsg(String msgIds, Object tag, final ResultCallback<String> callback)
        throws Exception {
        // Stored before the request; the listener below reads this field, not the parameter.
        deleteCallback = callback;
        ReportRequest reportRequest = new ReportRequest();

        // msgIds is forwarded unchanged to ReportRequest, which sends it as the only form
        // parameter.
        reportRequest.deleteReportMsg(msgIds, tag);
        reportRequest.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String code = json.getString("code");
                    String message = json.getString("message");

                    if ("0".equals(code)) {
                        deleteCallback.onSuccess(message);
                    } else {
                        deleteCallback.onFailure(code, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse failures give an empty code, and transport failures below give "-7".
                    deleteCallback.onFailure("", ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // Transport failures send the default message here, where mark read and clear send
                // e.getMessage().
                deleteCallback.onFailure("-7", ErrorMessages.DEFAULT_ERROR);
            }
        });
    }

    /**
     * No field is set: the listener captures the final callback parameter directly, so each call's
     * reply reaches the callback passed with it.
     */
    public void checkPhoto(String photoUrl, Object tag, final ResultCallback<String> callback) throws Exception {
        ReportRequest reportRequest = new ReportRequest();

        // ReportRequest sends this one through getWithParams, with photoUrl as its only parameter.
        reportRequest.checkPhoto(photoUrl, tag);
        reportRequest.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String code = json.getString("code");
                    String message = json.getString("message");

                    if ("0".equals(code)) {
                        // Success passes the server's message text rather than any data.
                        callback.onSuccess(message);
                    } else {
                        callback.onFailure(code, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply without code or message, or one that is not JSON, is reported with
                    // an empty code and the default message.
                    callback.onFailure("", ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // Transport failures use an empty code, as fetchReportCount does, rather than the
                // "-7" of the other write methods.
                callback.onFailure("", ErrorMessages.DEFAULT_ERROR);
            }
        });
    }
}
