/*
 * Parcelable bank entry with a name, a type and a regex string, each parcelled in declaration
 * order.
 */
package com.obsaro.jwrablive.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BankBean implements Parcelable {

    public String bankName;
    public String bankType;
    /**
     * Stored and parcelled as plain text; nothing in this class compiles or applies it.
     */
    public String regex;

    /**
     * The only constructor. It reads the three strings in the order writeToParcel writes them.
     */
    protected BankBean(Parcel in) {
        bankName = in.readString();
        bankType = in.readString();
        regex = in.readString();
    }

    public static final Creator<BankBean> CREATOR = new Creator<BankBean>() {
        @Override
        public BankBean createFromParcel(Parcel in) {
            return new BankBean(in);
        }

        @Override
        public BankBean[] newArray(int size) {
            return new BankBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bankName);
        dest.writeString(this.bankType);
        dest.writeString(this.regex);
    }
}
