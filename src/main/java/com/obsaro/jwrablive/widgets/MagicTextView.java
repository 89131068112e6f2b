/*
 * Gives a text view a soft dark glow around every glyph, set once at construction so it stays
 * whatever text or text colour is set later.
 */
package com.obsaro.jwrablive.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** A TextView whose letters carry a dark halo, so the gift counter of a call reads on any picture. */
public class MagicTextView extends AppCompatTextView {

    public MagicTextView(Context context) {
        this(context, null);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The radius is two density-independent pixels with no offset, so the glow spreads evenly
        // on all sides; at density 2.0 it is 4 px.
        setShadowLayer(2 * density, 0, 0, Color.DKGRAY);
    }
}
