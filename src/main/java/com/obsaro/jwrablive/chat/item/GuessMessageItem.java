/*
 * Chat list item for guess messages that uses the image bubble layouts by direction and only runs
 * the base binding.
 */
package com.obsaro.jwrablive.chat.item;

import android.content.Context;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obsaro.jwrablive.R;

public class GuessMessageItem extends ChatMessageItem {

    public GuessMessageItem(IMMessage message,Context context) {
        super(message,context);


    }
    @Override
    public int getLayoutId() {
        return message.getDirect() == MsgDirectionEnum.Out ? R.layout.jmui_chat_item_send_image : R.layout.jmui_chat_item_receive_image;
    }

    @Override
    public void bindMessage(IMMessage message) {
        // getItemType has no view type for this class, so createItem builds UnknownMessageItem for
        // guess messages instead.
        super.bindMessage(message);
    }
}
