/*
 * Handles broadcasts from the JPush SDK and from the app's own "NIM_SERVER" and "NIM_DYNAMIC"
 * actions, branching on the intent action. For custom messages and notifications it parses the
 * JSON held under the custom-extra key and branches again on its "specifier" field. Received
 * notifications may be cleared, turned into EventBus events, stored in PushListCache, or used to
 * force the logout screen, while opened notifications launch a matching activity. Account-specific
 * codes act only when the payload's targetCustomerId equals FolkApplication.tokenCustomerId. It
 * reads and writes the shared static state FolkApplication.isLive, ub and tokenCustomerId.
 */
package com.obsaro.jwrablive.jpush;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.activities.home.PersonalHomePagerActivity;
import com.obsaro.jwrablive.activities.recreation.RecreationDynamicActivity;
import com.obsaro.jwrablive.activities.recreation.RecreationServiceDetailActivity;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.EventMessage.OnLiveEventMessage;
import com.obsaro.jwrablive.bean.EventMessage.RequestCloseEnvent;
import com.obsaro.jwrablive.bean.EventMessage.StatusEvent;
import com.obsaro.jwrablive.notification.PushListCache;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.PrefsUtil;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Jpush的接收器
 */

public class JpushFolkReceiver extends BroadcastReceiver {

    private static final String TAG = "debug JpushFolkReceiver";
    /**
     * Holds the last custom-extra JSON read by onReceive. It is overwritten only when a bundle
     * actually contains that key, so a broadcast without it leaves the previous value on this
     * instance.
     */
    private String message = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Every broadcast is logged with all its extras, formatted by printBundle, before any
        // branching.
        LogUtil.log("debug JpushFolkReceiver[JpushFolkReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        // The registration ID is only logged; it is not stored anywhere here.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            LogUtil.log(TAG + "[JpushFolkReceiver] 接收Registration Id : " + regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // The key scan sets message only when the custom-extra key is present; a plain
            // getString would return null when the key is absent.
            for (String key : bundle.keySet()) {
                if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                    message = bundle.getString(JPushInterface.EXTRA_EXTRA);
                }
            }
            LogUtil.log("message=====" + message);
            if (!TextUtils.isEmpty(message)) {
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    // Only specifier "5" is acted on for custom messages, by posting a close
                    // request carrying orderId. A missing "specifier" or "orderId" makes getString
                    // throw, the catch below logs it, and nothing is posted.
                    if (jsonObject.getString("specifier").equals("5")) {
                        String orderId = jsonObject.getString("orderId");
                        EventBus.getDefault().post(new RequestCloseEnvent(orderId));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {

            // This notification ID is what the clearNotificationById calls below remove when a
            // push is dropped.
            int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            for (String key : bundle.keySet()) {
                if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                    message = bundle.getString(JPushInterface.EXTRA_EXTRA);
                }
            }

            if (!TextUtils.isEmpty(message)) {
                // When the payload has no targetCustomerId this stays "", so it fails the equality
                // check against a non-empty token and guarded branches clear the notification
                // instead of acting.
                String targetCustomerId = "";
                String tokenCustomerId = FolkApplication.tokenCustomerId;
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    String specifiter = jsonObject.getString("specifier");
                    if (jsonObject.has("targetCustomerId")) {
                        targetCustomerId = jsonObject.getString("targetCustomerId");
                    }
                    // Specifier "1" clears its notification unconditionally, with no target check.
                    if (specifiter.equals("1")) {
                        // 清除通知
                        JPushInterface.clearNotificationById(context, notificationId);
                    }else  if (specifiter.equals("2")) {
                        // Pushes addressed to another account are removed from the tray and
                        // ignored. Returning here also skips the received-notification logging at
                        // the end of this branch.
                        if(!tokenCustomerId.equals(targetCustomerId)){
                            LogUtil.log("tokenCustomerId----------=" + tokenCustomerId + "-----targetCustomerId-------------=" + targetCustomerId);
                            JPushInterface.clearNotificationById(context, notificationId);
                            return;
                        }
                        //直播状态下
                        if(FolkApplication.isLive){
                            EventBus.getDefault().post(new OnLiveEventMessage(true));
                        }else {
                            FolkApplication.ub = null;
                        }
                        // ForceLogoutActivity gets isFreeze=false, the notification ID as msgId
                        // and, if present, noticeContent. Specifier "4" sends the same extras but
                        // with isFreeze=true.
                        Intent mIntent = new Intent(context, ForceLogoutActivity.class);
                        // A receiver's context is not an activity, so the new-task flag is needed
                        // to launch from here.
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        int msgId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                        if(jsonObject.has("noticeContent")){
                            String noticeContent = jsonObject.getString("noticeContent");
                            mIntent.putExtra("noticeContent",noticeContent);
                        }
                        mIntent.putExtra("isFreeze",false);
                        mIntent.putExtra("msgId",msgId);
                        // FLAG_UPDATE_CURRENT makes an existing PendingIntent with the same
                        // request code and target replace its extras with these. send() then fills
                        // in mIntent and starts the activity. A cancelled PendingIntent is only
                        // logged.
                        PendingIntent pi = PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        try {
                            pi.send(context, 0, mIntent);
                        } catch (PendingIntent.CanceledException e) {
                            e.printStackTrace();
                        }

                    }else if (specifiter.equals("3")) {
                        // Specifier "3" saves a post record. "postId" and "postTime" are required;
                        // if either is missing, getString throws and nothing is stored.
                        int msgId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                        String postId = jsonObject.getString("postId");
                        String thumbUrl  = "";
                        if(jsonObject.has("photoUrl")){
                            thumbUrl = jsonObject.getString("photoUrl");
                        }  //图片地址
                        String pushTime = jsonObject.getString("postTime"); //推送时间
                        // Without validMinute the expiry equals the push time. With it, postTime
                        // must be a numeric millisecond string. For example, postTime "1000000"
                        // and validMinute "30" give 1000000 + 30*60*1000 = 2800000. A non-numeric
                        // value throws NumberFormatException, which the outer catch absorbs.
                        String endTime = pushTime; //过期时间
                        if(jsonObject.has("validMinute")){
                            long validMinute = Long.parseLong(jsonObject.getString("validMinute"));
                             endTime = Long.parseLong(pushTime) + (validMinute*60*1000) + "";
                        }
                        // The message text comes from the notification alert. The title prefers
                        // the payload's "title" and falls back to the notification title.
                        String msgContent = bundle.getString(JPushInterface.EXTRA_ALERT);//消息文案
                        String title2 = "";
                        if(jsonObject.has("title")){
                            title2 = jsonObject.getString("title");
                        }else{
                            title2 = title;
                        }
                        PushListCache pushListCache = new PushListCache(context);
                        // The record is inserted before the target check, so it is stored even
                        // when the push is for another account.
                        pushListCache.insertPush(targetCustomerId, title2, msgContent, postId,pushTime,thumbUrl,msgId,endTime);

                        if (!tokenCustomerId.equals(targetCustomerId)) {
                            JPushInterface.clearNotificationById(context, notificationId);
                            return;
                        }

                        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                        ActivityManager.RunningTaskInfo cinf = manager.getRunningTasks(1).get(0);
                        String topActivityName = cinf.topActivity.getClassName();
                        if (MainActivity.class.getName().equals(topActivityName)) {

                        }
                    }else if (specifiter.equals("4")) {
                        // Specifier "4" follows the same pattern as "2" but launches the screen
                        // with isFreeze=true.
                        if (!tokenCustomerId.equals(targetCustomerId)) {
                            JPushInterface.clearNotificationById(context, notificationId);
                            return;
                        }
                        //直播状态下
                        if(FolkApplication.isLive){
                            EventBus.getDefault().post(new OnLiveEventMessage(true));
                        }else {
                            // When not live, this step logs out of the NIM auth service and
                            // removes the stored "key_user_info" and "key_user_MD5" prefs. When
                            // live, only the event is posted and these stay in place.
                            NIMClient.getService(AuthService.class).logout();
                            PrefsUtil.remove(context, "key_user_info");
                            PrefsUtil.remove(context, "key_user_MD5");
                            FolkApplication.ub = null;
                        }

                        Intent mIntent = new Intent(context, ForceLogoutActivity.class);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mIntent.putExtra("isFreeze",true);
                        int msgId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                        if(jsonObject.has("noticeContent")){
                            String noticeContent = jsonObject.getString("noticeContent");
                            mIntent.putExtra("noticeContent",noticeContent);
                        }
                        mIntent.putExtra("msgId",msgId);
                        PendingIntent pi = PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        try {
                            pi.send(context, 0, mIntent);
                        } catch (PendingIntent.CanceledException e) {
                            e.printStackTrace();
                        }

                    }else if (specifiter.equals("6")){
                        // noticeContent is read before the target check. A payload lacking it
                        // throws here, so the notification is neither cleared nor acted on.
                        String noticeContent = jsonObject.getString("noticeContent");
                        if (!tokenCustomerId.equals(targetCustomerId)) {
                            JPushInterface.clearNotificationById(context, notificationId);
                            return;
                        }
                        // StatusEvent carries the specifier so subscribers can tell codes "6",
                        // "8", "9", "10", "12", "13" and "14" apart. They all share this event
                        // type.
                        EventBus.getDefault().post(new StatusEvent(specifiter,noticeContent));
                    }else  if (specifiter.equals("7")) {
                        // Specifier "7" only clears mismatched notifications. For the target
                        // account it posts nothing.
                        String noticeContent = jsonObject.getString("noticeContent");
                        if (!tokenCustomerId.equals(targetCustomerId)) {
                            JPushInterface.clearNotificationById(context, notificationId);
                            return;
                        }
                    }else  if(specifiter.equals("8")){
                        String noticeContent = jsonObject.getString("noticeContent");
                        if (!tokenCustomerId.equals(targetCustomerId)) {
                            JPushInterface.clearNotificationById(context, notificationId);
                            return;
                        }
                        EventBus.getDefault().post(new StatusEvent(specifiter,noticeContent));
                    }else  if(specifiter.equals("9")){
                        String noticeContent = jsonObject.getString("noticeContent");
                        if (!tokenCustomerId.equals(targetCustomerId)) {
                            JPushInterface.clearNotificationById(context, notificationId);
                            return;
                        }
                        EventBus.getDefault().post(new StatusEvent(specifiter,noticeContent));
                    }else  if(specifiter.equals("10")){
                        String noticeContent = jsonObject.getString("noticeContent");
                        if (!tokenCustomerId.equals(targetCustomerId)) {
                            JPushInterface.clearNotificationById(context, notificationId);
                            return;
                        }
                        EventBus.getDefault().post(new StatusEvent(specifiter,noticeContent));
                    }else  if(specifiter.equals("12")){
                        String noticeContent = jsonObject.getString("noticeContent");
                        if (!tokenCustomerId.equals(targetCustomerId)) {
                            JPushInterface.clearNotificationById(context, notificationId);
                            return;
                        }
                        EventBus.getDefault().post(new StatusEvent(specifiter,noticeContent));
                    }else if(specifiter.equals("13")){
                        String noticeContent = jsonObject.getString("noticeContent");
                        if (!tokenCustomerId.equals(targetCustomerId)) {
                            JPushInterface.clearNotificationById(context, notificationId);
                            return;
                        }
                        // Specifier "13" also persists noticeContent under "shop_pass_tips" before
                        // posting its event.
                        PrefsUtil.putString(context, "shop_pass_tips", noticeContent);
                        EventBus.getDefault().post(new StatusEvent(specifiter,noticeContent));
                    }else if(specifiter.equals("14")){
                        String noticeContent = jsonObject.getString("noticeContent");
                        if (!tokenCustomerId.equals(targetCustomerId)) {
                            JPushInterface.clearNotificationById(context, notificationId);
                            return;
                        }
                        EventBus.getDefault().post(new StatusEvent(specifiter,noticeContent));
                    }


                } catch (Exception e) {
                    // JSON errors and number-format errors end the branch here. The logging below
                    // still runs, unlike after an early return.
                    e.printStackTrace();
                }
            }

            // This point is reached only when no branch returned early.
            LogUtil.log(TAG + "[JpushFolkReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            LogUtil.log(TAG + "[JpushFolkReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            String titles = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            for (String key : bundle.keySet()) {
                if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                    message = bundle.getString(JPushInterface.EXTRA_EXTRA);
                }
            }
            if (!TextUtils.isEmpty(message)) {
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    String specifiter = jsonObject.getString("specifier");
                    // An opened "3" notification needs no action.
                    if ("3".equals(specifiter)) {

                    } else if ("2".equals(specifiter)) {
                        // An opened "2" notification relaunches the logout screen, without extras,
                        // only when FolkApplication.ub is null. Request code 23 keeps this
                        // PendingIntent separate from the code-0 ones used elsewhere.
                        if (FolkApplication.ub == null) {
                            Intent mIntent = new Intent(context, ForceLogoutActivity.class);
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            PendingIntent pi = PendingIntent.getActivity(context, 23, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            try {
                                pi.send(context, 0, mIntent);
                            } catch (PendingIntent.CanceledException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if ("6".equals(specifiter) || "7".equals(specifiter) || "8".equals(specifiter)) {
                        // Opened "6", "7" and "8" notifications open MainActivity, but never while
                        // live.
                        if (!FolkApplication.isLive) {
                            Intent mIntent = new Intent(context, MainActivity.class);
                            intent.putExtra("ExitCode", 0);
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            PendingIntent pi = PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            try {
                                pi.send(context, 0, mIntent);
                            } catch (PendingIntent.CanceledException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (specifiter.equals("11")) {
                        if (jsonObject.has("goddessCustomerId")) {
                            String goddessCustomerId = jsonObject.getString("goddessCustomerId");

                            LogUtil.log(goddessCustomerId+"goddessCustomerId=============");
                            // The profile page opens only for a non-empty goddessCustomerId, a
                            // non-null FolkApplication.ub, and when not live.
                            if (!TextUtils.isEmpty(goddessCustomerId) && FolkApplication.ub != null && !FolkApplication.isLive) {
                                Intent mIntent = new Intent(context, PersonalHomePagerActivity.class);
                                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mIntent.putExtra("customerId", goddessCustomerId);
                                PendingIntent pi = PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                                try {
                                    pi.send(context, 0, mIntent);
                                } catch (PendingIntent.CanceledException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }


        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            // Rich-push callbacks are logged only.
            LogUtil.log(TAG + "[JpushFolkReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // If the connection extra is missing, the state is reported as false.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            LogUtil.log(TAG + "[JpushFolkReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else if ("NIM_SERVER".equals(intent.getAction())) {  //服务详情
            if (!FolkApplication.isLive) {
                try {
                    Intent mIntent = new Intent(context, RecreationServiceDetailActivity.class);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mIntent.putExtras(bundle);
                    PendingIntent pi = PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    pi.send(context, 0, mIntent);
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                }
            }
        } else if ("NIM_DYNAMIC".equals(intent.getAction())) { //动态详情
            // "NIM_DYNAMIC" mirrors "NIM_SERVER" but targets the dynamic screen, again skipped
            // while live.
            if (!FolkApplication.isLive) {
                try {
                    Intent mIntent = new Intent(context, RecreationDynamicActivity.class);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mIntent.putExtras(bundle);
                    PendingIntent pi = PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    pi.send(context, 0, mIntent);
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Any other action is only logged.
            LogUtil.log("debug JpushFolkReceiver[JpushFolkReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one "\nkey:..., value:..." line per extra, choosing the getter by key so each
        // value prints with its real type.
        StringBuilder sb = new StringBuilder();
        try {
            for (String key : bundle.keySet()) {
                // The notification ID is stored as an int, so it is read with getInt rather than
                // as a string.
                if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                    sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
                } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                    sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
                } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                    // An empty custom extra is logged and skipped, so it adds no line.
                    if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                        LogUtil.log(TAG + "This message has no Extra data");
                        continue;
                    }
                    try {
                        // Each top-level key of the custom JSON becomes its own line. For example,
                        // {"specifier":"2"} adds "key:<extra key>, value: [specifier - 2]".
                        JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                        Iterator<String> it = json.keys();
                        LogUtil.log(TAG + json.toString() + "111111111111");
                        while (it.hasNext()) {
                            String myKey = it.next().toString();
                            sb.append("\nkey:" + key + ", value: [" +
                                    myKey + " - " + json.optString(myKey) + "]");
                        }
                    } catch (JSONException e) {
                        // Invalid JSON drops only this key's lines; the loop continues with the
                        // remaining keys.
                        LogUtil.log(TAG + "Get message extra JSON error!");
                    }

                } else {
                    // A null value throws here. The outer catch then ends the loop early.
                    sb.append("\nkey:" + key + ", value:" + bundle.get(key).toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        // On any exception the text built so far is returned, and an empty bundle yields "".
        return sb.toString();
    }


}
