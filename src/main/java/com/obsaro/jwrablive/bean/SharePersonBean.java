/*
 * Wraps a list of ShareTopPersonBean entries in a Parcelable, so the whole list travels in a
 * single parcel as one typed list.
 */
package com.obsaro.jwrablive.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SharePersonBean implements Parcelable {

    public ArrayList<ShareTopPersonBean> topInfo;

    protected SharePersonBean(Parcel in) {
        // createTypedArrayList reads the count and elements that writeTypedList wrote, building
        // each element through ShareTopPersonBean.CREATOR; a null list written by writeToParcel
        // comes back as null.
        topInfo= in.createTypedArrayList(ShareTopPersonBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(topInfo);
    }

    public static final Creator<SharePersonBean> CREATOR = new Creator<SharePersonBean>() {
        @Override
        public SharePersonBean createFromParcel(Parcel in) {
            return new SharePersonBean(in);
        }

        @Override
        public SharePersonBean[] newArray(int size) {
            return new SharePersonBean[size];
        }
    };
}
