/*
 * Call views send in-call chat messages through whatever implements this.
 */
package com.obsaro.jwrablive.activities.avchat.session;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * The call screen as the call's views see it: it sends the chat messages typed during the call.
 */
public interface CallInfo {
    boolean sendMessage(IMMessage message);
}
