package com.obsaro.jwrablive.bean.EventMessage;

/**
 * 位置权限提醒消息
 */
public class LocationPermissionEvent {

}
