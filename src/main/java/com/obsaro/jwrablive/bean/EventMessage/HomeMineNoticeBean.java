/*
 * Holds one public boolean flag, isShow, set by its only constructor.
 */
package com.obsaro.jwrablive.bean.EventMessage;

public class HomeMineNoticeBean {
    public boolean isShow;


    public HomeMineNoticeBean(boolean isShow) {
        this.isShow = isShow;
    }
}
