/*
 * Pairs a video path with a thumbnail string, both public and set by the constructor.
 */
package com.obsaro.jwrablive.bean.EventMessage;

public class VideoEventMessage {
    public VideoEventMessage(String videoPath, String videoThumb) {
        this.mVideoPath = videoPath;
        this.mVideoThumb = videoThumb;
    }

    public String mVideoPath;
    public String mVideoThumb;
}
