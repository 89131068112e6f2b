/*
 * A Parcelable task entry whose id, name, done flag and claimed flag are strings, passed between
 * components in a fixed order.
 */
package com.obsaro.jwrablive.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskInfoBean implements Parcelable {
    public String taskId;
    public String taskName;
    public String isDone;
    public String isGet;//isDone=1已完成     isDone=0 未完成    isGet=0可领取  isGet=1 已领取


    /**
     * Reads the four strings in writeToParcel's order. isDone and isGet stay strings, so checks
     * against their flag values need string equality such as "1".equals(isDone) rather than
     * numeric comparison.
     */
    protected TaskInfoBean(Parcel in) {
        taskId = in.readString();
        taskName = in.readString();
        isDone = in.readString();
        isGet = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskId);
        dest.writeString(taskName);
        dest.writeString(isDone);
        dest.writeString(isGet);
    }

    public static final Creator<TaskInfoBean> CREATOR = new Creator<TaskInfoBean>() {
        @Override
        public TaskInfoBean createFromParcel(Parcel in) {
            return new TaskInfoBean(in);
        }

        @Override
        public TaskInfoBean[] newArray(int size) {
            return new TaskInfoBean[size];
        }
    };
}
