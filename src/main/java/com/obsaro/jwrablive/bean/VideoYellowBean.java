/*
 * Holds an hFlag, an end time and a frozen title and content, all as strings.
 */
package com.obsaro.jwrablive.bean;

/**
 * 视频黄段信息
 */
public class VideoYellowBean {
    public String endTime;
    public String frozenContent;
    public String frozenTitle;
    public String hFlag;
}
