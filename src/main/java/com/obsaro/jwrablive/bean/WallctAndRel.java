/*
 * Plain data holder with public fields and no behaviour; every value is a string except time,
 * which is a long.
 */
package com.obsaro.jwrablive.bean;

/**
 * Wallet and relation towards a chat partner, as decrypted from the server's answer.
 * time is the request time the caller sent, plus 7.
 */
public class WallctAndRel {
    public String rBal;
    public String gBal;
    public String sex;
    public String tSex;
    public String rel;
    public String tCF;
    public String pId;
    public String Price;
    public String voicePrice;
    public long time;
}
