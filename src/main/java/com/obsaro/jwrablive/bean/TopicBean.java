/*
 * Holds order parameters as a Parcelable: seven display fields (title, state, price, limit type,
 * time, warn flag, text) plus seven string slots for order data. Both groups are written and read
 * positionally, with four int fields mixed among the strings.
 */
package com.obsaro.jwrablive.bean;

import android.os.Parcel;
import android.os.Parcelable;

//创建订单参数
public class TopicBean implements Parcelable{
    public String title;

    public int topicState;//0
    public int price;//0
    public int limitType;//0
    public String time;//订单创建 到开始支付时间计算 t
    public int warn;//0警告 1不警告
    public String text;

    ///////////////存放订单自定义参数///////////
    public String orderId;//gid ,orderid//t订单标识     存订单标识 不同订单标识可能相同 用于区别关闭引发的被下单对象名不相同的情况
    public String postId; //====  qid//t题目标识
    public String specifier;//====  price//t存主播昵称且用id隔绝
    public String tarcustomerId;//====从owner中取  //Z主播cid
    public String totalBal;//====time ★超过24h传订单创建时间，24小时内传剩余时间
    public String postPrice;//====postTypePrice   r主播 语音/视频费用
    public String networkType;//====  listId   存主播 1语音 2视频


    /**
     * This no-argument constructor leaves the ints at 0 and the strings null, for filling
     * parameters in code before parceling.
     */
    public TopicBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ints with writeInt and strings with writeString in declaration order. The reading
     * constructor must repeat this exact mix of int and string calls; otherwise an int is read
     * where a string was written and every later field goes wrong.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(topicState);
        dest.writeInt(price);
        dest.writeInt(limitType);
        dest.writeString(time);
        dest.writeInt(warn);
        dest.writeString(text);

        dest.writeString(orderId);
        dest.writeString(postId);
        dest.writeString(specifier);
        dest.writeString(tarcustomerId);
        dest.writeString(totalBal);
        dest.writeString(postPrice);
        dest.writeString(networkType);
    }

    /**
     * Mirrors writeToParcel: the seven display fields first, then the seven order slots from
     * orderId to networkType.
     */
    protected TopicBean(Parcel in) {
        title = in.readString();
        topicState = in.readInt();
        price = in.readInt();
        limitType = in.readInt();
        time = in.readString();
        warn = in.readInt();
        text = in.readString();

        orderId = in.readString();
        postId = in.readString();
        specifier = in.readString();
        tarcustomerId = in.readString();
        totalBal = in.readString();
        postPrice = in.readString();
        networkType = in.readString();
    }

    public static final Creator<TopicBean> CREATOR = new Creator<TopicBean>() {
        @Override
        public TopicBean createFromParcel(Parcel in) {
            return new TopicBean(in);
        }

        @Override
        public TopicBean[] newArray(int size) {
            return new TopicBean[size];
        }
    };
}
