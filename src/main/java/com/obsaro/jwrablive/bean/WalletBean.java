/*
 * Plain holder of wallet figures. It is filled either field by field through the empty constructor
 * or all at once through the eight-argument one.
 */
package com.obsaro.jwrablive.bean;

/**
 * 钱包: balances, and for a chat partner the relation, their sex, whether they charge and their prices.
 */
public class WalletBean {
    public String rechargeBal;
    public String gainsBal;
    public String totalBal;
    public String targetSex;
    public String relation;
    public String targetIsCharge;
    public String postId;
    public String postPrice;
    public String voicePrice;

    public WalletBean() {
    }

    /**
     * Sets every field except totalBal, which stays null until it is assigned directly.
     */
    public WalletBean(String rechargeBal, String gainsBal, String targetSex, String relation,
                      String targetIsCharge, String postId, String postPrice, String voicePrice) {
        this.rechargeBal = rechargeBal;
        this.gainsBal = gainsBal;
        this.targetSex = targetSex;
        this.relation = relation;
        this.targetIsCharge = targetIsCharge;
        this.postId = postId;
        this.postPrice = postPrice;
        this.voicePrice = voicePrice;
    }
}
