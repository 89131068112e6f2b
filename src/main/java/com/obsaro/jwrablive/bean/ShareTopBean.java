/*
 * A Parcelable ranking entry whose six strings are written and read in one fixed order; its
 * identity is defined by customerId alone.
 */
package com.obsaro.jwrablive.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareTopBean implements Parcelable{
    public String amt;
    public String rownum;
    public String customerId;
    public String cnt;
    public String photo;
    public String nickName;

    /**
     * Reads fields in writeToParcel's order; the parcel carries no field names, so reordering
     * either side silently mixes values up.
     */
    protected ShareTopBean(Parcel in) {
      amt=in.readString();
      rownum=in.readString();
      customerId=in.readString();
      cnt=in.readString();
      photo=in.readString();
      nickName=in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(amt);
        dest.writeString(rownum);
        dest.writeString(customerId);
        dest.writeString(cnt);
        dest.writeString(photo);
        dest.writeString(nickName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareTopBean> CREATOR = new Creator<ShareTopBean>() {
        @Override
        public ShareTopBean createFromParcel(Parcel in) {
            return new ShareTopBean(in);
        }

        @Override
        public ShareTopBean[] newArray(int size) {
            return new ShareTopBean[size];
        }
    };

    /**
     * Two entries are equal when their customerIds match or are both null, so list lookups and
     * removals ignore amount, rank and the other fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ShareTopBean that = (ShareTopBean) o;

        return customerId != null ? customerId.equals(that.customerId) : that.customerId == null;
    }

    /**
     * Hashes only customerId, to stay consistent with equals; a null id gives 0, so all entries
     * without an id share one bucket.
     */
    @Override
    public int hashCode() {
        return customerId != null ? customerId.hashCode() : 0;
    }
}
