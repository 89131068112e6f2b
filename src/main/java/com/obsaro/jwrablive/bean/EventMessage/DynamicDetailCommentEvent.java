package com.obsaro.jwrablive.bean.EventMessage;

/**
 * 动态详情评论事件
 */
public class DynamicDetailCommentEvent {

}
