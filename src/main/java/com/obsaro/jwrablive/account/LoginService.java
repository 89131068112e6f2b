/*
 * Turns LoginApi requests into ResultCallback results for third-party login, mobile binding and
 * password reset. Each method stores the caller's callback in a field, creates a new LoginApi,
 * sends the request and then sets a listener on that object. The listener reads the stored field
 * when the response arrives. The third-party login and password handlers check the body's code for
 * "0", while the bind-mobile handler passes the raw body through.
 */
package com.obsaro.jwrablive.account;

import android.content.Context;

import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.util.ErrorMessages;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginService extends ApiClient<String> {

    /**
     * Listener code reads this field through LoginService.this.callback, rather than the
     * loginThirdParty parameter of the same name.
     */
    private ResultCallback<String> callback;
    /**
     * Each method call replaces this object, so it always refers to the most recently created
     * request object.
     */
    private LoginApi loginApi;
    private ResultCallback<String> bindMobileCallback;
    private ResultCallback<String> passwordCallback;

    public void loginThirdParty(String shareId,String unionId,String downloadSource,String code,String phoneImei,String phoneVersion,String phoneModel,
                                String deviceToken,String nickName,String openId,int loginType,Context context,String photo,
                                Object tag, ResultCallback<String> callback) throws Exception {
        this.callback  = callback;
        loginApi = new LoginApi();
        loginApi.requestThirdPartyLogin(shareId, unionId, downloadSource, code, phoneImei, phoneVersion, phoneModel, deviceToken, nickName,openId, loginType, context,photo, tag);
        loginApi.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String responseBody) {
                try {
                    JSONObject json = new JSONObject(responseBody);
                    String code = json.getString("code");
                    String message = json.getString("message");
                    if ("0".equals(code)) {
                        // getJSONObject throws JSONException when data is missing or is not an
                        // object, so such a response ends in the catch branch with PARSE_ERROR.
                        JSONObject data = json.getJSONObject("data");
                        if (data != null) {
                            // On success the caller receives only the data object's JSON text, not
                            // the whole body.
                            LoginService.this.callback.onSuccess(data.toString());
                        } else {
                            LoginService.this.callback.onSuccess(message);
                        }
                    } else {
                         LoginService.this.callback.onFailure(code, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                     LoginService.this.callback.onFailure("",ErrorMessages.PARSE_ERROR);
                }
            }
            @Override
            public void onFailure(Call call, Exception e) {
                 // Transport failures here report an empty code, not the "-7" used by the other
                 // methods in this class and in AccountService.
                 LoginService.this.callback.onFailure("",""+e.getMessage());
            }
        });
    }

    public void bindMobile(String mobile,String customerId,String flag,Object tag, final ResultCallback<String> callback) throws Exception {
        this.bindMobileCallback = callback;
        loginApi = new LoginApi();
        loginApi.requestBindMobile(mobile,customerId,flag,tag);
        loginApi.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String responseBody) {
                // The raw body is passed on unchecked, so server error codes arrive through
                // onSuccess.
                bindMobileCallback.onSuccess(responseBody.toString());
            }

            @Override
            public void onFailure(Call call, Exception e) {
                bindMobileCallback.onFailure("-7",""+e.getMessage());
            }
        });
    }

    public void setNewPassword(String account, String password, Object tag, final ResultCallback<String> callback) throws Exception {

        this.passwordCallback = callback;
        loginApi = new LoginApi();
        loginApi.requestSetNewPassword(account,password,tag);
        loginApi.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String responseBody) {
                try {
                    JSONObject json = new JSONObject(responseBody);
                    String code = json.getString("code");
                    String message = json.getString("message");
                    if ("0".equals(code)) {
                         // The full body, not just data, goes to the caller.
                         passwordCallback.onSuccess(responseBody);
                    } else {
                        passwordCallback.onFailure(code, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    passwordCallback.onFailure("", ErrorMessages.PARSE_ERROR);
                }
            }
            @Override
            public void onFailure(Call call, Exception e) {
                passwordCallback.onFailure("-7",""+e.getMessage());
            }
        });
    }


    /** 第三方注册 */
    public void register(String shareId, String unionId, String downloadSource, String code, String phoneImei, String phoneVersion, String phoneModel,
                         String deviceToken, String nickName, String openId, int loginType, Context context, String photo,
                         Object tag, ResultCallback<String> callback) throws Exception {
        // Delegates unchanged to loginThirdParty and shares its callback field and its parsing.
        loginThirdParty(shareId, unionId, downloadSource, code, phoneImei, phoneVersion, phoneModel, deviceToken, nickName,
                openId, loginType, context, photo, tag, callback);
    }
}
