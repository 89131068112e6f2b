/*
 * EMOJI maps each bracketed key to its glyph and keeps insertion order for the picker grid.
 * processEmoji scans part of a Spannable with the KEY pattern. It covers each known key that has
 * no span yet with a GlyphSpan, leaving the characters themselves unchanged. GlyphSpan then
 * measures and draws the glyph in place of the covered text.
 */
package com.obsaro.jwrablive.activities.jchat.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.style.ReplacementSpan;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The chat's emoji: each travels in the text as a key such as "[smile]" and is drawn as its
 * glyph, so sender and receiver show the same thing while the text stays plain.
 */
public class EmoticonUtil {

    /**
     * Package-private and insertion-ordered; EmoticonPickerView lays out its grid in this order.
     */
    static final Map<String, String> EMOJI = new LinkedHashMap<>();
    /**
     * Matches lowercase letters and underscores inside brackets, so "[Smile]" or "[ok1]" are never
     * matched.
     */
    private static final Pattern KEY = Pattern.compile("\\[[a-z_]+\\]");

    static {
        EMOJI.put("[smile]", "\uD83D\uDE0A");
        EMOJI.put("[laugh]", "\uD83D\uDE02");
        EMOJI.put("[wink]", "\uD83D\uDE09");
        EMOJI.put("[love]", "\uD83D\uDE0D");
        EMOJI.put("[kiss]", "\uD83D\uDE18");
        EMOJI.put("[cool]", "\uD83D\uDE0E");
        EMOJI.put("[shy]", "\uD83D\uDE33");
        EMOJI.put("[cry]", "\uD83D\uDE2D");
        EMOJI.put("[angry]", "\uD83D\uDE20");
        EMOJI.put("[surprise]", "\uD83D\uDE2E");
        EMOJI.put("[sleep]", "\uD83D\uDE34");
        EMOJI.put("[think]", "\uD83E\uDD14");
        EMOJI.put("[heart]", "\u2764");
        EMOJI.put("[rose]", "\uD83C\uDF39");
        EMOJI.put("[thumbs_up]", "\uD83D\uDC4D");
        EMOJI.put("[clap]", "\uD83D\uDC4F");
        EMOJI.put("[ok]", "\uD83D\uDC4C");
        EMOJI.put("[gift]", "\uD83C\uDF81");
        EMOJI.put("[sun]", "\u2600");
        EMOJI.put("[moon]", "\uD83C\uDF19");
    }

    /** Marks the emoji keys in text[start, start + count) so they are drawn as glyphs. */
    public static void processEmoji(Context context, Spannable text, int start, int count) {
        if (text == null) return;
        int from = Math.max(0, start);
        // Clamps the range to the text. A start of -3 becomes 0, and a count running past the end
        // stops at the length.
        int to = Math.min(text.length(), from + Math.max(0, count));
        // A key may begin before the changed range, so the search starts one key length earlier.
        Matcher m = KEY.matcher(text);
        // 12 is at least the longest key, "[thumbs_up]" at 11 characters. So with from = 20 the
        // search starts at 8 and still finds a key that began before the range. A key that runs
        // past to is not matched.
        m.region(Math.max(0, from - 12), to);
        while (m.find()) {
            String glyph = EMOJI.get(m.group());
            // Bracketed words missing from the map stay as plain text.
            if (glyph == null) continue;
            // Keys already covered are skipped, so repeated calls over overlapping ranges never
            // stack spans.
            if (text.getSpans(m.start(), m.end(), GlyphSpan.class).length == 0) {
                // EXCLUSIVE_EXCLUSIVE keeps text typed right at either edge out of the span.
                text.setSpan(new GlyphSpan(glyph), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /** Draws a glyph in place of the key it covers. */
    static class GlyphSpan extends ReplacementSpan {
        private final String glyph;

        GlyphSpan(String glyph) {
            this.glyph = glyph;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Filling fm with the paint's own metrics keeps the line height the same as plain
            // text.
            if (fm != null) paint.getFontMetricsInt(fm);
            // The span takes the glyph's width rather than the key's, so "[smile]" occupies the
            // space of a single glyph.
            return Math.round(paint.measureText(glyph));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // Draws on the text baseline y with the line's paint, so the glyph follows the text's
            // size and colour.
            canvas.drawText(glyph, x, y, paint);
        }
    }
}
