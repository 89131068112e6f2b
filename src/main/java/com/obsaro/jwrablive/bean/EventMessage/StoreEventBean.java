/*
 * Event holding one city string set at construction. It has the same shape as FilterCityEvent but
 * is a separate type.
 */
package com.obsaro.jwrablive.bean.EventMessage;

/**
 * The city picked in the area screen.
 */
public class StoreEventBean {
    private String city;

    public StoreEventBean(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
