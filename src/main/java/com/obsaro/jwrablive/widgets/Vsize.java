/*
 * An immutable pair of integer dimensions, set once in the constructor and only read afterwards.
 */
package com.obsaro.jwrablive.widgets;

/** A width and a height, used by VideoView to scale a video to its view. */
public class Vsize {
    private final int width;
    private final int height;

    public Vsize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
