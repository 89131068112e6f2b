/*
 * Parcelable bill detail holding amounts, fees, a party name, type, way and remark as strings,
 * plus a served duration in seconds as an int. Its only constructor rebuilds it from a Parcel.
 * That constructor reads values in the same order that writeToParcel writes them, which is the
 * invariant any new field must keep.
 */
package com.obsaro.jwrablive.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 详情
 */
public class AccountDetailBean implements Parcelable {

    public String message;
    public String billType;
    public String aimName;
    public String fromGainBal;
    public String endTime;
    public String titleAmt;
    public String fromRechargeBal;
    public String tradeAmt;
    public String price;
    /**
     * The only numeric field. It is parcelled with writeInt and readInt as the tenth value,
     * between price and serveFee.
     */
    public int serveSecond;
    public String serveFee;
    public String trueAmt;
    public String sourceType;
    public String way;
    public String remark;
    public String billTypeName;

    /**
     * Reads sixteen values in write order. Moving or adding a field in only one of the two methods
     * shifts every later read; for example, serveSecond would then read string data as an int.
     */
    protected AccountDetailBean(Parcel in) {
        message = in.readString();
        billType = in.readString();
        aimName = in.readString();
        fromGainBal = in.readString();
        endTime = in.readString();
        titleAmt = in.readString();
        fromRechargeBal = in.readString();
        tradeAmt = in.readString();
        price = in.readString();
        serveSecond = in.readInt();
        serveFee = in.readString();
        trueAmt = in.readString();
        sourceType = in.readString();
        way = in.readString();
        remark = in.readString();
        billTypeName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeString(billType);
        dest.writeString(aimName);
        dest.writeString(fromGainBal);
        dest.writeString(endTime);
        dest.writeString(titleAmt);
        dest.writeString(fromRechargeBal);
        dest.writeString(tradeAmt);
        dest.writeString(price);
        dest.writeInt(serveSecond);
        dest.writeString(serveFee);
        dest.writeString(trueAmt);
        dest.writeString(sourceType);
        dest.writeString(way);
        dest.writeString(remark);
        dest.writeString(billTypeName);
    }

    /**
     * Lets the platform rebuild single instances and arrays when this object is unparcelled.
     */
    public static final Creator<AccountDetailBean> CREATOR = new Creator<AccountDetailBean>() {
        @Override
        public AccountDetailBean createFromParcel(Parcel in) {
            return new AccountDetailBean(in);
        }

        @Override
        public AccountDetailBean[] newArray(int size) {
            return new AccountDetailBean[size];
        }
    };
}
