// Stand-in for the NetEase NIM SDK's MsgService (see NIMClient.java). NIMClient.getService(MsgService.class)
// returns com.netease.nimlib.standin.NimStore, which keeps the logged-in account's messages in SQLite.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import java.util.List;

public interface MsgService {
    /** Passed to setChattingAccount when no conversation is open. */
    String MSG_CHATTING_ACCOUNT_NONE = "none";

    /** Stores the message (status sending), then marks it success (or fail when not logged in or its file is missing). */
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    void registerCustomAttachmentParser(MsgAttachmentParser parser);

    void registerIMMessageFilter(IMMessageFilter filter);

    /** Marks the open conversation: its incoming messages are not counted as unread, and its count is cleared. */
    void setChattingAccount(String account, SessionTypeEnum sessionType);

    void deleteChattingHistory(IMMessage message);

    void clearChattingHistory(String account, SessionTypeEnum sessionType);

    void deleteRecentContact(RecentContact recent);

    int getTotalUnreadCount();

    /** The stored conversations, newest first (empty when not logged in). */
    List<RecentContact> queryRecentContactsBlock();

    /** The file is on this device already: transferred when it exists, else fail. */
    AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb);

    /** Stored messages of the anchor's session before (QUERY_OLD) or after (QUERY_NEW) it; an anchor with time 0 stands for "now". */
    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc);

    /** Stored messages of one type before the anchor, newest first. */
    InvocationFuture<List<IMMessage>> queryMessageListByType(MsgTypeEnum type, IMMessage anchor, int limit);

    InvocationFuture<List<IMMessage>> queryMessageListByUuid(List<String> uuids);

    /** There is no cloud history: the stored messages before the anchor, newest first. */
    InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist);
}
