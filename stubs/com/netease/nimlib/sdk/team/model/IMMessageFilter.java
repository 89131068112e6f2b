// Stand-in for the NetEase NIM SDK's IMMessageFilter (see NIMClient.java).
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/** An incoming message it ignores is neither stored nor counted as unread. */
public interface IMMessageFilter {
    boolean shouldIgnore(IMMessage message);
}
