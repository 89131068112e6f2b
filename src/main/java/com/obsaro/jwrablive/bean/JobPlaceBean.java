/*
 * Serializable holder of four shop strings with no behaviour of its own.
 */
package com.obsaro.jwrablive.bean;

import java.io.Serializable;

public class JobPlaceBean implements Serializable{
    public String shopId;
    public String shopName;
    public String showFlag;
    public String shopLogo;
}
