/*
 * Event wrapping a single city string that is fixed at construction and read through getCity.
 */
package com.obsaro.jwrablive.bean.EventMessage;

/**
 * The city picked in the area screen.
 */
public class FilterCityEvent {
    private String city;

    public FilterCityEvent(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
