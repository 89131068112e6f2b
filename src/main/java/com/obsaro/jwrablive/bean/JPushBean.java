/*
 * Plain data holder for one push message. It is filled either field by field after the no-argument
 * constructor or all at once through the twelve-argument one.
 */
package com.obsaro.jwrablive.bean;

import java.util.Date;
import java.util.List;

public class JPushBean {
    public String specifier; // 0 全部 1 只有一个设备
    public List<String> registrationIds;
    public String orderId; // 订单编码
    public String type; // 消息类型  (100入帖，101约币不足， 102男购买，200接单，201免费约币，202帖子到期，
            // 203首次登录赠送约币，204评论， 205连接， 206派得券)
    public String registrationId;
    public String postId; // 帖子编码
    public String customerId; //客户编码
    public Date pushDate;
    public String alert;
    public String totalBal; // 账户余额
    public String postPrice; // 帖子价格
    public String title; //标题

    /**
     * The argument order differs from the field declaration order, so callers must match this
     * parameter list exactly. The list and the Date are stored as the references passed in.
     */
    public JPushBean(String registrationId, List<String> registrationIds, String specifier, String alert, String title, String orderId, String postId, Date pushDate, String type, String customerId, String totalBal, String postPrice) {
        this.registrationId = registrationId;
        this.registrationIds = registrationIds;
        this.specifier = specifier;
        this.alert = alert;
        this.title = title;
        this.orderId = orderId;
        this.postId = postId;
        this.pushDate = pushDate;
        this.type = type;
        this.customerId = customerId;
        this.totalBal = totalBal;
        this.postPrice = postPrice;
    }

    /**
     * Leaves every field null.
     */
    public JPushBean() {
    }
}
