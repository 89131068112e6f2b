/*
 * Draws five star paths side by side. Each is drawn in grey first, then in the rating colour
 * clipped to its filled share, so a fractional rating shows a partly filled star. setStar clamps
 * the value and redraws. The size comes from a 14 dp star height with half a star of gap between
 * stars.
 */
package com.obsaro.jwrablive.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** Five stars, filled up to the rating set with setStar (halves drawn as partial fill). */
public class RatingBar extends View {
    private static final int COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float star;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float star) {
        // Clamped to 0..5, so 7 becomes 5 and -1 becomes 0.
        this.star = Math.max(0, Math.min(COUNT, star));
        invalidate();
    }

    public float getStar() {
        return star;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        // The width is five stars plus four half-star gaps; at density 2 a star is 28 px and the
        // width is 140 + 56 = 196 px.
        setMeasuredDimension(resolveSize(size * COUNT + size / 2 * (COUNT - 1), widthMeasureSpec),
                resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Star size follows the actual height, which may differ from the size asked for in
        // onMeasure.
        float size = getHeight();
        float gap = size / 2;
        for (int i = 0; i < COUNT; i++) {
            float left = i * (size + gap);
            Path path = starPath(left, size);
            paint.setColor(Color.LTGRAY);
            canvas.drawPath(path, paint);
            // Sets the fill share of star i; a rating of 3.5 gives 1 for stars 0 to 2, 0.5 for
            // star 3 and 0 for star 4.
            float fill = Math.max(0, Math.min(1, star - i));
            if (fill > 0) {
                canvas.save();
                // The clip keeps that fraction of the star's bounding box width. save and restore
                // stop it from applying to later stars.
                canvas.clipRect(left, 0, left + size * fill, size);
                paint.setColor(Color.parseColor("#FFB300"));
                canvas.drawPath(path, paint);
                canvas.restore();
            }
        }
    }

    private static Path starPath(float left, float size) {
        Path path = new Path();
        float cx = left + size / 2, cy = size / 2, outer = size / 2, inner = size / 5;
        for (int k = 0; k < 10; k++) {
            // Ten points alternate between the outer and inner radius every 36 degrees, starting
            // straight up at -90 degrees.
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (k == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}
