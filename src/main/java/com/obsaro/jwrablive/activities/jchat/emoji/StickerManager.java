/*
 * Builds the asset address of a sticker picture from its catalog and name, served through one
 * shared instance.
 */
package com.obsaro.jwrablive.activities.jchat.emoji;

/**
 * Where the stickers of a chat are found: one picture per sticker, under its catalog, in the
 * app's assets.
 */
public class StickerManager {

    private static final StickerManager INSTANCE = new StickerManager();

    public static StickerManager getInstance() {
        return INSTANCE;
    }

    /**
     * For catalog "a" and chartlet "b" this gives .../sticker/a/b.png; neither part is checked
     * before joining.
     */
    public String getStickerUri(String catalog, String chartlet) {
        return "file:///android_asset/sticker/" + catalog + "/" + chartlet + ".png";
    }
}
