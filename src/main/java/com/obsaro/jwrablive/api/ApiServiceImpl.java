/*
 * Wraps the app's HTTP endpoints behind ApiService and turns each server reply into a call on a
 * ResultCallback. Most methods follow the same steps. They store the caller's callback in a field
 * of their own, set currentUrl from HttpUrls, start a GET or POST through a fresh ApiClient, and
 * attach a listener that reads the stored field when the reply comes back. Replies in the usual
 * JSON envelope of code, message and data go through parseAndNotify, which reports success only
 * for code "0". Network and setup errors go through notifyError, which reports code "10001". The
 * other methods use ApiClient's static postAsync or getAsync, or OkHttpUtils directly, and map the
 * body themselves with Gson or org.json.
 */
package com.obsaro.jwrablive.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.api.posting.impl.PostingApi;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.AlipayBean;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.JudgeAllBean;
import com.obsaro.jwrablive.bean.JudgeBean;
import com.obsaro.jwrablive.bean.homepager.PersonalDetailBean;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.JsonMapUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overlapping calls of the same method are not kept apart. Each call overwrites the method's
 * callback field, so when the earlier request's reply arrives, its listener notifies whichever
 * callback the later call stored.
 */
public class ApiServiceImpl implements ApiService {

    private final String className = ApiServiceImpl.class.getName();
    /**
     * Every method that sends through this field first assigns a new ApiClient, so after any call
     * it refers only to the client of the most recent request. The initial instance is not used to
     * send anything here.
     */
    ApiClient<String> httpClient = new ApiClient<>();
    /**
     * There is one callback field per request kind. The listeners read these fields when the reply
     * arrives rather than the final parameters, so the field's value at reply time decides who is
     * notified.
     */
    private ResultCallback<String> addSafeMailCallback;
    private ResultCallback<String>   wxPayOrderCallback;
    private ResultCallback<String>     nickNameCallback;
    private ResultCallback<JudgeAllBean> findJudgeDetailsCallback;
    private ResultCallback<String>     userInfoCallback;
    private ResultCallback<String>   updatePhotoCallback;
    private ResultCallback<String>   loginCallback;
    private ResultCallback<String>   sendVerifyCodeCallback;
    /**
     * Used by checkMobileExists. That method's parameter has the same name, which is why its
     * listener must write ApiServiceImpl.this.resultCallback to reach the field.
     */
    private ResultCallback<String>   resultCallback;
    private ResultCallback<String>  logoutCallback;
    private ResultCallback<String>   myWalletCallback;
    private ResultCallback<String> registerCallback;
    private ResultCallback<String>   updateAddressCallback;
    private ResultCallback<String>   mottoCallback;
    private ResultCallback<String>  queryCallback;
    private ResultCallback<BaseUrlBean<JudgeBean>> judgeCallback;
    private ResultCallback<BaseUrlBean<String>> addReplyBeanCallback;
    private ResultCallback<BaseUrlBean<JudgeBean>> findIsJudgeCallback;
    private ResultCallback<String>   retrievePasswordCallback;
    private ResultCallback<String>   availablePaymentsCallback;
    private ResultCallback<String>     rateOfPraiseCallback;
    private ResultCallback<String>   billDetailsCallback;
    private ResultCallback<String> rechargeCallback;
    private ResultCallback<String>   billListsCallback;
    private ResultCallback<String> emailCallback;
    private ResultCallback<String>   checkVerifyCodeCallback;
    private ResultCallback<String>   mobileCallback;
    private ResultCallback<String>    alipayOrderCallback;
    private ResultCallback<String>    feedbackCallback;
    private ResultCallback<String>   changePasswordCallback;
    private ResultCallback<String>  phoneModelCallback;
    /**
     * Set at the start of each field-based request and read only by that same method to send or
     * log. The Gson-based methods and the two listener-passing methods take their URL straight
     * from HttpUrls and leave this field as it was.
     */
    private String currentUrl;
    private ResultCallback<String>   sendRedPacketCallback;
    private ResultCallback<String> limitPriceCallback;
    private ResultCallback<String> requestSendFlagCallback;
    private ResultCallback<String> sendTimeFlagCallback;
    private ResultCallback<String> acctProtectFlagCallback;
    private ResultCallback<String> cashOutCallback;
    private ResultCallback<BaseUrlBean<String>> initCustomerPositionCallback;
    private ResultCallback<String> updateUserCallback;
    private ResultCallback<String> bankCardCallback;
    private ResultCallback<String> cashOutBankCallback;
    private ResultCallback<String> bankCardCheckCallback;
    private ResultCallback<String> pictureNewsCallback;
    private ResultCallback<String> findMyInfoCallback;

    @Override
    public void login(Map<String, String> requestMap, Object tag, final ResultCallback<String> resultCallback) {
        // login unpacks the envelope itself instead of using parseAndNotify. On success it hands
        // on only the data object, and on failure it passes along the server's own code.
        this.loginCallback = resultCallback;
        currentUrl = HttpUrls.getLoginUrl();
        try {
            httpClient = new ApiClient<>();
            // The request is started before the listener is attached. The listener then receives
            // the body as a String in onSuccess, or the Call and exception in onFailure.
            httpClient.postWithParams(currentUrl, requestMap, tag);
            httpClient.setListener(new ApiClient.ResponseListener<String>() {
                @Override
                public void onSuccess(String response) {
                    try {
                        // For a reply such as {"code":"0","message":"ok","data":{"id":1}}, the
                        // callback receives the text {"id":1} and not the whole reply.
                        JSONObject jsonObject = new JSONObject(response);
                        // org.json's getString throws JSONException when the key is absent. A
                        // reply without code or message therefore reaches the catch below and is
                        // reported with an empty code and the default error text.
                        String code = jsonObject.getString("code");
                        String message = jsonObject.getString("message");
                        if ("0".equals(code)) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            if (dataObject != null)
                                loginCallback.onSuccess(dataObject.toString());
                            else
                                loginCallback.onSuccess(message);
                        } else {
                            // Here the server's code is passed through as the first argument.
                            // parseAndNotify passes an empty code instead, so callers of login can
                            // branch on the value.
                            loginCallback.onFailure(code, message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse failure is reported with an empty code rather than notifyError's
                        // "10001". This happens when the body is not JSON or lacks code, message
                        // or a data object under code "0".
                        loginCallback.onFailure("", ErrorMessages.defaultError);
                    }
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    // A transport failure in login also uses an empty code. Most other methods
                    // report transport failures through notifyError with "10001".
                    loginCallback.onFailure("", ErrorMessages.defaultError);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
            // This catch covers exceptions thrown while building or starting the request. In that
            // case the callback runs at once on the caller's thread, before login returns.
            loginCallback.onFailure("", ErrorMessages.defaultError);
        }
    }

    @Override
    public void checkMobileExists(Map<String, String> requestMap, Object tag, final ResultCallback<String> resultCallback) {
        this.resultCallback = resultCallback;
        // This check is sent as a GET with requestMap as its parameters. The reply is then judged
        // by parseAndNotify on its code alone.
        currentUrl = HttpUrls.getCheckMobileExistsUrl();
        try {
            httpClient = new ApiClient<>();
            httpClient.getWithParams(currentUrl, requestMap, tag);
            httpClient.setListener(new ApiClient.ResponseListener<String>() {
                @Override
                public void onSuccess(String response) {
                    // On code "0" the callback receives the full reply text. The caller therefore
                    // parses the data part itself.
                    parseAndNotify(response, ApiServiceImpl.this.resultCallback);
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    notifyError(ApiServiceImpl.this.resultCallback);
                }
            });
        } catch (Exception e) {
            notifyError(ApiServiceImpl.this.resultCallback);
            e.printStackTrace();
        }
    }

    @Override
    public void sendVerifyCode(Map<String, String> requestMap, Object tag, final ResultCallback<String> resultCallback) {
        // Same flow as checkMobileExists, but sent as a POST, with its own callback field. A
        // second request for a code before the first reply arrives redirects the first reply to
        // the new callback.
        this.sendVerifyCodeCallback = resultCallback;
        currentUrl = HttpUrls.getSendCodeUrl();
        try {
            httpClient = new ApiClient<>();
            httpClient.postWithParams(currentUrl, requestMap, tag);
            httpClient.setListener(new ApiClient.ResponseListener<String>() {
                @Override
                public void onSuccess(String response) {
                    parseAndNotify(response, ApiServiceImpl.this.sendVerifyCodeCallback);
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    notifyError(ApiServiceImpl.this.sendVerifyCodeCallback);
                }
            });
        } catch (Exception e) {
            notifyError(ApiServiceImpl.this.sendVerifyCodeCallback);
            e.printStackTrace();
        }
    }

    @Override
    public void checkVerifyCode(Map<String, String> requestMap, Object tag, final ResultCallback<String> resultCallback) {
        // Posts the entered code for checking. Only the envelope's code decides success, and on
        // code "0" the whole reply is handed on.
        this.checkVerifyCodeCallback = resultCallback;
        currentUrl = HttpUrls.getCheckCodeUrl();
        try {
            httpClient = new ApiClient<>();
            httpClient.postWithParams(currentUrl, requestMap, tag);
            httpClient.setListener(new ApiClient.ResponseListener<String>() {
                @Override
                public void onSuccess(String response) {
                    parseAndNotify(response, ApiServiceImpl.this.checkVerifyCodeCallback);
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    notifyError(ApiServiceImpl.this.checkVerifyCodeCallback);
                }
            });
        } catch (Exception e) {
            notifyError(ApiServiceImpl.this.checkVerifyCodeCallback);
            e.printStackTrace();
        }
    }

    @Override
    public void retrievePassword(Map<String, String> requestMap, Object tag, final ResultCallback<String> resultCallback) {
        // Same POST and parseAndNotify flow as the other account requests, stored under
        // retrievePasswordCallback so it does not disturb a pending login or registration.
        this.retrievePasswordCallback = resultCallback;
        currentUrl = HttpUrls.getRetrievePwdUrl();
        try {
            httpClient = new ApiClient<>();
            httpClient.postWithParams(currentUrl, requestMap, tag);
            httpClient.setListener(new ApiClient.ResponseListener<String>() {
                @Override
                public void onSuccess(String response) {
                    parseAndNotify(response, ApiServiceImpl.this.retrievePasswordCallback);

                }

                @Override
                public void onFailure(Call call, Exception e) {
                    notifyError(ApiServiceImpl.this.retrievePasswordCallback);
                }
            });
        } catch (Exception e) {
            notifyError(ApiServiceImpl.this.retrievePasswordCallback);
            e.printStackTrace();
        }
    }

    @Override
    public void changePassword(Map<String, String> requestMap, Object tag,
                           final ResultCallback<String> resultCallback) {
        // Stores the callback in changePasswordCallback and takes its URL from
        // HttpUrls.getRetrieveUrl. The request is a POST whose reply goes through parseAndNotify.
        this.changePasswordCallback = resultCallback;
        currentUrl = HttpUrls.getRetrieveUrl();
        try {
            httpClient = new ApiClient<>();
            httpClient.postWithParams(currentUrl, requestMap, tag);
            httpClient.setListener(new ApiClient.ResponseListener<String>() {
                @Override
                public void onSuccess(String response) {
                    parseAndNotify(response, ApiServiceImpl.this.changePasswordCallback);
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    notifyError(ApiServiceImpl.this.changePasswordCallback);
                }
            });
        } catch (Exception e) {
            notifyError(ApiServiceImpl.this.changePasswordCallback);
            e.printStackTrace();
        }
    }

    @Override
    public void register(Map<String, String> requestMap, Object tag, final ResultCallback<String> resultCallback) {
        // register parses the reply itself with JsonMapUtils instead of parseAndNotify. Its
        // success payload is the data object's text, as in login.
        this.registerCallback = resultCallback;
        currentUrl = HttpUrls.getRegisterUrl();
        try {
            httpClient = new ApiClient<>();
            httpClient.postWithParams(currentUrl, requestMap, tag);
            httpClient.setListener(new ApiClient.ResponseListener<String>() {
                @Override
                public void onSuccess(String response) {
                    try {
                        // Only replies that contain a "result" key are examined. Any other reply,
                        // even one with code "0", is reported through notifyError as "10001".
                        if (JsonMapUtils.parseToMap(response).containsKey("result")) {
                            JSONObject json_generic = null;
                            // The envelope is parsed twice more through JsonMapUtils, and the
                            // values are turned into text by string concatenation, so an absent
                            // entry becomes the text "null".
                            String message = JsonMapUtils.parseToObject(response).get("message") + "";
                            String code = JsonMapUtils.parseToObject(response).get("code") + "";
                            // The code is compared as a number, so "0" and "0.0" both count as
                            // success here. A code that is not a number makes Double.valueOf throw
                            // NumberFormatException, which the outer catch reports as "10001".
                            if ((int) Double.valueOf(code).doubleValue() == 0) {

                                try {
                                    // optJSONObject yields null instead of throwing when data is
                                    // absent or is not an object. The inner catch only guards the
                                    // construction of the JSONObject.
                                    json_generic = new JSONObject(response).optJSONObject("data");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // When json_generic is null, toString throws NullPointerException.
                                // The outer catch then turns that into notifyError instead of a
                                // success.
                                ApiServiceImpl.this.registerCallback.onSuccess(json_generic.toString());
                            } else {
                                if (registerCallback != null) {
                                    // A non-zero code is reported with an empty code and the
                                    // server's message. Unlike the success path, this one checks
                                    // the callback for null.
                                    registerCallback.onFailure("", message);
                                }
                            }
                        } else {
                            notifyError(ApiServiceImpl.this.registerCallback);
                        }
                    } catch (Exception e) {
                        notifyError(ApiServiceImpl.this.registerCallback);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    // The transport exception's message is logged before the generic failure is
                    // reported.
                    LogUtil.log(e.getMessage() + "-----");
                    notifyError(ApiServiceImpl.this.registerCallback);
                }
            });
        } catch (Exception e) {
            notifyError(ApiServiceImpl.this.registerCallback);
            e.printStackTrace();
        }
    }

    @Override
    public void logout(Map<String, String> requestMap, Object tag, final ResultCallback<String> resultCallback) {
        // Sent as a GET. The reply is judged by parseAndNotify, which hands the full text on for
        // code "0".
        this.logoutCallback = resultCallback;
        currentUrl = HttpUrls.getLogoutUrl();
        try {
            httpClient = new ApiClient<>();
            httpClient.getWithParams(currentUrl, requestMap, tag);
            httpClient.setListener(new ApiClient.ResponseListener<String>() {
                @Override
                public void onSuccess(String response) {
                    parseAndNotify(response, ApiServiceImpl.this.logoutCallback);
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    notifyError(ApiServiceImpl.this.logoutCallback);
                }
            });
        } catch (Exception e) {
            notifyError(ApiServiceImpl.this.logoutCallback);
            e.printStackTrace();
        }
    }

    @Override
    public void saveOrUpdateAccount(Map<String, String> requestMap, Object tag, ApiClient.ResponseListener<String> responseListener) throws Exception {
        String url = HttpUrls.getSaveOrUpdateAccountUrl();
        httpClient = new ApiClient<>();
        httpClient.postWithParams(url, requestMap, tag);
        httpClient.setListener(responseListener);
    }

    @Override
    public void checkPayPassword(Map<String, String> requestMap, Object tag, ApiClient.ResponseListener<String> responseListener) throws Exception {
        String url = HttpUrls.getCheckPayPasswordUrl();
        httpClient = new ApiClient<>();
        httpClient.postWithParams(url, requestMap, tag);
        httpClient.setListener(responseListener);
    }

    @Override
    public void loadMyWallet(Map<String, String> requestMap, Object tag, final ResultCallback<String> resultCallback) {
        this.myWalletCallback = resultCallback;
        // Loads the wallet with a GET to the URL from getMyWalletV2Url. The whole reply reaches
        // myWalletCallback when its code is "0".
        currentUrl = HttpUrls.getMyWalletV2Url();
        try {
            httpClient = new ApiClient<>();
            httpClient.getWithParams(currentUrl, requestMap, tag);
            httpClient.setListener(new ApiClient.ResponseListener<String>() {
                @Override
                public void onSuccess(String response) {
                    parseAndNotify(response, ApiServiceImpl.this.myWalletCallback);
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    notifyError(ApiServiceImpl.this.myWalletCallback);
                }
            });
        } catch (Exception e) {
            notifyError(ApiServiceImpl.this.myWalletCallback);
            e.printStackTrace();
        }
    }

    @Override
    public void updatePhoto(Map<String, String> requestMap, Object tag, final ResultCallback<String> resultCallback) {
        // updatePhoto bypasses ApiClient and builds a multipart upload with OkHttpUtils. It has no
        // surrounding try, so an exception while building the request propagates to the caller.
        this.updatePhotoCallback = resultCallback;
        currentUrl = HttpUrls.getUpdatePhotoUrl();
        // The file path comes from the "file" entry of requestMap. Because of the string
        // concatenation, a missing entry yields the path "null" rather than a null File.
        File file = new File(requestMap.get("file") + "");
        // The token and tokenCustomerId values are read from FolkApplication's static fields at
        // the moment of the call, and the tag argument is not passed on to this request.
        OkHttpUtils.post()
                .addFile("file", requestMap.get("file") + "",
                        file)
                .addParams("customerId", requestMap.get("customerId"))
                .addParams("token", FolkApplication.token)
                .addParams("tokenCustomerId", FolkApplication.tokenCustomerId)
                .url(currentUrl)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        LogUtil.log("parseNetworkResponse:" + response.toString());
                        // The body is read into a String here. onResponse then receives that
                        // String as its Object argument.
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        notifyError(updatePhotoCallback);
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        // Unlike parseAndNotify's other callers, this path checks the field for
                        // null first. A null callback therefore leads to no parsing at all.
                        if (updatePhotoCallback != null) {
                            parseAndNotify(response.toString(), updatePhotoCallback);
                        }
                    }
                });
    }

    @Override
    public void updateNickName(Map<String, String> requestMap, Object tag, final ResultCallback<String> resultCallback) {
        // Nickname, motto and address updates all use this same GET plus parseAndNotify pattern,
        // each with its own callback field so they can be pending at once.
        this.nickNameCallback = resultCallback;
        currentUrl = HttpUrls.getUpdateNickNameUrl();
        try {
            httpClient = new ApiClient<>();
            httpClient.getWithParams(currentUrl, requestMap, tag);
            httpClient.setListener(new ApiClient.ResponseListener<String>() {
                @Override
                public void onSuccess(String response) {
                    parseAndNotify(response, ApiServiceImpl.this.nickNameCallback);
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    notifyError(ApiServiceImpl.this.nickNameCallback);
                }
            });
        } catch (Exception e) {
            notifyError(ApiServiceImpl.this.nickNameCallback);
            e.printStackTrace();
        }
    }

    @Override
    public void updateMotto(Map<String, String> requestMap, Object tag, final ResultCallback<String> resultCallback) {
        this.mottoCallback = resultCallback;
        // Sent as a GET with requestMap as its parameters. Success means code "0", and the full
        // reply text is delivered to mottoCallback.
        currentUrl = HttpUrls.getUpdateMottoUrl();
        try {
            httpClient = new ApiClient<>();
            httpClient.getWithParams(currentUrl, requestMap, tag);
            httpClient.setListener(new ApiClient.ResponseListener<String>() {
                @Override
                public void onSuccess(String response) {
                    parseAndNotify(response, ApiServiceImpl.this.mottoCallback);
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    notifyError(ApiServiceImpl.this.mottoCallback);
                }
            });
        } catch (Exception e) {
            notifyError(ApiServiceImpl.this.mottoCallback);
            e.printStackTrace();
        }
    }

    @Override
    public void updateAddress(Map<String, String> requestMap, Object tag, final ResultCallback<String> resultCallback) {
        this.updateAddressCallback = resultCallback;
        // Same GET and parseAndNotify steps as updateMotto, with updateAddressCallback as the
        // receiver.
        currentUrl = HttpUrls.getUpdateAddressUrl();
        try {
            httpClient = new ApiClient<>();
            httpClient.getWithParams(currentUrl, requestMap, tag);
            httpClient.setListener(new ApiClient.ResponseListener<String>() {
                @Override
                public void onSuccess(String response) {
                    parseAndNotify(response, ApiServiceImpl.this.updateAddressCallback);
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    notifyError(ApiServiceImpl.this.updateAddressCallback);
                }
            });
        } catch (Exception e) {
            notifyError(ApiServiceImpl.this.updateAddressCallback);
            e.printStackTrace();
        }
    }

    @Override
    public void getUserInfo(Map<String, String> requestMap, Object tag, final ResultCallback<String> resultCallback) {
        this.userInfoCallback = resultCallback;
        // getUserInfo unpacks the envelope like login and hands on only the data object's text.
        // Transport and setup errors, however, go through notifyError with "10001" rather than an
        // empty code.
        currentUrl = HttpUrls.getFindPersonalInfoUrl();
        try {
            httpClient = new ApiClient<>();
            httpClient.postWithParams(currentUrl, requestMap, tag);
            httpClient.setListener(new ApiClient.ResponseListener<String>() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.getString("code");
                        String message = jsonObject.getString("message");
                        if ("0".equals(code)) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            if (dataObject != null)
                                userInfoCallback.onSuccess(dataObject.toString());
                            else
                                userInfoCallback.onSuccess(message);
                        } else {
                            // A non-zero code is passed through together with the server's
                            // message, so callers see the same code the server sent.
                            userInfoCallback.onFailure(code, message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        userInfoCallback.onFailure("", ErrorMessages.defaultError);
                    }
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    notifyError(userInfoCallback);
                }
            });
        } catch (Exception e) {
            notifyError(userInfoCallback);
            e.printStackTrace();
        }
    }

    @Override
    public void findAvailablePayments(Map<String, String> requestMap, Object tag, final ResultCallback<String> resultCallback) {
        // This method maps three cases of the numeric code itself, and on success it hands on the
        // message field rather than data or the full reply.
        this.availablePaymentsCallback = resultCallback;
        currentUrl = HttpUrls.getAvailablePaymentsUrl();
        try {
            httpClient = new ApiClient<>();
            httpClient.getWithParams(currentUrl, requestMap, tag);
            httpClient.setListener(new ApiClient.ResponseListener<String>() {
                @Override
                public void onSuccess(String response) {
                    try {
                        if (JsonMapUtils.parseToMap(response).containsKey("result")) {
                            String message = JsonMapUtils.parseToObject(response).get("message") + "";
                            String code = JsonMapUtils.parseToObject(response).get("code") + "";
                            // The code is parsed as a double and then truncated. A code of "3"
                            // becomes 3.0 and is reported as onFailure("3.0", message), while
                            // "-10" is passed on as the literal text "-10".
                            double codeValue = Double.valueOf(code);
                            int errorType = (int) codeValue;
                            if (errorType == 0) {
                                // On code 0 the callback receives only the envelope's message
                                // text, so any data part of the reply is not delivered.
                                availablePaymentsCallback.onSuccess(message);
                            } else if (errorType == -10) {
                                availablePaymentsCallback.onFailure("-10", message);
                            } else {
                                availablePaymentsCallback.onFailure(codeValue + "", message);
                            }
                        } else {
                            // A reply without a "result" key is treated as a failure regardless of
                            // its code.
                            notifyError(ApiServiceImpl.this.availablePaymentsCallback);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        notifyError(ApiServiceImpl.this.availablePaymentsCallback);
                    }
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    notifyError(ApiServiceImpl.this.availablePaymentsCallback);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(ApiServiceImpl.this.availablePaymentsCallback);
        }
    }

    @Override
    public void findBillLists(Map<String, String> requestMap, Object tag, final ResultCallback<String> resultCallback) {
        // Posts requestMap, for example paging values chosen by the caller, and hands the full
        // reply to billListsCallback when the code is "0".
        this.billListsCallback = resultCallback;
        currentUrl = HttpUrls.getFindBillListsUrl();
        try {
            httpClient = new ApiClient<>();
            httpClient.postWithParams(currentUrl, requestMap, tag);
            httpClient.setListener(new ApiClient.ResponseListener<String>() {
                @Override
                public void onSuccess(String response) {
                    parseAndNotify(response, ApiServiceImpl.this.billListsCallback);
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    notifyError(ApiServiceImpl.this.billListsCallback);
                }
            });
        } catch (Exception e) {
            notifyError(ApiServiceImpl.this.billListsCallback);
            e.printStackTrace();
        }
    }

    @Override
    public void findBillDetails(Map<String, String> requestMap, Object tag, final ResultCallback<String> resultCallback) {
        // Bill details are fetched with a GET. This matters when changing the server side, because
        // the parameters travel in the query string.
        this.billDetailsCallback = resultCallback;
        currentUrl = HttpUrls.getFindBillDetailsUrl();
        try {
            httpClient = new ApiClient<>();
            httpClient.getWithParams(currentUrl, requestMap, tag);
            httpClient.setListener(new ApiClient.ResponseListener<String>() {
                @Override
                public void onSuccess(String response) {
                    parseAndNotify(response, ApiServiceImpl.this.billDetailsCallback);
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    notifyError(ApiServiceImpl.this.billDetailsCallback);
                }
            });
        } catch (Exception e) {
            notifyError(ApiServiceImpl.this.billDetailsCallback);
            e.printStackTrace();
        }
    }

    @Override
    public void recharge(Map<String, String> requestMap, Object tag, final ResultCallback<String> resultCallback) {
        // Recharge, Alipay order, WeChat order and red packet requests share this POST plus
        // parseAndNotify flow. The payment data the caller needs stays inside the full reply text
        // passed on for code "0".
        this.rechargeCallback = resultCallback;
        currentUrl = HttpUrls.getRechargeUrl();
        try {
            httpClient = new ApiClient<>();
            httpClient.postWithParams(currentUrl, requestMap, tag);
            httpClient.setListener(new ApiClient.ResponseListener<String>() {
                @Override
                public void onSuccess(String response) {
                    parseAndNotify(response, ApiServiceImpl.this.rechargeCallback);

                }

                @Override
                public void onFailure(Call call, Exception e) {
                    notifyError(ApiServiceImpl.this.rechargeCallback);
                }
            });
        } catch (Exception e) {
            notifyError(ApiServiceImpl.this.rechargeCallback);
            e.printStackTrace();
        }
    }

    @Override
    public void requestAlipayOrder(Map<String, String> requestMap, Object tag, final ResultCallback<String> resultCallback) {
        this.alipayOrderCallback = resultCallback;
        // Stored under alipayOrderCallback. The order details returned by the server reach the
        // caller only as the unparsed reply text.
        currentUrl = HttpUrls.getAliPayRequestUrl();
        try {
            httpClient = new ApiClient<>();
            httpClient.postWithParams(currentUrl, requestMap, tag);
            httpClient.setListener(new ApiClient.ResponseListener<String>() {
                @Override
                public void onSuccess(String response) {
                    parseAndNotify(response, ApiServiceImpl.this.alipayOrderCallback);
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    notifyError(ApiServiceImpl.this.alipayOrderCallback);
                }
            });
        } catch (Exception e) {
            notifyError(ApiServiceImpl.this.alipayOrderCallback);
            e.printStackTrace();
        }
    }

    @Override
    public void requestWxPayOrder(Map<String, String> requestMap, Object tag, final ResultCallback<String> resultCallback) {
        this.wxPayOrderCallback = resultCallback;
        // Same POST and parseAndNotify flow as requestAlipayOrder, with the WeChat Pay request URL
        // and its own callback field.
        currentUrl = HttpUrls.getWeChatPayRequestUrl();
        try {
            httpClient = new ApiClient<>();
            httpClient.postWithParams(currentUrl, requestMap, tag);
            httpClient.setListener(new ApiClient.ResponseListener<String>() {
                @Override
                public void onSuccess(String response) {
                    parseAndNotify(response, ApiServiceImpl.this.wxPayOrderCallback);

                }

                @Override
                public void onFailure(Call call, Exception e) {
                    notifyError(ApiServiceImpl.this.wxPayOrderCallback);
                }
            });
        } catch (Exception e) {
            notifyError(ApiServiceImpl.this.wxPayOrderCallback);
            e.printStackTrace();
        }
    }

    @Override
    public void sendRedPacketOther(Map<String, String> requestMap, Object tag, final ResultCallback<String> resultCallback) {
        // Posts the red packet request and lets parseAndNotify decide the result from the
        // envelope's code.
        this.sendRedPacketCallback = resultCallback;
        currentUrl = HttpUrls.getSendRedPacketOtherUrl();
        try {
            httpClient = new ApiClient<>();
            httpClient.postWithParams(currentUrl, requestMap, tag);
            httpClient.setListener(new ApiClient.ResponseListener<String>() {
                @Override
                public void onSuccess(String response) {
                    parseAndNotify(response, ApiServiceImpl.this.sendRedPacketCallback);

                }

                @Override
                public void onFailure(Call call, Exception e) {
                    notifyError(ApiServiceImpl.this.sendRedPacketCallback);
                }
            });
        } catch (Exception e) {
            notifyError(ApiServiceImpl.this.sendRedPacketCallback);
            e.printStackTrace();
        }
    }

    @Override
    public void findByRateOfPraise(Map<String, String> requestMap, Object tag, final ResultCallback<String> resultCallback) {
        this.rateOfPraiseCallback = resultCallback;
        // Queried with a GET. On code "0" the caller receives the whole reply and extracts the
        // rating itself.
        currentUrl = HttpUrls.getFindByRateOfPraiseUrl();
        try {
            httpClient = new ApiClient<>();
            httpClient.getWithParams(currentUrl, requestMap, tag);
            httpClient.setListener(new ApiClient.ResponseListener<String>() {
                @Override
                public void onSuccess(String response) {
                    parseAndNotify(response, ApiServiceImpl.this.rateOfPraiseCallback);

                }

                @Override
                public void onFailure(Call call, Exception e) {
                    notifyError(ApiServiceImpl.this.rateOfPraiseCallback);
                }
            });
        } catch (Exception e) {
            notifyError(ApiServiceImpl.this.rateOfPraiseCallback);
            e.printStackTrace();
        }
    }

    @Override
    public void addSafeMail(Map<String, String> requestMap, Object tag, final ResultCallback<String> resultCallback) {
        // Posts the mail address data from requestMap, with the result decided by parseAndNotify.
        this.addSafeMailCallback = resultCallback;
        currentUrl = HttpUrls.getAddSafeMailUrl();
        try {
            httpClient = new ApiClient<>();
            httpClient.postWithParams(currentUrl, requestMap, tag);
            httpClient.setListener(new ApiClient.ResponseListener<String>() {
                @Override
                public void onSuccess(String response) {
                    parseAndNotify(response, ApiServiceImpl.this.addSafeMailCallback);

                }

                @Override
                public void onFailure(Call call, Exception e) {
                    notifyError(ApiServiceImpl.this.addSafeMailCallback);
                }
            });
        } catch (Exception e) {
            notifyError(ApiServiceImpl.this.addSafeMailCallback);
            e.printStackTrace();
        }
    }

    @Override
    public void addFeedback(Map<String, String> requestMap, Map<String, File> requestFileMap, Object tag, final ResultCallback<String> resultCallback) {
        this.feedbackCallback = resultCallback;
        currentUrl = HttpUrls.getAddFeedbackUrl();
        // A non-empty file map sends a multipart upload through uploadFiles. A null or empty map
        // falls back to a plain POST of requestMap. Both branches report to feedbackCallback in
        // the same way.
        if (requestFileMap != null && requestFileMap.size() > 0) {
            try {
                httpClient = new ApiClient<>();
                httpClient.uploadFiles(currentUrl, requestMap, requestFileMap, tag);
                httpClient.setListener(new ApiClient.ResponseListener<String>() {
                    @Override
                    public void onSuccess(String response) {
                        parseAndNotify(response, ApiServiceImpl.this.feedbackCallback);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        notifyError(ApiServiceImpl.this.feedbackCallback);
                    }
                });
            } catch (Exception e) {
                notifyError(ApiServiceImpl.this.feedbackCallback);
                e.printStackTrace();
            }
        } else {
            try {
                httpClient = new ApiClient<>();
                httpClient.postWithParams(currentUrl, requestMap, tag);
                httpClient.setListener(new ApiClient.ResponseListener<String>() {
                    @Override
                    public void onSuccess(String response) {
                        parseAndNotify(response, ApiServiceImpl.this.feedbackCallback);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        notifyError(ApiServiceImpl.this.feedbackCallback);
                    }

                });
            } catch (Exception e) {
                notifyError(ApiServiceImpl.this.feedbackCallback);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void submitJudge(Map<String, String> map, Object tag, ResultCallback<BaseUrlBean<JudgeBean>> resultCallback) {
        // submitJudge uses the static postAsync and maps the reply with Gson into
        // BaseUrlBean<JudgeBean>. The callback is still kept in a field, so overlapping calls
        // share it.
        judgeCallback = resultCallback;
        ApiClient.postAsync(HttpUrls.getAddJudgeUrl(), map, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                LogUtil.log("addJudge--------parseNetworkResponse:" + response.toString());
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (judgeCallback != null) {
                    // Transport failures are reported as "10001" with the default text, and only
                    // when a callback is set.
                    judgeCallback.onFailure("10001", ErrorMessages.defaultError);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("" + response.toString());
                try {
                    // The anonymous TypeToken subclass captures the full generic type. Without it
                    // Gson could not know that the bean's payload is a JudgeBean.
                    Type type = new TypeToken<BaseUrlBean<JudgeBean>>() {
                    }.getType();
                    BaseUrlBean<JudgeBean> baseBean = (new Gson()).fromJson(response.toString(), type);
                    if (judgeCallback != null) {
                        // The parsed bean is delivered without checking its code, so the callback
                        // must inspect the bean itself to tell a server-side refusal from success.
                        judgeCallback.onSuccess(baseBean);
                    }
                } catch (Exception e) {
                    // This catch covers Gson parse errors and also exceptions thrown by the
                    // callback's own onSuccess, both of which turn into "10001".
                    if (judgeCallback != null) {
                        judgeCallback.onFailure("10001", ErrorMessages.defaultError);
                    }
                }

            }
        });

    }

    @Override
    public void findJudgeDetails(Map<String, String> map, Object tag, ResultCallback<JudgeAllBean> resultCallback) {
        findJudgeDetailsCallback = resultCallback;
        // Logs the URL followed by the query string that PostingApi.buildQueryString builds from
        // the map.
        LogUtil.log("" + HttpUrls.getFindJudgeDetailsUrl() + "" + PostingApi.buildQueryString(map));
        ApiClient.getAsync(HttpUrls.getFindJudgeDetailsUrl(), map, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                LogUtil.log("findJudgeDetails--------parseNetworkResponse:" + response.toString());
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (findJudgeDetailsCallback != null) {
                    findJudgeDetailsCallback.onFailure("10001", ErrorMessages.defaultError);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("" + response.toString());
                // Declared outside the try so that the fallback below can still use whatever
                // groups were collected before an exception.
                List<List<JudgeBean>> allList = new ArrayList<>();
                String jsonString = response.toString();
                try {
                    JSONObject jsonObj = new JSONObject(jsonString);
                    // Both conditions must hold. The result value's text must differ from "false",
                    // whether it came as a boolean or a string, and the code must be the text "0".
                    // A missing "result" key throws JSONException and leads to the fallback.
                    if (!jsonObj.get("result").toString().equals("false") && jsonObj.getString("code").equals("0")) {
                        JSONObject dataObj = jsonObj.getJSONObject("data");

                        int amount = dataObj.getInt("amount");
                        int high = dataObj.getInt("high");
                        int middle = dataObj.getInt("middle");
                        int low = dataObj.getInt("");
                        // JudgementList is an object whose keys each hold an array. Each array
                        // becomes one inner list, in the order keys() returns them, and the keys
                        // themselves are dropped.
                        JSONObject judgementListObj = dataObj.getJSONObject("JudgementList");
                        Iterator<String> iterator = judgementListObj.keys();
                        while (iterator.hasNext()) {
                            List<JudgeBean> judgeList = new ArrayList<>();
                            String keyValue = iterator.next();
                            JSONArray jsonArray = judgementListObj.getJSONArray(keyValue);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each array element is turned back into JSON text and mapped by
                                // Gson to a JudgeBean, one element at a time.
                                judgeList.add(new Gson().fromJson(jsonArray.get(i).toString(), JudgeBean.class));
                            }
                            allList.add(judgeList);
                        }
                        // The constructor takes the counts and the grouped list in the order
                        // amount, list, high, middle, low.
                        JudgeAllBean jBean = new JudgeAllBean(amount, allList, high, middle, low);
                        findJudgeDetailsCallback.onSuccess(jBean);
                    } else {
                        // A reply that fails either envelope condition is reported as "10001"
                        // without being parsed further.
                        findJudgeDetailsCallback.onFailure("10001", ErrorMessages.defaultError);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The fallback parses the reply again and reports only the counts, with
                    // allList holding the groups added before the first exception, possibly none.
                    // If the counts cannot be read either, the failure code "10002" marks this
                    // second stage.
                    try {
                        JSONObject jsonObj = new JSONObject(response.toString());
                        if (!jsonObj.get("result").toString().equals("false") && jsonObj.getString("code").equals("0")) {
                            JSONObject dataObj = jsonObj.getJSONObject("data");

                            int amount = dataObj.getInt("amount");
                            int high = dataObj.getInt("high");
                            int middle = dataObj.getInt("middle");
                            int low = dataObj.getInt("");
                            JudgeAllBean jBean = new JudgeAllBean(amount, allList, high, middle, low);
                            findJudgeDetailsCallback.onSuccess(jBean);
                        } else {
                            findJudgeDetailsCallback.onFailure("10001", ErrorMessages.defaultError);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        findJudgeDetailsCallback.onFailure("10002", ErrorMessages.defaultError);
                    }

                }
            }
        });
    }

    @Override
    public void findIsJudge(Map<String, String> map, Object tag, ResultCallback<BaseUrlBean<JudgeBean>> resultCallback) {
        findIsJudgeCallback = resultCallback;
        // Logs the request URL and query string before sending, using the same PostingApi helper
        // as findJudgeDetails.
        LogUtil.log("判断帖子是否评价过：" + HttpUrls.getFindIsJudgeUrl() + "" + PostingApi.buildQueryString(map));
        ApiClient.postAsync(HttpUrls.getFindIsJudgeUrl(), map, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                LogUtil.log("findIsJudge--------parseNetworkResponse:" + response.toString());
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (findIsJudgeCallback != null) {
                    findIsJudgeCallback.onFailure("10001", ErrorMessages.defaultError);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("findIsJudge--------判断帖子是否评价过" + response.toString());
                try {
                    Type type = new TypeToken<BaseUrlBean<JudgeBean>>() {
                    }.getType();
                    // The reply is mapped as a whole into BaseUrlBean<JudgeBean>. Whether the post
                    // has been rated is left for the caller to read from the bean.
                    BaseUrlBean<JudgeBean> baseBean = (new Gson()).fromJson(response.toString(), type);
                    if (findIsJudgeCallback != null) {
                        findIsJudgeCallback.onSuccess(baseBean);
                    }
                } catch (Exception e) {
                    if (findIsJudgeCallback != null) {
                        findIsJudgeCallback.onFailure("10001", ErrorMessages.defaultError);
                    }
                }
            }
        });
    }

    @Override
    public void addReply(Map<String, String> map, Object tag, ResultCallback<BaseUrlBean<String>> resultCallback) {
        addReplyBeanCallback = resultCallback;
        LogUtil.log("" + HttpUrls.getAddReplyUrl() + "" + PostingApi.buildQueryString(map));
        // Replies are sent with a GET through getAsync, and the reply is mapped into
        // BaseUrlBean<String>, so the payload is kept as plain text.
        ApiClient.getAsync(HttpUrls.getAddReplyUrl(), map, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                LogUtil.log("addReply--------parseNetworkResponse:" + response.toString());
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (addReplyBeanCallback != null) {
                    addReplyBeanCallback.onFailure("10001", ErrorMessages.defaultError);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("addReply--------评价回复" + response.toString());
                try {
                    Type type = new TypeToken<BaseUrlBean<String>>() {
                    }.getType();
                    BaseUrlBean<String> baseBean = (new Gson()).fromJson(response.toString(), type);
                    if (addReplyBeanCallback != null) {
                        // As with submitJudge, the bean is delivered without checking its code,
                        // and parse or callback exceptions become "10001".
                        addReplyBeanCallback.onSuccess(baseBean);
                    }
                } catch (Exception e) {
                    if (addReplyBeanCallback != null) {
                        addReplyBeanCallback.onFailure("10001", ErrorMessages.defaultError);
                    }
                }
            }
        });
    }

    @Override
    public void sendBindingEmailCode(String customerId, String email, String specifier,
                             Object tag, final ResultCallback<String> callback) {
        // This and the following methods build their request map from separate arguments instead
        // of taking one from the caller. A null argument is stored as a null value, which HashMap
        // allows.
        emailCallback = callback;

        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("customerId", customerId);
        requestMap.put("email", email);
        requestMap.put("specifier", specifier);

        currentUrl = HttpUrls.getSendBindingEmailCodeUrl();
        try {
            httpClient = new ApiClient<>();
            httpClient.postWithParams(currentUrl, requestMap, tag);
            httpClient.setListener(new ApiClient.ResponseListener<String>() {
                @Override
                public void onSuccess(String response) {
                    parseAndNotify(response, emailCallback);

                }

                @Override
                public void onFailure(Call call, Exception e) {
                    notifyError(emailCallback);

                }
            });
        } catch (Exception e) {
            notifyError(emailCallback);
            e.printStackTrace();
        }

    }

    @Override
    public void changeMobile(String code, String specifier, String customerId,
                           String mobile, Object tag, final ResultCallback<String> callback) {
        // The mobile number, the verification code and the caller's specifier are sent together in
        // one POST, and the outcome is decided by parseAndNotify.
        mobileCallback = callback;
        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("customerId", customerId);
        requestMap.put("mobile", mobile);
        requestMap.put("code", code);
        requestMap.put("specifier", specifier);
        currentUrl = HttpUrls.getUpdateMobileUrl();
        try {
            httpClient = new ApiClient<>();
            httpClient.postWithParams(currentUrl, requestMap, tag);
            httpClient.setListener(new ApiClient.ResponseListener<String>() {
                @Override
                public void onSuccess(String response) {
                    parseAndNotify(response, mobileCallback);

                }

                @Override
                public void onFailure(Call call, Exception e) {
                    notifyError(mobileCallback);

                }
            });
        } catch (Exception e) {
            notifyError(mobileCallback);
            e.printStackTrace();
        }
    }

    @Override
    public void updateLimitPrice(String customerId, int price, Object tag, final ResultCallback<String> callback) {
        limitPriceCallback = callback;

        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("customerId", customerId);
        // The int price is sent as its decimal text, so 50 goes out as "50".
        requestMap.put("limitPrice", "" + price);

        currentUrl = HttpUrls.getUpdateLimitPriceUrl();
        try {
            httpClient = new ApiClient<>();
            httpClient.postWithParams(currentUrl, requestMap, tag);

            httpClient.setListener(new ApiClient.ResponseListener<String>() {
                @Override
                public void onSuccess(String response) {
                    parseAndNotify(response, limitPriceCallback);

                }

                @Override
                public void onFailure(Call call, Exception e) {
                    notifyError(limitPriceCallback);

                }

            });
        } catch (Exception e) {
            notifyError(limitPriceCallback);
            e.printStackTrace();
        }

    }

    @Override
    public void setRequestSendFlag(String customerId, int flag,
                                  Object tag, final ResultCallback<String> callback) {
        // setRequestSendFlag, setSendTimeFlag and setAcctProtectFlag have the same shape. Each one
        // sends customerId with the int flag as decimal text, for example 1 as "1", and has its
        // own callback field so the three can be pending together.
        requestSendFlagCallback = callback;

        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("customerId", customerId);
        requestMap.put("", flag + "");
        currentUrl = HttpUrls.getRequestSendFlagUrl();

        try {
            httpClient = new ApiClient<>();
            httpClient.postWithParams(currentUrl, requestMap, tag);
            httpClient.setListener(new ApiClient.ResponseListener<String>() {

                @Override
                public void onSuccess(String json) {
                    parseAndNotify(json, requestSendFlagCallback);
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    notifyError(requestSendFlagCallback);
                }
            });
        } catch (Exception e) {
            notifyError(requestSendFlagCallback);
            e.printStackTrace();
        }
    }

    @Override
    public void setSendTimeFlag(String customerId, int flag,
                                 Object tag, final ResultCallback<String> callback) {
        // Same shape as setRequestSendFlag, posting to the send-time flag URL and reporting to
        // sendTimeFlagCallback.
        sendTimeFlagCallback = callback;

        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("customerId", customerId);
        requestMap.put("", flag + "");
        currentUrl = HttpUrls.getSendTimeFlagUrl();

        try {
            httpClient = new ApiClient<>();
            httpClient.postWithParams(currentUrl, requestMap, tag);
            httpClient.setListener(new ApiClient.ResponseListener<String>() {

                @Override
                public void onSuccess(String json) {
                    parseAndNotify(json, sendTimeFlagCallback);
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    notifyError(sendTimeFlagCallback);
                }
            });
        } catch (Exception e) {
            notifyError(sendTimeFlagCallback);
            e.printStackTrace();
        }
    }

    @Override
    public void setAcctProtectFlag(String customerId, int flag,
                                Object tag, final ResultCallback<String> callback) {
        // Same shape again, for the account protection flag, with acctProtectFlagCallback
        // receiving the result.
        acctProtectFlagCallback = callback;

        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("customerId", customerId);
        requestMap.put("", flag + "");
        currentUrl = HttpUrls.getAcctProtectFlagUrl();

        try {
            httpClient = new ApiClient<>();
            httpClient.postWithParams(currentUrl, requestMap, tag);
            httpClient.setListener(new ApiClient.ResponseListener<String>() {

                @Override
                public void onSuccess(String json) {
                    parseAndNotify(json, acctProtectFlagCallback);
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    notifyError(acctProtectFlagCallback);
                }
            });
        } catch (Exception e) {
            notifyError(acctProtectFlagCallback);
            e.printStackTrace();
        }
    }

    @Override
    public void findPhoneModel(String customerId, final int pageIndex, int pageItemCount, Object tag, final ResultCallback<String> callback) {
        // The page index and page size are sent as decimal text. Page 2 with 20 items goes out as
        // "2" and "20".
        phoneModelCallback = callback;
        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("customerId", customerId);
        requestMap.put("pageIndex", pageIndex + "");
        requestMap.put("pageItemCount", pageItemCount + "");
        currentUrl = HttpUrls.getFindPhoneModelUrl();
        // Logs the full URL with the query string that StringUtils2 builds, before the request is
        // sent as a POST.
        LogUtil.log(currentUrl + "?" + StringUtils2.toQueryString(requestMap));
        try {
            httpClient = new ApiClient<>();
            httpClient.postWithParams(currentUrl, requestMap, tag);
            httpClient.setListener(new ApiClient.ResponseListener<String>() {

                @Override
                public void onSuccess(String json) {
                    parseAndNotify(json, phoneModelCallback);
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    notifyError(phoneModelCallback);
                }
            });
        } catch (Exception e) {
            notifyError(phoneModelCallback);
            e.printStackTrace();
        }
    }

    @Override
    public void addAliPayWithdraw(String customerId, String targetType, String targetName, String targetAcct, String price, String cashOutType, Object tag, final ResultCallback<String> callback) {
        // All values are sent as the strings given, without checks, and cashOutCallback receives
        // the parseAndNotify result.
        cashOutCallback = callback;
        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("customerId", customerId);
        requestMap.put("targetType", targetType);
        requestMap.put("targetName", targetName);
        requestMap.put("targetAcct", targetAcct);
        requestMap.put("", price);
        requestMap.put("cashOutType", cashOutType);


        currentUrl = HttpUrls.getAddAliPayWithdrawUrl();

        try {
            httpClient = new ApiClient<>();
            httpClient.postWithParams(currentUrl, requestMap, tag);
            httpClient.setListener(new ApiClient.ResponseListener<String>() {

                @Override
                public void onSuccess(String response) {
                    parseAndNotify(response, cashOutCallback);

                }

                @Override
                public void onFailure(Call call, Exception e) {
                    notifyError(cashOutCallback);
                }
            });
        } catch (Exception e) {
            notifyError(cashOutCallback);
            e.printStackTrace();
        }
    }

    @Override
    public void loadAliPayInfo(String customerId, Object tag,
                               final ResultCallback<BaseUrlBean<AlipayBean>> callback) {
        // No callback field is used here. The anonymous Callback captures the final parameter, so
        // overlapping calls each keep their own callback.
        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("customerId", customerId);
        ApiClient.getAsync(HttpUrls.getAliPayInfoUrl(), requestMap, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.defaultError);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("" + response.toString());
                Type type = new TypeToken<BaseUrlBean<AlipayBean>>() {
                }.getType();
                String string = response.toString();
                // Every key named "new" is renamed to "news" before Gson maps the text, because a
                // Java field cannot be named new. For example {"new":1} becomes {"news":1}.
                String json = string.replaceAll("\"new\":", "\"news\":");
                BaseUrlBean<AlipayBean> baseBean = (new Gson()).fromJson(json, type);
                if (callback != null) {
                    // The bean is delivered without checking its code, and onError reports an
                    // empty code instead of "10001".
                    callback.onSuccess(baseBean);
                }
            }
        });
    }

    @Override
    public void initCustomerPosition(Map<String, String> map, Object tag, ResultCallback<BaseUrlBean<String>> callback) {
        // Logs the URL with the query string from StringUtils2 before posting the position data in
        // map.
        LogUtil.log("initCustomerPosition---" + HttpUrls.getInitCustomerPositionUrl() + "?" + StringUtils2.toQueryString(map));
        initCustomerPositionCallback = callback;
        ApiClient.postAsync(HttpUrls.getInitCustomerPositionUrl(), map, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                LogUtil.log("更新用户坐标接口:" + response.toString());
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (initCustomerPositionCallback != null) {
                    // A transport failure here carries an empty message, while a parse failure
                    // below carries the default error text.
                    initCustomerPositionCallback.onFailure("10001", "");
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("initCustomerPosition--------更新用户坐标接口------" + response.toString());
                try {
                    Type type = new TypeToken<BaseUrlBean<String>>() {
                    }.getType();
                    BaseUrlBean<String> baseBean = (new Gson()).fromJson(response.toString(), type);
                    if (initCustomerPositionCallback != null) {
                        initCustomerPositionCallback.onSuccess(baseBean);
                    }
                } catch (Exception e) {
                    if (initCustomerPositionCallback != null) {
                        initCustomerPositionCallback.onFailure("10001", ErrorMessages.defaultError);
                    }
                }
            }
        });
    }

    @Override
    public void fetchByName(String customerId, Object tag, final ResultCallback<String> callback) {
        // The callback goes into updateUserCallback, and the request posts customerId to the
        // nickname search URL.
        updateUserCallback = callback;
        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("customerId", customerId);

        currentUrl = HttpUrls.getSearchNickNameUrl();

        try {
            httpClient = new ApiClient<>();
            httpClient.postWithParams(currentUrl, requestMap, tag);
            httpClient.setListener(new ApiClient.ResponseListener<String>() {

                @Override
                public void onSuccess(String response) {
                    parseAndNotify(response, updateUserCallback);
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    notifyError(updateUserCallback);

                }
            });
        } catch (Exception e) {
            notifyError(updateUserCallback);
            e.printStackTrace();
        }
    }

    @Override
    public void addBankCard(String customerId, String bankCardNo, String bankCardType, String bankMobile, String placeNo, String idType, String name, String openBank, String openBankAdr, Object tag, final ResultCallback<String> callback) {
        // All nine bank card values are placed in one map and then sent as GET parameters rather
        // than a POST body.
        bankCardCallback = callback;
        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("customerId", customerId);
        requestMap.put("bankCardNo", bankCardNo);
        requestMap.put("bankCardType", bankCardType);
        requestMap.put("bankMobile", bankMobile);
        requestMap.put("", placeNo);
        requestMap.put("idType", idType);
        requestMap.put("name", name);
        requestMap.put("openBank", openBank);
        requestMap.put("openBankAdr", openBankAdr);

        currentUrl = HttpUrls.getAddBankCardUrl();
        try {
            httpClient = new ApiClient<>();
            httpClient.getWithParams(currentUrl, requestMap, tag);
            httpClient.setListener(new ApiClient.ResponseListener<String>() {

                @Override
                public void onSuccess(String response) {
                    parseAndNotify(response, bankCardCallback);

                }

                @Override
                public void onFailure(Call call, Exception e) {
                    notifyError(bankCardCallback);
                }
            });
        } catch (Exception e) {
            notifyError(bankCardCallback);
            e.printStackTrace();
        }

    }

    @Override
    public void addWithdraw(String customerId, String targetBank, String price, String targetType, String targetAcct, String targetName, String cashOutType, Object tag, final ResultCallback<String> callback) {
        // The withdrawal to a bank account posts its seven values and reports to
        // cashOutBankCallback, which is kept apart from the Alipay withdrawal's cashOutCallback.
        cashOutBankCallback = callback;
        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("customerId", customerId);
        requestMap.put("targetBank", targetBank);
        requestMap.put("", price);
        requestMap.put("targetType", targetType);
        requestMap.put("targetAcct", targetAcct);
        requestMap.put("targetName", targetName);
        requestMap.put("cashOutType", cashOutType);
        currentUrl = HttpUrls.getAddWithdrawUrl();
        try {
            httpClient = new ApiClient<>();
            httpClient.postWithParams(currentUrl, requestMap, tag);
            httpClient.setListener(new ApiClient.ResponseListener<String>() {

                @Override
                public void onSuccess(String response) {
                    parseAndNotify(response, cashOutBankCallback);

                }

                @Override
                public void onFailure(Call call, Exception e) {
                    notifyError(cashOutBankCallback);

                }
            });
        } catch (Exception e) {
            notifyError(cashOutBankCallback);
            e.printStackTrace();
        }
    }

    @Override
    public void relieveBound(String customerId, String bankCardNo, Object tag, final ResultCallback<String> callback) {
        // Posts customerId and the card number, with bankCardCheckCallback receiving the result.
        bankCardCheckCallback = callback;

        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("customerId", customerId);
        requestMap.put("bankCardNo", bankCardNo);
        currentUrl = HttpUrls.getRelieveBoundUrl();
        try {
            httpClient = new ApiClient<>();
            httpClient.postWithParams(currentUrl, requestMap, tag);
            httpClient.setListener(new ApiClient.ResponseListener<String>() {
                @Override
                public void onSuccess(String json) {
                    parseAndNotify(json, bankCardCheckCallback);
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    notifyError(bankCardCheckCallback);

                }
            });
        } catch (Exception e) {
            notifyError(bankCardCheckCallback);
            e.printStackTrace();
        }
    }

    @Override
    public void findPictureNews(String pictureType, String platform, Object tag, final ResultCallback<String> callback) {
        pictureNewsCallback = callback;

        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("pictureType", pictureType);
        // phoneType is always sent as the fixed text "1", whatever the arguments are.
        requestMap.put("phoneType", "1");

        currentUrl = HttpUrls.getPictureNewsUrl();

        try {
            httpClient = new ApiClient<>();
            httpClient.getWithParams(currentUrl, requestMap, tag);
            httpClient.setListener(new ApiClient.ResponseListener<String>() {

                @Override
                public void onSuccess(String response) {
                    parseAndNotify(response, pictureNewsCallback);
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    notifyError(pictureNewsCallback);
                }
            });
        } catch (Exception e) {
            notifyError(pictureNewsCallback);
            e.printStackTrace();
        }
    }

    @Override
    public void findMyInfo(String customerId, Object tag, final ResultCallback<String> callback) {
        findMyInfoCallback = callback;
        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("customerId", customerId);
        currentUrl = HttpUrls.getFindMyInfoUrl();
        // Logs the URL and query string before posting customerId. The result goes to
        // findMyInfoCallback through parseAndNotify.
        LogUtil.log("加载我的账户信息：" + currentUrl + "?" + StringUtils2.toQueryString(requestMap));
        try {
            httpClient = new ApiClient<>();
            httpClient.postWithParams(currentUrl, requestMap, tag);
            httpClient.setListener(new ApiClient.ResponseListener<String>() {
                @Override
                public void onSuccess(String response) {
                    parseAndNotify(response, findMyInfoCallback);

                }

                @Override
                public void onFailure(Call call, Exception e) {
                    notifyError(findMyInfoCallback);

                }
            });
        } catch (Exception e) {
            notifyError(findMyInfoCallback);
            e.printStackTrace();
        }
    }

    @Override
    public void findCustomerAccessList(Map<String, String> map, Object tag, final ResultCallback<String> callback) {
        // StringCallback hands the body over as a String directly, so no parseNetworkResponse
        // override is needed.
        ApiClient.postAsync(HttpUrls.getCustomerAccessListUrl(), map, tag, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.defaultError);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                handleResponse(response, id);
            }

            // The raw body is passed on without any envelope check, so even a non-zero code
            // arrives through onSuccess.
            public void handleResponse(String response, int id) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        });
    }

    @Override
    public void loadPersonalDetail(Map<String, String> map, Object tag,
                                   final ResultCallback<BaseUrlBean<PersonalDetailBean>> callback) {
        // Logs the request URL and parameters, then fetches with getAsync and maps the reply into
        // BaseUrlBean<PersonalDetailBean>.
        LogUtil.log("findCustomerInfo---" + HttpUrls.getFindCustomerInfoUrl() + "?" + StringUtils2.toQueryString(map));
        ApiClient.getAsync(HttpUrls.getFindCustomerInfoUrl(), map, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onFailure("", ErrorMessages.defaultError);
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("findCustomerInfo---" + response.toString());
                Type type = new TypeToken<BaseUrlBean<PersonalDetailBean>>() {
                }.getType();
                String string = response.toString();
                // The same "new" to "news" key rename as in loadAliPayInfo, applied before Gson
                // maps the text to PersonalDetailBean.
                String json = string.replaceAll("\"new\":", "\"news\":");
                BaseUrlBean<PersonalDetailBean> baseBean;
                try {
                    baseBean = (new Gson()).fromJson(json, type);
                } catch (Exception e) {
                    callback.onFailure("", ErrorMessages.defaultError);
                    // Returning here keeps a failed parse from also reaching onSuccess with an
                    // unassigned bean.
                    return;
                }
                if (callback != null) {
                    // As with the other Gson methods, the bean is delivered regardless of its
                    // code.
                    callback.onSuccess(baseBean);
                }
            }
        });
    }

    @Override
    public void requestUnionPay(String customerId, String password, Object tag, final ResultCallback<String> callback) {
        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("customerId", customerId);
        requestMap.put("", password);
        // The request map is built from the two arguments and posted with postAsync. The captured
        // callback is notified directly, without a field.
        ApiClient.postAsync(HttpUrls.getUnionPayRequestUrl(), requestMap, tag, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (callback != null) {
                    callback.onFailure("", ErrorMessages.defaultError);
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                LogUtil.log("findCustomerInfo---" + response.toString());
                String responseStr = response.toString();
                try {
                    JSONObject jsonObj = new JSONObject(responseStr);
                    String code = jsonObj.getString("code");
                    String message = jsonObj.getString("message");
                    // Code "0" passes a single string read from the data object. Any other code
                    // passes the server's code and message through.
                    if ("0".equals(code)) {
                        JSONObject dataObj = jsonObj.getJSONObject("data");
                        String str = dataObj.getString("");
                        callback.onSuccess(str);
                    } else {
                        callback.onFailure(code, message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Replies that are not JSON, or that lack code, message or the expected data
                    // entry, are reported with an empty code and the default error text.
                    callback.onFailure("", ErrorMessages.defaultError);
                }
            }
        });
    }

    /**
     * A null callback is ignored. Otherwise the failure always carries "10001" and the default
     * error text, whatever the cause was.
     */
    private void notifyError(ResultCallback<String> callback) {
        if (callback != null) {
            callback.onFailure("10001", ErrorMessages.defaultError);
        }
    }

    // Hands the raw response on for code "0", otherwise the server's message.
    private void parseAndNotify(String response, ResultCallback<String> callback) {
        // The code is compared as text. A numeric 0 reads back as "0" and succeeds, but 0.0 reads
        // as "0.0" and fails, unlike register's numeric check. For example,
        // {"code":"5","message":"busy"} gives onFailure("", "busy").
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.getString("code") + "";
            String message = jsonObject.getString("message") + "";
            if ("0".equals(code)) {
                // The callback is not checked for null. A null callback throws
                // NullPointerException, which the catch hands to notifyError, and notifyError
                // ignores null.
                callback.onSuccess(response.toString());
            } else {
                callback.onFailure("", message);
            }
        } catch (Exception e) {
            // This catch also receives exceptions thrown by the callback's own onSuccess. The same
            // callback can therefore see onFailure right after onSuccess.
            notifyError(callback);
            e.printStackTrace();
        }
    }

}
