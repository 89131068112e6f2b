/*
 * Wraps one city string; getMsg returns it, and the no-argument constructor leaves it null.
 */
package com.obsaro.jwrablive.bean.EventMessage;

public class CityEvent {

    private String city;

    public CityEvent() {
    }

    public CityEvent(String city) {
        this.city = city;
    }

    public String getMsg() {
        return city;
    }

}
