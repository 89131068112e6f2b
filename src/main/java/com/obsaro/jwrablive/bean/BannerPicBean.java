/*
 * Parcelable banner item: an int picture type followed by path, jump URL and position strings.
 */
package com.obsaro.jwrablive.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerPicBean implements Parcelable {
    /**
     * Parcelled first with writeInt. The constructor must read it first with readInt, or every
     * later string shifts.
     */
    public int pictureType;


    public String picturePath;
    public String jumpUrl;
    /**
     * Kept as a string, not a number, both in the field and in the Parcel.
     */
    public String pos;

    protected BannerPicBean(Parcel in) {
        this.pictureType = in.readInt();
        this.picturePath = in.readString();
        this.jumpUrl = in.readString();
        this.pos = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pictureType);
        dest.writeString(this.picturePath);
        dest.writeString(this.jumpUrl);
        dest.writeString(this.pos);
    }

    public static final Creator<BannerPicBean> CREATOR = new Creator<BannerPicBean>() {
        @Override
        public BannerPicBean createFromParcel(Parcel source) {
            return new BannerPicBean(source);
        }

        @Override
        public BannerPicBean[] newArray(int size) {
            return new BannerPicBean[size];
        }
    };
}
