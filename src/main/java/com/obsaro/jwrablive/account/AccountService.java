/*
 * Wraps AccountApi requests so callers get a ResultCallback instead of raw listener events. Each
 * fetch method stores the caller's callback in its own field, sends the request through the shared
 * api instance, and then sets a new listener on that instance. The listener turns the response
 * into onSuccess or onFailure. Because one AccountApi serves every method, each call replaces the
 * listener set by the previous call. The listeners read the callback fields when a response
 * arrives rather than holding the argument. Handlers that parse the body treat a code of the
 * string "0" as success, and all transport errors report code "-7".
 */
package com.obsaro.jwrablive.account;

import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.util.ErrorMessages;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountService extends ApiClient<String> {
    /**
     * A single request object is shared by every method here, so its listener is whichever one the
     * latest method set.
     */
    AccountApi api = new AccountApi();
    /**
     * There is one callback field per request kind, so calls of different kinds do not overwrite
     * each other's callback. Two calls of the same kind leave only the later callback stored.
     */
    private ResultCallback<String> openIdCallback;
    private ResultCallback<String> flagCallback;
    private ResultCallback<String> customerCallback;
    private ResultCallback<String> accountCallback;
    private ResultCallback<String> registerCallback;
    private ResultCallback<String> photoCallback;

    public void fetchOpenIdFlag(String openid, String flag, Object tag, ResultCallback<String> callback) throws Exception {
        openIdCallback = callback;
        api.requestOpenIdFlag(openid,flag,tag);
        api.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String responseBody) {
                 // The body is forwarded unparsed, so a server-side error code still arrives
                 // through onSuccess.
                 openIdCallback.onSuccess(responseBody.toString());
            }

            @Override
            public void onFailure(Call call, Exception e) {
                // The "" + concatenation turns a null exception message into the text null instead
                // of passing null on.
                openIdCallback.onFailure("-7",""+e.getMessage());
            }
        });
    }

    public void fetchMobileBind(String mobile, String openid, String flag, Object tag, ResultCallback<String> callback) throws Exception {
        flagCallback = callback;
        api.requestMobileBind(mobile, openid, flag, tag);
        api.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String responseBody) {
                try {
                    // getString throws JSONException when code or message is missing, which sends
                    // control to the catch branch. For example, {"code":"0","message":"ok"}
                    // reaches onSuccess with the whole body, while {"code":"12","message":"busy"}
                    // gives onFailure("12","busy").
                    JSONObject json = new JSONObject(responseBody);
                    String code = json.getString("code");
                    String message = json.getString("message");
                    if ("0".equals(code)) {
                        flagCallback.onSuccess(responseBody.toString());
                    } else {
                        flagCallback.onFailure(code, message);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unparseable bodies report an empty code with the shared PARSE_ERROR text,
                    // which callers can tell apart from server codes and the "-7" transport code.
                    flagCallback.onFailure("",ErrorMessages.PARSE_ERROR);
                }

            }

            @Override
            public void onFailure(Call call, Exception e) {
                 flagCallback.onFailure("-7",""+e.getMessage());
            }
        });
    }

    public void fetchCustomer(String customer, Object tag, ResultCallback<String> callback) throws Exception {
        this.customerCallback = callback;
        api.requestCustomer(customer,tag);
        api.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String responseBody) {
               // Like fetchOpenIdFlag, this passes the raw body on without checking its code.
               customerCallback.onSuccess(responseBody.toString());
            }

            @Override
            public void onFailure(Call call, Exception e) {
                customerCallback.onFailure("-7",""+e.getMessage());
            }
        });
    }

    public void fetchAccountLogin(String flag,String account,String specifier,String code, Object tag, ResultCallback<String> callback) throws Exception {
        this.accountCallback = callback;
        api.requestAccountLogin(flag,account,specifier,code,tag);
        api.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String responseBody) {
                try {
                    // This uses the same check as fetchMobileBind: only code "0" succeeds, and it
                    // delivers the full body.
                    JSONObject json = new JSONObject(responseBody);
                    String code = json.getString("code");
                    String message = json.getString("message");
                    if ("0".equals(code)) {
                          accountCallback.onSuccess(responseBody.toString());

                    } else {
                        accountCallback.onFailure(code, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    accountCallback.onFailure("",ErrorMessages.PARSE_ERROR);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                accountCallback.onFailure("-7",""+e.getMessage());
            }
        });
    }

    public void fetchRegister(String shareId, String downloadSource, String email,
                                String password, String code, String phoneImei, String phoneVersion,
                                String phoneModel, String deviceToken, String validCode, String sign,
                                String flag, Object tag, ResultCallback<String> callback) throws Exception {
        this.registerCallback = callback;
        api.requestRegister(shareId, downloadSource, email, password, code, phoneImei, phoneVersion, phoneModel, deviceToken, validCode, sign, flag, tag);
        api.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String responseBody) {
                try {
                    JSONObject json = new JSONObject(responseBody);
                    String code = json.getString("code");
                    String message = json.getString("message");
                    if ("0".equals(code)) {
                        // Unlike the other handlers, success here delivers only the data object,
                        // so the body is parsed a second time to pull that object out.
                        JSONObject data = null;
                        try {
                            // optJSONObject returns null instead of throwing when data is absent
                            // or is not an object. That case is reported below as a parse error
                            // even though the code was "0".
                            data = new JSONObject(responseBody).optJSONObject("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (data != null) {
                            registerCallback.onSuccess(data.toString());
                        } else {
                            registerCallback.onFailure("", ErrorMessages.PARSE_ERROR);
                        }
                    } else {
                         registerCallback.onFailure(code, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    registerCallback.onFailure("",ErrorMessages.PARSE_ERROR);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                registerCallback.onFailure("-7",""+e.getMessage());
            }
        });
    }

    public void fetchUploadPhoto(String customerId, String photoPath, Object tag, ResultCallback<String> callback) throws Exception {
        this.photoCallback = callback;
        api.requestUploadPhoto(customerId,photoPath,tag);

        api.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String responseBody) {
                try {
                    // Only the code check decides success here, and the caller receives the full
                    // body, including code and message.
                    JSONObject json = new JSONObject(responseBody);
                    String code = json.getString("code");
                    String message = json.getString("message");
                    if ("0".equals(code)) {
                         photoCallback.onSuccess(responseBody.toString());

                    } else {
                          photoCallback.onFailure(code, message);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    photoCallback.onFailure("",ErrorMessages.PARSE_ERROR);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                photoCallback.onFailure("-7",""+e.getMessage());
            }
        });
    }

    /** 邮箱注册 */
    public void registerByEmail(String shareId, String downloadSource, String email,
                                String password, String code, String phoneImei, String phoneVersion,
                                String phoneModel, String deviceToken, String validCode, String sign,
                                String flag, Object tag, ResultCallback<String> callback) throws Exception {
        // This is a pure delegate that behaves exactly like fetchRegister, including replacing
        // registerCallback and the api listener.
        fetchRegister(shareId, downloadSource, email, password, code, phoneImei, phoneVersion, phoneModel,
                deviceToken, validCode, sign, flag, tag, callback);
    }
}
