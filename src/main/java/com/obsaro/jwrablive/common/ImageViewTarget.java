/*
 * Glide view target that puts whatever resource Glide delivers straight into the image view,
 * choosing the setter by the resource's runtime type.
 */
package com.obsaro.jwrablive.common;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Shows a loaded picture (bitmap or drawable) in the image view, without any animation. */
public class ImageViewTarget<Z> extends com.bumptech.glide.request.target.ImageViewTarget<Z> {
    public ImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Z resource) {
        // Any other resource type is ignored, and the view keeps what it showed.
        if (resource instanceof Bitmap) {
            view.setImageBitmap((Bitmap) resource);
        } else if (resource instanceof Drawable) {
            view.setImageDrawable((Drawable) resource);
        }
    }
}
