package com.obsaro.jwrablive.bean.EventMessage;

/**
 * 动态发布成功事件
 */
public class DynamicPublishSuccessEvent {
}
