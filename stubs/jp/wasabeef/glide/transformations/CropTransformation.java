// Stand-in for glide-transformations 2.x (jp.wasabeef) CropTransformation: the 2.x API for Glide 3
// is not served. Written from its callers: a Glide-3 BitmapTransformation that scales the image to
// cover the target size and crops the centre.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CropTransformation extends BitmapTransformation {

    public CropTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // Crops to Glide's target size, whereas in glide-transformations 2.x this constructor
        // leaves width and height at 0 and crops to the source's own size instead.
        return cropCenter(pool, source, outWidth, outHeight);
    }

    static Bitmap cropCenter(BitmapPool pool, Bitmap source, int width, int height) {
        if (width <= 0) width = source.getWidth();
        if (height <= 0) height = source.getHeight();
        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(width, height, config);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, config);
        }
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        float w = scale * source.getWidth();
        float h = scale * source.getHeight();
        float left = (width - w) / 2f;
        float top = (height - h) / 2f;
        new Canvas(result).drawBitmap(source, null, new RectF(left, top, left + w, top + h),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    @Override
    public String getId() {
        return "jp.wasabeef.CropTransformation";
    }
}
