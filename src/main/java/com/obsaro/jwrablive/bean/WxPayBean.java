/*
 * Plain holder for the six signed values a WeChat pay request is built from; it has no logic.
 */
package com.obsaro.jwrablive.bean;

/**
 * 微信支付 order, as the server signs it for the WeChat pay request.
 */
public class WxPayBean {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;
}
