package com.obsaro.jwrablive.util.im.extension;

/**
 * A sticker: the catalog (sticker set) and the chartlet (sticker name in that set), which
 * StickerManager turns into the picture.
 */
public class StickerAttachment extends ChartletAttachment {

    StickerAttachment() {
        this(null, null);
    }

    public StickerAttachment(String catalog, String chartlet) {
        super(CustomAttachParser.TYPE_STICKER, catalog, chartlet);
    }
}
