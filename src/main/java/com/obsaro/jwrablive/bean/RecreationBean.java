/*
 * Shop list entry whose identity is shopId alone: equals and hashCode read only that field.
 */
package com.obsaro.jwrablive.bean;

public class RecreationBean {
    public String shopId;
    public String shopName;
    public String shopLogo;
    public String distance;
    public String shopAddress; // 店铺地址
    public String countyName; // 区县名
    public String minCharge; // 最小购买价格
    public String judgeLabel;//1001:强势推荐  1002:这里逛街特别棒 1003:不错的店家  1004:减肥一定要来啊啊啊
    public String businessItems; // 营业项目 0桌球，1足疗，2KTV，3夜店，4会所，5电竞，6台球，9健身，12网咖，13酒吧，14茶楼，18电影，20密室，21剧本杀，22轰趴馆，
    public String judgeLevel;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RecreationBean that = (RecreationBean) o;

        // Two entries for the same shop are equal even if distance or other fields differ, and two
        // with null shopId are equal too.
        return shopId != null ? shopId.equals(that.shopId) : that.shopId == null;

    }

    @Override
    public int hashCode() {
        return shopId != null ? shopId.hashCode() : 0;
    }
}
