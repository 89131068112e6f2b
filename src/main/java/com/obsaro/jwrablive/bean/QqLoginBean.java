/*
 * Holds openid, screen_name and profile_image_url as public strings, each null until assigned.
 */
package com.obsaro.jwrablive.bean;

/**
 * QQ sign-in result.
 */
public class QqLoginBean {
    public String openid;
    public String screen_name;
    public String profile_image_url;
}
