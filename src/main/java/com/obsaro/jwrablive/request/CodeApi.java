/*
 * Requests a code for an email or phone value through ApiRequest and maps the reply's integer
 * "code" onto ResultCallback calls. requestCode stores its callback in one field and the
 * sign-based variants in another, and each method registers a ResponseListener after issuing the
 * request. Code 0 and code -3 both count as success and pass on the server message; every other
 * code becomes a failure.
 */
package com.obsaro.jwrablive.request;

import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.util.ErrorMessages;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CodeApi extends ApiClient<String> {

    /**
     * Separate slots keep a requestCode call and a requestCodeWithSign call on one instance from
     * overwriting each other, but repeated calls of the same method share a slot.
     */
    private ResultCallback<String> callback;
    private ResultCallback<String> signCallback;

    public void requestCode(String email,String currentUrl,Object tag,ResultCallback<String> callback) throws Exception {
        this.callback=callback;
        ApiRequest api =new ApiRequest();
        api.request(email,currentUrl,tag);
        api.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt is used here, so code is compared as a number rather than as the "0"
                    // string used by the gift services.
                    int code=jsonObject.getInt("code");
                    String message=jsonObject.getString("message");
                    if(code==0){
                        CodeApi.this.callback.onSuccess(message);
                    }else if(code==-3){
                        CodeApi.this.callback.onSuccess(message);
                    }else if(code==-4){
                        CodeApi.this.callback.onFailure("",message);
                    }else{
                        CodeApi.this.callback.onFailure("",message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CodeApi.this.callback.onFailure("", ErrorMessages.DEFAULT_ERROR);
                }

            }

            @Override
            public void onFailure(Call call, Exception e) {
                CodeApi.this.callback.onFailure("",ErrorMessages.DEFAULT_ERROR);
            }
        });
    }

    /**
     * Delegates with an empty customId, so it gets the same reply mapping as requestCodeWithSign.
     */
    public void requestCodeSimple(String phone,String currentUrl,Object tag,ResultCallback<String> callback) throws Exception {
        requestCodeWithSign(phone,currentUrl,"",tag,callback);
    }

    public void requestCodeWithSign(String code,String currentUrl,String customId,Object tag,ResultCallback<String> callback) throws Exception {
        this.signCallback=callback;
        ApiRequest api =new ApiRequest();
        api.request(code,currentUrl,customId,tag);
        api.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code=jsonObject.getInt("code");
                    String message=jsonObject.getString("message");

                    if(signCallback!=null){
                        if(code==0){
                            signCallback.onSuccess(message);
                        }else if(code==-3){
                            signCallback.onSuccess(message);
                        }else if(code==-4){
                            signCallback.onFailure("-4",message);
                        }else if(code==-5){
                            // For -5 the whole raw response body, not just its message, is passed
                            // as the failure text, which leaves reading any further fields to the
                            // caller.
                            signCallback.onFailure("-5",response);
                        }else{
                            signCallback.onFailure("",message);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    signCallback.onFailure("",ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                signCallback.onFailure("",ErrorMessages.DEFAULT_ERROR);
            }
        });
    }
}
