/*
 * Draws the normal radio button and, while showBadge is set, a red dot over its top right corner.
 * setShowBadge stores the flag and asks for a redraw. onDraw paints the dot after the button, so
 * the dot lies on top of it.
 */
package com.obsaro.jwrablive.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/** A radio button (tab) that can draw a small red dot at its top right corner. */
public class BadgeRadioButton extends AppCompatRadioButton {
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showBadge;

    public BadgeRadioButton(Context context) {
        this(context, null);
    }

    public BadgeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgePaint.setColor(Color.RED);
    }

    public void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
        invalidate();
    }

    public boolean isShowBadge() {
        return showBadge;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBadge) {
            // r is 4 dp in pixels, and the centre sits 2r in from the right and top edges; at
            // density 2, r is 8 and the centre is at (width − 16, 16).
            float r = 4 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() - r * 2, r * 2, r, badgePaint);
        }
    }
}
