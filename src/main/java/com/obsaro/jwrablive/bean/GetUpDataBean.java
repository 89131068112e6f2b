/*
 * Carries four update-related strings across an Android Parcel, with CREATOR rebuilding an
 * instance through the protected constructor.
 */
package com.obsaro.jwrablive.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GetUpDataBean implements Parcelable{
    public String gotoUrl; //新版本更新包的安装网址
    public String version; //新版本编号
    public String issueTime; //发布时间
    public String versionName;  //新版本名

    /**
     * Reads in the order version, issueTime, gotoUrl, versionName. That differs from the field
     * declaration order but matches writeToParcel, so reordering either side alone shifts every
     * value into the wrong field.
     */
    protected GetUpDataBean(Parcel in) {
        version = in.readString();
        issueTime = in.readString();
        gotoUrl = in.readString();
        versionName = in.readString();
    }

    public static final Creator<GetUpDataBean> CREATOR = new Creator<GetUpDataBean>() {
        @Override
        public GetUpDataBean createFromParcel(Parcel in) {
            return new GetUpDataBean(in);
        }

        @Override
        public GetUpDataBean[] newArray(int size) {
            return new GetUpDataBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
        dest.writeString(issueTime);
        dest.writeString(gotoUrl);
        dest.writeString(versionName);
    }
}
