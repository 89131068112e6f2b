/*
 * Plain holder for the fields a Weibo sign-in hands back, with no logic.
 */
package com.obsaro.jwrablive.bean;

/**
 * Sina Weibo sign-in result.
 */
public class WebLoginBean {
    public String id;
    public String screen_name;
    public String profile_image_url;
}
