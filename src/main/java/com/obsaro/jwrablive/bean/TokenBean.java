package com.obsaro.jwrablive.bean;

/**
 * All four fields are Strings, and the letter codes described below are stored as text.
 */
public class TokenBean {
    public String token;
    /**
     设置用户的主题
     “R” 表示普通分 “N” 表示高质量分 “W” 表示女神

     设置用户的主题  不能施行为
     "G"  表示普通分 V	"V" 表示VIP分	"Q" 表示内部人员分
     */
    public String encript;
    /**
    1.聊天室用于区分非好友 仅显示我接收消息的主题配置 S
    2.一小时 存在时间未访问我的主题 不显示主题 N
    3.一小时 未访问我的主题 不显示主题 L
    4，好友列表用于返回 若存在则返回我接收消息的主题配置 Friend
     */
    public String relation;
    /**
     输入数据	“R” 表示普通分	“V” vip分	“Q” 表示超级vip分	“W” 表示女神
     聊天室用于区分非好友 仅显示我接收消息的主题
     */
    public String chatTheme;
}
