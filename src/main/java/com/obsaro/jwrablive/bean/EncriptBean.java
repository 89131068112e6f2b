/*
 * Holds two encript strings and a datetime string as public fields.
 */
package com.obsaro.jwrablive.bean;

public class EncriptBean {

    public String encript2;

    public String datetime;

    public String encript;
}
