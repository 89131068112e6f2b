/*
 * Serializable pair of a String flag and an image url.
 */
package com.obsaro.jwrablive.bean;

import java.io.Serializable;

public class PrivatePhotoBean implements Serializable {

    public String flag; // 0 打开，1，关闭
    public String url; //图片连接
}
