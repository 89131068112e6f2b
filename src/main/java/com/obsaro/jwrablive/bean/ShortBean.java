/*
 * A key and value pair of strings, both set together through the only constructor.
 */
package com.obsaro.jwrablive.bean;

public class ShortBean {
    public String shortKey;
    public String contentValue;

    public ShortBean(String shortKey, String contentValue) {
        this.shortKey = shortKey;
        this.contentValue = contentValue;
    }
}
