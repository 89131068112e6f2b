/*
 * Holds account protection settings as four ints and moves them through a Parcel in a fixed field
 * order.
 */
package com.obsaro.jwrablive.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 账户保护
 */
public class FindResetOnOffBean implements Parcelable {

    public int acctProtect;

    public int sendTime;

    public int limitPrice;

    public int requestSend;

    /**
     * Reads acctProtect, sendTime, limitPrice and requestSend in that order, matching
     * writeToParcel; each goes through the Parcel as a 4-byte int, so this bean adds 16 bytes of
     * data and any value, including negatives, comes back unchanged.
     */
    protected FindResetOnOffBean(Parcel in) {
        acctProtect = in.readInt();
        sendTime = in.readInt();
        limitPrice = in.readInt();
        requestSend = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(acctProtect);
        dest.writeInt(sendTime);
        dest.writeInt(limitPrice);
        dest.writeInt(requestSend);
    }

    public static final Parcelable.Creator<FindResetOnOffBean> CREATOR = new Parcelable.Creator<FindResetOnOffBean>() {
        @Override
        public FindResetOnOffBean createFromParcel(Parcel in) {
            return new FindResetOnOffBean(in);
        }

        @Override
        public FindResetOnOffBean[] newArray(int size) {
            return new FindResetOnOffBean[size];
        }
    };
}
