/*
 * Plain chat list item that uses the image bubble layouts by direction and only runs the base
 * binding; MessageItemFactory registers no attachment for it, so the factory never creates it.
 */
package com.obsaro.jwrablive.chat.item;

import android.content.Context;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obsaro.jwrablive.R;

public class PlainImageMessageItem extends ChatMessageItem{

    public PlainImageMessageItem(IMMessage message,Context context) {
        super(message,context);
    }

    @Override
    public int getLayoutId() {
        return message.getDirect() == MsgDirectionEnum.Out ? R.layout.jmui_chat_item_send_image : R.layout.jmui_chat_item_receive_image;
    }

    @Override
    public void bindMessage(IMMessage message) {
        super.bindMessage(message);
    }
}
