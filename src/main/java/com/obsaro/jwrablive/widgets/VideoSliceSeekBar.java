/*
 * Maps values 0..max onto the view's width between two ends, each inset by one thumb radius. A
 * touch drags whichever thumb was nearer at touch-down. Each move turns x into a value, clamps it
 * against the other thumb and the minimum gap, then redraws and reports both values. setMaxValue
 * resets the thumbs to the full range.
 */
package com.obsaro.jwrablive.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that pick the start and end of a video slice, as values from 0 to the
 * maximum, kept at least the minimum gap apart. The listener hears every move.
 */
public class VideoSliceSeekBar extends View {

    public interface SeekBarChangeListener {
        void seekBarValueChanged(int leftValue, int rightValue);
    }

    private final Paint linePaint = new Paint();
    private final Paint rangePaint = new Paint();
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxValue = 100;
    private int minGap = 0;
    private int leftValue = 0;
    private int rightValue = 100;
    /**
     * Set on ACTION_DOWN and cleared on up or cancel. A move with no thumb chosen changes nothing
     * but still redraws and reports.
     */
    private int dragging = 0; // 0 none, 1 left, 2 right
    private SeekBarChangeListener listener;

    public VideoSliceSeekBar(Context context) {
        this(context, null);
    }

    public VideoSliceSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.GRAY);
        rangePaint.setColor(Color.rgb(250, 130, 158));
        thumbPaint.setColor(Color.WHITE);
    }

    public void setMaxValue(int maxValue) {
        // At least 1, so toX and toValue never divide by zero.
        this.maxValue = Math.max(1, maxValue);
        leftValue = 0;
        rightValue = this.maxValue;
        invalidate();
    }

    public void setMinGap(int minGap) {
        // Not applied to the current values; it only limits later drags.
        this.minGap = minGap;
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    public int getLeftProgress() {
        return leftValue;
    }

    public int getRightProgress() {
        return rightValue;
    }

    private float thumbRadius() {
        // Half the height. The track is inset by this radius at both ends so the thumbs stay
        // inside the view.
        return getHeight() / 2f;
    }

    private float toX(int value) {
        float r = thumbRadius();
        // With width 220 and height 20, r is 10 and value 50 of 100 maps to 10 + 200 * 0.5 = 110.
        return r + (getWidth() - 2 * r) * value / maxValue;
    }

    private int toValue(float x) {
        float r = thumbRadius();
        // At least 1 px, so a view narrower than its two thumbs does not divide by zero.
        float w = Math.max(1, getWidth() - 2 * r);
        // Inverse of toX, rounded and clamped; in the same view x 110 gives 50 and x 0 clamps to
        // 0.
        int v = Math.round((x - r) / w * maxValue);
        return Math.max(0, Math.min(maxValue, v));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float r = thumbRadius();
        canvas.drawRect(r, cy - 2, getWidth() - r, cy + 2, linePaint);
        canvas.drawRect(toX(leftValue), cy - 4, toX(rightValue), cy + 4, rangePaint);
        canvas.drawCircle(toX(leftValue), cy, r * 0.8f, thumbPaint);
        canvas.drawCircle(toX(rightValue), cy, r * 0.8f, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Ties go to the left thumb, so when both thumbs coincide the left one is always
                // chosen.
                dragging = Math.abs(x - toX(leftValue)) <= Math.abs(x - toX(rightValue)) ? 1 : 2;
                return true;
            case MotionEvent.ACTION_MOVE:
                int value = toValue(x);
                if (dragging == 1) {
                    // The left value is at most the right value minus the gap, then at least 0;
                    // right 60, gap 10 and value 80 give 50.
                    leftValue = Math.min(value, rightValue - minGap);
                    leftValue = Math.max(0, leftValue);
                } else if (dragging == 2) {
                    // Mirrors the left case: at least the left value plus the gap, then at most
                    // max.
                    rightValue = Math.max(value, leftValue + minGap);
                    rightValue = Math.min(maxValue, rightValue);
                }
                invalidate();
                if (listener != null) {
                    listener.seekBarValueChanged(leftValue, rightValue);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
