/*
 * Holds five display values for one feed item, all set together by the only constructor.
 */
package com.obsaro.jwrablive.bean;

public class OneToOneFeedBean {

    /**
     * Assigns every field. feedScreenShot is an int while the other four are Strings.
     */
    public OneToOneFeedBean(String feedName, String feedLocation, int feedScreenShot, String chargePriceAndType, String feedUserName) {
        this.feedName = feedName;
        this.feedLocation = feedLocation;
        this.feedScreenShot = feedScreenShot;
        this.chargePriceAndType = chargePriceAndType;
        this.feedUserName = feedUserName;
    }

    public String chargePriceAndType; //   获得的东西以及金额
    public String feedName; // 标题
    public String feedLocation; // 位置
    public int feedScreenShot; // 图片
    public String feedUserName; // 接单的用户Id
}
