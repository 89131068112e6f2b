package com.obsaro.jwrablive.bean.EventMessage;

//退出登录event
public class LoginOutEvent {
}
