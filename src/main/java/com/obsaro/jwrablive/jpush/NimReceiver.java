/*
 * Handles a push broadcast by reading an action tag from its extras and opening the matching
 * screen, either a customer-service chat or the user home pager. Nothing happens while
 * FolkApplication.isLive is set, when the intent has no extras, or when the tag matches no case.
 * Each screen is started by wrapping its intent in a PendingIntent and sending it at once. The
 * intent carries the new-task flag because a receiver's context has no task of its own.
 */
package com.obsaro.jwrablive.jpush;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.obsaro.jwrablive.activities.home.HomeUserPagerActivity;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.util.LogUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class NimReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {

        LogUtil.log("=======NimReceiver========收到消息了=");
        if (FolkApplication.isLive) {
            return;
        }

        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // The empty default keeps the switch from throwing on a missing tag, since switching on a
        // null String raises NullPointerException.
        String type = bundle.getString("actionTag", "");

        switch (type) {
            case "open_customer_helper":// 跳转到客服
                MQConfig.isShowClientAvatar = true;
                Map<String, String> clientInfo = new HashMap<>();
                // The name falls back to customerId when nickName is null or empty;
                // FolkApplication.ub is read directly here.
                clientInfo.put("name", TextUtils.isEmpty(FolkApplication.ub.nickName) ? FolkApplication.ub.customerId : FolkApplication.ub.nickName);
                clientInfo.put("avatar", "" + FolkApplication.ub.photo);
                // Only "1" maps to the first label; any other value, null included, gives the
                // second.
                clientInfo.put("gender", "1".equals(FolkApplication.ub.sex) ? "男" : "女");
                clientInfo.put("兔聊ID", FolkApplication.tokenCustomerId);
                try {
                    Intent chat = new Intent(context, MQConversationActivity.class);
                    chat.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    chat.putExtra("clientInfo", (Serializable) clientInfo);
                    chat.putExtra("customizedId", FolkApplication.tokenCustomerId);
                    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot and
                    // replaces its extras with this chat's info on each push.
                    PendingIntent pi = PendingIntent.getActivity(context, 0, chat, PendingIntent.FLAG_UPDATE_CURRENT);
                    pi.send(context, 0, chat);
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                }
                break;
            case "open_recreation_dynamic":

                break;
            case "open_recreation_server":

                break;
            case "open_god_online":

                // All extras of the push, actionTag included, are passed on to the user pager.
                startActivityWithExtras(context, HomeUserPagerActivity.class, bundle);
                break;
        }
    }

    /**
     * Starts clz with the given extras copied into a new-task intent; a cancelled PendingIntent is
     * only logged, so the broadcast ends without starting anything.
     */
    private void startActivityWithExtras(Context context, Class<?> clz, Bundle extras) {
        try {
            Intent intent = new Intent(context, clz);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(extras);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            pendingIntent.send(context, 0, intent);
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }
}
