/*
 * Holds an order id and serveSecond, both kept as Strings.
 */
package com.obsaro.jwrablive.bean;

public class OrderBean {
    public String orderId;
    public String serveSecond;
}
