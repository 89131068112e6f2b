/*
 * Zooms by scaling the whole view through setScaleX and setScaleY, not the image matrix, with the
 * pivot at the touch point. Every touch goes first to one GestureDetector built in the
 * constructor. The zoomed flag, flipped by double taps, also gates the fling handler, and each
 * listener call is skipped while no listener has been set.
 */
package com.obsaro.jwrablive.activities.jchat.nimpic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A picture that doubles in size on a double tap and back again. A single tap, a long press and
 * a fling downwards go to the ImageGestureListener.
 */
public class BaseZoomableImageView extends ImageView {

    private ImageGestureListener gestureListener;
    /**
     * True while scaled to 2x; it starts false, so the first double tap zooms in.
     */
    private boolean zoomed;
    private final GestureDetector detector;

    public BaseZoomableImageView(Context context) {
        this(context, null);
    }

    public BaseZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes onTouchEvent return true, so the view keeps
                // getting the later events the detector needs for taps and flings.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Confirmed only after the double-tap timeout passes, so the first tap of a double
                // tap never exits.
                if (gestureListener != null) gestureListener.onExit();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomed = !zoomed;
                float scale = zoomed ? 2f : 1f;
                setPivotX(e.getX());
                setPivotY(e.getY());
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (gestureListener != null) gestureListener.onToggleMenu();
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity y is positive downwards; e.g. vx 300 and vy 700 closes (700 > 600),
                // while vy 500 does not.
                if (!zoomed && velocityY > 2 * Math.abs(velocityX) && gestureListener != null) {
                    gestureListener.onClose();
                    return true;
                }
                return false;
            }
        });
    }

    public void setImageGestureListener(ImageGestureListener listener) {
        this.gestureListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** Drops the shown bitmap and frees it. */
    public void recycle() {
        Drawable drawable = getDrawable();
        // Detached first, so the view no longer draws the bitmap that is recycled next.
        setImageDrawable(null);
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
        }
    }
}
