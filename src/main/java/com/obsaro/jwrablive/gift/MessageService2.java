/*
 * Turns the message-post endpoints of MessageRequest into ResultCallback results: a count, a page
 * of MessageBean items, mark read, clear and delete. Each public method stores the callback in its
 * own field, builds a fresh MessageRequest, sends the request with the caller's tag and attaches a
 * listener that parses the raw reply. The count and the three write operations read the reply with
 * org.json and treat only code "0" as success. The list reply is mapped with Gson into
 * BaseUrlBean. Listeners read the field when the reply arrives, so calling a method again on one
 * instance before its reply comes replaces the callback that reply will reach.
 */
package com.obsaro.jwrablive.gift;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.MessageBean;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.LogUtil;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新消息相关接口类
 */
public class MessageService2 extends ApiClient<String> {
    /**
     * Receives msgNum as a string; it is never parsed into a number here.
     */
    private ResultCallback<String> countCallback;
    /**
     * Receives the parsed page of MessageBean items.
     */
    private ResultCallback<List<MessageBean>> listCallback;
    /**
     * Set by updatePostRead and read by its listener.
     */
    private ResultCallback<String> updateReadCallback;
    /**
     * Set by deletePostRead and read by its listener.
     */
    private ResultCallback<String> deleteReadCallback;
    /**
     * Set by deleteMessages and read by its listener.
     */
    private ResultCallback<String> deleteCallback;

    /**
     * 获取信件数
     */
    public void fetchMessageCount(String customerId, Object tag, final ResultCallback<String> callback)
        throws Exception {
        countCallback = callback;
        MessageRequest messageRequest = new MessageRequest();

        messageRequest.loadMessagePost(customerId, tag);
        messageRequest.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String result) {
                // Logs the raw reply before parsing, so malformed replies still appear in the log.
                LogUtil.log(result);
                try {
                    JSONObject json = new JSONObject(result);
                    // message is read before code, so a reply without a message key fails parsing
                    // even when code is "0".
                    String message = json.getString("message");
                    String code = json.getString("code");

                    if ("0".equals(code)) {
                        JSONObject data = json.getJSONObject("data");
                        String msgNum = data.getString("msgNum");
                        countCallback.onSuccess(msgNum);
                    } else {
                        // Nonzero codes are reported with an empty code and only the server
                        // message, so callers cannot tell codes apart here.
                        countCallback.onFailure("", message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    countCallback.onFailure("", ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // Transport errors send an empty code, where every other method in this class
                // sends "-7".
                countCallback.onFailure("", ErrorMessages.DEFAULT_ERROR);
            }
        });
    }

    /**
     * 获取信件列表
     */
    public void fetchMessageList(final String customerId, String pageIndex, Object tag,
        final ResultCallback<List<MessageBean>> callback) throws Exception {
        listCallback = callback;

        MessageRequest messageRequest = new MessageRequest();

        // MessageRequest.fetchMessagePage fixes the page size at 20.
        messageRequest.fetchMessagePage(customerId, pageIndex, tag);
        messageRequest.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.log("postList---" + result);
                try {
                    // The TypeToken keeps List<MessageBean>, so Gson builds MessageBean items
                    // rather than generic maps.
                    Type type = new TypeToken<BaseUrlBean<List<MessageBean>>>() {
                    }.getType();
                    BaseUrlBean<List<MessageBean>> baseBean = new Gson().fromJson(result, type);
                    if (baseBean.code == 0) {
                        listCallback.onSuccess(baseBean.data);
                    } else {
                        // The numeric code becomes text through concatenation; for example, 4
                        // becomes "4".
                        listCallback.onFailure("" + baseBean.code, baseBean.message);
                    }
                } catch (Exception e) {
                    // Any exception, including the null parse result Gson gives for an empty
                    // reply, ends here with an empty code.
                    listCallback.onFailure("", ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                listCallback.onFailure("-7", ErrorMessages.DEFAULT_ERROR);
            }
        });

    }

    /**
     * 读取信件
     */
    public void updatePostRead(String customerId, Object tag, final ResultCallback<String> callback)
        throws Exception {
        updateReadCallback = callback;
        MessageRequest messageRequest = new MessageRequest();

        messageRequest.updatePostRead(customerId, tag);
        messageRequest.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String code = json.getString("code");
                    String message = json.getString("message");

                    // Success hands the server's message text to the caller; any other code passes
                    // the code and message, for example "3" and its text.
                    if ("0".equals(code)) {
                        updateReadCallback.onSuccess(message);
                    } else {
                        updateReadCallback.onFailure(code, message);
                    }
                } catch (JSONException e) {
                    updateReadCallback.onFailure("", ErrorMessages.DEFAULT_ERROR);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // Forwards the exception message, which can be null, rather than the default text
                // used by fetchMessageList.
                updateReadCallback.onFailure("-7", e.getMessage());
            }
        });
    }

    /**
     * 清空信件
     */
    public void deletePostRead(String customerId, Object tag, final ResultCallback<String> callback)
        throws Exception {
        deleteReadCallback = callback;
        MessageRequest messageRequest = new MessageRequest();

        // Only customerId and tag are sent; no message ids go with this request.
        messageRequest.deletePostRead(customerId, tag);
        messageRequest.setListener(new ResponseListener<String>() {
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
                    // Parse failures report an empty code with the default message, while
                    // transport failures below use "-7".
                    deleteReadCallback.onFailure("", ErrorMessages.DEFAULT_ERROR);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                deleteReadCallback.onFailure("-7", e.getMessage());
            }
        });
    }

    /**
     * 删除信件
     */
    public void deleteMessages(String customerId, Object tag, final ResultCallback<String> callback)
        throws Exception {
        deleteCallback = callback;
        MessageRequest messageRequest = new MessageRequest();

        // The argument named customerId is passed on as msgIds, the only form parameter the delete
        // request sends.
        messageRequest.deleteMessages(customerId, tag);
        messageRequest.setListener(new ResponseListener<String>() {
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
                    deleteCallback.onFailure("", ErrorMessages.DEFAULT_ERROR);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // Unlike the mark-read and clear methods, a transport failure here sends the
                // default message instead of e.getMessage().
                deleteCallback.onFailure("-7", ErrorMessages.DEFAULT_ERROR);
            }
        });
    }
}
