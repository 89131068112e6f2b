package com.obsaro.jwrablive.bean.EventMessage;

/**
 * 注册事件
 */
public class RegisterEvent {

}
