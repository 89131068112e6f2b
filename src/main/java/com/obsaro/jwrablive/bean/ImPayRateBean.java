/*
 * Holds two per-message V-coin rates for replies, as doubles.
 */
package com.obsaro.jwrablive.bean;

public class ImPayRateBean {
    public double rateOfManGain; //男生收到一条回复的创收（V币）
    public double rateOfManGainBurn; //女生回复一条信息的消耗（V币）
}
