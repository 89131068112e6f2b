/*
 * Renders text as a QR code bitmap with ZXing and can stamp a logo in its center. encodeQrCode
 * builds the module matrix at the requested size and turns it into a black-and-white ARGB pixel
 * array. When a logo is given, it passes the bitmap to overlayLogo. Null comes back for empty
 * content or an encoding error, and overlayLogo yields null if drawing throws.
 */
package com.obsaro.jwrablive.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QrCodeGenerator {

    /**
     * 生成二维码
     *
     * @param content 内容
     * @param width   宽度
     * @param height  高度
     * @param image   logo图片
     */
    public static Bitmap encodeQrCode(String content, int width, int height, Bitmap image) {
        Bitmap qrImage;
        try {
            // Null or empty content returns null without calling the encoder.
            if (null != content && !"".equals(content)) {
                Map<EncodeHintType, Object> hints = new HashMap<>();
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                // Error correction level H gives the most redundancy, so the code stays readable
                // with part of it covered by the logo.
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);

                // Row-major buffer: module (x, y) goes to index y * width + x. Set modules become
                // opaque black and the others opaque white.
                int[] pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        if (bitMatrix.get(x, y)) {
                            pixels[y * width + x] = 0xFF000000;
                        } else {
                            pixels[y * width + x] = 0xFFFFFFFF;
                        }
                    }
                }
                qrImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                qrImage.setPixels(pixels, 0, width, 0, 0, width, height);

                if (image != null) {
                    qrImage = overlayLogo(qrImage, image);
                }
            } else {
                qrImage = null;
            }
        } catch (WriterException e) {
            e.printStackTrace();
            qrImage = null;
        }
        return qrImage;
    }

    private static Bitmap overlayLogo(Bitmap qrImage, Bitmap imageBitmap) {
        Bitmap result = null;
        if (qrImage != null) {
            if (imageBitmap == null) {
                result = qrImage;
            } else {
                int qrImageWidth = qrImage.getWidth();
                int qrImageHeight = qrImage.getHeight();
                int logoWidth = imageBitmap.getWidth();
                int logoHeight = imageBitmap.getHeight();
                // A zero-sized QR image gives null, and a zero-sized logo leaves the code
                // unchanged.
                if (qrImageWidth == 0 || qrImageHeight == 0) {
                    result = null;
                } else if (logoWidth == 0 || logoHeight == 0) {
                    result = qrImage;
                } else {
                    // Scales the logo to one fifth of the QR width. A 500 px code with a 200 px
                    // logo gives 500 / 5 / 200 = 0.625, so the logo is drawn 125 px wide.
                    float scaleFactor = qrImageWidth * 1.0f / 5 / logoWidth;
                    result = Bitmap.createBitmap(qrImageWidth, qrImageHeight, Bitmap.Config.ARGB_8888);
                    try {
                        Canvas canvas = new Canvas(result);
                        canvas.drawBitmap(qrImage, 0, 0, null);
                        // Scaling about the center keeps a logo drawn at the centered offset
                        // centered after scaling, since its midpoint is the scale pivot.
                        canvas.scale(scaleFactor, scaleFactor, qrImageWidth / 2, qrImageHeight / 2);
                        canvas.drawBitmap(imageBitmap, (qrImageWidth - logoWidth) / 2, (qrImageHeight - logoHeight) / 2, null);

                        canvas.save(Canvas.ALL_SAVE_FLAG);
                        // Canvas.ALL_SAVE_FLAG:保存Canvas的状态。  Canvas. MATRIX_SAVE_FLAG 只保存Canvas的matrix状态（平移，缩放，旋转，倾斜等操作） Canvas. CLIP_SAVE_FLAG 只保存Canvas的clip状态。
                        canvas.restore();
                    } catch (Exception e) {
                        e.getStackTrace();
                        result = null;
                    }
                }
            }
        }
        return result;
    }
}
