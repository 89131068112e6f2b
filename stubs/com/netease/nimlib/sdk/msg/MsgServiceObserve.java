// Stand-in for the NetEase NIM SDK's MsgServiceObserve (see NIMClient.java). Observers are called on the
// main thread: received messages (from NIMClient.deliver), status changes of sent ones, changed conversations.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgServiceObserve {
    void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);

    void observeMsgStatus(Observer<IMMessage> observer, boolean register);

    void observeRecentContact(Observer<List<RecentContact>> observer, boolean register);

    void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register);

    void observeCustomNotification(Observer<CustomNotification> observer, boolean register);

    /** Never called: the stand-in has no read receipts. */
    void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register);

    /** Never called: nothing revokes messages in the stand-in. */
    void observeRevokeMessage(Observer<IMMessage> observer, boolean register);
}
