/*
 * Carries one flag that says whether a message tip is shown.
 */
package com.obsaro.jwrablive.bean;

public class HomeMineMsgTipsBean {
    public HomeMineMsgTipsBean(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow;
}
