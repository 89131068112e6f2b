/*
 * Pairs an id string with a GiftBean; the constructor stores both references as given, without
 * copying.
 */
package com.obsaro.jwrablive.bean.EventMessage;

import com.obsaro.jwrablive.bean.GiftBean;

/**
 * 礼物总额消息
 */
public class GiftSumEvent {

    public String id;
    public GiftBean giftBean;

    public GiftSumEvent(String id, GiftBean giftBean) {
        this.id = id;
        this.giftBean = giftBean;
    }
}
