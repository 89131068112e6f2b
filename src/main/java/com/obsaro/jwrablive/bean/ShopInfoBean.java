/*
 * A plain shop entry holding an id, name, logo and an integer display flag.
 */
package com.obsaro.jwrablive.bean;

public class ShopInfoBean {
    public String shopId;
    public String shopName;
    public String shopLogo;
    public int showFlag;
}
