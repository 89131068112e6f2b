/*
 * Wraps one public boolean, isShow, fixed at construction but writable afterwards.
 */
package com.obsaro.jwrablive.bean.EventMessage;

/**
 * 首页消息Tips控制
 */
public class HomeMainMsgTipsBean {
    public boolean isShow;

    public HomeMainMsgTipsBean(boolean isShow) {
        this.isShow = isShow;
    }
}
