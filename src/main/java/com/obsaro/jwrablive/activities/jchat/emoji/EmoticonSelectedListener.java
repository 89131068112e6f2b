/*
 * EmoticonPickerView calls only onEmojiSelected, passing a key of EmoticonUtil.EMOJI or "/DEL".
 */
package com.obsaro.jwrablive.activities.jchat.emoji;

/**
 * Receives what the emoticon picker chose: an emoji key ("/DEL" for the delete key) or a sticker.
 */
public interface EmoticonSelectedListener {
    void onEmojiSelected(String key);

    void onStickerSelected(String categoryName, String stickerName);
}
