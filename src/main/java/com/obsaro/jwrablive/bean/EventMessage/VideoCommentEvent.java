package com.obsaro.jwrablive.bean.EventMessage;

/**
 * 视频评论事件
 */
public class VideoCommentEvent {

}
