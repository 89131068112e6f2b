/*
 * Runs a linear ValueAnimator from 0 to 1 over the maximum time and draws a bar as wide as that
 * fraction of the view. The bar changes colour once the elapsed time passes the minimum.
 * startAnimation discards any running animation without telling the listener. stopAnimation ends
 * the run, which sends the finish call at once, and then empties the bar. A new maximum time sets
 * the animation length only on the next start, but the colour check uses it at once.
 */
package com.obsaro.jwrablive.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The recording time bar: it fills over the maximum time once started, drawn in the low colour
 * until the minimum time has passed. When it is full, or stopped, it tells RecorderFinishListener.
 */
public class RecoderProgress extends View {

    public interface RecorderFinishListener {
        void recorderFinish();
    }

    private final Paint paint = new Paint();
    /**
     * Milliseconds, the unit the animator duration uses.
     */
    private long maxTime = 10000;
    private long minRecorderTime = 3000;
    private int progressColor = Color.parseColor("#FF4081");
    private int lowColor = Color.parseColor("#FFCDD2");
    private float fraction;
    private ValueAnimator animator;
    private RecorderFinishListener recorderFinishListener;

    public RecoderProgress(Context context) {
        super(context);
    }

    public RecoderProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxTime(long maxTime) {
        this.maxTime = maxTime;
    }

    public void setMinRecordertime(long minRecorderTime) {
        this.minRecorderTime = minRecorderTime;
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
    }

    public void setLowMinTimeProgressColor(int color) {
        this.lowColor = color;
    }

    public void setRecorderFinishListener(RecorderFinishListener listener) {
        this.recorderFinishListener = listener;
    }

    public void startAnimation() {
        // Listeners are removed before cancelling, so the old run's end neither reports a finish
        // nor clears the new animator field.
        stopQuietly();
        fraction = 0;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(maxTime);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared before the callback, so a stopAnimation called from recorderFinish finds
                // no animator and does not end it again.
                animator = null;
                if (recorderFinishListener != null) {
                    recorderFinishListener.recorderFinish();
                }
            }
        });
        animator.start();
    }

    /** Stops the bar; the end is reported as when it fills. */
    public void stopAnimation() {
        if (animator != null) {
            // end jumps to the final value and fires onAnimationEnd, so the listener hears a
            // finish here as well; after that the bar is reset to empty.
            animator.end();
        }
        fraction = 0;
        invalidate();
    }

    private void stopQuietly() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With a 10000 ms maximum and a 3000 ms minimum, fraction 0.25 is 2500 ms and still low;
        // at 0.3 it reaches 3000 and switches colour.
        boolean low = fraction * maxTime < minRecorderTime;
        paint.setColor(low ? lowColor : progressColor);
        canvas.drawRect(0, 0, getWidth() * fraction, getHeight(), paint);
    }
}
