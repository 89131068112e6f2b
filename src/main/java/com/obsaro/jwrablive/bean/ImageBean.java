/*
 * Mutable holder for one album folder, filled through setters. The two strings start null and
 * imageCounts starts at 0.
 */
package com.obsaro.jwrablive.bean;

/**
 * A folder of the device's album: its name, the first picture and the number of pictures.
 */
public class ImageBean {
    private String topImagePath;
    private String folderName;
    /**
     * The caller supplies this count. Nothing here checks that it is non-negative or matches the
     * folder's contents.
     */
    private int imageCounts;

    public String getTopImagePath() {
        return topImagePath;
    }

    public void setTopImagePath(String topImagePath) {
        this.topImagePath = topImagePath;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public int getImageCounts() {
        return imageCounts;
    }

    public void setImageCounts(int imageCounts) {
        this.imageCounts = imageCounts;
    }
}
