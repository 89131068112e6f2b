// Stand-in for uCrop (com.yalantis.ucrop) as the app calls it: the served uCrop versions have
// other signatures. Told where the compressed image was written and its size, or of the failure.
package com.yalantis.ucrop.callback;

public interface BitmapCropCallback {
    void onBitmapCropped(String resultPath, int imageWidth, int imageHeight);

    void onCropFailure(Throwable t);
}
