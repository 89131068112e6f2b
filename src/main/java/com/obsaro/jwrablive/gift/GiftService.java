/*
 * Exposes gift catalogue loading and gift sending on top of GiftApi, turning each raw reply into
 * ResultCallback calls. Each call builds its own GiftApi, issues the request, then attaches a
 * ResponseListener. Unlike the other services here, the listeners capture the callback parameter
 * directly, so overlapping calls on one instance each report to their own callback.
 */
package com.obsaro.jwrablive.gift;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.GiftBean;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.StringUtils2;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftService extends ApiClient<String> {
    /**
     * Any exception thrown while parsing is caught and reported as an empty code with the default
     * error. A non-zero code forwards the numeric code as text with the server message, and a null
     * bean, which Gson returns for an empty body, also gets the default error.
     */
    public void loadGiftList(Object tag, ResultCallback<List<GiftBean>> callback) throws Exception {
        GiftApi api=new GiftApi();
        api.loadGiftList(tag);
        api.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    Type type=new TypeToken<BaseUrlBean<List<GiftBean>>>(){}.getType();
                    BaseUrlBean<List<GiftBean>> baseUrlBean=new Gson().fromJson(response,type);
                    if(callback!=null){
                        if(baseUrlBean!=null&&baseUrlBean.code==0){
                            callback.onSuccess(baseUrlBean.data);
                        }else if(baseUrlBean!=null){
                            callback.onFailure(baseUrlBean.code+"",baseUrlBean.message);
                        }else{
                            callback.onFailure("", ErrorMessages.DEFAULT_ERROR);
                        }
                    }
                } catch (Exception e) {
                    callback.onFailure("",ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                callback.onFailure("",ErrorMessages.DEFAULT_ERROR);
            }
        });
    }

    public void sendGift(String sendAccountUserNo,String gainAccountUserNo, String giftId,String friendsEmail,String lastName, Object tag, ResultCallback<String> callback) throws Exception {
        GiftApi api=new GiftApi();
        // StringUtils2.sign derives the signature from sender, friendsEmail, receiver and
        // lastName. The same lastName value is then sent in the datetime field, while friendsEmail
        // is used only in the signature and is not sent itself.
        String sign= StringUtils2.sign(sendAccountUserNo,friendsEmail,gainAccountUserNo,lastName);
        api.sendGift(sendAccountUserNo, gainAccountUserNo,giftId,sign,lastName,tag);
        api.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    String code=jsonObject.getString("code");
                    String message=jsonObject.getString("message");
                    if("0".equals(code)){
                        callback.onSuccess(message);
                    }else{
                        callback.onFailure(code,message);
                    }
                } catch (JSONException e) {
                    callback.onFailure("",ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                callback.onFailure("",ErrorMessages.DEFAULT_ERROR);
            }
        });
    }
}
