package com.obsaro.jwrablive.bean;

public class DynamicGiftBean {
    public String customerId;
    public String nickName;
    public String photo;
    /**
     * createTime is a plain string, and no format is enforced here.
     */
    public String createTime;
    public String giftName;
}
