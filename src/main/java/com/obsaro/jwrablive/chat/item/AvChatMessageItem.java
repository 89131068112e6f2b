/*
 * Chat list item for audio/video call messages that picks its layout by message direction and
 * binds no content of its own.
 */
package com.obsaro.jwrablive.chat.item;

import android.content.Context;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obsaro.jwrablive.R;

public class AvChatMessageItem extends ChatMessageItem {

    public AvChatMessageItem(IMMessage message,Context context) {
        super(message,context);


    }


    @Override
    public int getLayoutId() {
        // Outgoing messages get the send layout; every other direction gets the receive layout.
        return message.getDirect() == MsgDirectionEnum.Out ? R.layout.jmui_chat_item_send_av : R.layout.jmui_chat_item_receive_av;
    }

    @Override
    public void bindMessage(IMMessage message) {
    }
}
