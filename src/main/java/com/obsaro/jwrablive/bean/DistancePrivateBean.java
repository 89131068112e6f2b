/*
 * Holds one checkable entry, with a title, a name and a checked flag. All three are set by the
 * constructor and stay public for changes.
 */
package com.obsaro.jwrablive.bean;

public class DistancePrivateBean {
    public String itemTitle;
    public String itemName;
    public boolean isChecked;

    public DistancePrivateBean(String itemTitle, String itemName, boolean isChecked) {
        this.itemTitle = itemTitle;
        this.itemName = itemName;
        this.isChecked = isChecked;
    }
}
