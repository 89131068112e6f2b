/*
 * Orders by dateTime descending using comparisons rather than subtraction, so large long values
 * cannot overflow.
 */
package com.obsaro.jwrablive.common.bitmap;

import com.obsaro.jwrablive.bean.ImageItemBean;

import java.util.Comparator;

/**
 * Newest picture first (larger dateTime first).
 */
public class ImageItemComparator implements Comparator<ImageItemBean> {
    @Override
    public int compare(ImageItemBean a, ImageItemBean b) {
        // Example: a 5 and b 9 gives 1, so b sorts first.
        return a.dateTime < b.dateTime ? 1 : (a.dateTime == b.dateTime ? 0 : -1);
    }
}
