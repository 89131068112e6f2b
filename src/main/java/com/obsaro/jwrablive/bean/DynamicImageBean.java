package com.obsaro.jwrablive.bean;

/**
 * Both fields are raw strings; the image list stays unparsed until a caller decodes it.
 */
public class DynamicImageBean {

    public String imageStatus;

    /**
     * 图片列表 JSON，每项含 location 与 flag
     */
    public String imageUrl;

}
