/*
 * Mutable Serializable holder for one gift entry, built through one of three constructors and
 * compared by value. equals and hashCode both cover all nine fields, including the isSelected UI
 * flag, so the two stay consistent with each other.
 */
package com.obsaro.jwrablive.bean;

import java.io.Serializable;

public class GiftBean implements Serializable{
    public String giftName;
    public String giftPrice;
    public String giftImage;
    public String id;
    public String updateTime;
    public String nativePath;
    public String isUse; // 0 未使用， 1 使用中
    /**
     * Part of equals and hashCode, so toggling it while the bean sits in a HashSet or is a HashMap
     * key makes that entry unreachable by lookup.
     */
    public boolean isSelected;
    /**
     * No constructor sets giftSum, so it stays null until assigned directly.
     */
    public String giftSum;

    /**
     * Leaves isUse and giftSum null and isSelected false.
     */
    public GiftBean(String giftName, String giftPrice, String giftImage, String id, String updateTime, String nativePath) {
        this.giftName = giftName;
        this.nativePath = nativePath;
        this.giftPrice = giftPrice;
        this.giftImage = giftImage;
        this.id = id;
        this.updateTime = updateTime;
    }
    /**
     * Same as the six-argument form, but also sets isUse; isSelected stays false.
     */
    public GiftBean(String giftName, String giftPrice, String giftImage, String id, String updateTime, String nativePath, String isUse) {
        this.giftName = giftName;
        this.nativePath = nativePath;
        this.giftPrice = giftPrice;
        this.giftImage = giftImage;
        this.id = id;
        this.updateTime = updateTime;
        this.isUse = isUse;
    }

    /**
     * Sets isSelected instead of isUse, leaving isUse and giftSum null.
     */
    public GiftBean(String giftName, String giftPrice, String giftImage, String id, String updateTime, String nativePath, boolean isSelected) {
        this.giftName = giftName;
        this.giftPrice = giftPrice;
        this.giftImage = giftImage;
        this.nativePath = nativePath;
        this.id = id;
        this.updateTime = updateTime;
        this.isSelected = isSelected;
    }

    @Override
    public String toString() {
        // Prints seven fields and leaves out giftSum and isUse, so two beans that print alike can
        // still be unequal.
        return "GiftBean{" +
                "giftName='" + giftName + '\'' +
                ", giftPrice='" + giftPrice + '\'' +
                ", giftImage='" + giftImage + '\'' +
                ", id='" + id + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", nativePath='" + nativePath + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GiftBean giftBean = (GiftBean) o;

        // Does the cheap primitive comparison first. Each String field after it treats two nulls
        // as equal and a null against a non-null as different.
        if (isSelected != giftBean.isSelected) return false;
        if (giftName != null ? !giftName.equals(giftBean.giftName) : giftBean.giftName != null)
            return false;
        if (giftPrice != null ? !giftPrice.equals(giftBean.giftPrice) : giftBean.giftPrice != null)
            return false;
        if (giftImage != null ? !giftImage.equals(giftBean.giftImage) : giftBean.giftImage != null)
            return false;
        if (id != null ? !id.equals(giftBean.id) : giftBean.id != null) return false;
        if (updateTime != null ? !updateTime.equals(giftBean.updateTime) : giftBean.updateTime != null)
            return false;
        if (nativePath != null ? !nativePath.equals(giftBean.nativePath) : giftBean.nativePath != null)
            return false;
        if (giftSum != null ? !giftSum.equals(giftBean.giftSum) : giftBean.giftSum != null)
            return false;
        return isUse != null ? isUse.equals(giftBean.isUse) : giftBean.isUse == null;

    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold in a fixed field order, with null counting as 0 and
        // isSelected as 1 or 0. For example, all fields null with isSelected true gives 1 after
        // the isSelected step, then 31, then 961.
        int result = giftName != null ? giftName.hashCode() : 0;
        result = 31 * result + (giftPrice != null ? giftPrice.hashCode() : 0);
        result = 31 * result + (giftImage != null ? giftImage.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (updateTime != null ? updateTime.hashCode() : 0);
        result = 31 * result + (nativePath != null ? nativePath.hashCode() : 0);
        result = 31 * result + (isSelected ? 1 : 0);
        result = 31 * result + (giftSum != null ? giftSum.hashCode() : 0);
        result = 31 * result + (isUse != null ? isUse.hashCode() : 0);
        return result;
    }
}
