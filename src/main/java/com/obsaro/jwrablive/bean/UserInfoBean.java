/*
 * A Parcelable subset of the user profile: sex, customer id, nickname, province, motto, photo,
 * city and country, eight strings written and read in one fixed order.
 */
package com.obsaro.jwrablive.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoBean implements Parcelable {
    public String sex;
    public String customerId;
    public String nickName;
    public String province;// 省
    public String motto;//说说
    public String photo;
    public String city;//市
    public String country;//国家
    /**
     * Reads the eight strings in writeToParcel's order. The list matches the start of UserBean's
     * profile section, but the two classes share no code, so a change to one is not carried into
     * the other.
     */
    protected UserInfoBean(Parcel in) {
        sex = in.readString();
        customerId = in.readString();
        nickName = in.readString();
        province = in.readString();
        motto = in.readString();
        photo = in.readString();
        city = in.readString();
        country = in.readString();
    }

    /**
     * The only declared constructor is protected and takes a Parcel, so this factory is the usual
     * way to obtain instances.
     */
    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel in) {
            return new UserInfoBean(in);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same eight fields in the constructor's order; adding a field means adding a
     * matching read at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sex);
        dest.writeString(customerId);
        dest.writeString(nickName);
        dest.writeString(province);
        dest.writeString(motto);
        dest.writeString(photo);
        dest.writeString(city);
        dest.writeString(country);

    }
}
