/*
 * A Parcelable holder for a user's Twitter identifiers, name and access token pair, passed between
 * components as five strings in a fixed order.
 */
package com.obsaro.jwrablive.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TwitterBean implements Parcelable {
    public String uid;
    public String usid;
    public String username;
    public String access_token_secret;
    public String access_token;

    /**
     * Reads in writeToParcel's order. access_token_secret comes before access_token, so swapping
     * them on one side only would silently exchange the two values.
     */
    protected TwitterBean(Parcel in) {
uid=in.readString();
usid=in.readString();
username=in.readString();
access_token_secret=in.readString();
access_token=in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
dest.writeString(uid);
dest.writeString(usid);
dest.writeString(username);
dest.writeString(access_token_secret);
dest.writeString(access_token);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TwitterBean> CREATOR = new Creator<TwitterBean>() {
        @Override
        public TwitterBean createFromParcel(Parcel in) {
            return new TwitterBean(in);
        }

        @Override
        public TwitterBean[] newArray(int size) {
            return new TwitterBean[size];
        }
    };
}
