/*
 * Carries a user's profile summary, covering relationship flags, praise rate, balances, message
 * count, photo, status and nickname, across Android components as a Parcel.
 */
package com.obsaro.jwrablive.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FindMyInfoBean implements Parcelable {

    /**
     * postPrice、voiceOpenFlag、voicePrice 不参与 Parcel 序列化
     */
    public String isFriend;

    public String isAttention;

    public String isFans;

    public String rateOfPraise;

    public String gainsBal;

    public String rechargeBal;

    public String msgNum;

    public String photo;

    public String caStatus;

    public String nickName;

    /**
     * After unparcelling, postPrice and voicePrice read 0.0 and voiceOpenFlag reads null, since
     * the Parcel constructor never sets them.
     */
    public double postPrice;

    public String voiceOpenFlag;

    public double voicePrice;

    /**
     * Reads the ten strings in the exact order writeToParcel writes them; to carry a skipped
     * field, add a write and a matching read at the same position in both methods, e.g.
     * writeDouble(postPrice) paired with readDouble().
     */
    protected FindMyInfoBean(Parcel in) {
        isFriend = in.readString();
        isAttention = in.readString();
        isFans = in.readString();
        rateOfPraise = in.readString();
        gainsBal = in.readString();
        rechargeBal = in.readString();
        msgNum = in.readString();
        photo = in.readString();
        caStatus = in.readString();
        nickName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isFriend);
        dest.writeString(isAttention);
        dest.writeString(isFans);
        dest.writeString(rateOfPraise);
        dest.writeString(gainsBal);
        dest.writeString(rechargeBal);
        dest.writeString(msgNum);
        dest.writeString(photo);
        dest.writeString(caStatus);
        dest.writeString(nickName);
    }

    public static final Parcelable.Creator<FindMyInfoBean> CREATOR = new Parcelable.Creator<FindMyInfoBean>() {
        @Override
        public FindMyInfoBean createFromParcel(Parcel in) {
            return new FindMyInfoBean(in);
        }

        @Override
        public FindMyInfoBean[] newArray(int size) {
            return new FindMyInfoBean[size];
        }
    };
}
