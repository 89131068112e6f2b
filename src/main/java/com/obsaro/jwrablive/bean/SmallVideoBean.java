/*
 * Describes one small video, including ids, preview icon, counts, distance, fee and payment flags,
 * audit state, size and URL, most stored as strings. Identity rests on id alone. equals and
 * hashCode ignore every other field, so beans with the same id collapse into one entry in sets and
 * map keys.
 */
package com.obsaro.jwrablive.bean;

import java.io.Serializable;

public class SmallVideoBean implements Serializable {
    public String id;   //小视频的id
    public String title;  //小视频的标题
    public String praiseCnt; //小视频的赞美喜欢数量
    public String playCnt;//小视频的浏览数
    public String distance; //视频的距离
    public String icon; //小视频的预览图
    public String feeStat;   //加密视频是否需要金币  0 否  1 是

    public String customerId;         //作者的id
    public String havePaid;           //是否已经支付  0  未支付  1支付
    public String iconAudit;         //小视频审核状态（0-未审核，1-需审核）
    public int high; // 小视频高
    public int wide; // 小视频宽
    public String aliyunVideoId; //视频id

    public String url; //视频地址

    /**
     * Leaves every String field null and both ints at 0.
     */
    public SmallVideoBean() {
    }

    /**
     * Sets size and identity fields only. title, counts, distance, url and iconAudit stay null.
     */
    public SmallVideoBean(int wide, int high, String id, String icon, String customerId, String aliyunVideoId, String feeStat, String havePaid) {
        this.wide = wide;
        this.high = high;
        this.id = id;
        this.icon = icon;
        this.feeStat = feeStat;
        this.havePaid = havePaid;
        this.customerId = customerId;
        this.aliyunVideoId = aliyunVideoId;
    }

    /**
     * Sets the same fields as the longer constructor but leaves wide and high at 0.
     */
    public SmallVideoBean(String id, String icon, String customerId, String aliyunVideoId, String feeStat, String havePaid) {
        this.id = id;
        this.icon = icon;
        this.feeStat = feeStat;
        this.havePaid = havePaid;
        this.customerId = customerId;
        this.aliyunVideoId = aliyunVideoId;
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes. For example, a bean with no url
        // yields url='null'.
        return "SmallVideoBean{" +
                "wide=" + wide +
                ", high=" + high +
                ", url='" + url + '\'' +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", praiseCnt='" + praiseCnt + '\'' +
                ", playCnt='" + playCnt + '\'' +
                ", distance='" + distance + '\'' +
                ", icon='" + icon + '\'' +
                ", feeStat='" + feeStat + '\'' +
                ", customerId='" + customerId + '\'' +
                ", havePaid='" + havePaid + '\'' +
                ", iconAudit='" + iconAudit + '\'' +
                ", aliyunVideoId='" + aliyunVideoId + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SmallVideoBean that = (SmallVideoBean) o;

        // Two beans with null ids are equal, and hashCode returns 0 for both, which keeps the two
        // methods consistent.
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
