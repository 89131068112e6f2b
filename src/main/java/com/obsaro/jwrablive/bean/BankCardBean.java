/*
 * Parcelable bank card record holding bank, card number, holder name, phone and bank address as
 * five strings.
 */
package com.obsaro.jwrablive.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BankCardBean implements Parcelable {

    public String openBank;
    public String bankCardNo;
    public String name;
    public String bankMobile;
    public String openBankAdr;

    /**
     * Reads the five strings in exactly writeToParcel's order. Swapping two lines in either method
     * would silently swap those fields, for example putting bankCardNo into name.
     */
    protected BankCardBean(Parcel in) {
        this.openBank = in.readString();
        this.bankCardNo = in.readString();
        this.name = in.readString();
        this.bankMobile = in.readString();
        this.openBankAdr = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.openBank);
        dest.writeString(this.bankCardNo);
        dest.writeString(this.name);
        dest.writeString(this.bankMobile);
        dest.writeString(this.openBankAdr);
    }

    /**
     * Platform hook that rebuilds instances from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<BankCardBean> CREATOR = new Parcelable.Creator<BankCardBean>() {
        @Override
        public BankCardBean createFromParcel(Parcel source) {
            return new BankCardBean(source);
        }

        @Override
        public BankCardBean[] newArray(int size) {
            return new BankCardBean[size];
        }
    };
}
