// Stand-in for the NetEase NIM SDK's MessageNotifierCustomization (see NIMClient.java).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Texts of the stand-in's message notifications; null keeps the stand-in's own text. */
public interface MessageNotifierCustomization {
    String makeNotifyContent(String nick, IMMessage message);

    String makeTicker(String nick, IMMessage message);
}
