/*
 * A single String flag; the field comment gives the meaning of each value.
 */
package com.obsaro.jwrablive.bean;

public class PostingInitBean {
    public String flag; //0: 发帖失败或无法发帖，1：上一帖没有过，不可发帖，2：发帖成功
}
