package com.obsaro.jwrablive.bean;

/**
 * Splash-screen settings.
 */
public class PictureBean {

    public String picturePath1;
    public String picturePath2;
    public String picturePath3;
    public String picturePath4;
    public String picturePath5;
    public String word1;//暂时没有用
    public String word2;//暂时没有用
    public String jumpUrl1;//暂时没有用
    public String jumpUrl2;//暂时没有用
    /**
     * An unset field reads 0, which means the splash ad stays off.
     */
    public int isOpen;//是否启动开屏广告 1:开启 其余不开启
    public String updateTime;//暂时没有用
    public String pictureSize;//开屏广告里面的图片
    public String pictureType;//暂时没有用
}
