/*
 * Carries six int relation values across Android components as a Parcel; writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.obsaro.jwrablive.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FindRelationCountBean implements Parcelable {

    public int isAttention;

    public int isFriend;

    public int isBlackList;

    public int isFans;

    public int isGoddess;

    public int isChated;

    /**
     * Ints are read back by position, so swapping, for example, isFans and isGoddess on one side
     * gives each the other's value with no error.
     */
    protected FindRelationCountBean(Parcel in) {
        isAttention = in.readInt();
        isFriend = in.readInt();
        isBlackList = in.readInt();
        isFans = in.readInt();
        isGoddess = in.readInt();
        isChated = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isAttention);
        dest.writeInt(isFriend);
        dest.writeInt(isBlackList);
        dest.writeInt(isFans);
        dest.writeInt(isGoddess);
        dest.writeInt(isChated);
    }

    /**
     * Android looks up this static CREATOR by name when unparcelling; newArray only sizes an empty
     * array.
     */
    public static final Parcelable.Creator<FindRelationCountBean> CREATOR = new Parcelable.Creator<FindRelationCountBean>() {
        @Override
        public FindRelationCountBean createFromParcel(Parcel in) {
            return new FindRelationCountBean(in);
        }

        @Override
        public FindRelationCountBean[] newArray(int size) {
            return new FindRelationCountBean[size];
        }
    };
}
