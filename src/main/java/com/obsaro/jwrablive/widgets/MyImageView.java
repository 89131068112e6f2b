/*
 * Lets an image view pass its measured size to one listener after every measure, so a caller can
 * size decoded pictures to it. The callback runs after the normal measuring, so the values are
 * already resolved.
 */
package com.obsaro.jwrablive.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/** An ImageView that reports its measured size, so pictures can be decoded at that size. */
public class MyImageView extends AppCompatImageView {

    public interface OnMeasureListener {
        void onMeasureSize(int width, int height);
    }

    /**
     * Only one listener is held. Setting another replaces it, and null stops the callbacks.
     */
    private OnMeasureListener onMeasureListener;

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMeasureListener(OnMeasureListener onMeasureListener) {
        this.onMeasureListener = onMeasureListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (onMeasureListener != null) {
            // Measuring can run several times per layout pass, so the listener may hear the same
            // size more than once.
            onMeasureListener.onMeasureSize(getMeasuredWidth(), getMeasuredHeight());
        }
    }
}
