/*
 * Fetches a customer's message count and missed-call list through CustomerRequest and hands the
 * Gson-parsed results to ResultCallbacks. Unlike JudgeService, MessageService2 and ReportService,
 * it does not extend ApiClient. Each method creates a CustomerRequest, sends the request and
 * attaches a listener. Callbacks are kept in fields that the listeners read when replies arrive,
 * so a repeated call on one instance replaces the callback that an earlier pending reply will
 * reach.
 */
package com.obsaro.jwrablive.gift;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.MessageNumBean;
import com.obsaro.jwrablive.bean.MissMsgBean;
import com.obsaro.jwrablive.util.ErrorMessages;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;

public class MessageCountService {
    /**
     * Receives the whole MessageNumBean taken from the reply's data field.
     */
    private ResultCallback<MessageNumBean> messageNumCallback;
    /**
     * Receives the inner list of MissMsgBean.UnconnectedData, not the MissMsgBean wrapper around
     * it.
     */
    private ResultCallback<List<MissMsgBean.UnconnectedData>> missedMessageCallback;

    public void fetchMessageNum(String customerId, Object tag, final ResultCallback<MessageNumBean> callback)
        throws Exception {
        // Stored first; the listener below reads this field, not the parameter.
        messageNumCallback = callback;
        CustomerRequest customerRequest = new CustomerRequest();

        customerRequest.loadMessage(customerId, tag);
        customerRequest.setListener(new ApiClient.ResponseListener<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The TypeToken keeps the generic argument, so data is built as a
                    // MessageNumBean.
                    Type type = new TypeToken<BaseUrlBean<MessageNumBean>>() {
                    }.getType();
                    BaseUrlBean<MessageNumBean> baseBean = new Gson().fromJson(result, type);

                    if (baseBean.code == 0) {
                        messageNumCallback.onSuccess(baseBean.data);
                    } else {
                        // A nonzero code becomes text by concatenation; for example, 4 becomes "4"
                        // and is passed with the server message.
                        messageNumCallback.onFailure("" + baseBean.code, baseBean.message);
                    }
                } catch (Exception e) {
                    // Catching Exception, not only JSON errors, also covers Gson syntax errors and
                    // the NullPointerException from a null parse result, which Gson returns for
                    // empty input.
                    messageNumCallback.onFailure("", ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                messageNumCallback.onFailure("", ErrorMessages.DEFAULT_ERROR);
            }
        });
    }

    /**
     * 获取未接来电信息
     */
    public void fetchMissedMessages(String customerId, Object tag,
        final ResultCallback<List<MissMsgBean.UnconnectedData>> callback) throws Exception {
        missedMessageCallback = callback;
        CustomerRequest customerRequest = new CustomerRequest();

        customerRequest.fetchMissedCalls(customerId, tag);
        customerRequest.setListener(new ApiClient.ResponseListener<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Type type = new TypeToken<BaseUrlBean<MissMsgBean>>() {
                    }.getType();
                    BaseUrlBean<MissMsgBean> baseUrlBean = new Gson().fromJson(result, type);
                    // A null parse result and a nonzero code share one failure path: null gives an
                    // empty code with the default message, and code 5 gives "5" with the server
                    // message.
                    if (baseUrlBean == null || baseUrlBean.code != 0) {
                        missedMessageCallback.onFailure(baseUrlBean == null ? "" : "" + baseUrlBean.code,
                            baseUrlBean == null ? ErrorMessages.DEFAULT_ERROR : baseUrlBean.message);
                        return;
                    }
                    if (baseUrlBean.data != null) {
                        // The list sits one level down: the wrapper's data is a MissMsgBean whose
                        // own data field holds the list.
                        List<MissMsgBean.UnconnectedData> list = baseUrlBean.data.data;
                        missedMessageCallback.onSuccess(list);
                    }
                } catch (Exception e) {
                    missedMessageCallback.onFailure("", ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // Transport failures use "-7" here, while fetchMessageNum uses an empty code.
                missedMessageCallback.onFailure("-7", ErrorMessages.DEFAULT_ERROR);
            }
        });
    }
}
