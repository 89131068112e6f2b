/*
 * Pairs an image's MD5 with its isAccessYellow string, both set by the constructor.
 */
package com.obsaro.jwrablive.bean;

/**
 * 发动态获取图片md5 黄段否
 */
public class ImPicYellowBean {
    public ImPicYellowBean(String picMd5, String isAccessYellow) {
        this.picMd5 = picMd5;
        this.isAccessYellow = isAccessYellow;
    }

    public String picMd5;
    public String isAccessYellow;
}
