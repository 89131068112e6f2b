/*
 * Holder of one bucket's name and pictures; the list starts empty, so items can be added without a
 * null check.
 */
package com.obsaro.jwrablive.common.bitmap;

import com.obsaro.jwrablive.bean.ImageItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One folder (media bucket) of the device's pictures.
 */
public class AlbumBean {
    public String bucketName;
    public List<ImageItemBean> imageList = new ArrayList<>();
}
