/*
 * Implements Serializable, so Java serialization can carry it. appUrl is public and is also
 * returned by getAppUrl.
 */
package com.obsaro.jwrablive.bean;

import java.io.Serializable;

/**
 * 版本更新: where the new package is downloaded from.
 */
public class UpdateBean implements Serializable {
    public String appUrl;

    public String getAppUrl() {
        return appUrl;
    }
}
