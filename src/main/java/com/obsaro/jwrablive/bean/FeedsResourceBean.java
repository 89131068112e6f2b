/*
 * Holds two public URL strings. The no-argument constructor leaves both null for later assignment,
 * and the other constructor sets both at once.
 */
package com.obsaro.jwrablive.bean;

/**
 * Where an upload landed: the image (or cover) URL and the video URL.
 */
public class FeedsResourceBean {
    public String imageUrl;
    public String videoUrl;

    public FeedsResourceBean() {
    }

    public FeedsResourceBean(String imageUrl, String videoUrl) {
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
    }
}
