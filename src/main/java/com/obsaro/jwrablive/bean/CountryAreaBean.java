/*
 * Holds a country entry's Number, Name and sortLetters strings and passes them between Android
 * components as a Parcel.
 */
package com.obsaro.jwrablive.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CountryAreaBean implements Parcelable {

    /**
     * Number : 382
     * Name : 塞尔维亚
     * sortLetters : S
     */

    public String Number;

    public String Name;

    public String sortLetters;

    /**
     * Reads the three strings in the order writeToParcel writes them; a field added on one side
     * must be added on the other at the same position. A null string goes in and comes back as
     * null.
     */
    protected CountryAreaBean(Parcel in) {
        Number = in.readString();
        Name = in.readString();
        sortLetters = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Number);
        dest.writeString(Name);
        dest.writeString(sortLetters);
    }

    public static final Creator<CountryAreaBean> CREATOR = new Creator<CountryAreaBean>() {
        @Override
        public CountryAreaBean createFromParcel(Parcel in) {
            return new CountryAreaBean(in);
        }

        @Override
        public CountryAreaBean[] newArray(int size) {
            return new CountryAreaBean[size];
        }
    };
}
