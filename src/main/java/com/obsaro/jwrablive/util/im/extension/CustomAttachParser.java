package com.obsaro.jwrablive.util.im.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import org.json.JSONObject;

/**
 * Turns a custom message's JSON ({"type": n, "data": {...}}) back into the attachment of that type.
 * Registered with the IM service at start (FolkApplication). Unknown types and bad JSON give null.
 */
public class CustomAttachParser implements MsgAttachmentParser {
    public static final int TYPE_GUESS = 1;
    public static final int TYPE_SNAP_CHAT = 2;
    public static final int TYPE_STICKER = 3;
    public static final int TYPE_RTS = 4;
    public static final int TYPE_GIFT = 5;
    public static final int TYPE_FINAL_IMG = 6;

    @Override
    public MsgAttachment parse(String attach) {
        try {
            JSONObject json = new JSONObject(attach);
            JSONObject data = json.optJSONObject("data");
            if (data == null) {
                data = new JSONObject();
            }
            CustomAttachment attachment;
            switch (json.getInt("type")) {
                case TYPE_GUESS:
                    attachment = new GuessAttachment();
                    break;
                case TYPE_SNAP_CHAT:
                    attachment = new SnapChatAttachment();
                    break;
                case TYPE_STICKER:
                    attachment = new StickerAttachment();
                    break;
                case TYPE_RTS:
                    attachment = new RTSAttachment();
                    break;
                case TYPE_GIFT:
                    attachment = new GiftAttachment();
                    break;
                case TYPE_FINAL_IMG:
                    attachment = new FinalImgAttachment();
                    break;
                default:
                    return null;
            }
            attachment.parseData(data);
            return attachment;
        } catch (Exception e) {
            return null;
        }
    }
}
