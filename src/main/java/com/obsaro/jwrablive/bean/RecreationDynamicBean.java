/*
 * Holder for one shop post, compared by shopId rather than actionId.
 */
package com.obsaro.jwrablive.bean;

public class RecreationDynamicBean {
    public String actionId; // 动态id
    public String shopId;
    public String actionPhoto; // 动态图片
    public String shopName; // 店铺名字
    public String shopLogo; // 店铺头像图
    public String actionTitle; // 动态标题
    public String isPraiseFlag; // 是否已经点赞 0 没有，1 已经点赞
    public int relationFlag ; // 与浏览器关系  0 没有，1 关注(好友关系), 2 好友申请
    public String createTime; // 动态时间

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RecreationDynamicBean that = (RecreationDynamicBean) o;

        // Two posts from the same shop are therefore equal, so a HashSet keeps only one of them
        // per shopId. hashCode uses the same field to stay consistent.
        return shopId != null ? shopId.equals(that.shopId) : that.shopId == null;

    }

    @Override
    public int hashCode() {
        return shopId != null ? shopId.hashCode() : 0;
    }
}
