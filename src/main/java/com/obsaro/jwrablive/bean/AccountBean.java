/*
 * Parcelable record of one bill entry, with amount, ids, type, end time and a selection flag, so
 * it can travel inside an Intent or Bundle.
 */
package com.obsaro.jwrablive.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountBean implements Parcelable {

    public String msgId;
    public String amt;
    public String billId;
    public String billType;
    public String endTime;


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel has no field names, so this write order must match the Parcel constructor exactly.
     * isSelected is written as a byte: 1 for true, 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.amt);
        dest.writeString(this.billId);
        dest.writeString(this.billType);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.msgId);
        dest.writeString(this.endTime);
    }

    public AccountBean() {
    }

    protected AccountBean(Parcel in) {
        this.amt = in.readString();
        this.billId = in.readString();
        this.billType = in.readString();
        // Any nonzero byte reads back as true, so a written 1 restores the entry as selected.
        this.isSelected = in.readByte() != 0;
        this.msgId = in.readString();
        this.endTime = in.readString();
    }

    public static final Creator<AccountBean> CREATOR = new Creator<AccountBean>() {
        @Override
        public AccountBean createFromParcel(Parcel source) {
            return new AccountBean(source);
        }

        @Override
        public AccountBean[] newArray(int size) {
            return new AccountBean[size];
        }
    };
    /**
     * UI selection flag. It is the only non-string field and is parcelled fourth, between billType
     * and msgId.
     */
    public boolean isSelected;
}
