/*
 * Chat list item for location messages that uses the image bubble layouts by direction; binding
 * runs the base binding and then showLocation, which changes no views.
 */
package com.obsaro.jwrablive.chat.item;

import android.content.Context;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obsaro.jwrablive.R;

public class LocationMessageItem extends ChatMessageItem {

    public LocationMessageItem(IMMessage message,Context context) {
        super(message,context);
    }

    @Override
    public int getLayoutId() {
        return message.getDirect() == MsgDirectionEnum.Out ? R.layout.jmui_chat_item_send_image : R.layout.jmui_chat_item_receive_image;
    }

    @Override
    public void bindMessage(IMMessage message) {
        super.bindMessage(message);

        showLocation(message);
    }

    private void showLocation(IMMessage message) {
    }

}
