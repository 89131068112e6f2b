/*
 * Wraps FriendApi so that each public call issues one request and then turns the raw JSON reply
 * into ResultCallback success or failure calls. Each method creates a fresh FriendApi, sends the
 * request, stores the caller's callback in a field, and registers a ResponseListener whose
 * handlers read that field when the reply arrives. Replies are read either with org.json,
 * comparing the "code" string with "0", or with Gson into BaseUrlBean. Because callbacks live in
 * fields rather than locals, a second call of the same method on one instance replaces the
 * callback that a still-pending earlier reply will use.
 */
package com.obsaro.jwrablive.gift;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.FriendBean;
import com.obsaro.jwrablive.util.ErrorMessages;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendService extends ApiClient<String> {

    /**
     * Each field holds the callback from the latest call to one method, and the listeners read
     * these fields at reply time instead of capturing the argument.
     */
    private ResultCallback<String> countCallback;
    ResultCallback<List<FriendBean>> friendsCallback;
    private ResultCallback<String> deleteCallback;
    ResultCallback<String> updateReadCallback;
    ResultCallback<String> deleteReadCallback;

    /**
     * When "code" is "0", succeeds with the "msgNum" string inside the "data" object; for example,
     * a body with code "0" and data msgNum "3" delivers "3". Transport failures report code "-7"
     * with the default error text.
     */
    public void loadRequestCount(String accountUserNo, Object tag,ResultCallback<String> callback) throws Exception {
        this.countCallback=callback;
        FriendApi queryApi=new FriendApi();
        queryApi.loadRequestCount(accountUserNo,tag);
        queryApi.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code=jsonObject.getString("code");

                    if ("0".equals(code)){
                        String msgNum;
                        JSONObject obj=jsonObject.getJSONObject("data");
                        msgNum=obj.getString("msgNum");
                        countCallback.onSuccess(msgNum);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                countCallback.onFailure("-7",ErrorMessages.DEFAULT_ERROR);
            }
        });
    }

    /**
     * Parses the page with Gson into a BaseUrlBean holding a FriendBean list, so JSON field names
     * must match those beans. Code 0 yields the data list, and any other code passes that number
     * as text plus the server message. A null bean, which Gson gives for an empty body and which
     * also remains after a caught JsonSyntaxException, yields an empty code with the default
     * message.
     */
    public void loadFriends(String userNo,String pageIndex,Object tag, ResultCallback<List<FriendBean>> callback) throws Exception {
        FriendApi queryApi=new FriendApi();
        queryApi.loadPage(userNo,pageIndex, tag);
        this.friendsCallback=callback;
        queryApi.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                // The anonymous TypeToken subclass keeps the generic list type at runtime, so Gson
                // builds FriendBean elements instead of untyped maps.
                Type type=new TypeToken<BaseUrlBean<List<FriendBean>>>(){}.getType();
                BaseUrlBean<List<FriendBean>> baseUrlBean=null;
                try {
                    baseUrlBean=new Gson().fromJson(response,type);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if(friendsCallback!=null){
                    if(baseUrlBean==null){
                        friendsCallback.onFailure("",ErrorMessages.DEFAULT_ERROR);
                    }else if(baseUrlBean.code==0){
                        friendsCallback.onSuccess(baseUrlBean.data);
                    }else{
                        friendsCallback.onFailure(baseUrlBean.code+"",baseUrlBean.message);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                friendsCallback.onFailure("",ErrorMessages.DEFAULT_ERROR);
            }
        });
    }

    /**
     * On code "0" the server's "message" is passed to onSuccess. Transport failures report "-7"
     * with the exception's own message rather than the default text.
     */
    public void updateFansRead(String accountUserNo, Object tag,ResultCallback<String> callback) throws Exception {
        FriendApi queryApi=new FriendApi();
        queryApi.updateFansRead(accountUserNo,tag);
        this.updateReadCallback=callback;

        queryApi.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    String code=jsonObject.getString("code");

                    if("0".equals(code)){
                        String message=jsonObject.getString("message");
                        if (updateReadCallback!=null){
                            updateReadCallback.onSuccess(message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                if (updateReadCallback!=null){
                    updateReadCallback.onFailure("-7",e.getMessage());
                }
            }
        });
    }

    /**
     * Both "code" and "message" are read before the callback check, so a body lacking either key
     * falls into the JSONException branch and reports an empty code with the default error, even
     * when code is "0".
     */
    public void deleteFansRead(String accountUserNo, Object tag,ResultCallback<String> callback) throws Exception {
        FriendApi queryApi=new FriendApi();
        queryApi.deleteFansRead(accountUserNo,tag);
        this.deleteReadCallback=callback;

        queryApi.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code=jsonObject.getString("code");
                    String message=jsonObject.getString("message");
                    if(deleteReadCallback!=null){
                        if("0".equals(code)){
                            deleteReadCallback.onSuccess(message);
                        }else{
                            deleteReadCallback.onFailure(code,message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    deleteReadCallback.onFailure("",ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                if(deleteReadCallback!=null){
                    deleteReadCallback.onFailure("-7",e.getMessage());
                }
            }
        });
    }

    /**
     * Deletes the friend requests whose ids are packed into msgIds. Non-zero codes are forwarded
     * with the server message, while network failures use "-7" with the default text;
     * deleteFansRead forwards the exception message instead.
     */
    public void deleteFriendRequests(String msgIds, Object tag,ResultCallback<String> callback) throws Exception {
        FriendApi queryApi=new FriendApi();
        queryApi.deleteFriendRequests(msgIds,tag);
        this.deleteCallback=callback;
        queryApi.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code=jsonObject.getString("code");
                    String message=jsonObject.getString("message");
                    if(deleteCallback!=null){
                        if("0".equals(code)){
                            deleteCallback.onSuccess(message);
                        }else{
                            deleteCallback.onFailure(code,message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    deleteCallback.onFailure("",ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                if(deleteCallback!=null){
                    deleteCallback.onFailure("-7",ErrorMessages.DEFAULT_ERROR);
                }
            }
        });
    }
}
