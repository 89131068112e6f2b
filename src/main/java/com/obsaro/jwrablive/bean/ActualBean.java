/*
 * Parcelable pair of strings: an actual amount and a serve fee.
 */
package com.obsaro.jwrablive.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ActualBean implements Parcelable {

    public String actualAmt;
    public String serve_fee;


    /**
     * The only constructor. It reads actualAmt then serve_fee, the same order writeToParcel uses.
     */
    protected ActualBean(Parcel in) {
        this.actualAmt = in.readString();
        this.serve_fee = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.actualAmt);
        dest.writeString(this.serve_fee);
    }

    public static final Creator<ActualBean> CREATOR = new Creator<ActualBean>() {
        @Override
        public ActualBean createFromParcel(Parcel source) {
            return new ActualBean(source);
        }

        @Override
        public ActualBean[] newArray(int size) {
            return new ActualBean[size];
        }
    };
}
