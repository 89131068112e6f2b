package com.obsaro.jwrablive.util.media;

/**
 * Size of a picture bubble in the chat: the picture's shape kept, its longer side at most
 * maxSide and its shorter side at least minSide (a very long picture is cut to maxSide both ways).
 */
public class ImageSizeCalculator {

    public static class ImageSize {
        public int width;
        public int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static ImageSize getThumbnailSize(int srcWidth, int srcHeight, int maxSide, int minSide) {
        if (srcWidth <= 0 || srcHeight <= 0) {
            return new ImageSize(minSide, minSide);
        }
        double scale = 1;
        int longer = Math.max(srcWidth, srcHeight);
        int shorter = Math.min(srcWidth, srcHeight);
        if (longer > maxSide) {
            scale = (double) maxSide / longer;
        }
        if (shorter * scale < minSide) {
            scale = (double) minSide / shorter;
        }
        int width = (int) Math.min(maxSide, Math.round(srcWidth * scale));
        int height = (int) Math.min(maxSide, Math.round(srcHeight * scale));
        return new ImageSize(width, height);
    }
}
