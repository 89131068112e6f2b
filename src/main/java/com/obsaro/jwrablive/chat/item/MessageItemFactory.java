/*
 * Maps each chat message to the list item class that renders it and to an integer view type unique
 * per item class and direction. Text and tip messages are classified by message type. Other
 * messages are classified by their attachment's class, looked up in a static registry; on a miss,
 * the lookup is retried with each MsgAttachment ancestor. getItemType turns that class into a view
 * type, and createItem instantiates an item from the view type. A class is only built if it
 * appears in both the type chain and the switch; anything else becomes UnknownMessageItem.
 */
package com.obsaro.jwrablive.chat.item;

import android.content.Context;

import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obsaro.jwrablive.util.im.extension.GiftAttachment;
import com.obsaro.jwrablive.util.im.extension.GuessAttachment;
import com.obsaro.jwrablive.util.im.extension.RTSAttachment;
import com.obsaro.jwrablive.util.im.extension.SnapChatAttachment;
import com.obsaro.jwrablive.util.im.extension.StickerAttachment;

import java.util.HashMap;

// 关于消息item的注册和获取,根据item的不同,分别设置对应的视图类型
public class MessageItemFactory {// 消息item工厂类

    /**
     * Item视图类型
     */
    private static final int TEXT_RECEIVE = 0;
    /**
     * View type values run from 0 to 20; each SEND/RECEIVE pair belongs to one item class, and
     * UNKNOWN_TYPE is the last value.
     */
    private static final int TEXT_SEND = 1;
    private static final int IMAGE_SEND = 2;
    private static final int IMAGE_RECEIVE = 3;
    private static final int LOCATION_SEND = 4;
    private static final int LOCATION_RECEIVE = 5;
    private static final int AUDIO_SEND = 6;
    private static final int AUDIO_RECEIVE = 7;
    private static final int TIP_SEND = 8;
    private static final int TIP_RECEIVE = 9;
    private static final int STICKER_SEND = 10;
    private static final int STICKER_RECEIVE = 11;
    private static final int GIFT_SEND = 12;
    private static final int GIFT_RECEIVE = 13;
    private static final int SNAPCHAT_SEND = 14;
    private static final int SNAPCHAT_RECEIVE = 15;
    private static final int VIDEO_SEND = 16;
    private static final int VIDEO_RECEIVE = 17;
    private static final int AV_SEND = 18;
    private static final int AV_RECEIVE = 19;
    private static final int UNKNOWN_TYPE = 20;

    /**
     * Static registry keyed by exact attachment class; registering the same attachment class again
     * replaces the earlier item class.
     */
    private static HashMap<Class<? extends MsgAttachment>, Class<? extends ChatMessageItem>> itemClassByAttachment = new HashMap<>();

    static {
        // 根据不同的Attachment,注册对应的ChatMessageItem
        registerItemClass(ImageAttachment.class, ImageMessageItem.class);
        registerItemClass(VideoAttachment.class, VideoMessageItem.class);
        registerItemClass(AudioAttachment.class, VoiceMessageItem.class);
        registerItemClass(LocationAttachment.class, LocationMessageItem.class);
        registerItemClass(NotificationAttachment.class, TipMessageItem.class);
        // Lookups try the exact attachment class first, so an entry here only catches classes with
        // no closer registered ancestor.
        registerItemClass(FileAttachment.class, FileMessageItem.class);
        registerItemClass(AVChatAttachment.class, AvChatMessageItem.class);
        registerItemClass(GuessAttachment.class, GuessMessageItem.class);
        registerItemClass(StickerAttachment.class, StickerHolder.class);//贴图
        registerItemClass(GiftAttachment.class, GiftMessageItem.class);//礼物
        registerItemClass(SnapChatAttachment.class, SnapChatHolder.class);//闪照
        // RtsMessageItem, like GuessMessageItem and FileMessageItem, has no view type in
        // getItemType, so createItem never builds any of these three.
        registerItemClass(RTSAttachment.class, RtsMessageItem.class);
    }

    public static void registerItemClass(Class<? extends MsgAttachment> attach, Class<? extends ChatMessageItem> msgItemClazz) {
        // Public, so other code can add or override mappings; a new item class also needs a view
        // type in getItemType and a case in createItem before it is built.
        itemClassByAttachment.put(attach, msgItemClazz);
    }


    /**
     * 获取消息对应的item视图类型
     */
    public static int getItemType(IMMessage message) {
        // Never null, since getItemClass falls back to TipMessageItem.
        Class<? extends ChatMessageItem> clazz = getItemClass(message);

        // Each item class maps to a pair of types chosen by direction: for example, an incoming
        // image gives IMAGE_RECEIVE (3). Classes outside this chain, such as RtsMessageItem, give
        // UNKNOWN_TYPE (20).
        return clazz == TextMessageItem.class ?
                (message.getDirect() == MsgDirectionEnum.Out ? TEXT_SEND : TEXT_RECEIVE) :
                clazz == ImageMessageItem.class ?
                        (message.getDirect() == MsgDirectionEnum.Out ? IMAGE_SEND : IMAGE_RECEIVE) :
                        clazz == VoiceMessageItem.class ?
                                (message.getDirect() == MsgDirectionEnum.Out ? AUDIO_SEND : AUDIO_RECEIVE) :
                                clazz == StickerHolder.class ?
                                        (message.getDirect() == MsgDirectionEnum.Out ? STICKER_SEND : STICKER_RECEIVE) :
                                        clazz == VideoMessageItem.class ?
                                                (message.getDirect() == MsgDirectionEnum.Out ? VIDEO_SEND : VIDEO_RECEIVE) :
                                                clazz == LocationMessageItem.class ?
                                                        (message.getDirect() == MsgDirectionEnum.Out ? LOCATION_SEND : LOCATION_RECEIVE) :
                                                        clazz == TipMessageItem.class ?
                                                                (message.getDirect() == MsgDirectionEnum.Out ? TIP_SEND : TIP_RECEIVE) :
                                                                clazz == SnapChatHolder.class ?
                                                                        (message.getDirect() == MsgDirectionEnum.Out ? SNAPCHAT_SEND : SNAPCHAT_RECEIVE) :
                                                                        clazz == GiftMessageItem.class ?
                                                                                (message.getDirect() == MsgDirectionEnum.Out ? GIFT_SEND : GIFT_RECEIVE) :
                                                                                clazz == AvChatMessageItem.class ?
                                                                                        (message.getDirect() == MsgDirectionEnum.Out ? AV_SEND : AV_RECEIVE) : UNKNOWN_TYPE;
    }

    /**
     * 根据消息创建对应的ChatMessageItem
     */
    public static ChatMessageItem createItem(IMMessage message, Context mContext) {
        ChatMessageItem item = null;

        // The view type is derived from the same getItemClass result, so the item built matches
        // what getItemType reports for this message.
        switch (getItemType(message)) {
            case TEXT_SEND:
            case TEXT_RECEIVE:
                item = new TextMessageItem(message, mContext);
                break;
            case IMAGE_SEND:
            case IMAGE_RECEIVE:
                item = new ImageMessageItem(message, mContext);
                break;
            case AUDIO_SEND:
            case AUDIO_RECEIVE:
                item = new VoiceMessageItem(message, mContext);
                break;
            case LOCATION_SEND:
            case LOCATION_RECEIVE:
                item = new LocationMessageItem(message, mContext);
                break;
            case TIP_SEND:
            case TIP_RECEIVE:
                item = new TipMessageItem(message, mContext);
                break;
            case STICKER_SEND:
            case STICKER_RECEIVE:
                item = new StickerHolder(message, mContext);
                break;
            case GIFT_SEND:
            case GIFT_RECEIVE:
                item = new GiftMessageItem(message, mContext);
                break;
            case SNAPCHAT_SEND:
            case SNAPCHAT_RECEIVE:
                item = new SnapChatHolder(message, mContext);
                break;
            case VIDEO_SEND:
            case VIDEO_RECEIVE:
                item = new VideoMessageItem(message, mContext);
                break;
            case AV_SEND:
            case AV_RECEIVE:
                item = new AvChatMessageItem(message, mContext);
                break;
            // UNKNOWN_TYPE has no case and lands here. For example, a
            // FileAttachment message maps to FileMessageItem, then to UNKNOWN_TYPE, and gets an
            // UnknownMessageItem.
            default:
                item = new UnknownMessageItem(message, mContext);
                break;
        }

        // Never null: the default branch covers every other value.
        return item;
    }

    /**
     * 根据消息获取ChatMessageItem的子类
     */
    public static Class<? extends ChatMessageItem> getItemClass(IMMessage message) {
        Class<? extends ChatMessageItem> clazz = null;
        // Text and tip messages are classified by message type alone, before any attachment is
        // examined.
        if (message.getMsgType() == MsgTypeEnum.text) {
            // 文本消息
            clazz = TextMessageItem.class;
        } else if (message.getMsgType() == MsgTypeEnum.tip) {
            // Tip消息
            clazz = TipMessageItem.class;
        } else if (message.getAttachment() != null) {
            // 自定义消息
            Class<? extends MsgAttachment> attachClazz = message.getAttachment().getClass();
            // Walks up the attachment's hierarchy until a registered class is found or
            // getParentAttachmentClass returns null; for example, an unregistered attachment class
            // whose superclass is registered gets its superclass's item class.
            while (clazz == null && attachClazz != null) {
                clazz = itemClassByAttachment.get(attachClazz);
                if (clazz == null) {
                    attachClazz = getParentAttachmentClass(attachClazz);
                }
            }
        }
        // Messages with no attachment, or whose attachment has no registered ancestor, fall back
        // to TipMessageItem and so to the TIP view types.
        if (clazz == null) {
            clazz = TipMessageItem.class;
        }
        return clazz;
    }

    public static Class<? extends MsgAttachment> getParentAttachmentClass(Class<? extends MsgAttachment> claxx) {
        // Prefers the superclass while it is still a MsgAttachment; otherwise takes the first
        // directly implemented interface that extends MsgAttachment.
        Class superClass = claxx.getSuperclass();
        // A null superclass, or one outside the MsgAttachment hierarchy, ends the class chain and
        // switches the search to interfaces.
        if (superClass == null || !MsgAttachment.class.isAssignableFrom(superClass)) {
            superClass = null;
            Class<?>[] interfaces = claxx.getInterfaces();
            for (Class inter : interfaces) {
                if (MsgAttachment.class.isAssignableFrom(inter)) {
                    // Only the first matching interface, in getInterfaces order, is used; null is
                    // returned when none matches, which ends the lookup loop in getItemClass.
                    superClass = inter;
                    break;
                }
            }
        }
        return superClass;
    }

}
