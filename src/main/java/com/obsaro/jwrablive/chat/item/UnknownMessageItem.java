/*
 * Fallback chat list item for messages that the factory has no view type for; it uses the
 * item_send_chat layout and binds nothing.
 */
package com.obsaro.jwrablive.chat.item;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obsaro.jwrablive.R;

public class UnknownMessageItem extends ChatMessageItem {

    public UnknownMessageItem(IMMessage message,Context context) {
        super(message,context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_send_chat;
    }

    @Override
    public void bindMessage(IMMessage message) {
    }
}
