// Stand-in for uCrop's BitmapCropTask (com.yalantis.ucrop) as the app calls it: the served uCrop
// versions have other signatures. In the background it decodes the input image, scales it down to
// fit the largest width and height (keeping its proportions), compresses it to the output path,
// and then tells the callback on the main thread.
package com.yalantis.ucrop.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.model.CropParameters;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapCropTask extends AsyncTask<Void, Void, Throwable> {
    private final CropParameters params;
    private final BitmapCropCallback callback;
    private int width;
    private int height;

    public BitmapCropTask(CropParameters params, BitmapCropCallback callback) {
        this.params = params;
        this.callback = callback;
    }

    @Override
    protected Throwable doInBackground(Void... voids) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(params.getImageInputPath(), bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return new IOException("cannot decode " + params.getImageInputPath());
            }
            int maxW = params.getMaxResultImageSizeX() > 0 ? params.getMaxResultImageSizeX() : bounds.outWidth;
            int maxH = params.getMaxResultImageSizeY() > 0 ? params.getMaxResultImageSizeY() : bounds.outHeight;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (bounds.outWidth / (options.inSampleSize * 2) >= maxW
                    && bounds.outHeight / (options.inSampleSize * 2) >= maxH) {
                options.inSampleSize *= 2;
            }
            Bitmap decoded = BitmapFactory.decodeFile(params.getImageInputPath(), options);
            if (decoded == null) {
                return new IOException("cannot decode " + params.getImageInputPath());
            }
            // The whole image is kept and only scaled, while uCrop's BitmapCropTask cuts out the
            // crop rectangle it is given.
            float scale = Math.min(1f, Math.min((float) maxW / decoded.getWidth(), (float) maxH / decoded.getHeight()));
            Bitmap result = decoded;
            if (scale < 1f) {
                result = Bitmap.createScaledBitmap(decoded, Math.max(1, Math.round(decoded.getWidth() * scale)),
                        Math.max(1, Math.round(decoded.getHeight() * scale)), true);
                decoded.recycle();
            }
            width = result.getWidth();
            height = result.getHeight();
            try (OutputStream out = new FileOutputStream(params.getImageOutputPath())) {
                result.compress(params.getCompressFormat(), params.getCompressQuality(), out);
            }
            result.recycle();
            return null;
        } catch (Throwable t) {
            return t;
        }
    }

    @Override
    protected void onPostExecute(Throwable error) {
        if (callback == null) {
            return;
        }
        if (error == null) {
            callback.onBitmapCropped(params.getImageOutputPath(), width, height);
        } else {
            callback.onCropFailure(error);
        }
    }
}
