/*
 * Carries the price and order number attached to an AV call.
 */
package com.obsaro.jwrablive.bean;

/**
 * av通话时候的扩展字段
 */
public class AvExtendMessageBean {
    public String postPrice; //价格
    public String selfTradeId;  //订单号
}
