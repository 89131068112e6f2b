/*
 * Renders a tip message in the item_send_chat layout, reading a JSON object from the message
 * content to decide whether a read notice with a coin amount is shown.
 */
package com.obsaro.jwrablive.chat.item;

import android.content.Context;
import android.view.View;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obsaro.jwrablive.R;

import org.json.JSONException;
import org.json.JSONObject;

public class TipMessageItem extends ChatMessageItem {

    public TipMessageItem(IMMessage message,Context context) {
        super(message,context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_send_chat;
    }

    @Override
    public void bindMessage(IMMessage message) {

        try {
            JSONObject json = new JSONObject(message.getContent());
            // When the content has no type key, the visibility of both views is left unchanged.
            if (json.has("type")) {


                // 有扣费提示
                if (json.getInt("type") == 1) {
                    sendTimeTipsView.setVisibility(View.VISIBLE);
                    recMoneyView.setVisibility(View.VISIBLE);

                    // Messages from others show the has-read text with a plus amount; the user's
                    // own messages show the you-read text with a minus amount.
                    if (isFromOthers()) {
                        // 已读提示
                        sendTimeTipsView.setText(R.string.txt_chat_has_read);

                        recMoneyView.setText("+35聊币");
                    } else {
                        sendTimeTipsView.setText(R.string.txt_chat_you_read);

                        recMoneyView.setText("-50聊币");
                    }
                }else{
                    sendTimeTipsView.setVisibility(View.GONE);
                    recMoneyView.setVisibility(View.GONE);
                }
            }

        } catch (JSONException e) {
            // Content that is not a JSON object, such as plain text, hides both views.
            e.printStackTrace();
            // 无扣费提示

            sendTimeTipsView.setVisibility(View.GONE);
            recMoneyView.setVisibility(View.GONE);
        }
    }


}
