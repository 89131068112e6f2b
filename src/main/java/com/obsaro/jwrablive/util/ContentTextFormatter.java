/*
 * Wraps the text, or "" for null, in a SpannableString and adds clickable spans for web addresses
 * only; phone numbers and e-mail addresses stay plain text.
 */
package com.obsaro.jwrablive.util;

import android.text.SpannableString;
import android.text.util.Linkify;

/** Post and comment text as shown: web addresses become links. */
public class ContentTextFormatter {
    public static CharSequence format(String text) {
        SpannableString s = new SpannableString(text == null ? "" : text);
        Linkify.addLinks(s, Linkify.WEB_URLS);
        return s;
    }
}
