/*
 * Turns a RecentContact's last message into the short preview shown in conversation lists,
 * choosing Chinese or English labels from AppConfig.isChinese. Text-like types show their stored
 * content, and media and call types get a fixed bracketed label. Custom messages are labelled by
 * their attachment class through customDigest.
 */
package com.obsaro.jwrablive.util;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.util.im.extension.GiftAttachment;
import com.obsaro.jwrablive.util.im.extension.SnapChatAttachment;
import com.obsaro.jwrablive.util.im.extension.StickerAttachment;

/**
 * The one-line text of a conversation's last message in the conversation lists: the text of a
 * text or tip message, a bracketed kind for the others.
 */
public class RecentMessageUtil {

    public static String getMessageDigest(RecentContact contact) {
        MsgTypeEnum type = contact.getMsgType();
        boolean zh = AppConfig.isChinese;
        // A contact with no message type gets an empty preview.
        if (type == null) {
            return "";
        }
        switch (type) {
            case text:
            case tip:
            // Notification messages also show their stored content, or an empty string when it is
            // null.
            case notification:
                return contact.getContent() == null ? "" : contact.getContent();
            case image:
                return zh ? "[图片]" : "[Picture]";
            case audio:
                return zh ? "[语音]" : "[Voice]";
            case video:
                return zh ? "[视频]" : "[Video]";
            case avchat:
                return zh ? "[音视频通话]" : "[Call]";
            case custom:
                return customDigest(contact.getAttachment(), zh);
            // Any other message type gets an empty preview.
            default:
                return "";
        }
    }

    public static String getContent(RecentContact contact) {
        return getMessageDigest(contact);
    }

    private static String customDigest(MsgAttachment attachment, boolean zh) {
        // The label is chosen by attachment class; an unknown or null attachment falls through to
        // the generic label.
        if (attachment instanceof GiftAttachment) {
            return zh ? "[礼物]" : "[Gift]";
        }
        if (attachment instanceof StickerAttachment) {
            return zh ? "[贴图]" : "[Sticker]";
        }
        if (attachment instanceof SnapChatAttachment) {
            return zh ? "[阅后即焚]" : "[Snapchat]";
        }
        return zh ? "[自定义消息]" : "[Message]";
    }
}
