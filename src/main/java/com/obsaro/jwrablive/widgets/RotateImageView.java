/*
 * Draws its bitmap scaled to fit and rotated about the view's centre. setImageBitmap records the
 * bitmap size, setRotate adds to an angle and recomputes the fit scale, and onSizeChanged
 * refreshes the scale for a new view size; onDraw applies both as one matrix before ImageView
 * draws.
 */
package com.obsaro.jwrablive.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RotateImageView extends ImageView {

	private float width, height;
	private Matrix matrix = new Matrix();
	private float scale;
	private int degrees;
	private float bitmapWidth;
	private float bitmapHeight;

	public RotateImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// bitmapWidth stays 0 until a bitmap is set, so until then the plain ImageView drawing is
		// used.
		if (bitmapWidth != 0) {
			matrix.reset();
			final float px = width / 2;
			final float py = height / 2;
			matrix.postScale(scale, scale, px, py);
			matrix.postRotate(degrees, px, py);
			canvas.concat(matrix);
		}
		super.onDraw(canvas);
	}

	/**
	 * Adds to the running angle and returns the total; a 400x300 view with an 800x600 bitmap gets
	 * scale min(0.5, 0.5) = 0.5 at 0 degrees and min(400/600, 300/800) = 0.375 at 90.
	 */
	public int setRotate(int rotate) {
		degrees += rotate;
		// An odd number of quarter turns swaps the bitmap's width and height
		if (Math.abs(degrees / 90) % 2 == 1) {
			scale = Math.min(width / bitmapHeight, height / bitmapWidth);
		} else {
			scale = Math.min(width / bitmapWidth, height / bitmapHeight);
		}
		invalidate();
		return degrees;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		height = h;
		// Rotating by 0 only recomputes the scale for the new size.
		setRotate(0);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		// The view size is sampled here and again in onSizeChanged, which recomputes the scale.
		width = getWidth();
		height = getHeight();
		if (bm != null) {
			bitmapWidth = bm.getWidth();
			bitmapHeight = bm.getHeight();
			scale = Math.min(width / bitmapWidth, height / bitmapHeight);
		}
		invalidate();
	}

}
