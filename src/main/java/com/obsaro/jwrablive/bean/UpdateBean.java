package com.obsaro.jwrablive.bean;

/**
 * 版本更新: where the new package is downloaded from.
 */
public class UpdateBean {
    public String appUrl;

    public String getAppUrl() {
        return appUrl;
    }
}
