/*
 * Nine String fields for a user record, including token and shopStatus, with no behaviour.
 */
package com.obsaro.jwrablive.bean;

public class RecreationUserBean {
    public String mobile;
    public String token;
    public String isGift;
    public String inviteStatus;
    public String isCertified;
    public String registerDate;
    public String code;
    public String shopStatus;
    public String shopId;
}
