/*
 * Field-only record of one service package. Prices are doubles and the validity window is the pair
 * of longs validPeriodStart and validPeriodEnd, while create_time is a String.
 */
package com.obsaro.jwrablive.bean;

public class RecreationServiceBean {
    public String serviceId;
    public String servicePicture;
    public double servicePriceOri;
    public double servicePriceCur; // 套餐现在价格
    public int applyNumber; // 套餐已经使用人数
    public String warmTips;
    public int holidayIsUse;
    public String create_time;
    public String serviceStatus; // 1 上架， 0 下架
    public String ruleRemind; //规则提醒
    public String telephone;
    public long validPeriodStart;
    public String serviceDescribe; // 套餐描述
    public long validPeriodEnd;
    public String serviceName; // 套餐名字
}
