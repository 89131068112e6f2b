/*
 * Shows one small round dot per page in a centred horizontal row. setCount rebuilds the dots and
 * marks the first one. setCurrent recolours every dot so that only the dot at the given position
 * has the highlight colour.
 */
package com.obsaro.jwrablive.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots, one a page; the current page's dot is drawn in a stronger colour.
 */
public class ChatGiftIndicatorView extends LinearLayout {
    private int current;

    public ChatGiftIndicatorView(Context context) {
        this(context, null);
    }

    public ChatGiftIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setCount(int count) {
        removeAllViews();
        // Dots are 6 dp square with half a dot of margin on each side, so neighbours are one dot
        // apart; at density 3 that gives 18 px dots and 9 px margins.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, lp);
        }
        current = 0;
        setCurrent(0);
    }

    public void setCurrent(int position) {
        current = position;
        // Each dot gets a fresh oval drawable; a position outside 0 to count − 1 leaves every dot
        // in the plain colour.
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == current ? Color.parseColor("#FF4081") : Color.parseColor("#CCCCCC"));
            getChildAt(i).setBackground(d);
        }
    }

    public int getCurrent() {
        return current;
    }
}
