package com.obsaro.jwrablive.widgets.roundconner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Blurs a loaded image with a box blur of the given radius (px). Blur type 1 also lays a black
 * mask of the given alpha (0-255) over it, so text on top stays readable; type 0 blurs only.
 */
public class BlurTransformation extends BitmapTransformation {
    private static final int SAMPLING = 4;

    private final float radius;
    private int blurType;
    private final float maskAlpha;

    public BlurTransformation(Context context, float radius) {
        this(context, radius, 0, 0f);
    }

    public BlurTransformation(Context context, float radius, int blurType, float maskAlpha) {
        super(context);
        this.radius = radius;
        this.blurType = blurType;
        this.maskAlpha = maskAlpha;
    }

    public void setBlurType(int blurType) {
        this.blurType = blurType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }
        int width = Math.max(toTransform.getWidth() / SAMPLING, 1);
        int height = Math.max(toTransform.getHeight() / SAMPLING, 1);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true)
                .copy(Bitmap.Config.ARGB_8888, true);
        int r = Math.max(1, Math.round(radius / SAMPLING));
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        boxBlur(pixels, width, height, r);
        small.setPixels(pixels, 0, width, 0, 0, width, height);
        if (blurType == 1 && maskAlpha > 0) {
            new Canvas(small).drawColor(Color.argb(Math.min(255, Math.round(maskAlpha)), 0, 0, 0));
        }
        return small;
    }

    /** One horizontal and one vertical pass of a moving-average blur. */
    static void boxBlur(int[] px, int w, int h, int r) {
        int[] tmp = new int[px.length];
        pass(px, tmp, w, h, r, 1, w);
        pass(tmp, px, h, w, r, w, 1);
    }

    // Averages along lines of length len; step moves along a line, lineStep moves to the next line.
    private static void pass(int[] src, int[] dst, int len, int lines, int r, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = src[base + k * step];
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                dst[base + i * step] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }

    @Override
    public String getId() {
        return getClass().getName() + radius + "-" + blurType + "-" + maskAlpha;
    }
}
