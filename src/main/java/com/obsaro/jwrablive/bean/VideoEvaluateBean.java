package com.obsaro.jwrablive.bean;

/**
 * 小视频评价
 */
public class VideoEvaluateBean {
}
