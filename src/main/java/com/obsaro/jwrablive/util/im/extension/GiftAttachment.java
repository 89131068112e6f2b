package com.obsaro.jwrablive.util.im.extension;

/**
 * A gift: the catalog ("gift") and the chartlet, which is the gift's id in the gift list
 * (GiftCache.getGiftById).
 */
public class GiftAttachment extends ChartletAttachment {

    GiftAttachment() {
        this(null, null);
    }

    public GiftAttachment(String catalog, String chartlet) {
        super(CustomAttachParser.TYPE_GIFT, catalog, chartlet);
    }
}
