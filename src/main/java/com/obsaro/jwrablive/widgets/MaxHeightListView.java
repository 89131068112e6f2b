/*
 * Caps a list's height at a third of the screen by replacing the parent's height spec before the
 * normal list measuring runs.
 */
package com.obsaro.jwrablive.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A ListView no taller than a third of the screen; it scrolls beyond that. */
public class MaxHeightListView extends ListView {

    public MaxHeightListView(Context context) {
        super(context);
    }

    public MaxHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = getResources().getDisplayMetrics().heightPixels / 3;
        // AT_MOST replaces the parent's height spec entirely. On a 1920 px tall screen the list is
        // capped at 640 px, and shorter content stays shorter.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST));
    }
}
