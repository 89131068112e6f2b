/*
 * Public-field record of one picture. The strings start null and dateTime defaults to 0.
 */
package com.obsaro.jwrablive.bean;

/**
 * A picture of the device's album.
 */
public class ImageItemBean {
    public String imageId;
    public String imagePath;
    public String thumbnailPath;
    public long dateTime;
}
