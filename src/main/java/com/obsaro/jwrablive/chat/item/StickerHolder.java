/*
 * Chat row for a sticker message. The layout is chosen by message direction. After the base
 * binding, StickerManager turns the attachment's catalog and chartlet into a URI, which Glide
 * loads into the picture view at 120dp square. A message without an attachment keeps only the base
 * binding.
 */
package com.obsaro.jwrablive.chat.item;

import android.content.Context;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.jchat.emoji.StickerManager;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.im.extension.StickerAttachment;

public class StickerHolder extends ChatMessageItem {

    public StickerHolder(IMMessage message, Context context) {
        super(message, context);
    }

    @Override
    public int getLayoutId() {
        if (message.getDirect() == MsgDirectionEnum.Out) {
            return R.layout.jmui_chat_item_send_image;
        }
        else {
            return R.layout.jmui_chat_item_receive_image;
        }
    }

    @Override
    public void bindMessage(IMMessage message) {
        super.bindMessage(message);
        loadSticker(message);
    }
    private void loadSticker(IMMessage message) {
        // Any non-null attachment that is not a StickerAttachment throws ClassCastException here;
        // a null one skips the load.
        final StickerAttachment attachment =  (StickerAttachment) message.getAttachment();
        if (attachment != null ) {

            String stickerBitmapUri = StickerManager.getInstance().getStickerUri(attachment.getCatalog() , attachment.getChartlet());

            LogUtil.log("stickerBitmapUri=====" + stickerBitmapUri);

            // Both dimensions are 120dp, so at density 3 the sticker is decoded at 360×360 px.
            com.bumptech.glide.Glide.with(context).load(stickerBitmapUri)
                    .override(StringUtils3.dp2px(context, 120), StringUtils3.dp2px(context, 120)).into(pictureView);
        }
    }
}
