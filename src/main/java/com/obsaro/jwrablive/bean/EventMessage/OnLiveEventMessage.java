/*
 * Bundles a logout flag, a money string and a paid-reminder flag into one mutable message with
 * getters and setters.
 */
package com.obsaro.jwrablive.bean.EventMessage;

//直播间的Event
public class OnLiveEventMessage {
    private boolean logout;
    private String money;
    private boolean iswbPay;//是否是收到微博的付费提醒
    public boolean iswbPay() {
        return iswbPay;
    }
    public void setIswbPay(boolean iswbPay) {
        this.iswbPay = iswbPay;
    }
    /**
     * Only constructor that sets iswbPay; every other constructor leaves it false.
     */
    public OnLiveEventMessage(boolean logout, String money, boolean iswbPay) {
        this.logout = logout;
        this.money = money;
        this.iswbPay = iswbPay;
    }
    public OnLiveEventMessage(boolean logout, String money) {
        this.logout = logout;
        this.money = money;
    }
    public String getMoney() {
        return money;
    }
    public void setMoney(String money) {
        this.money = money;
    }
    public boolean isLogout()
    {
        return logout;
    }
    public void setLogout(boolean logout) {
        this.logout = logout;
    }
    /**
     * All fields keep defaults: both flags false and money null.
     */
    public OnLiveEventMessage() {
    }
    /**
     * Sets only logout; money stays null and iswbPay false.
     */
    public OnLiveEventMessage(boolean logout) {
        this.logout = logout;
    }
}
