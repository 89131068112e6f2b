/*
 * Moves two strings, phoneVersion then phoneModel, through an Android Parcel. CREATOR calls the
 * protected constructor, which reads them in that same order.
 */
package com.obsaro.jwrablive.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneVerBean implements Parcelable {
    public String phoneVersion;
    public String phoneModel;

    protected PhoneVerBean(Parcel in) {
        phoneVersion = in.readString();
        phoneModel = in.readString();
    }

    public static final Creator<PhoneVerBean> CREATOR = new Creator<PhoneVerBean>() {
        @Override
        public PhoneVerBean createFromParcel(Parcel in) {
            return new PhoneVerBean(in);
        }

        @Override
        public PhoneVerBean[] newArray(int size) {
            return new PhoneVerBean[size];
        }
    };

    /**
     * Returns 0 because only strings are written, so no file descriptor is in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phoneVersion);
        dest.writeString(phoneModel);
    }
}
