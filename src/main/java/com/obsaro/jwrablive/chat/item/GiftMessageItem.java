/*
 * Renders a gift message as a picture plus a price line. The attachment's gift id is looked up in
 * GiftCache, and the resulting GiftBean supplies the image path, image URL, name and price.
 * bindMessage runs the base binding before drawing the gift. A tap on the content passes the
 * gift's local path and the message direction to the adapter's gift listener, when one is set.
 */
package com.obsaro.jwrablive.chat.item;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.bean.GiftBean;
import com.obsaro.jwrablive.notification.GiftCache;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.im.extension.GiftAttachment;

import java.io.File;

public class GiftMessageItem extends ChatMessageItem {

    public GiftMessageItem(IMMessage message,Context context) {
        super(message,context);
    }


    @Override
    public int getLayoutId() {
        return message.getDirect() == MsgDirectionEnum.Out ? R.layout.jmui_chat_item_send_image : R.layout.jmui_chat_item_receive_image;
    }

    @Override
    public void bindMessage(IMMessage message) {
        super.bindMessage(message);

        showGift(message);
    }

    private void showGift(IMMessage message) {
        GiftAttachment attachment = (GiftAttachment) message.getAttachment();
        if (attachment != null) {
            GiftCache mGiftCache = new GiftCache(context);
            GiftBean bean = mGiftCache.getGiftById(attachment.getChartlet());
            // nativePath is the local file checked before loading, and the same path is handed to
            // the click listener.
            String chartletFile = bean.nativePath;
            pictureView.setBackgroundColor(Color.TRANSPARENT);
            // Source order: the cached local file if it exists, else the gift image URL when it is
            // not empty, else the default gift drawable.
            Glide.with(context)
                    .load(!new File(chartletFile).exists() ? (TextUtils.isEmpty(bean.giftImage) ? R.drawable.ic_chat_gift : bean.giftImage) : chartletFile)
                    .override(StringUtils3.dpToPx(context, 120), StringUtils3.dpToPx(context, 120))
                    .into(pictureView);
            // The sender sees the full price with a minus sign; the receiver sees 70% of it,
            // truncated to an int, with a plus sign.
            if (message.getDirect() == MsgDirectionEnum.Out) {
                payView.setText(StringUtils2.format(context, R.string.chat_send_pay_tips, bean.giftName + "\n  -" + bean.giftPrice));
            } else {
                int money = 0;
                String giftPrice = bean.giftPrice;
                if (!TextUtils.isEmpty(giftPrice)) {
                    double price = Double.parseDouble(giftPrice);
                    // Worked example: giftPrice "99" gives 69.3, which the cast turns into 69 and
                    // shows as "+69". An empty price skips this block and the raw empty string is
                    // shown. A non-numeric price throws NumberFormatException from parseDouble.
                    money = (int) (price * 0.7);
                    giftPrice = money + "";
                }
                payView.setText(StringUtils2.format(context, R.string.chat_receive_male_tips, bean.giftName + "\n +" + giftPrice));
            }
        }
    }

    @Override
    protected void onContentClick() {
        if (getAdapter().getOnGiftClickListener() != null) {
            GiftAttachment attachment = (GiftAttachment) message.getAttachment();
            if (attachment != null) {
                GiftCache mGiftCache = new GiftCache(context);
                GiftBean bean = mGiftCache.getGiftById(attachment.getChartlet());
                // The first argument is true for incoming messages and false for outgoing ones;
                // GiftCache is built again on every tap, just as in showGift.
                getAdapter().getOnGiftClickListener().onGiftClick(message.getDirect() == MsgDirectionEnum.In,bean.nativePath);
            }
        }
    }
}
