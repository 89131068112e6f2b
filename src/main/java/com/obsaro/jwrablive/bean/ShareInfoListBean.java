package com.obsaro.jwrablive.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareInfoListBean implements Parcelable {
    public String myPhoto;
    public String myNickName;
    public String myTop;
    public String myAmt;
    public String myCnt;
    public String myNumber;

    public  String myShopNumber;

    /**
     * Reads seven strings in the order writeToParcel writes them. The parcel holds no field names,
     * so both lists must change together.
     */
    protected ShareInfoListBean(Parcel in) {
        myPhoto=in.readString();
        myNickName=in.readString();
        myTop=in.readString();
        myAmt=in.readString();
        myCnt=in.readString();
        myNumber=in.readString();
        myShopNumber=in.readString();
    }

    /**
     * Seven strings in the constructor's sequence; a new field goes at the same position in both
     * lists.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(myPhoto);
        dest.writeString(myNickName);
        dest.writeString(myTop);
        dest.writeString(myAmt);
        dest.writeString(myCnt);
        dest.writeString(myNumber);
        dest.writeString(myShopNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareInfoListBean> CREATOR = new Creator<ShareInfoListBean>() {
        @Override
        public ShareInfoListBean createFromParcel(Parcel in) {
            return new ShareInfoListBean(in);
        }

        @Override
        public ShareInfoListBean[] newArray(int size) {
            return new ShareInfoListBean[size];
        }
    };
}
