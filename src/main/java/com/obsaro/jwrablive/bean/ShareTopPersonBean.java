/*
 * A Parcelable record of one person a share went to: photo, nickname, date and customer id as
 * strings, carried inside SharePersonBean's typed list.
 */
package com.obsaro.jwrablive.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareTopPersonBean implements Parcelable {

    public String shareToPhoto;
    public String shareToNickName;
    public String shareToDate;
    public String shareToCustomerId;

    /**
     * Reads the four strings in the order writeToParcel writes them; keep both sequences aligned
     * when adding a field.
     */
    protected ShareTopPersonBean(Parcel in) {
        shareToPhoto=in.readString();
        shareToNickName=in.readString();
        shareToDate=in.readString();
        shareToCustomerId=in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shareToPhoto);
        dest.writeString(shareToNickName);
        dest.writeString(shareToDate);
        dest.writeString(shareToCustomerId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareTopPersonBean> CREATOR = new Creator<ShareTopPersonBean>() {
        @Override
        public ShareTopPersonBean createFromParcel(Parcel in) {
            return new ShareTopPersonBean(in);
        }

        @Override
        public ShareTopPersonBean[] newArray(int size) {
            return new ShareTopPersonBean[size];
        }
    };

    /**
     * This public no-argument constructor leaves all fields null, for building entries in code
     * rather than from a parcel.
     */
    public ShareTopPersonBean() {
    }
}
