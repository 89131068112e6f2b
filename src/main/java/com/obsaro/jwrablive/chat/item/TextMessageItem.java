/*
 * Renders a text message by passing its content through EmojiHelper into textContentView, using
 * send or receive text layouts chosen by direction.
 */
package com.obsaro.jwrablive.chat.item;

import android.content.Context;
import android.text.method.LinkMovementMethod;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.jchat.emoji.EmojiHelper;
import com.obsaro.jwrablive.util.im.imcache.ImCache;

public class TextMessageItem extends ChatMessageItem {

    public TextMessageItem(IMMessage message,Context context) {
        super(message,context);
    }

    @Override
    public int getLayoutId() {
        return message.getDirect() == MsgDirectionEnum.Out ? R.layout.jmui_chat_item_send_text : R.layout.jmui_chat_item_receive_text;
    }

    @Override
    public void bindMessage(IMMessage message) {
        super.bindMessage(message);
        showText(message);
    }

    private void showText(IMMessage message) {
       // Takes its context from ImCache rather than this item's own context; the trailing 0 is
       // passed to EmojiHelper as given.
       EmojiHelper.setEmojiText(ImCache.getContext(), textContentView, getText(message), 0);
        // LinkMovementMethod makes clickable spans in the rendered text respond to taps.
        textContentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private String getText(IMMessage message) {
        return message.getContent();
    }
}
