/*
 * Draws a translucent dark circle and over it a white pie slice starting at the top. The slice's
 * sweep is progress over max of a full turn. Both setters clamp their value and redraw.
 */
package com.obsaro.jwrablive.widgets.alivideo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A round progress shown as a filled fan, for the crop in progress. */
public class FanProgressBar extends View {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fanPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public FanProgressBar(Context context) {
        this(context, null);
    }

    public FanProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backPaint.setColor(Color.argb(120, 0, 0, 0));
        fanPaint.setColor(Color.WHITE);
    }

    public void setMax(int max) {
        // At least 1, so the sweep never divides by zero; progress already set is not re-clamped
        // to a smaller max.
        this.max = Math.max(1, max);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // The circle fills the largest square centred in the view, so it stays round when the view
        // is not square.
        oval.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        canvas.drawOval(oval, backPaint);
        // A start angle of -90 is the top, so progress 25 of 100 sweeps 90 degrees; useCenter true
        // closes the arc to the centre as a fan.
        canvas.drawArc(oval, -90, 360f * progress / max, true, fanPaint);
    }
}
