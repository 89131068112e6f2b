/*
 * Carries a status check reply as a title string and a message string.
 */
package com.obsaro.jwrablive.bean;

public class CheckStatusBean {

    public String message;

    public String title;
}
