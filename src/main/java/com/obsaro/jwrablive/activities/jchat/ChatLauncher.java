/*
 * A single static method checks FolkApplication.ub for a signed-in user. It builds the client info
 * map from that user and starts MQConversationActivity with the map and the token customer id as
 * "customizedId".
 */
package com.obsaro.jwrablive.activities.jchat;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.app.FolkApplication;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens the customer-service chat for the signed-in user, with the same client info the push
 * receiver sends; without a user the login screen opens instead.
 */
public class ChatLauncher {

    public static void open(Activity activity) {
        if (FolkApplication.ub == null) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }
        // A static setting of the chat library, set each time just before the chat opens.
        MQConfig.isShowClientAvatar = true;
        Map<String, String> clientInfo = new HashMap<>();
        // Falls back to customerId when the nickname is empty or null.
        clientInfo.put("name", TextUtils.isEmpty(FolkApplication.ub.nickName) ? FolkApplication.ub.customerId : FolkApplication.ub.nickName);
        // String concatenation always yields a non-null string here, even when photo is null.
        clientInfo.put("avatar", "" + FolkApplication.ub.photo);
        // Only "1" maps to the first value; any other value, including null, maps to the second.
        clientInfo.put("gender", "1".equals(FolkApplication.ub.sex) ? "男" : "女");
        clientInfo.put("兔聊ID", FolkApplication.tokenCustomerId);
        Intent chat = new Intent(activity, MQConversationActivity.class);
        // HashMap is Serializable, and the cast selects the Serializable overload of putExtra.
        chat.putExtra("clientInfo", (Serializable) clientInfo);
        chat.putExtra("customizedId", FolkApplication.tokenCustomerId);
        activity.startActivity(chat);
    }
}
