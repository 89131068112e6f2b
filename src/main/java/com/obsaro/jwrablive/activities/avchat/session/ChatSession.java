/*
 * Immutable bundle of the activity, the peer account, the session type and the CallInfo that the
 * in-call chat parts share. ChatPanel filters messages by this account.
 */
package com.obsaro.jwrablive.activities.avchat.session;

import android.app.Activity;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * The text chat that runs beside a call: with whom, of which kind, and who sends its messages.
 */
public class ChatSession {
    public final Activity context;
    public final String account;
    public final SessionTypeEnum sessionType;
    public final CallInfo callInfo;

    public ChatSession(Activity context, String account, SessionTypeEnum sessionType, CallInfo callInfo) {
        this.context = context;
        // All fields are public and final, so they are set once here and read directly.
        this.account = account;
        this.sessionType = sessionType;
        this.callInfo = callInfo;
    }
}
