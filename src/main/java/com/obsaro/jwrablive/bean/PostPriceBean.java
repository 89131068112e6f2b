/*
 * Holds a trade id and two prices, all kept as Strings.
 */
package com.obsaro.jwrablive.bean;

public class PostPriceBean {
    public String selfTradeId;

    public String voicePrice; //拨打语音通话价格：------例：2.0
    public String postPrice; //帖子价格----例：10
}
