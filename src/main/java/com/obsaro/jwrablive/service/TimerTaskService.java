/*
 * Runs one-second countdowns for messages named by msgId, started through startCountdown. Each
 * start reads the remaining time from SecretImCache, and the first start for a msgId schedules a
 * CountdownTask on one shared Timer. Each tick stores the decremented time back in the cache. When
 * it drops below zero, the message is removed from local chat history by uuid, the msgId is posted
 * on EventBus and the task cancels itself. msgIds and countdownTasks are parallel lists, and a
 * task's position indexes both.
 */
package com.obsaro.jwrablive.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obsaro.jwrablive.bean.TimerTaskBean;
import com.obsaro.jwrablive.notification.SecretImCache;
import com.obsaro.jwrablive.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class TimerTaskService extends Service {

    private Timer timer;
    /**
     * 从本地取过期时间
     */
    private SecretImCache countdownStore;
    /**
     * Single-element uuid list reused for each delete query; cleared before each use.
     */
    private List<String> pendingDeletes;
    private List<String> msgIds;
    private List<CountdownTask> countdownTasks;
    /**
     * msgId of the latest start command, or empty when the intent carried no extras.
     */
    private String currentMsgId;
    /**
     * 倒计时结束，post 相应的 msgId
     */
    public static final int MSG_COUNTDOWN_END = 0x115;
    /**
     * For MSG_COUNTDOWN_END, obj holds the task position, which finds both the task and its msgId
     * in the parallel lists.
     */
    Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_COUNTDOWN_END:
                    //通过Message的What值来处理不同任务的消息
                    int position = (int) msg.obj;
                    CountdownTask curTask = countdownTasks.get(position);
                    // The bare msgId String is posted as the event. The task is then cancelled but
                    // stays in the lists, so a later start for the same msgId is not scheduled
                    // again.
                    String mCurMsgId = msgIds.get(position);
                    // 发送已关闭事件
                    EventBus.getDefault().post(mCurMsgId);
                    // 取消线程
                    curTask.cancel();
                    break;
            }
        }
    };


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Entry point: passes the msgId as an extra to start the service or reuse a running one.
     */
    public static void startCountdown(Context context, String msgId) {
        Intent intent = new Intent(context, TimerTaskService.class);
        intent.putExtra("msgId", msgId);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The first start creates the timer, the lists and the cache; later starts reuse them.
        if (timer == null) {
            timer = new Timer();
            pendingDeletes = new ArrayList<>();
            msgIds = new ArrayList<>();
            countdownTasks = new ArrayList<>();
            countdownStore = new SecretImCache(TimerTaskService.this);
        }
        if (intent != null && intent.getExtras() != null) {
            currentMsgId = intent.getStringExtra("msgId");
        }else {
            currentMsgId = "";
        }
        if (!TextUtils.isEmpty(currentMsgId)) {
            // The stored value must parse as an integer in CountdownTask's constructor, or this
            // start command throws.
            String leftTime = countdownStore.getLeftTime(currentMsgId);
            TimerTaskBean bean = new TimerTaskBean(currentMsgId, leftTime);
            // Duplicates are ignored, so a msgId already counting, or already finished, keeps its
            // original task.
            if (!msgIds.contains(currentMsgId)) {
                // The position is the list size before adding, which matches the new entry's index
                // in both lists.
                CountdownTask task = new CountdownTask(bean, countdownTasks.size());
                countdownTasks.add(task);
                msgIds.add(currentMsgId);
                // First tick after 100 ms, then one every second.
                timer.schedule(task, 100, 1000);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void deleteMessage(String uuid) {
        pendingDeletes.clear();
        pendingDeletes.add(uuid);
        // Looks up the message by uuid and deletes only the first match from chat history;
        // failures are ignored.
        NIMClient.getService(MsgService.class).queryMessageListByUuid(pendingDeletes)
                .setCallback(new RequestCallback() {

                    @Override
                    public void onSuccess(Object param) {
                        List<IMMessage> msgs = (List<IMMessage>) param;
                        deleteQueriedMessage(msgs);
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }

                    private void deleteQueriedMessage(List<IMMessage> msgs) {
                        if (msgs != null && msgs.size() > 0) {
                            NIMClient.getService(MsgService.class).deleteChattingHistory(msgs.get(0));
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        if (timer != null) {
            // Cancelling the timer ends all pending countdowns at once.
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 延时的线程
     */
    class CountdownTask extends TimerTask {
        TimerTaskBean bean;
        private final String msgId;
        /**
         * Seconds remaining, decremented before each check.
         */
        private int timeLeft;
        private final int position;

        public CountdownTask(TimerTaskBean taskBean, int position) {
            this.bean = taskBean;
            this.msgId = taskBean.msgId;
            this.timeLeft = Integer.parseInt(taskBean.time);
            this.position = position;
        }

        @Override
        public void run() {
            // Example: a stored time of "3" ticks to 2, 1 and 0, saving each value, and the fourth
            // tick reaches -1 and ends the countdown, about 3.1 seconds after scheduling.
            --timeLeft;
            LogUtil.log("=====MyTimerTask===mTimeTotal=====" + timeLeft);
            if (timeLeft < 0) {
                // 删除该消息的聊天记录
                deleteMessage(msgId);
                Message message = Message.obtain();
                message.what = MSG_COUNTDOWN_END;
                message.obj = position;
                // handleMessage is called directly, so the end-of-countdown handling runs
                // synchronously within this tick.
                timeoutHandler.handleMessage(message);
            }
            else {
                // 更新本地数据
                countdownStore.markOpened(""+msgId,""+timeLeft);
            }
        }
    }
}
