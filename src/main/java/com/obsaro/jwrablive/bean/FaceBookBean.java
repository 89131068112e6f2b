/*
 * Carries a Facebook profile's name parts, id, picture link and page link between Android
 * components as a Parcel.
 */
package com.obsaro.jwrablive.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FaceBookBean implements Parcelable {

    /**
     * name
     * <p>
     * profilePictureUri 头像链接
     * <p>
     * linkUri fb主页链接
     * <p>
     * id
     * <p>
     * middle_name
     * <p>
     * first_name
     * <p>
     * last_name
     */

    public String name;

    public String profilePictureUri;

    public String linkUri;

    public String id;

    public String middle_name;

    public String first_name;

    public String last_name;

    /**
     * Reads the seven strings in the order writeToParcel writes them: name, profilePictureUri,
     * linkUri, id, middle_name, first_name, last_name. A Parcel stores no field names, so
     * reordering either side silently swaps values.
     */
    protected FaceBookBean(Parcel in) {
        name = in.readString();
        profilePictureUri = in.readString();
        linkUri = in.readString();
        id = in.readString();
        middle_name = in.readString();
        first_name = in.readString();
        last_name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(profilePictureUri);
        dest.writeString(linkUri);
        dest.writeString(id);
        dest.writeString(middle_name);
        dest.writeString(first_name);
        dest.writeString(last_name);
    }

    /**
     * Parcelable requires this static CREATOR; Android finds it by name to rebuild single
     * instances and arrays when unparcelling.
     */
    public static final Parcelable.Creator<FaceBookBean> CREATOR = new Parcelable.Creator<FaceBookBean>() {
        @Override
        public FaceBookBean createFromParcel(Parcel in) {
            return new FaceBookBean(in);
        }

        @Override
        public FaceBookBean[] newArray(int size) {
            return new FaceBookBean[size];
        }
    };
}
