/*
 * Pairs an id key with a bill category name.
 */
package com.obsaro.jwrablive.bean;

public class BIllFilterItemBean {
    public String key; //id
    public String value; //分类
}
