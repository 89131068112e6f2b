/*
 * Holds four string fields and moves them through an Android Parcel. writeToParcel writes
 * rewardAmt, jumpUrl, PicturePath and size in that order, and CREATOR rebuilds an instance through
 * the protected constructor, which reads them back in the same order.
 */
package com.obsaro.jwrablive.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GetShareDataBean implements Parcelable{
    public String rewardAmt;//红包数量
    public String jumpUrl;//跳转页面
    public String PicturePath;//图片地址
    public String size;//图片大小

    /**
     * The only constructor. Its reads must follow the exact order writeToParcel writes, or each
     * value lands in the wrong field.
     */
    protected GetShareDataBean(Parcel in) {
        rewardAmt = in.readString();
        jumpUrl = in.readString();
        PicturePath = in.readString();
        size = in.readString();
    }

    public static final Creator<GetShareDataBean> CREATOR = new Creator<GetShareDataBean>() {
        @Override
        public GetShareDataBean createFromParcel(Parcel in) {
            return new GetShareDataBean(in);
        }

        @Override
        public GetShareDataBean[] newArray(int size) {
            return new GetShareDataBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rewardAmt);
        dest.writeString(jumpUrl);
        dest.writeString(PicturePath);
        dest.writeString(size);
    }
}
