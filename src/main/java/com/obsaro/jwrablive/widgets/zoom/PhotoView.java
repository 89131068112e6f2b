/*
 * Keeps the shown transform as two matrices: baseMatrix fits the drawable centred in the view,
 * zoomMatrix holds zoom and pan in view coordinates, and apply joins them into drawMatrix for
 * setImageMatrix. Both gesture detectors see every touch and change only zoomMatrix; fit rebuilds
 * baseMatrix whenever the drawable or the view size changes. getScale reads zoomMatrix alone, so 1
 * always means the fitted picture.
 */
package com.obsaro.jwrablive.widgets.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An ImageView whose picture fits the view and can be zoomed (pinch, or double tap to toggle 2x)
 * and moved while zoomed. Zoom stays between 1x and 4x. Long clicks still reach their listener.
 */
public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type is needed for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The 1.01 threshold leaves room for float error around 1x.
                if (getScale() > 1.01f) {
                    // Resetting drops both zoom and pan, back to the fitted picture.
                    zoomMatrix.reset();
                    apply();
                } else {
                    zoomBy(2f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging pans only while zoomed; at 1x it is ignored.
                if (getScale() > 1.01f) {
                    // Scroll distances run against the finger's movement, hence the negation.
                    zoomMatrix.postTranslate(-distanceX, -distanceY);
                    clampPan();
                    apply();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    /** The current zoom, 1 when the picture just fits. */
    public float getScale() {
        // MSCALE_X alone is the zoom, since zoomMatrix only ever gets equal x and y scales and
        // translations.
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float x, float y) {
        float scale = getScale();
        // The result is clamped, not the factor: at 3x a factor of 2 would give 6, so the step
        // becomes 4/3 and ends at 4x.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        // Scaling about the focus point keeps the spot under the fingers in place.
        zoomMatrix.postScale(target / scale, target / scale, x, y);
        apply();
    }

    private void clampPan() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // The drawable's bounds are mapped through the full transform to find where the picture
        // lies in the view.
        Matrix m = new Matrix(baseMatrix);
        m.postConcat(zoomMatrix);
        m.mapRect(r);
        float dx = 0f;
        float dy = 0f;
        // A picture narrower than the view is centred; a wider one may leave no gap at either
        // edge, so a left edge at 20 gives dx -20.
        if (r.width() <= getWidth()) {
            dx = (getWidth() - r.width()) / 2f - r.left;
        } else if (r.left > 0) {
            dx = -r.left;
        } else if (r.right < getWidth()) {
            dx = getWidth() - r.right;
        }
        // The same rule vertically: centred when shorter than the view, otherwise no gap at the
        // top or bottom.
        if (r.height() <= getHeight()) {
            dy = (getHeight() - r.height()) / 2f - r.top;
        } else if (r.top > 0) {
            dy = -r.top;
        } else if (r.bottom < getHeight()) {
            dy = getHeight() - r.bottom;
        }
        zoomMatrix.postTranslate(dx, dy);
    }

    private void fit() {
        Drawable d = getDrawable();
        baseMatrix.reset();
        // Without a drawable, a size or a width, baseMatrix stays the identity.
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, getWidth(), getHeight());
        // CENTER scales the picture to fit inside the view, keeping its aspect ratio, and centres
        // it.
        baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
    }

    private void apply() {
        // A zoom at or below 1 also clears the pan, so zooming out always returns to the fitted
        // picture.
        if (getScale() <= 1f) {
            zoomMatrix.reset();
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (zoomMatrix == null) {
            // Called from the super constructor, before the fields exist.
            return;
        }
        // A new picture starts unzoomed.
        zoomMatrix.reset();
        fit();
        apply();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, so it is redone on each resize; zoomMatrix is kept as
        // it is.
        fit();
        apply();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, so a pinch and taps or drags are told apart from the
        // same stream.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always consuming keeps the rest of the gesture coming; clicks and long clicks are raised
        // by the gesture listener instead.
        return true;
    }
}
