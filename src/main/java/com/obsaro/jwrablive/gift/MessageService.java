/*
 * Wraps MessageApi so that each public call sends one account-message request and turns the JSON
 * reply into ResultCallback success or failure calls. Every method creates a new MessageApi, sends
 * the request, stores the callback in a field, and then registers a ResponseListener that reads
 * the field when the reply arrives. Most replies are read with org.json by comparing "code" to
 * "0", while the paged list goes through Gson into BaseUrlBean. Since callbacks are fields,
 * calling the same method again on one instance before the earlier reply arrives sends that reply
 * to the newer callback.
 */
package com.obsaro.jwrablive.gift;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.bean.AccountBean;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.util.ErrorMessages;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageService extends ApiClient<String> {
    /**
     * There is one callback slot per operation; each is overwritten by its own method and read
     * only by that method's listener.
     */
    private ResultCallback<String> unreadCallback;
    private ResultCallback<List<AccountBean>> accountsCallback;
    private ResultCallback<String> deleteReadCallback;
    private ResultCallback<String> updateReadCallback;
    private ResultCallback<String> deleteCallback;

    /**
     * On code "0", delivers the "msgNum" string from the "data" object; for example, a body with
     * code "0" and data msgNum "5" delivers "5". Any other code reports an empty code with the
     * default error, and so do transport failures.
     */
    public void loadUnread(String accountUserNo, Object tag,ResultCallback<String> callback) throws Exception {
        this.unreadCallback=callback;
        MessageApi queryApi=new MessageApi();
        queryApi.loadUnread(accountUserNo,tag);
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
                        unreadCallback.onSuccess(msgNum);
                    }else{
                        unreadCallback.onFailure("",ErrorMessages.DEFAULT_ERROR);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                unreadCallback.onFailure("",ErrorMessages.DEFAULT_ERROR);
            }
        });
    }

    /**
     * Parses the page with Gson into a BaseUrlBean holding an AccountBean list. Code 0 delivers
     * the list, another code delivers that code as text with the server message, and transport
     * failures report "-7" with the default error.
     */
    public void loadAccounts(String userNo,String pageIndex,Object tag, ResultCallback<List<AccountBean>> callback) throws Exception {
        MessageApi queryApi=new MessageApi();
        queryApi.loadPage(userNo,pageIndex, tag);
        this.accountsCallback=callback;
        queryApi.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                // The TypeToken subclass preserves the generic List<AccountBean> type, so Gson
                // creates AccountBean elements.
                Type type=new TypeToken<BaseUrlBean<List<AccountBean>>>(){}.getType();
                BaseUrlBean<List<AccountBean>> baseUrlBean=new Gson().fromJson(response,type);
                if(accountsCallback!=null){
                    if(baseUrlBean.code==0){
                        accountsCallback.onSuccess(baseUrlBean.data);
                    }else{
                        accountsCallback.onFailure(baseUrlBean.code+"",baseUrlBean.message);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                if(accountsCallback!=null){
                    accountsCallback.onFailure("-7",ErrorMessages.DEFAULT_ERROR);
                }
            }
        });
    }

    /**
     * Success passes the server "message", and a non-zero code passes the code and message as
     * received. A malformed body, or one missing either key, reports "-7" with the default text;
     * network failures report "-7" with the exception message.
     */
    public void updateAccountRead(String accountUserNo, Object tag,ResultCallback<String> callback) throws Exception {
        MessageApi queryApi=new MessageApi();
        queryApi.updateAccountRead(accountUserNo,tag);
        this.updateReadCallback=callback;
        queryApi.setListener(new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code=jsonObject.getString("code");
                    String message=jsonObject.getString("message");
                    if(updateReadCallback!=null){
                        if("0".equals(code)){
                            updateReadCallback.onSuccess(message);
                        }else{
                            updateReadCallback.onFailure(code,message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    updateReadCallback.onFailure("-7",ErrorMessages.DEFAULT_ERROR);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                if(updateReadCallback!=null){
                    updateReadCallback.onFailure("-7",e.getMessage());
                }
            }
        });
    }

    /**
     * Uses the same code and message mapping as updateAccountRead, but against the delete-read
     * endpoint, and stores its callback in deleteReadCallback.
     */
    public void deleteAccountRead(String accountUserNo, Object tag,ResultCallback<String> callback) throws Exception {
        MessageApi queryApi=new MessageApi();
        queryApi.deleteAccountRead(accountUserNo,tag);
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
                    deleteReadCallback.onFailure("-7",ErrorMessages.DEFAULT_ERROR);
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
     * Deletes the messages whose ids are packed into msgIds. Replies are mapped the same way as in
     * updateAccountRead, with "0" as the only success code.
     */
    public void deleteMessages(String msgIds, Object tag,ResultCallback<String> callback) throws Exception {
        MessageApi queryApi=new MessageApi();
        queryApi.deleteMessages(msgIds,tag);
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
                    deleteCallback.onFailure("-7",ErrorMessages.DEFAULT_ERROR);
                }
            }

            // Network failures forward the exception's message, so the text passed on varies with
            // the kind of failure rather than being the default error.
            @Override
            public void onFailure(Call call, Exception e) {
                if(deleteCallback!=null){
                    deleteCallback.onFailure("-7",e.getMessage());
                }
            }
        });
    }

}
