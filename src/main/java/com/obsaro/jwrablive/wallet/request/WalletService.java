/*
 * Turns each wallet call into a typed ResultCallback outcome. Every request path builds its own
 * WalletRequest, sends the call through it and sets a ResponseListener for the reply. Most replies
 * are parsed with Gson into a BaseUrlBean envelope: code 0 means success, and any other code
 * becomes a failure carrying that code as text plus the server message. queryExchange reads code
 * and message with org.json instead. Transport failures reach the callback as an empty code plus
 * ErrorMessages.networkError. A null callback is allowed and simply drops the outcome. sendGift
 * and saveGiftRecord take no callback, and queryBalance and queryWalletAndRelation both forward to
 * getEncryptInfo.
 */
package com.obsaro.jwrablive.wallet.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.EncriptBean;
import com.obsaro.jwrablive.bean.WalletBean;
import com.obsaro.jwrablive.util.ErrorMessages;

import java.lang.reflect.Type;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Although it extends ApiClient, nothing here sends through this instance; every request goes
 * through a new WalletRequest.
 */
public class WalletService extends ApiClient<String> {

    //获取余额
    public void getWallet(String customerId, Object tag, final ResultCallback<WalletBean> callback) throws Exception {
        // A separate request object per call keeps each listener tied to its own callback, so
        // overlapping calls do not replace each other's listener.
        WalletRequest walletRequest = new WalletRequest();
        walletRequest.queryCustomer(customerId, tag);
        walletRequest.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                // The anonymous TypeToken subclass keeps the WalletBean type argument at runtime.
                // With a plain BaseUrlBean.class, Gson would fill data with a map instead of a
                // WalletBean.
                Type resultType = new TypeToken<BaseUrlBean<WalletBean>>() {
                }.getType();
                BaseUrlBean<WalletBean> baseUrlBean = new Gson().fromJson(response, resultType);
                // Parsing runs even when there is no callback; the null check only decides whether
                // anyone hears the result.
                if (callback != null) {
                    // For example, {"code":0,"data":{...}} delivers the parsed WalletBean, while
                    // {"code":3,"message":"x"} calls onFailure("3", "x").
                    if (baseUrlBean.code == 0) {
                        callback.onSuccess(baseUrlBean.data);
                    } else {
                        callback.onFailure(baseUrlBean.code + "", baseUrlBean.message);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                if (callback != null) {
                    // The exception itself is not passed on; callers get only an empty code and
                    // the shared network error text.
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }
        });
    }

    /**
     * Same flow as getWallet, except that the request also carries targetCustomerId; data is still
     * read as a WalletBean.
     */
    public void getWalletRelation(String customerId, String targetCustomerId, Object tag, final ResultCallback<WalletBean> callback) throws Exception {
        WalletRequest walletRequest = new WalletRequest();
        walletRequest.queryRelation(customerId, targetCustomerId, tag);
        walletRequest.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                Type resultType = new TypeToken<BaseUrlBean<WalletBean>>() {
                }.getType();
                BaseUrlBean<WalletBean> baseUrlBean = new Gson().fromJson(response, resultType);
                if (callback != null) {
                    if (baseUrlBean.code == 0) {
                        callback.onSuccess(baseUrlBean.data);
                    } else {
                        callback.onFailure(baseUrlBean.code + "", baseUrlBean.message);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }
        });
    }

    //获取联系人加密信息
    public void getEncryptInfo(String customerId, String targetCustomerId, String datetime, Object tag, final ResultCallback<EncriptBean> callback) throws Exception {
        WalletRequest walletRequest = new WalletRequest();
        // The target id is upper-cased before sending, so "ab12" goes out as "AB12". A null target
        // throws NullPointerException here, before any request is made.
        walletRequest.queryRelationByTime(customerId, targetCustomerId.toUpperCase(), datetime, tag);
        walletRequest.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                // data is read as an EncriptBean and handed to the callback exactly as Gson parsed
                // it; nothing here changes its contents.
                Type resultType = new TypeToken<BaseUrlBean<EncriptBean>>() {
                }.getType();
                BaseUrlBean<EncriptBean> baseUrlBean = new Gson().fromJson(response, resultType);
                if (callback != null) {
                    if (baseUrlBean.code == 0) {
                        callback.onSuccess(baseUrlBean.data);
                    } else {
                        callback.onFailure(baseUrlBean.code + "", baseUrlBean.message);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }
        });
    }

    public void doBurnPhoto(String msgid, Object tag, final ResultCallback<String> callback) throws Exception {
        WalletRequest walletRequest = new WalletRequest();
        walletRequest.doBurnPhoto(msgid, tag);
        walletRequest.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                // BaseUrlBean<Object> is enough because only code and message are read; success
                // reports an empty string rather than any data.
                Type resultType = new TypeToken<BaseUrlBean<Object>>() {
                }.getType();
                BaseUrlBean<Object> baseUrlBean = new Gson().fromJson(response, resultType);
                if (callback != null) {
                    if (baseUrlBean.code == 0) {
                        callback.onSuccess("");
                    } else {
                        callback.onFailure(baseUrlBean.code + "", baseUrlBean.message);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }
        });
    }

    public void setOpenStatus(String customerId, String isOpen, Object tag, final ResultCallback<String> callback) throws Exception {
        // Posts the isOpen switch through updateOpenStatus. As in doBurnPhoto, success is reduced
        // to an empty string.
        WalletRequest walletRequest = new WalletRequest();
        walletRequest.updateOpenStatus(customerId, isOpen, tag);
        walletRequest.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                Type resultType = new TypeToken<BaseUrlBean<Object>>() {
                }.getType();
                BaseUrlBean<Object> baseUrlBean = new Gson().fromJson(response, resultType);
                if (callback != null) {
                    if (baseUrlBean.code == 0) {
                        callback.onSuccess("");
                    } else {
                        callback.onFailure(baseUrlBean.code + "", baseUrlBean.message);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }
        });
    }

    public void setCallOpen(String customerId, String isOpen, Object tag, final ResultCallback<String> callback) throws Exception {
        WalletRequest walletRequest = new WalletRequest();
        // Sends through WalletRequest.setCallOpen, which posts to getGoddessFlagUrl; reply
        // handling matches setOpenStatus.
        walletRequest.setCallOpen(customerId, isOpen, tag);
        walletRequest.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                Type resultType = new TypeToken<BaseUrlBean<Object>>() {
                }.getType();
                BaseUrlBean<Object> baseUrlBean = new Gson().fromJson(response, resultType);
                if (callback != null) {
                    if (baseUrlBean.code == 0) {
                        callback.onSuccess("");
                    } else {
                        callback.onFailure(baseUrlBean.code + "", baseUrlBean.message);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }
        });
    }

    public void setChatOpen(String customerId, String isOpen, Object tag, final ResultCallback<String> callback) throws Exception {
        WalletRequest walletRequest = new WalletRequest();
        // Sends through WalletRequest.setChatOpen, which posts to getGiftFlagUrl; reply handling
        // matches setOpenStatus.
        walletRequest.setChatOpen(customerId, isOpen, tag);
        walletRequest.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                Type resultType = new TypeToken<BaseUrlBean<Object>>() {
                }.getType();
                BaseUrlBean<Object> baseUrlBean = new Gson().fromJson(response, resultType);
                if (callback != null) {
                    if (baseUrlBean.code == 0) {
                        callback.onSuccess("");
                    } else {
                        callback.onFailure(baseUrlBean.code + "", baseUrlBean.message);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }
            }
        });
    }

    //设置价格
    public void updatePrice(String customerId, String price, String type, Object tag, final ResultCallback<String> callback) {
        WalletRequest walletRequest = new WalletRequest();
        // This method declares no throws. An exception raised while sending or attaching the
        // listener is printed and then reported as onFailure, with an empty code and the network
        // error text.
        try {
            walletRequest.updatePrice(customerId, price, type, tag);
            walletRequest.setListener(new ResponseListener<String>() {
                @Override
                public void onSuccess(String response) {
                    Type resultType = new TypeToken<BaseUrlBean<Object>>() {
                    }.getType();
                    BaseUrlBean<Object> baseUrlBean = new Gson().fromJson(response, resultType);
                    if (callback != null) {
                        if (baseUrlBean.code == 0) {
                            callback.onSuccess("");
                        } else {
                            callback.onFailure(baseUrlBean.code + "", baseUrlBean.message);
                        }
                    }
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    if (callback != null) {
                        callback.onFailure("", ErrorMessages.networkError);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure("", ErrorMessages.networkError);
            }
        }
    }

    public void setGiftOpen(String customerId, String isOpen, Object tag, final ResultCallback<String> callback) {
        WalletRequest walletRequest = new WalletRequest();
        try {
            // Sends through WalletRequest.setGiftOpen, which posts to getVoiceOpenFlagUrl.
            // Exceptions while sending are caught as in updatePrice.
            walletRequest.setGiftOpen(customerId, isOpen, tag);
            walletRequest.setListener(new ResponseListener<String>() {
                @Override
                public void onSuccess(String response) {
                    Type resultType = new TypeToken<BaseUrlBean<Object>>() {
                    }.getType();
                    BaseUrlBean<Object> baseUrlBean = new Gson().fromJson(response, resultType);
                    if (callback != null) {
                        if (baseUrlBean.code == 0) {
                            // Unlike the other switch setters, success hands the server message to
                            // the callback instead of an empty string.
                            callback.onSuccess(baseUrlBean.message);
                        } else {
                            callback.onFailure(baseUrlBean.code + "", baseUrlBean.message);
                        }
                    }
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    if (callback != null) {
                        callback.onFailure("", ErrorMessages.networkError);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure("", ErrorMessages.networkError);
            }
        }
    }

    //赠送礼物
    public void sendGift(String giftId, String giftName, String payCustomerId, String gainCustomerId, String type, Object tag) throws Exception {
        WalletRequest walletRequest = new WalletRequest();
        walletRequest.sendGift(giftId, giftName, payCustomerId, gainCustomerId, type, tag);
        // The listener ignores both success and failure, so callers get no outcome and a failed
        // post passes silently. Only exceptions thrown while sending reach the caller, through the
        // throws clause.
        walletRequest.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFailure(Call call, Exception e) {

            }
        });
    }

    //黄金兑换喜豆
    public void queryExchange(String customerId, String exchangeAmt, Object tag, final ResultCallback<String> callback) throws Exception {
        WalletRequest walletRequest = new WalletRequest();
        walletRequest.queryExchange(customerId, exchangeAmt, tag);
        walletRequest.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    // Parsed with org.json rather than Gson. A reply missing code or message
                    // throws JSONException, which lands in the catch below and becomes a network
                    // error failure.
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    if (callback != null) {
                        // The code is compared as text, so only "0" counts as success. Success
                        // passes the server message, not a data payload.
                        if ("0".equals(code)) {
                            callback.onSuccess(message);
                        } else {
                            callback.onFailure(code, message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailure("", ErrorMessages.networkError);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.networkError);
                }

            }
        });
    }


    /** 钱包与关系 (encrypted), with the request time */
    public void queryBalance(String customerId, String targetCustomerId, String datetime, Object tag, ResultCallback<EncriptBean> callback) throws Exception {
        // Forwards every argument to getEncryptInfo, so the target id is upper-cased and the
        // result arrives as an EncriptBean.
        getEncryptInfo(customerId, targetCustomerId, datetime, tag, callback);
    }

    public void queryWalletAndRelation(String customerId, String targetCustomerId, String datetime, Object tag, ResultCallback<EncriptBean> callback) throws Exception {
        // Does the same as queryBalance: both reach the same endpoint through getEncryptInfo with
        // identical arguments.
        getEncryptInfo(customerId, targetCustomerId, datetime, tag, callback);
    }

    /** 礼物记录 */
    public void saveGiftRecord(String giftId, String giftName, String payCustomerId, String gainCustomerId, String type, Object tag) throws Exception {
        // Forwards to sendGift, so there is no callback here either and the reply is ignored.
        sendGift(giftId, giftName, payCustomerId, gainCustomerId, type, tag);
    }
}
