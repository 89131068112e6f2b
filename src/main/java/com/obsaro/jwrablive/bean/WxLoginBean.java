/*
 * Plain holder for the fields a WeChat sign-in hands back, with no logic.
 */
package com.obsaro.jwrablive.bean;

/**
 * WeChat sign-in result.
 */
public class WxLoginBean {
    public String openid;
    public String unionid;
    public String screen_name;
    public String profile_image_url;
}
