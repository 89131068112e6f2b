/*
 * Draws the image as a circle when it is a bitmap drawable, and draws it normally for any other
 * drawable or a missing bitmap. The bitmap is scaled to a square the size of the view's shorter
 * side. It is then painted through a shader into a circle in that square, anchored at the view's
 * top left corner.
 */
package com.obsaro.jwrablive.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/** An ImageView that draws its bitmap as a circle. */
public class CustomRoundView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomRoundView(Context context) {
        super(context);
    }

    public CustomRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable d = getDrawable();
        if (!(d instanceof BitmapDrawable) || ((BitmapDrawable) d).getBitmap() == null) {
            super.onDraw(canvas);
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
        int size = Math.min(getWidth(), getHeight());
        // Before layout the size is 0, and nothing is drawn.
        if (size <= 0) {
            return;
        }
        // Scaling to size by size makes the clamped shader's bitmap cover the circle exactly; a
        // new scaled copy and shader are made on every draw.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, size, size, true);
        paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
    }
}
