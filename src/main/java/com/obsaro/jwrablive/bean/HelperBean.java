/*
 * Wraps a single content string.
 */
package com.obsaro.jwrablive.bean;

public class HelperBean {
    public String content;
}
