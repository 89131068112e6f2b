/*
 * One reward list entry, holding the user's id, photo, name and sex plus a gift id and update
 * time.
 */
package com.obsaro.jwrablive.bean;

/**
 * 打赏列表Bean
 */
public class RewardListBean {
    public String customerId;
    public String photo;
    public String nickName;
    public String sex;
    public String giftId;
    public String updateTime;
}
