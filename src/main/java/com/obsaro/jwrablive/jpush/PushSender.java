/*
 * Builds push-request JSON with Gson and posts it asynchronously through the shared OkHttp client
 * to the backend's /jpush/v3/push endpoint. sendPosting turns a posting into a push to its
 * recipients' device tokens via buildPostingJson, and reports success when the reply contains
 * msg_id. sendMessage and sendCountedMessage target one device and only log the reply. Each
 * payload reuses one PushAlert for its sender sections and one PushExtras for both the alert and
 * the resolver notification, so the serialized copies carry identical extras. sendCountedMessage
 * keeps per-instance state in sendCount, which rotates its type code.
 */
package com.obsaro.jwrablive.jpush;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.FriendBean;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.bean.UserBean;
import com.obsaro.jwrablive.util.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PushSender {

    /**
     * Per-instance call counter read only by sendCountedMessage; it starts at 0 and is only ever
     * incremented.
     */
    int sendCount = 0;

    /**
     * Returns at once. The callback, if non-null, runs later on an OkHttp worker thread, not the
     * main thread. onFailure always gets two empty strings and onSuccess an empty string, so
     * callers learn only the outcome.
     */
    public void sendPosting(PostingBean info, ResultCallback<String> callback){
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        final String json = buildPostingJson(info);
        // When buildPostingJson returns an empty string (null posting or no recipients), no
        // request is made and the callback is never called.
        if(!TextUtils.isEmpty(json)) {
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            Request request = new Request.Builder()
                    .url(com.obsaro.jwrablive.api.url.HttpUrls.baseUrl + "/jpush/v3/push")
                    .post(body)
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Authorization", "")
                    .build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    if (callback != null) {
                        callback.onFailure("", "");
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // string() reads the whole body once. A reply containing msg_id counts as
                    // success; any other body, including an error reply, goes to onFailure just
                    // like a network failure.
                    String result = response.body().string();

                    LogUtil.log("success"+result);

                    if (callback != null) {

                        if (result.contains("msg_id")) {
                            callback.onSuccess("");
                        } else {
                            callback.onFailure("", "");
                        }


                    }
                }
            });
        }
    }

    /**
     * Sends a type 5 push carrying message in extras to a single registration id. Only
     * sender.message is filled, so Gson's default null skipping leaves the sender's notification
     * section out of the JSON. Network failures are ignored and replies are only logged.
     */
    public void sendMessage(String device,String message){
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        PushPayload pushPayload = new PushPayload();

        pushPayload.message = "all";
        pushPayload.handler = new PushAudience();
        List<String> list = new ArrayList<>();

        list.add(device);
        pushPayload.handler.registrationIds = list;
        PushPayload2 in = new PushPayload2();
        PushAlert pushAlert = new PushAlert();
        pushAlert.alert = "";
        pushAlert.badge = "1";
        pushAlert.sound = "default";

        PushExtras extras = new PushExtras();
        extras.type = "5";
        extras.message = message;
        pushAlert.extras = extras;

        PushNotification inform = new PushNotification();
        inform.contentType = "msg";
        inform.title = "msg";
        inform.content = "msg";
        inform.extras = extras;

        pushPayload.resolver = inform;


        in.notification = pushAlert;
        in.message = pushAlert;
        pushPayload.sender = new PushPayload2();
        pushPayload.sender.message = pushAlert;

        Gson gson = new Gson();
        String json = gson.toJson(pushPayload);

        LogUtil.log(json);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Request request = new Request.Builder()
                .url(com.obsaro.jwrablive.api.url.HttpUrls.baseUrl + "/jpush/v3/push")
                .post(requestBody)
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", "")
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                LogUtil.log("success" + result);
            }
        });

    }

    /**
     * Works like sendMessage, but also fills sender.notification and derives a rotating code from
     * sendCount, which is incremented before use. Calls 1, 2, 3 and 4 give 1%3+6=7, then 8, 6 and
     * 7 again. The code becomes the alert text, the extras type and a suffix of messageTag; for
     * example, message "hi" on the first call yields messageTag "hi7".
     */
    public void sendCountedMessage(String device,String message){

        sendCount++;
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        PushPayload pushPayload = new PushPayload();

        pushPayload.message = "all";
        pushPayload.handler = new PushAudience();
        List<String> list = new ArrayList<>();

        list.add(device);
        pushPayload.handler.registrationIds = list;
        PushPayload2 in = new PushPayload2();
        PushAlert pushAlert = new PushAlert();
        pushAlert.alert = "" + (sendCount % 3 + 6);
        pushAlert.title = "";
        pushAlert.badge = "1";
        pushAlert.sound = "default";

        PushExtras extras = new PushExtras();
        extras.type = "" + (sendCount % 3 + 6);
        extras.message = message;
        extras.messageTag = message + (sendCount % 3 + 6);
        pushAlert.extras = extras;

        PushNotification inform = new PushNotification();
        inform.contentType = "msg";
        inform.title = "msg";
        inform.content = "msg";
        inform.extras = extras;

        pushPayload.resolver = inform;


        in.notification = pushAlert;
        in.message = pushAlert;
        pushPayload.sender = new PushPayload2();
        pushPayload.sender.message = pushAlert;
        pushPayload.sender.notification = pushAlert;

        Gson gson = new Gson();
        String json = gson.toJson(pushPayload);

        LogUtil.log(json);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Request request = new Request.Builder()
                .url(com.obsaro.jwrablive.api.url.HttpUrls.baseUrl + "/jpush/v3/push")
                .post(requestBody)
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", "")
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                LogUtil.log("success" + result);
            }
        });

    }

    // Pushes to every recipient of the posting except those listed in its friends
    private String buildPostingJson(PostingBean posting){

        // An empty result tells sendPosting that there is nothing to send.
        String json = "";

        if (posting == null || posting.sendCustomerInfoList == null || posting.sendCustomerInfoList.size() == 0) {

            return json;
        }

        List<String> tokenList = new ArrayList<>();
        List<String> friends = posting.friends;


        // With no exclusion list, every recipient's deviceToken is added as it appears, so
        // repeated tokens are repeated in the audience.
        if(friends == null){
            for (FriendBean friend : posting.sendCustomerInfoList){
                tokenList.add(friend.deviceToken);
            }

        }else{
            for (FriendBean pushTo : posting.sendCustomerInfoList){
                boolean isExclude = false;
                // Scans friends linearly for each recipient, comparing customerId by exact string
                // equality.
                for (String exclude : friends){

                    if (exclude.equals(pushTo.customerId)) {
                        isExclude = true;
                        break;
                    }

                }

                if (isExclude) {
                    continue;
                }

                tokenList.add(pushTo.deviceToken);
            }

        }

        // If every recipient was excluded, tokenList is empty, yet the JSON is still built and
        // returned, so sendPosting still sends it.
        PushPayload pushPayload = new PushPayload();

        pushPayload.message = "all";
        pushPayload.handler = new PushAudience();
        pushPayload.handler.registrationIds = tokenList;
        PushPayload2 in = new PushPayload2();
        PushAlert pushAlert = new PushAlert();
        // FolkApplication.ub supplies the sender's nickname; when it is null, the alert starts
        // with blank spaces in place of a name.
        UserBean user = FolkApplication.ub;
        if(user == null) {
            pushAlert.alert = "    刚刚发了一个新的请求单，请立即抢单赚钱吧!";
        }else{
            pushAlert.alert = user.nickName + "刚刚发了一个新的请求单，请立即抢单赚钱吧!";
        }
        pushAlert.title = posting.title;
        pushAlert.badge = "1";
        pushAlert.sound = "default";

        PushExtras extras = new PushExtras();
        extras.type = "3";
        extras.postId = posting.postId;
        extras.photoUrl = posting.photoUrl;
        extras.title = posting.title;
        // The extras repeat the final alert text, so it must be set above before this line.
        extras.content = pushAlert.alert;
        // Send time as epoch milliseconds, written as a decimal string.
        extras.time = "" + new Date().getTime();
        extras.validMinute = posting.validMinute;

        pushAlert.extras = extras;

        PushNotification inform = new PushNotification();
        // This path uses content type text with the posting title as both title and content,
        // unlike the msg placeholders of the single-device sends.
        inform.contentType = "text";
        inform.title = posting.title;
        inform.content = posting.title;
        inform.extras = extras;

        pushPayload.resolver = inform;


        in.notification = pushAlert;
        in.message = pushAlert;
        pushPayload.sender = new PushPayload2();
        pushPayload.sender.notification = pushAlert;
        pushPayload.sender.message = pushAlert;


        Gson gson = new Gson();
        json = gson.toJson(pushPayload);

        LogUtil.log(json);



        return json;

    }

}
