/*
 * Groups a shop-id string with a list of ShopInfoBean entries.
 */
package com.obsaro.jwrablive.bean;

import java.util.List;

public class ShopInfoDateBean {
    public String shopIdStr;
    public List<ShopInfoBean> list;
}
