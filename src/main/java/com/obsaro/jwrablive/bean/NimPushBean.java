package com.obsaro.jwrablive.bean;

public class NimPushBean {
    public String targetCustomerId; //push 消息 接受者
    public String goddessCustomerId; //接收到女神头像（或者列表），男生端查询头像
    public String noticeContent; //通知欲推送的内容
    /**
     * specifier is the letter Y or N, stored as a string.
     */
    public String specifier; //是否实时  Y（实时）、N（延时）
}
