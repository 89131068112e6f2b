/*
 * Holds only the callback type through which a sent gift is delivered.
 */
package com.obsaro.jwrablive.activities.jchat;

import com.obsaro.jwrablive.bean.GiftBean;

/**
 * The gift panel of the chat input. The chat view keeps the listener that a sent gift goes to.
 */
public class GiftPanel {

    public interface SendGiftListener {
        void onSendGift(GiftBean gift);
    }
}
