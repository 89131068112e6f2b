/*
 * Carries three comment counts and a praise rate through an Android Parcel. The constructor reads
 * the ints in exactly the order writeToParcel writes them, so adding or moving a field needs the
 * same change in both methods, or values land in the wrong fields.
 */
package com.obsaro.jwrablive.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentPreviewBean implements Parcelable {

    public int lowlyCnt;

    public int middleCnt;

    public int rateOfPraise;

    public int highlyCnt;

    protected CommentPreviewBean(Parcel in) {
        lowlyCnt = in.readInt();
        middleCnt = in.readInt();
        rateOfPraise = in.readInt();
        highlyCnt = in.readInt();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(lowlyCnt);
        dest.writeInt(middleCnt);
        dest.writeInt(rateOfPraise);
        dest.writeInt(highlyCnt);
    }

    public static final Creator<CommentPreviewBean> CREATOR = new Creator<CommentPreviewBean>() {
        @Override
        public CommentPreviewBean createFromParcel(Parcel in) {
            return new CommentPreviewBean(in);
        }

        @Override
        public CommentPreviewBean[] newArray(int size) {
            return new CommentPreviewBean[size];
        }
    };
}
