/*
 * Three public shop strings, filled in by callers after the no-argument constructor.
 */
package com.obsaro.jwrablive.bean.EventMessage;

public class RecreationShopEvent {
    public String shopName;
    public String shopId;
    public String shopAddress;

    public RecreationShopEvent() {
    }

}
