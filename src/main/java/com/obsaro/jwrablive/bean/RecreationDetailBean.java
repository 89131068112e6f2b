/*
 * Field-only detail record for one shop. It nests a single RecreationEvaluateBean in shopJudgement
 * and a list of RecreationServiceBean in shopServicePhoto.
 */
package com.obsaro.jwrablive.bean;

import java.util.List;

public class RecreationDetailBean {
    public String shopId;
    public String serviceId;
    public String serviceName;
    public String shopName;
    public String shopLogo;
    public String album;
    public String distance;
    public String shopAddress;
    public String shopActionCount; // 动态数量
    public String shopActionPhoto; //用户照片地址
    public String shopCustCount; // 优惠券数量
    public String shopCustPhoto;
    public RecreationEvaluateBean shopJudgement;
    public String relationType;// 好友关系 0 没有关系 1 好友关系
    public String remarkName;// 关注备注
    public String telephone; // 店铺电话
    public String businessItems; // 营业项目
    /**
     * A float score among mixed count types: shopJudgementCount and shopStatus are ints, while
     * shopActionCount, shopCustCount and shopServiceCount are Strings.
     */
    public float ludgeLevel; // 综合评分
    public int shopJudgementCount; //评论总数
    public int shopStatus; //0 未申请，1 已申请
    public String shopServiceCount; // 服务总数
    public List<RecreationServiceBean> shopServicePhoto;  // 服务列表
    public String servicePrice;
    public String longitude; // 大图的经纬度
    public String latitude;
}
