/*
 * Wraps the text in a SpannableString and lets EmoticonUtil mark every emoji key across the full
 * length. The result is then set on the view.
 */
package com.obsaro.jwrablive.activities.jchat.emoji;

import android.content.Context;
import android.text.SpannableString;
import android.widget.TextView;

/**
 * Shows a message text with its emoji keys drawn as glyphs.
 */
public class EmojiHelper {

    /** align is kept for the callers; the glyphs sit on the text's baseline. */
    public static void setEmojiText(Context context, TextView textView, String text, int align) {
        // Null becomes an empty string so the length and span calls have something to work on.
        if (text == null) text = "";
        SpannableString spannable = new SpannableString(text);
        EmoticonUtil.processEmoji(context, spannable, 0, text.length());
        textView.setText(spannable);
    }
}
