package com.obsaro.jwrablive.bean;

/**
 * 视频截图
 */
public class VideoFrameBean {
}
