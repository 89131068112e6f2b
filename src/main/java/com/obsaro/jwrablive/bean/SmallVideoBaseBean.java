/*
 * Wraps a list of small videos together with an isFullCnt string.
 */
package com.obsaro.jwrablive.bean;

import java.util.List;

public class SmallVideoBaseBean {
    public String isFullCnt;
    public List<SmallVideoBean> list;
}
