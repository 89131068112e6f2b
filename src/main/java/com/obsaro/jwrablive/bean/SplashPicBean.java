/*
 * A Parcelable description of splash picture content: a type, an update time, two jump links, two
 * captions, a size and five picture paths, all strings passed by position.
 */
package com.obsaro.jwrablive.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SplashPicBean implements Parcelable {

    public String pictureType;
    public String updateTime;

    public String jumpUrl1;
    public String jumpUrl2;
    public String word1;
    public String word2;
    public String pictureSize;
    public String picturePath1;
    public String picturePath2;
    public String picturePath3;
    public String picturePath4;
    public String picturePath5;

    /**
     * Reads twelve strings in exactly the order writeToParcel emits them. A parcel holds values by
     * position only, so a field added to one method but not the other shifts every later field;
     * for example, omitting word2 here would put pictureSize's value into word2.
     */
    protected SplashPicBean(Parcel in) {
        pictureType=in.readString();
        updateTime=in.readString();
        jumpUrl1=in.readString();
        jumpUrl2=in.readString();
        word1=in.readString();
        word2=in.readString();
        pictureSize=in.readString();
        picturePath1=in.readString();
        picturePath2=in.readString();
        picturePath3=in.readString();
        picturePath4=in.readString();
        picturePath5=in.readString();
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same twelve fields in the constructor's order; a null path is written as null and
     * read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pictureType);
        dest.writeString(updateTime);
        dest.writeString(jumpUrl1);
        dest.writeString(jumpUrl2);
        dest.writeString(word1);
        dest.writeString(word2);
        dest.writeString(pictureSize);
        dest.writeString(picturePath1);
        dest.writeString(picturePath2);
        dest.writeString(picturePath3);
        dest.writeString(picturePath4);
        dest.writeString(picturePath5);
    }

    public static final Creator<SplashPicBean> CREATOR = new Creator<SplashPicBean>() {
        @Override
        public SplashPicBean createFromParcel(Parcel in) {
            return new SplashPicBean(in);
        }

        @Override
        public SplashPicBean[] newArray(int size) {
            return new SplashPicBean[size];
        }
    };
}
