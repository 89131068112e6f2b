/*
 * Static state shared app-wide. count is not derived from the list, so nothing here keeps the two
 * equal.
 */
package com.obsaro.jwrablive.common;

import com.obsaro.jwrablive.bean.ImageItemBean;

import java.util.ArrayList;

/** The pictures picked in the album, shared by the album grid and the preview gallery. */
public class SelectedImages {
    public static ArrayList<ImageItemBean> selectedItems = new ArrayList<>();
    /** How many of them are picked. */
    public static int count;
}
