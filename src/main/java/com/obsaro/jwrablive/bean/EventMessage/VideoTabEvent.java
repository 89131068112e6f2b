package com.obsaro.jwrablive.bean.EventMessage;

/**
 * 视频tab事件
 */
public class VideoTabEvent {

}
