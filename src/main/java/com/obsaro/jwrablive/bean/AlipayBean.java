/*
 * Plain holder for an account and a name, both strings, with no behaviour.
 */
package com.obsaro.jwrablive.bean;

public class AlipayBean {
    public String account;
    public String name;
}
