/*
 * Listens, while the service is started, for incoming IM messages and custom system notifications
 * from the NIM SDK and reacts to them. onStartCommand registers both observers once, guarded by
 * serviceStarted, and onDestroy unregisters them through the same helper, so adding and removing
 * stay paired. Each incoming batch first has its tip messages checked for a delete-by-uuid
 * instruction. Then, if no chat, call, video call, match or live flag is set and the top task
 * belongs to this app, the notice activity is opened. Custom notifications are dispatched on their
 * msgKey field to EventBus posts, status-bar notifications or an activity launch.
 */
package com.obsaro.jwrablive.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.jchat.NimNoticActivity;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.bean.EventMessage.StatusEvent;
import com.obsaro.jwrablive.jpush.JpushFolkReceiver;
import com.obsaro.jwrablive.jpush.SystemNoticeActivity;
import com.obsaro.jwrablive.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class NimInIMService extends Service {

    /**
     * Set on the first start command and never cleared, so repeated startService calls do not
     * register the observers a second time.
     */
    private boolean serviceStarted;
    /**
     * Only read in a log line; nothing here assigns it, so it keeps its default of zero.
     */
    private long lastReceiveTime;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service: binding returns no binder.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Registration happens only on the first start; later starts only fall through to the
        // return.
        if (!serviceStarted) {
            observeMessages(true);
        }
        serviceStarted = true;
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Passing true registers both observers and false unregisters them; both calls use the same
     * field instances, so the false call in onDestroy targets the observers added on start.
     */
    private void observeMessages(boolean enable) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingMessageObserver, enable);
        service.observeCustomNotification(customNotificationObserver, enable);
    }


    /**
     * 在线消息到达
     */
    Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messageList) {
            // A null or empty batch does nothing at all, not even the activity launch.
            if (messageList != null && !messageList.isEmpty()) {
                for (int messageIndex = 0; messageIndex < messageList.size(); messageIndex++) {
                    IMMessage message = messageList.get(messageIndex);
                    // Every message in the batch is checked, though only tip messages are acted
                    // on.
                    handleTipMessage(message);
                }
                // The notice page is suppressed whenever any of these global busy flags is set, so
                // a message arriving mid-call or during a live session only gets the tip handling
                // above.
                if (!AppConfig.isChatting && !AppConfig.isCalling && !AppConfig.isVideoCalling&& !AppConfig.isMatching && !FolkApplication.isLive) {
                    LogUtil.log("-------------incomingMessageObserver-------------");
                    ActivityManager mAm = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                    // Reads the foreground activity's class name from the first entry of a
                    // one-task list.
                    ActivityManager.RunningTaskInfo info = mAm.getRunningTasks(1).get(0);
                    String className = info.topActivity.getClassName();
                    // 仅当栈顶Activity属于本应用时启动通知页
                    if (className.contains("jwrablive")) {
                        // 启动 NimNoticActivity
                        Intent mainIntent = new Intent(NimInIMService.this, NimNoticActivity.class);
                        // SINGLE_TOP lets an already-top NimNoticActivity receive the intent
                        // instead of stacking another copy.
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // FLAG_CANCEL_CURRENT drops any earlier pending intent with request code 0
                        // for this activity before creating the new one.
                        PendingIntent mainPendingIntent = PendingIntent.getActivity(NimInIMService.this, 0, mainIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                        try {
                            // send fires the pending intent at once with mainIntent as fill-in, so
                            // the activity starts from the service without any notification.
                            mainPendingIntent.send(NimInIMService.this, 0, mainIntent);
                        } catch (PendingIntent.CanceledException e) {
                            // If the pending intent was cancelled the launch is skipped and only
                            // the stack trace is printed.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    };

    /**
     * Tip messages whose JSON content has type 1 are instructions: their messageId names another
     * message, which is looked up by uuid and removed from local chat history. Non-tip messages
     * and other types are ignored, and parse errors are printed and swallowed. Example: content
     * {"type":1,"messageId":"abc"} queries uuid "abc" and deletes the first match.
     */
    private void handleTipMessage(IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.tip) {
            try {
                JSONObject jsonObject = new JSONObject(message.getContent());
                // has is checked first so a tip without a type key is skipped rather than
                // throwing.
                if (jsonObject.has("type") && jsonObject.getInt("type")==1) {
                    String messageId=jsonObject.getString("messageId");
                    // The query API takes a list, so the single uuid is wrapped in a one-element
                    // list.
                    final List<String> uuids = new ArrayList<String>(1);
                    uuids.add(messageId);
                    NIMClient.getService(MsgService.class).queryMessageListByUuid(uuids).setCallback(new RequestCallback(){

                        @Override
                        public void onSuccess(Object param) {
                            List<IMMessage> msgs = (List<IMMessage>) param;
                            deleteQueriedMessage(msgs);
                        }

                        // Lookup failures and exceptions are ignored; the referenced message
                        // simply stays in history.
                        @Override
                        public void onFailed(int code) {
                        }

                        @Override
                        public void onException(Throwable exception) {
                        }

                        private void deleteQueriedMessage(List<IMMessage> msgs) {
                            // Only the first returned message is deleted; a null or empty result
                            // leaves history untouched.
                            if (msgs != null && msgs.size() > 0) {
                                NIMClient.getService(MsgService.class).deleteChattingHistory(msgs.get(0));
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 系统通知观察者
     */
    Observer<CustomNotification> customNotificationObserver = new Observer<CustomNotification>() {
        // The content is parsed as JSON and routed on the string msgKey. Keys "0" and "6" post a
        // StatusEvent with codes "11" and "7", keys "1" and "2" show a heads-up notification
        // routed to JpushFolkReceiver, and "3" opens SystemNoticeActivity; other keys do nothing.
        // A missing field or bad JSON throws into the empty catch, so that notification is dropped
        // without any trace.
        @Override
        public void onEvent(CustomNotification customNotification) {
            // 每个客户端收到自定义系统通知之后的回调
            // 从通知中取出自定义通知的内容
            String content = customNotification.getContent();
            try {
                LogUtil.log("========================content====================mRecCurTime==" + lastReceiveTime + content);
                JSONObject jsonObject = new JSONObject(content);
                // getString throws when msgKey is absent, which ends handling for this
                // notification.
                String msgKey = jsonObject.getString("msgKey");
                // 系统消息和状态类型
                if ("0".equals(msgKey)) {
                    String title = jsonObject.getString("body");
                    // For key "0" the body field becomes the event text.
                    EventBus.getDefault().post(new StatusEvent("11",title));
                } else if ("1".equals(msgKey)) {
                    String message = jsonObject.getString("content");
                    String title = jsonObject.getString("title");
                    // shopId is read into unreadCount and, once any "M" is stripped, becomes the
                    // numeric id used as request code and notification id.
                    String unreadCount = jsonObject.getString("shopId");
                    String ServiceId = jsonObject.getString("serviceId");
                    // 自定义安卓点击逻辑
                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(NimInIMService.this)
                            .setSmallIcon(R.mipmap.app_logo)
                            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo))//设置通知栏消息标题的头像
                            .setContentTitle("" + title)//设置通知栏标题
                            .setContentText("" + message);
                    mBuilder.setAutoCancel(true);
                    mBuilder.setPriority(Notification.PRIORITY_MAX);
                    Bundle bd = new Bundle();
                    bd.putString("ServiceId", ServiceId);
                    // Strips every "M" and then parses: "M42" gives 42, while anything still
                    // non-numeric throws and no notification is shown.
                    Integer messageSponsorId = Integer.valueOf(unreadCount.replace("M",""));
                    mBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
                    Intent mainIntent = new Intent();
                    mainIntent.setClass(NimInIMService.this, JpushFolkReceiver.class);
                    mainIntent.setAction("NIM_SERVER");
                    mainIntent.putExtras(bd);
                    // The parsed id is the request code, so different ids keep separate pending
                    // intents, while FLAG_UPDATE_CURRENT refreshes the extras when an id repeats.
                    PendingIntent mainPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), messageSponsorId,
                            mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    Intent resultIntent = new Intent();
                    resultIntent.putExtras(bd);
                    resultIntent.setClass(NimInIMService.this, JpushFolkReceiver.class);
                    resultIntent.setAction("NIM_SERVER");
                    PendingIntent resultPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), messageSponsorId,
                            mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    mBuilder.setContentIntent(resultPendingIntent);
                    // The full-screen intent with highPriority true, together with PRIORITY_MAX,
                    // asks for a heads-up display.
                    mBuilder.setFullScreenIntent(mainPendingIntent, true);
                    // The notification id is 100 times the parsed id, e.g. shopId "M42" posts id
                    // 4200, so a later key "1" notification with the same shopId replaces it.
                    NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    // mId allows you to update the notification later on.
                    // 每个id是一个单独的message，如果相同id，则会重合
                    mNotificationManager.notify(100 * messageSponsorId, mBuilder.build());
                } else if ("2".equals(msgKey)) {
                    String message = jsonObject.getString("content");
                    String title = jsonObject.getString("title");
                    String unreadCount = jsonObject.getString("shopId");
                    // 自定义安卓点击逻辑
                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(NimInIMService.this)
                            .setSmallIcon(R.mipmap.app_logo)
                            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo))//设置通知栏消息标题的头像
                            .setContentTitle("" + title)//设置通知栏标题
                            .setContentText("" + message);
                    mBuilder.setAutoCancel(true);
                    mBuilder.setPriority(Notification.PRIORITY_MAX);
                    Bundle bd = new Bundle();
                    // Here the raw shopId string, with any "M" kept, goes into the extras under
                    // ShopId.
                    bd.putString("ShopId", unreadCount);
                    Integer messageSponsorId = Integer.valueOf(unreadCount.replace("M",""));
                    mBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
                    Intent mainIntent = new Intent();
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    mainIntent.setClass(NimInIMService.this, JpushFolkReceiver.class);
                    // Same receiver as key "1", but with action NIM_DYNAMIC and a ShopId extra
                    // instead of ServiceId.
                    mainIntent.setAction("NIM_DYNAMIC");
                    mainIntent.putExtras(bd);
                    PendingIntent mainPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), messageSponsorId,
                            mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    Intent resultIntent = new Intent();
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    resultIntent.putExtras(bd);
                    resultIntent.setClass(NimInIMService.this, JpushFolkReceiver.class);
                    resultIntent.setAction("NIM_DYNAMIC");
                    PendingIntent resultPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), messageSponsorId,
                            mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    mBuilder.setContentIntent(resultPendingIntent);
                    mBuilder.setFullScreenIntent(mainPendingIntent, true);
                    // The id multiplier is 10 here: shopId "M42" gives id 420. A key "2" id of 420
                    // and a key "1" id of 42 both yield 4200 and replace each other.
                    NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    // mId allows you to update the notification later on.
                    // 每个id是一个单独的message，如果相同id，则会重合
                    mNotificationManager.notify(10 * messageSponsorId, mBuilder.build());
                }else if ("3".equals(msgKey)) {
                    String message = jsonObject.getString("content");
                    String title = jsonObject.getString("title");
                    // 启动SystemNoticeActivity
                    Intent mSystemIntent = new Intent(NimInIMService.this, SystemNoticeActivity.class);
                    // NEW_TASK is needed because the activity is started from a service context
                    // rather than an activity.
                    mSystemIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bd = new Bundle();
                    bd.putString("content", message);
                    bd.putString("title", title);
                    mSystemIntent.putExtras(bd);
                    PendingIntent systemPendingIntent = PendingIntent.getActivity(NimInIMService.this, 0, mSystemIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    // send launches the activity at once; its CanceledException falls into the
                    // outer catch.
                    systemPendingIntent.send(NimInIMService.this, 0, mSystemIntent);
                } else if ("6".equals(msgKey)) {
                    String title = jsonObject.getString("content");
                    // For key "6" the content field becomes the event text.
                    EventBus.getDefault().post(new StatusEvent("7",title));
                }
            } catch (Exception e) {
            }
        }
    };


    @Override
    public void onDestroy() {
        // Removes the observers registered on the first start before the service goes away.
        observeMessages(false);
        super.onDestroy();
    }
}
