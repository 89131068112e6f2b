/*
 * Event holding one order id in a public, non-final field, so receivers read it directly and could
 * reassign it.
 */
package com.obsaro.jwrablive.bean.EventMessage;

/**
 * An order's request was closed (push notice); carries the order id.
 */
public class RequestCloseEnvent {
    public String orderId;

    public RequestCloseEnvent(String orderId) {
        this.orderId = orderId;
    }
}
